/*
 * Hosts the barcode capture screen. onCreate hands the layout's scanner view to a CaptureManager,
 * which reads its settings from the launching intent and starts decoding. Every later lifecycle,
 * state-saving, permission and key callback is forwarded to that manager or view. A dialog offers
 * typed entry instead, and a non-blank typed code ends the screen with the manual result code.
 */
package jaltetix.epicpc.com.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import jaltetix.epicpc.com.R;

/**
 * The capture screen every IntentIntegrator opens (setCaptureActivity). Scanning is the library's
 * CaptureManager; the manual entry button returns the typed code with result code 2 in the
 * "MANUALBARCODE" extra.
 */
public class ScannerActivity extends AppCompatActivity {

    /**
     * Differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a typed code
     * from a scan.
     */
    private static final int RESULT_MANUAL = 2;

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        Button manualEntry = findViewById(R.id.btn_manual_entry);
        manualEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showManualEntryDialog();
            }
        });

        // Must follow setContentView and findViewById so the manager gets the inflated scanner
        // view. initializeFromIntent takes the caller's scan options and any saved state before
        // decode begins.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    private void showManualEntryDialog() {
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        new AlertDialog.Builder(this)
                .setTitle(R.string.scanner_manual_entry)
                .setView(input)
                .setPositiveButton(R.string.scanner_ok, (dialog, which) -> {
                    // Trimmed, so whitespace-only input counts as empty. For input such as "   "
                    // the dialog just closes and the scanner stays open with no result set.
                    String code = input.getText().toString().trim();
                    if (!code.isEmpty()) {
                        Intent data = new Intent();
                        data.putExtra("MANUALBARCODE", code);
                        setResult(RESULT_MANUAL, data);
                        finish();
                    }
                })
                .setNegativeButton(R.string.scanner_cancel, null)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // capture is assigned in onCreate, which runs before any of these lifecycle callbacks, so
        // it is non-null here.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees each key first. Only keys it does not consume fall through to the
        // default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
