/*
 * A CheckBox with only the XML-inflation constructor and no added behaviour.
 */
package com.obrevia.trademanager.uiElements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CustomCheckBox extends CheckBox {

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
