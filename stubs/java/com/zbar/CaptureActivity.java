/* Stand-in for the app-private zbar QR scanner module (not served by any registry here; the camera is a device): only the members this app calls. */
package com.zbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mimedex.hxxt.activity.ScanLoginActivity;

/**
 * Takes the text a scan would read from a text field instead of the camera. A web-login code
 * ({@code "login:<code>"}) opens the app's ScanLoginActivity with the code in its {@code "qrcode"}
 * extra; any other text finishes with RESULT_OK and the text in the {@code "result"} string extra.
 * Back finishes with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    private static final String EXTRA_RESULT = "result";
    private static final String LOGIN_PREFIX = "login:";

    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mInput = new EditText(this);
        mInput.setSingleLine(true);
        final Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setEnabled(false);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ok.setEnabled(s.toString().trim().length() > 0);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver(mInput.getText().toString().trim());
            }
        });
        root.addView(mInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void deliver(String text) {
        if (text.length() == 0) {
            return;
        }
        if (text.startsWith(LOGIN_PREFIX) && text.length() > LOGIN_PREFIX.length()) {
            Intent login = new Intent(this, ScanLoginActivity.class);
            login.putExtra("qrcode", text.substring(LOGIN_PREFIX.length()));
            startActivity(login);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
