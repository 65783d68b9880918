/*
 * Mutable coordinate pair that set overwrites in place, so one instance can be reused for
 * successive points.
 */
package com.obrevia.trademanager.data;

/**
 * A point of the signature; (0, 0) separates strokes.
 */
public class DrawPoint {

    private float x;
    private float y;

    public DrawPoint() {
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
