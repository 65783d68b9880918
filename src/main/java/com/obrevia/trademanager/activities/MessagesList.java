/*
 * Lists stored messages as an inbox, opens a tapped message in MessageDetails, and starts
 * NewMessage from a button. The list comes from MessagesModel.load on every onStart and again
 * whenever the "obrevia.WIS.MESSAGE.BROADCAST" broadcast arrives. This screen sends that broadcast
 * itself after marking a message read, and MessageDetails sends it after deleting one. On each
 * resume the prevent-overview mode is saved as true, and on pause, with that mode on, the task is
 * moved back to the front.
 */
package com.obrevia.trademanager.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.obrevia.trademanager.ConfiguredActionBar;
import com.obrevia.trademanager.Constants;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.arrayAdapters.MessagesListArrayAdapter;
import com.obrevia.trademanager.data.Message;
import com.obrevia.trademanager.models.MessagesModel;
import com.obrevia.trademanager.sharedPreferences.SettingsProvider;

import java.util.List;

public class MessagesList extends ListActivity {
    /**
     * Holds this activity; used to unregister the receiver in onDestroy.
     */
    private Activity activity;
    private ConfiguredActionBar configuredActionBar;
    /**
     * The list the adapter was built from; positions from onListItemClick index into it.
     */
    private List<Message> messagesList;
    private MessagesListArrayAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.messages_list);
        activity = this;
        setUIElements();
    }

    @Override
    protected void onResume() {
        super.onResume();
        configuredActionBar.changeConnectivityButtonStatus();
        // Saved as true on every resume, so onPause sees the mode on unless something turned it
        // off in between.
        SettingsProvider.savePreventOverviewButtonMode(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (SettingsProvider.loadPreventOverviewButtonMode(this)) {
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // With flags 0, this asks the system to bring this activity's task back to the
            // foreground as soon as it is paused.
            activityManager.moveTaskToFront(getTaskId(), 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerBroadcastReceiver();
        // Reloading in onStart refreshes the list each time the screen becomes visible again,
        // including after MessageDetails closes.
        createMessagesListAdapter();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // position matches a row of messagesList because the adapter was built from that same
        // list.
        Message message = messagesList.get(position);
        message.setMessageRead(true);
        // The read flag is stored before the broadcast, so the refresh it triggers reloads the
        // message already marked read.
        MessagesModel.updateMessage(message);
        /* Sends broadcast when a message has been marked read */
        sendBroadcast(new Intent("obrevia.WIS.MESSAGE.BROADCAST"));
        openMessageDetails(message);
    }

    private void openMessageDetails(Message message) {
        /* Create an intent and place data inside it */
        Intent intent = new Intent(this, MessageDetails.class);
        intent.putExtra("message", message);
        // This screen reacts to the outcome through the broadcast and the reload in onStart rather
        // than through the returned result.
        startActivityForResult(intent, Constants.MESSAGE_DETAILS);
    }

    private void setUIElements() {
        setupTitleBar();
        setNewMessageButton();
    }

    private void setNewMessageButton() {
        Button newMessageButton = findViewById(R.id.btnNewMessage);
        newMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), NewMessage.class);
                // Started without a result and without the "CustomerName" extra, so NewMessage
                // opens with an empty, editable subject.
                startActivity(myIntent);
            }
        });
    }

    private void setupTitleBar() {
        configuredActionBar = new ConfiguredActionBar(getActionBar(), this);
        configuredActionBar.setLeftText("INBOX");
    }

    private void createMessagesListAdapter() {
        messagesList = MessagesModel.load();
        // A null or empty load sets no adapter; the current one is emptied.
        if (messagesList != null && !messagesList.isEmpty()) {
            adapter = new MessagesListArrayAdapter(this, messagesList);
            setListAdapter(adapter);
        } else if (adapter != null) {
            adapter.clear();
        }
    }

    /**
     * Registered in onStart and unregistered in onDestroy; each matching broadcast reloads the
     * list from MessagesModel.
     */
    BroadcastReceiver messageBroadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshMessagesList();
        }
    };

    private void refreshMessagesList() {
        // Both branches end in createMessagesListAdapter; the first also empties the old list and
        // adapter rows, so no stale entries remain if the reload comes back empty.
        if (adapter != null && messagesList != null && !messagesList.isEmpty()) {
            messagesList.clear();
            adapter.clear();
            createMessagesListAdapter();
        } else {
            createMessagesListAdapter();
        }
    }

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter("obrevia.WIS.MESSAGE.BROADCAST");
        this.registerReceiver(messageBroadcast, intentFilter);
    }

    public void unregisterBroadcastReceiver() {
        activity.unregisterReceiver(messageBroadcast);
    }

    @Override
    public void onBackPressed() {
        // Back opens Main and finishes this screen instead of returning to whatever was beneath
        // it.
        Intent myIntent = new Intent(getApplicationContext(), Main.class);
        startActivity(myIntent);
        finish();
    }
}
