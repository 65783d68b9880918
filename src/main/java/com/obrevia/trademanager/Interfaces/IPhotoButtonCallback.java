/*
 * Declares a callback that receives the position of a bin whose photo button was clicked.
 */
package com.obrevia.trademanager.Interfaces;

public interface IPhotoButtonCallback {
    void photoButtonClicked(int binPosition);
}
