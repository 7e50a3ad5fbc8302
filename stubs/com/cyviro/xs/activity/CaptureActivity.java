// Stands in for the camera QR scanner (a scanner library's capture screen, not in the repo): the text a scan would
// read is typed in and handed back as the scanner hands it.
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Stands in for the camera QR scanner that MainActivity.startScan starts for result: the camera
 * is a device, so this screen decodes nothing. The text a scan would read is typed into its
 * field, and "scanned" hands it back as the scanner does: RESULT_OK with the text in the
 * "barCode" extra that MainActivity.onActivityResult reads.
 */
public class CaptureActivity extends BaseQueryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
    }

    public void returnScanResult(View v) {
        Intent data = new Intent();
        data.putExtra("barCode", ((EditText) findViewById(R.id.capture_text)).getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
