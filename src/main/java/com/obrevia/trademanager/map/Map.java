/*
 * Wraps an osmdroid MapView. init sets zoom, touch and tile settings, builds the task, route and
 * customer overlays, and can add an overlay that follows the device location. The draw methods
 * then replace what each overlay shows. Taps and long presses on the overlays come back through
 * GuiInterface callbacks to whoever registered with addGuiInterface. init must run before any draw
 * method, because the overlay fields are assigned only there. The callbacks reach whatever
 * interface is stored at the moment they fire.
 */
package com.obrevia.trademanager.map;

import android.content.Context;

import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.map.overlay.CustomerOverlay;
import com.obrevia.trademanager.map.overlay.RouteOverlay;
import com.obrevia.trademanager.map.overlay.TaskOverlay;
import com.obrevia.trademanager.navigation.data.RoutePoint;

import java.util.List;

import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public class Map {
    /**
     * Starting zoom, equal to the highest zoom level the tile source serves.
     */
    public final static int DEFAULT_ZOOM_LEVEL = 17;

    private Context context;
    private MapView mapView;
    private MyLocationNewOverlay myLocationNewOverlay;
    private TaskOverlay taskOverlay;
    private RouteOverlay routeOverlay;
    private CustomerOverlay customerOverlay;
    private GuiInterface guiInterface;

    /**
     * Implemented by the hosting screen to receive route requests from a long press and taps on
     * task or customer markers.
     */
    public interface GuiInterface {
        void onCreateRoute(GeoPoint geoPoint);

        void onShowTaskDetails(CommercialTask commercialTask);

        void onShowCustomerDetails(CommercialTask commercialTask);
    }

    public void addGuiInterface(GuiInterface guiInterface){
        this.guiInterface = guiInterface;
    }

    public Map(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
    }

    public void init(boolean showMyLocation) {
        mapView.getController().setZoom(DEFAULT_ZOOM_LEVEL);
        mapView.setMultiTouchControls(true);
        mapView.setKeepScreenOn(true);
        // Tiles are 256 px PNGs for zoom 5 to 17, fetched by appending x, y and z query parameters
        // to the single base URL.
        mapView.setTileSource(new OnlineTileSourceBase("Google Maps", ResourceProxy.string.unknown, 5, 17, 256, ".png", new String[]{"http://mt3.google.com/vt/v=w2.97"}) {
            @Override
            public String getTileURLString(MapTile aTile) {
                return getBaseUrl() + "&x=" + aTile.getX() + "&y=" + aTile.getY() + "&z=" + aTile.getZoomLevel();
            }
        });
        mapView.setUseDataConnection(true);
        mapView.setBuiltInZoomControls(true);
        // Building the route overlay here already registers its long-press listener on the map;
        // the task and customer overlays add nothing until they are drawn.
        setTaskOverlay();
        setRouteOverlay();
        setCustomerOverlay();
        if (showMyLocation) {
            setMyLocationOverlay();
        }
    }

    private void setMyLocationOverlay() {
        myLocationNewOverlay = new MyLocationNewOverlay(context, mapView);
        myLocationNewOverlay.enableMyLocation();
        myLocationNewOverlay.enableFollowLocation();
        myLocationNewOverlay.setDrawAccuracyEnabled(false);
        // Centres once on the first fix; follow mode then keeps the view on later fixes.
        myLocationNewOverlay.runOnFirstFix(new Runnable() {
            @Override
            public void run() {
                mapView.getController().animateTo(myLocationNewOverlay.getMyLocation());
            }
        });
        mapView.getOverlays().add(myLocationNewOverlay);
    }

    private void setTaskOverlay() {
        taskOverlay = new TaskOverlay(this.context, this.mapView) {
            @Override
            public void onShowTaskDetails(CommercialTask commercialTask) {
                guiInterface.onShowTaskDetails(commercialTask);
            }
        };
    }

    private void setRouteOverlay() {
        routeOverlay = new RouteOverlay(this.context, this.mapView) {
            @Override
            public void onCreateRoute(GeoPoint geoPoint) {
                guiInterface.onCreateRoute(geoPoint);
            }
        };
    }

    private void setCustomerOverlay() {
        customerOverlay = new CustomerOverlay(this.context, this.mapView) {
            @Override
            public void onShowCustomerDetails(CommercialTask commercialTask) {
                guiInterface.onShowCustomerDetails(commercialTask);
            }
        };
    }

    public void drawRoute(List<RoutePoint> routePoint) {
        // Clearing first removes the previous overlay, so each call shows only the new list.
        routeOverlay.clear();
        routeOverlay.draw(routePoint);
    }

    public void drawTask(List<CommercialTask> tasks) {
        taskOverlay.clear();
        taskOverlay.draw(tasks);
    }

    public void drawCustomer(List<CommercialTask> customer) {
        customerOverlay.clear();
        customerOverlay.draw(customer);
    }

    public void setLocation(GeoPoint geoPoint) {
        mapView.getController().animateTo(geoPoint);
    }

    public void setOrientation(float orientation) {
        // Rotates the map opposite to the given angle: an orientation of 90 gives a map
        // orientation of 270.
        mapView.setMapOrientation(360f - orientation);
    }
}
