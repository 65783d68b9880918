package com.obrevia.trademanager.uiElements;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * An empty overlay laid over the status bar: it takes every touch there, so the bar can't be
 * pulled down.
 */
public class KioskModeViewGroup extends ViewGroup {

    public KioskModeViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
