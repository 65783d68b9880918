/*
 * Shows tasks as marker icons on a MapView and passes a tapped task to the abstract
 * onShowTaskDetails. Every draw creates a new icon overlay and adds it; clear removes only the
 * latest one, so it must precede each draw to avoid stacked markers. Unlike the customer overlay,
 * no task is filtered out, so tasks at (0, 0) still get a marker.
 */
package com.obrevia.trademanager.map.overlay;

import android.content.Context;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.data.CommercialTask;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public abstract class TaskOverlay {
    private Context context;
    private MapView mapView;
    /**
     * Latest overlay built by draw, or null before the first draw.
     */
    private ItemizedIconOverlay itemizedIconOverlay;

    public TaskOverlay(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
    }

    public void draw(List<CommercialTask> tasks) {
        final List<TaskOverlayItem> items = new ArrayList<>();

        for (CommercialTask commercialTask : tasks) {
            items.add(new TaskOverlayItem("", "", commercialTask));
        }

        this.itemizedIconOverlay = new ItemizedIconOverlay<>(context, items,
                new ItemizedIconOverlay.OnItemGestureListener<TaskOverlayItem>() {
                    @Override
                    public boolean onItemSingleTapUp(final int index, final TaskOverlayItem item) {
                        onShowTaskDetails(item.getTask());

                        // Returning false leaves the tap reported as not handled.
                        return false;
                    }
                    @Override
                    public boolean onItemLongPress(final int index, final TaskOverlayItem item) {
                        return false;
                    }
                }
        );
        mapView.getOverlays().add(itemizedIconOverlay);
    }

    public void clear() {
        if (itemizedIconOverlay != null && mapView != null) {
            mapView.getOverlayManager().remove(itemizedIconOverlay);
        }
    }

    public abstract void onShowTaskDetails(CommercialTask commercialTask);

    /**
     * Non-static so the constructor can reach the enclosing overlay's context.
     */
    public class TaskOverlayItem extends OverlayItem {
        private CommercialTask task;

        public TaskOverlayItem(String uid, String snippet, CommercialTask task) {
            super(uid, snippet, new GeoPoint(task.getLat(), task.getLng()));
            this.task = task;
            // Sets OverlayItem's marker drawable per item, giving every task the same
            // new_resedential_bin icon as customers.
            this.mMarker = context.getResources().getDrawable(R.drawable.new_resedential_bin);
        }

        public CommercialTask getTask(){
            return task;
        }
    }
}
