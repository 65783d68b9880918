/*
 * Starts the app the way the launcher would, under Robolectric with native graphics. It sets up
 * Login and, if Login started another screen right away, sets that screen up too. It then prints
 * the visible texts of whichever screen is in front and renders that screen's window into a PNG.
 * The main looper is idled after each setup, so posted work has run before the next step reads its
 * results.
 */
package com.obrevia.trademanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrevia.trademanager.activities.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, as Android does it: the Application, then the manifest's launcher activity.
 * Prints the texts of the first screen and saves it as target/first-screen.png. Run it with the
 * README's start command; it is not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity login = Robolectric.buildActivity(Login.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // This reads back the start that Login recorded; null means Login itself stays the first
        // screen.
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity screen = login;
        if (next != null) {
            // The class is loaded by the name in the intent's component and given the same intent,
            // so it sees the extras Login put there.
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("First screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // An exact 480x800 measure and layout gives the tree a size; without them the views would
        // draw with no size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first walk. A TextView is printed only when it is itself visible and non-empty, since
     * a hidden parent is not checked. Groups recurse into their children in order, so texts print
     * in tree order.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
