/*
 * Shows the signature screen by building a DrawSignRelativeLayout for this activity and setting it
 * as the full-screen content view, with no XML layout of its own.
 */
package com.obrevia.trademanager.activities;

import android.os.Bundle;
import android.widget.RelativeLayout;

public class DrawSignActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DrawSignRelativeLayout drawSignRelativeLayout = new DrawSignRelativeLayout(this);
        setContentView(drawSignRelativeLayout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
    }
}
