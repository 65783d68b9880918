/*
 * Wraps NFC foreground dispatch for one activity. The constructor prepares a pending intent that
 * returns to the same activity class, plus a tag-discovered filter. enableNFC and disableNFC
 * switch dispatch on and off. checkForNfcIntent turns a delivered tag intent into a hex id string.
 * Without an adapter, every method does nothing, and the check returns null.
 */
package com.obrevia.trademanager.functions;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;

public class NFC {
    private NfcAdapter mAdapter;
    private PendingIntent pendingIntent;
    private IntentFilter[] intentFiltersArray;
    private Activity activity;

    public NFC(Activity activity) {
        this.activity = activity;
        mAdapter = NfcAdapter.getDefaultAdapter(activity);

        if (mAdapter != null) {
            // SINGLE_TOP delivers a tag intent to the running activity instead of stacking a new
            // copy of it. Mutable, since the system adds the tag to the intent.
            pendingIntent = PendingIntent.getActivity(activity, 0,
                    new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
            // Only plain tag-discovered intents are matched; no tech lists are passed at enable
            // time.
            intentFiltersArray = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)};
        }
    }

    public void enableNFC() {
        if (mAdapter != null) {
            mAdapter.enableForegroundDispatch(activity, pendingIntent, intentFiltersArray, null);
        }
    }

    public void disableNFC() {
        if (mAdapter != null) {
            mAdapter.disableForegroundDispatch(activity);
        }
    }

    public String checkForNfcIntent(Intent intent) {
        if (mAdapter != null && NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            // Any intent with another action gives null, so callers can pass every new intent
            // through here.
            return getHex(intent.getByteArrayExtra(NfcAdapter.EXTRA_ID));
        }
        return null;
    }

    // Tag id as space-separated hex bytes, in reverse byte order
    private String getHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = bytes.length - 1; i >= 0; --i) {
            // Masking turns the signed byte into 0..255; bytes {0x0A, 0xFF, 0x3C} give "3c ff 0a",
            // with lowercase digits and no trailing space.
            int b = bytes[i] & 0xff;
            if (b < 0x10)
                sb.append('0');
            sb.append(Integer.toHexString(b));
            if (i > 0) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }
}
