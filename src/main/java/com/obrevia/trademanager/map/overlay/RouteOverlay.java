/*
 * Draws a route as a blue path on a MapView and turns a long press anywhere on the map into a
 * geographic point passed to the abstract onCreateRoute. The path overlay is made once in the
 * constructor and reused. draw and clear both take it off the map and empty it; draw then refills
 * it and puts it back.
 */
package com.obrevia.trademanager.map.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.obrevia.trademanager.navigation.data.RoutePoint;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.PathOverlay;

public abstract class RouteOverlay {
    private Context context;
    private MapView mapView;
    private PathOverlay pathOverlay;

    public RouteOverlay(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        this.setLineStyle();
        // Each construction adds another such listener overlay to the map.
        mapView.getOverlays().add(new ControlOverlay(this.context));
    }

    /**
     * Draws nothing; it exists only to receive long presses on the map.
     */
    private class ControlOverlay extends Overlay {
        public ControlOverlay(Context ctx) {
            super(ctx);
        }

        @Override
        protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        }

        @Override
        public boolean onLongPress(final MotionEvent e, final MapView mapView) {
            Projection projection = mapView.getProjection();
            // Converts the touch's screen pixels to latitude and longitude under the current zoom
            // and scroll.
            GeoPoint geoPoint = (GeoPoint) projection.fromPixels((int) e.getX(), (int) e.getY());
            onCreateRoute(geoPoint);
            return super.onLongPress(e, mapView);
        }
    }

    public void draw(List<RoutePoint> routePoint) {
        mapView.getOverlayManager().remove(pathOverlay);
        pathOverlay.clearPath();

        for (RoutePoint point : routePoint) {
            pathOverlay.addPoint(point);
        }

        // Index 0 puts the path beneath overlays later in the list, such as markers, which are
        // drawn after it.
        mapView.getOverlays().add(0, pathOverlay);
        mapView.invalidate();
    }

    public void clear() {
        mapView.getOverlayManager().remove(pathOverlay);
        pathOverlay.clearPath();
        mapView.invalidate();
    }

    private void setLineStyle() {
        pathOverlay = new PathOverlay(Color.BLUE, this.context);
        Paint pathPaint = new Paint();
        pathPaint.setColor(Color.BLUE);
        pathPaint.setStyle(Paint.Style.STROKE);
        // Stroke of 15 px; STROKE style draws the line rather than filling the shape it encloses.
        pathPaint.setStrokeWidth(15);
        pathOverlay.setPaint(pathPaint);
    }

    public abstract void onCreateRoute(GeoPoint geoPoint);
}
