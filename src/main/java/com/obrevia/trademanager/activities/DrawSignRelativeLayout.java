/*
 * Builds the signature screen in code: it inflates draw_sign into itself, fills the drawBody area
 * with a DrawView and adds BACK, SAVE and CLEAR text buttons to the footer. SAVE renders drawBody
 * to a JPEG, sends the bytes in a broadcast limited to this app's package and finishes the host
 * activity; BACK finishes it without sending anything. The host activity is held only to finish it
 * or set its result, while new views and the broadcast use the application context.
 */
package com.obrevia.trademanager.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrevia.trademanager.DrawView;
import com.obrevia.trademanager.R;

import java.io.ByteArrayOutputStream;

public class DrawSignRelativeLayout extends RelativeLayout {

    /**
     * Application context of the host activity, used to inflate, build the views and send the
     * broadcast.
     */
    private Context context;
    /**
     * Host activity, kept so the buttons and onBackPressed can finish it.
     */
    private Activity activity;
    DrawView drawView;

    /**
     * Inflation has to come first: setupDrawView and the button setup look up drawBody and footer,
     * which exist only once draw_sign has been added to this layout.
     */
    public DrawSignRelativeLayout(Activity parentActivity)
    {
        super(parentActivity);
        activity = parentActivity;
        context = activity.getApplicationContext();
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi.inflate(R.layout.draw_sign, this);

        setupDrawView();
        setupUIElements();
    }

    /**
     * Adds a new DrawView sized to fill drawBody; because SAVE captures drawBody as a whole, the
     * snapshot holds this view along with anything else drawn in that container.
     */
    private void setupDrawView()
    {
        RelativeLayout body = findViewById(R.id.drawBody);
        drawView  = new DrawView(context);
        drawView.requestFocus();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        body.addView(drawView, params);
    }

    private void setupUIElements()
    {
        // Each call adds one button to the footer: back at bottom-left, save at bottom-centre and
        // clear at bottom-right.
        setupBackButton();
        setupSaveButton();
        setupClearButton();
    }

    private void setupClearButton()
    {
        RelativeLayout footer = findViewById(R.id.footer);
        TextView clear = new TextView(context);
        clear.setText("CLEAR");
        clear.setTextColor(Color.BLACK);
        clear.setTextSize(25);
        clear.setGravity(Gravity.CENTER_VERTICAL);
        clear.setGravity(Gravity.CENTER_HORIZONTAL);

        clear.setBackgroundDrawable(getResources().getDrawable(R.drawable.map_button_back_view_background));
        // This later call replaces the size of 25 set above, so the label ends up at 15 dip; the
        // other two buttons do the same.
        clear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        RelativeLayout.LayoutParams clearTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        clearTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        clearTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        footer.addView(clear, clearTextViewParams);

        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                drawView.clearScreen();
                // destroyDrawingCache frees any cached bitmap of drawView itself; saving reads the
                // cache of drawBody instead.
                drawView.destroyDrawingCache();
            }
        });
    }

    private void setupSaveButton()
    {
        RelativeLayout footer = findViewById(R.id.footer);
        TextView save = new TextView(context);
        save.setText("SAVE");
        save.setTextColor(Color.BLACK);
        save.setTextSize(25);
        save.setGravity(Gravity.CENTER_VERTICAL);
        save.setGravity(Gravity.CENTER_HORIZONTAL);

        save.setBackgroundDrawable(getResources().getDrawable(R.drawable.map_button_back_view_background));
        save.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        RelativeLayout.LayoutParams saveTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        saveTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        saveTextViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        footer.addView(save, saveTextViewParams);

        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                saveTaskDetailsCanvas();
            }
        });
    }

    private void setupBackButton()
    {
        RelativeLayout footer = findViewById(R.id.footer);
        TextView backTextView = new TextView(context);
        backTextView.setText("BACK");
        backTextView.setTextColor(Color.BLACK);
        backTextView.setTextSize(25);
        backTextView.setGravity(Gravity.CENTER_VERTICAL);
        backTextView.setGravity(Gravity.CENTER_HORIZONTAL);

        backTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.map_button_back_view_background));
        backTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        RelativeLayout.LayoutParams backTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        backTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        backTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        footer.addView(backTextView, backTextViewParams);

        backTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    private void saveTaskDetailsCanvas()
    {
        RelativeLayout drawContainer = findViewById(R.id.drawBody);
        // With the drawing cache enabled, getDrawingCache renders drawBody and its children into a
        // bitmap.
        drawContainer.setDrawingCacheEnabled(true);
        Bitmap bitmap;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            bitmap = drawContainer.getDrawingCache();
            // If no bitmap comes back, the stream stays empty, so a zero-length array is still
            // broadcast and the activity still finishes.
            if(bitmap !=null){
                // Quality 100 is the highest JPEG setting, the least lossy the format allows.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            }
            byte[] byteArray = stream.toByteArray();
            // Receivers of this action read the image bytes from the "TaskSignature" extra. Only this
            // app gets it.
            Intent intent = new Intent("obrevia.WIS.CLOSE_TASK_SIGNATURE.BROADCAST").setPackage(context.getPackageName());
            intent.putExtra("TaskSignature", byteArray);
            context.sendBroadcast(intent);
            activity.finish();
        }catch (Exception e){
            Log.d("str","", e);
        }
    }

    /**
     * Ends the host activity with RESULT_CANCELED and an empty intent, so a caller waiting for a
     * result sees a cancel and gets no signature.
     */
    public void onBackPressed(){
        Intent returnIntent = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, returnIntent);
        activity.finish();
    }
}
