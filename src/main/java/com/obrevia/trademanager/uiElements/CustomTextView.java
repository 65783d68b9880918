/*
 * A TextView with only the XML-inflation constructor and no added behaviour.
 */
package com.obrevia.trademanager.uiElements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
