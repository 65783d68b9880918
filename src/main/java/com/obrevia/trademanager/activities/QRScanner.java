package com.obrevia.trademanager.activities;

import android.os.Bundle;

import com.google.zxing.Result;
import com.obrevia.trademanager.functions.ChipCodesScanner;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Full-screen camera preview that reads one QR code and hands its text to ChipCodesScanner.
 */
public class QRScanner extends BaseActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scannerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in code: the library's committed R has no styleable for inflating it from XML.
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        ChipCodesScanner.getInstance(this).checkScan(result.getText());
        finish();
    }
}
