/*
 * Shows a ZXing embedded barcode view as the whole screen, decodes a single code and stores its
 * text as the activity result. The view is built in onCreate, its camera follows onResume and
 * onPause, and barcodeResult passes the text to getPhotoCaptureData.
 */
package com.widget.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.google.zxing.ResultPoint;

import java.util.List;

/**
 * 扫码页：识别到二维码/条形码后把内容以 "code" 返回给调用方
 */
public class CaptureActivity extends Activity implements BarcodeCallback {
    private DecoratedBarcodeView barcodeView;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        barcodeView = new DecoratedBarcodeView(this);
        setContentView(barcodeView);
        // decodeSingle delivers only the first decoded result to barcodeResult; later frames
        // aren't reported.
        barcodeView.decodeSingle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        getPhotoCaptureData(result.getText());
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    /**
     * Only sets RESULT_OK with the text under "code". The caller receives it once the activity
     * finishes, for example through finishAnimation.
     */
    public void getPhotoCaptureData(String captureData) {
        Intent intent = new Intent();
        intent.putExtra("code", captureData);
        setResult(RESULT_OK, intent);
    }

    public void finishAnimation() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
