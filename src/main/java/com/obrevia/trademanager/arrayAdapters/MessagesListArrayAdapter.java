/*
 * Turns each Message into a row, choosing the read or unread item layout from the message's read
 * flag, then filling in the sender, subject, received date and id. A fresh view is inflated on
 * every call and convertView is not reused, so each row's layout always matches its message's read
 * state. Rows are taken by position from the list passed to the constructor.
 */
package com.obrevia.trademanager.arrayAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obrevia.trademanager.R;
import com.obrevia.trademanager.data.Message;

import java.util.List;

public class MessagesListArrayAdapter extends ArrayAdapter<Message> {

    private List<Message> listOfMessages;
    private Context context;
    /**
     * Holds the layout chosen by the most recent getView call and is overwritten on every call.
     */
    private int resourse;

    public MessagesListArrayAdapter(Context context, List<Message> listOfMessages) {
        super(context, R.layout.unread_message_view_item, listOfMessages);
        this.context = context;
        this.listOfMessages = listOfMessages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Message message = listOfMessages.get(position);
        if (message.isMessageRead()) {
            resourse = R.layout.read_message_view_item;
        } else {
            resourse = R.layout.unread_message_view_item;
        }
        View result = inflater.inflate(resourse, parent, false);
        String authorName = message.getAuthorName();
        String messageSubject = message.getMessageSubject();
        int id = message.getMessageId();
        String date = message.getRegDate();


        // Each text field is set only when its value is present, so a missing value leaves the
        // layout's own text; strings are trimmed before display.
        if (authorName != null) {
            TextView senderNameView = result.findViewById(R.id.SendersNameMessageView);
            senderNameView.setText("From: " + authorName.trim());
        }
        if (messageSubject != null) {
            TextView subjectView = result.findViewById(R.id.textRouteName);
            subjectView.setText(messageSubject.trim());
        }
        if (date != null) {
            TextView timeView = result.findViewById(R.id.MessageTime);
            timeView.setText("Received: " + date.trim());
        }
        // Only positive ids are shown, so an id of 0 or below leaves the ID field as laid out.
        if (id > 0) {
            TextView idView = result.findViewById(R.id.textViewSendersId);
            idView.setText("ID: " + id);
        }

        return result;
    }
}
