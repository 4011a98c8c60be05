// Stand-in for com.yzq.zxinglibrary.android.CaptureActivity (yzq zxing scanner, served by no registry): a QR scanner
// needs the camera, so this screen scans nothing and returns at once as cancelled, with no "codedContent".
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
