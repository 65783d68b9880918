/*
 * A Button with only the XML-inflation constructor and no added behaviour.
 */
package com.obrevia.trademanager.uiElements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
