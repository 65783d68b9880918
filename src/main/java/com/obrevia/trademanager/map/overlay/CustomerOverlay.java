/*
 * Shows customers as marker icons on a MapView and reports a tapped marker through the abstract
 * onShowCustomerDetails, which the owner overrides. Each draw builds a fresh icon overlay and adds
 * it to the map. clear removes only the one built by the latest draw, so clear must come before
 * each new draw or older markers stay on the map.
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

public abstract class CustomerOverlay {
    private Context context;
    private MapView mapView;
    /**
     * Holds the overlay from the most recent draw; it is null until the first draw, which clear
     * checks for.
     */
    private ItemizedIconOverlay itemizedIconOverlay;

    public CustomerOverlay(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
    }

    public void draw(List<CommercialTask> customer) {
        List<CustomerOverlayItem> items = new ArrayList<>();
        for (CommercialTask commercialTask : customer) {
            // (0, 0) means the customer has no coordinates: no marker.
            if (commercialTask.getLat() != 0 || commercialTask.getLng() != 0) {
                items.add(new CustomerOverlayItem("", "", commercialTask));
            }
        }

        this.itemizedIconOverlay = new ItemizedIconOverlay<>(context, items,
                new ItemizedIconOverlay.OnItemGestureListener<CustomerOverlayItem>() {
                    @Override
                    public boolean onItemSingleTapUp(final int index, final CustomerOverlayItem item) {
                        onShowCustomerDetails(item.getCustomer());
                        // Returning false reports the tap as not handled by this listener.
                        return false;
                    }

                    @Override
                    public boolean onItemLongPress(final int index, final CustomerOverlayItem item) {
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

    public abstract void onShowCustomerDetails(CommercialTask commercialTask);

    /**
     * Non-static so it can use the enclosing overlay's context to load its marker drawable.
     */
    public class CustomerOverlayItem extends OverlayItem {

        private CommercialTask customer;

        public CustomerOverlayItem(String uid, String snippet, CommercialTask customer) {
            super(uid, snippet, new GeoPoint(customer.getLat(), customer.getLng()));
            this.customer = customer;
            // mMarker is OverlayItem's per-item marker drawable, so every customer shows the
            // new_resedential_bin icon instead of the overlay default.
            this.mMarker = context.getResources().getDrawable(R.drawable.new_resedential_bin);
        }

        public CommercialTask getCustomer(){
            return customer;
        }
    }
}
