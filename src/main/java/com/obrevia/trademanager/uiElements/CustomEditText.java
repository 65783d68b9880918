/*
 * An EditText with only the XML-inflation constructor and no added behaviour.
 */
package com.obrevia.trademanager.uiElements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditText extends EditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
