/*
 * Binds each CommercialTask in the adapter to a list_view_item row. getView inflates a row only
 * when no recycled view is passed, caching its child views in a ViewHolder stored as the view's
 * tag, and otherwise reuses that holder. It then fills in the customer, both address lines, the
 * date text, a bin count looked up through BinsModel by customer id, a background chosen from the
 * task's ad hoc and overdue flags, and a call button that dials the task's phone number through
 * CallToNumber.
 */
package com.obrevia.trademanager.arrayAdapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.data.Bin;
import com.obrevia.trademanager.data.CommercialTask;
import com.obrevia.trademanager.models.BinsModel;
import com.obrevia.trademanager.utilities.CallToNumber;

public class CommercialTabArrayAdapter extends ArrayAdapter<CommercialTask> {

    /**
     * Only the layout id is passed, so the adapter starts with an empty list; items have to be
     * added through ArrayAdapter's own add methods before any rows appear.
     */
    public CommercialTabArrayAdapter(Context context) {
        super(context, R.layout.list_view_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the click listener created below can capture it.
        final CommercialTask commercialTask = getItem(position);
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_view_item, parent, false);

            holder = new ViewHolder();
            holder.customerName = convertView.findViewById(R.id.textCustomerName);
            holder.date = convertView.findViewById(R.id.tvData);
            holder.binsCount = convertView.findViewById(R.id.txtNumberOfBins);
            holder.background = convertView.findViewById(R.id.rl_background);
            holder.callButton = convertView.findViewById(R.id.skipItemCallButton);
            holder.address1 = convertView.findViewById(R.id.tvAddress1);
            holder.address2 = convertView.findViewById(R.id.tvAddress2);
            // Keeping the holder as the view's tag lets a recycled row skip the findViewById
            // lookups.
            convertView.setTag(holder);

        } else { holder = (ViewHolder) convertView.getTag(); }

        holder.customerName.setText(commercialTask.getCustomer());
        holder.address1.setText("Address 1: " + commercialTask.getAddress1());
        holder.address2.setText("Address 2: " + commercialTask.getAddress2());
        // When there is a collection date, the two-value dates string is filled with the task date
        // and then the collection date; otherwise the single-value date string gets only the task
        // date.
        if(!TextUtils.isEmpty(commercialTask.getCollectionDate())) {
            holder.date.setText(String.format(getContext().getString(R.string.dates), commercialTask.getDate(), commercialTask.getCollectionDate()));
        } else {
            holder.date.setText(String.format(getContext().getString(R.string.date), commercialTask.getDate()));
        }
        // The count comes from BinsModel on each bind and is not stored on the task.
        holder.binsCount.setText(String.valueOf(BinsModel.getBinsCountByCustomerId(commercialTask.getCustomerId())));

            // Ad hoc state: 1 = awaiting, 2 = declined
            if(commercialTask.isTaskAdhoc()) {
                // Ad hoc is checked before overdue, so a task that is both ad hoc and overdue gets
                // an ad hoc background.
                if(commercialTask.getAdHocState() == Bin.AD_HOC_ACCEPTED) {
                    holder.background.setBackgroundResource(R.drawable.tasks_adhoc_background);
                }
                else if(commercialTask.getAdHocState() == Bin.AD_HOC_DECLINED) {
                    holder.background.setBackgroundResource(R.drawable.tasks_adhoc_declined_background);
                }
            }
            else if(commercialTask.isTaskOverdue()) {
                holder.background.setBackgroundResource(R.drawable.tasks_overdue_background);
            }
            else {
                holder.background.setBackgroundResource(R.drawable.tasks_view_background);
            }

        // A new listener is set on each bind and replaces the one left by the task this recycled
        // row showed before, so the button dials the current task's number.
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallToNumber.call(commercialTask.getPhoneNumber(), getContext());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        public TextView customerName;
        public TextView date;
        public TextView binsCount;
        public RelativeLayout background;
        public ImageView callButton;
        public TextView address1;
        public TextView address2;
    }
}
