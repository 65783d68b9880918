/*
 * Asks the REST server for a route between two map points and broadcasts the resulting list of
 * route points, or a status message when the call fails. The static send method stores both points
 * in static fields and starts HttpRequestIntentService with this class's TAG. The request object
 * later builds its URL and parameters from those fields, so send must run before the parameters
 * are generated, and a later send replaces the points of an earlier one. The success and failure
 * handlers parse the JSON body and report through the broadcast helpers of BaseRequest.
 */
package com.obrevia.trademanager.navigation.http.wisApi;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.loopj.android.http.RequestParams;
import com.obrevia.trademanager.TradeManager;
import com.obrevia.trademanager.config.PropertiesManager;
import com.obrevia.trademanager.models.SessionkeyModel;
import com.obrevia.trademanager.navigation.data.RoutePoint;
import com.obrevia.trademanager.navigation.http.BaseRequest;
import com.obrevia.trademanager.navigation.http.HttpRequestIntentService;
import com.obrevia.trademanager.navigation.http.ResponseParser;
import com.obrevia.trademanager.sharedPreferences.RestUrlProvider;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;

public class GetShortestPathRequest extends BaseRequest<RoutePoint> {

    /**
     * Shared by every instance; onGenerateRequestParams reads these, so they hold whatever the
     * latest send stored.
     */
    public static GeoPoint startPoint;
    public static GeoPoint endPoint;

    /**
     * Fully qualified class name, sent as the CLASS_NAME extra and passed to the base constructor,
     * which ties the service request to this class.
     */
    public static final String TAG = GetShortestPathRequest.class.getName();

    public static void send(Context context, GeoPoint startPoint, GeoPoint endPoint) {
        GetShortestPathRequest.startPoint = startPoint;
        GetShortestPathRequest.endPoint = endPoint;
        Intent intent = new Intent(context, HttpRequestIntentService.class);
        intent.setAction("INTENT_ACTION_POST_REQUEST");
        intent.putExtra("CLASS_NAME", TAG);
        context.startService(intent);
    }

    public GetShortestPathRequest(Context context) {
        super(context, TAG);
    }

    @Override
    public String onGenerateRequestUrl(Context context) {
        // Joins the server root, the configured REST path and the application name, then adds the
        // fixed endpoint name.
        return RestUrlProvider.getRestUrl() +
                PropertiesManager.getInstance().getRestServerPath() +
                PropertiesManager.getInstance().getAppName() +
                "/GetShortestPath";
    }

    @Override
    public RequestParams onGenerateRequestParams(Context context) {
        RequestParams params = new RequestParams();

        String sessionKey = SessionkeyModel.get(TradeManager.getInstance());
        params.put("sessionKey", sessionKey);
        // The start goes out as the truck position and the end as the route position, each
        // coordinate written as decimal text, so 52.5 becomes "52.5".
        params.put("TruckLat", String.valueOf(startPoint.getLatitude()));
        params.put("TruckLng", String.valueOf(startPoint.getLongitude()));
        params.put("RouteLat", String.valueOf(endPoint.getLatitude()));
        params.put("RouteLng", String.valueOf(endPoint.getLongitude()));

        return params;
    }

    @Override
    public void onBaseResponseSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String responseString = new String(responseBody);
            JSONObject rootNode = new JSONObject(responseString);
            // The body's boolean "status" chooses the branch; a missing key throws JSONException
            // and lands in the generic parsing error below.
            if (rootNode.getBoolean("status")) {
                JSONObject dataNode = rootNode.getJSONObject("data");
                JSONObject routeDataNode = dataNode.getJSONObject("RouteData");
                JSONArray pointsArray = routeDataNode.getJSONArray("Points");
                // The points array is turned back into text because the parser takes a JSON string
                // and maps it onto RoutePoint objects.
                ArrayList<RoutePoint> routePoints = ResponseParser.parseJsonList(pointsArray.toString(),
                        new TypeReference<ArrayList<RoutePoint>>() {});
                sendDataArrayListBroadcast(routePoints);
            } else {
                sendStatusBroadcast(3,
                        rootNode.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendStatusBroadcast(3, "response parsing error");
        }
    }

    @Override
    public void onBaseResponseFailure(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error) {
        // Any exception here, including a body that is not JSON or lacks "error", falls back to
        // the generic message, so each failure produces exactly one status broadcast.
        try {
            String responseString = new String(responseBody);
            JSONObject rootNode = new JSONObject(responseString);
            sendStatusBroadcast(3, rootNode.getString("error"));
        } catch (Exception e) {
            sendStatusBroadcast(3, "response parsing error");
        }
    }
}
