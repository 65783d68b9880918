/*
 * Builds one row per Route. The current-route layout is used when getIsCurrent() returns 1, and
 * the plain route layout for any other value; the route name is then shown. Each call inflates a
 * new view and ignores convertView, so a row never reuses a recycled view of the other layout.
 */
package com.obrevia.trademanager.arrayAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.data.Route;

import java.util.List;

public class RoutesListArrayAdapter extends ArrayAdapter<Route> {

    private List<Route> routeList;
    private Context context;
    private int resource;

    public RoutesListArrayAdapter(Context context, List<Route> routeList) {
        super(context, R.layout.route_view_item, routeList);
        this.context = context;
        this.routeList = routeList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Route route = routeList.get(position);

        if (route.getIsCurrent() == 1) {
            resource = R.layout.current_route_view_item;
        } else {
            resource = R.layout.route_view_item;
        }

        View result = inflater.inflate(resource, parent, false);
        String routeName = route.getRouteName();

        // A null or empty name leaves the layout's own text in place.
        if (routeName != null && !routeName.isEmpty()) {
            TextView routeNameView = result.findViewById(R.id.textRouteName);
            routeNameView.setText(routeName);
        }

        return result;
    }
}
