/*
 * Opens the dialer prefilled with the number as a tel: URI; the call itself is not placed.
 */
package com.obrevia.trademanager.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CallToNumber {

    public static void call(String phone, Context context) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
