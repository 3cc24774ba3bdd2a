package com.mimedex.hxxt.util.fingerprint;

import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Forwards the fingerprint reader's answers to a handler as messages: success, failure (a finger
 * that does not match), error (arg1 the error code; the reader stops) and help (arg1 the help
 * code). The message codes are those SetLockActivity handles.
 */
public class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

    public static final int MSG_AUTH_SUCCESS = 100;
    public static final int MSG_AUTH_FAILED = 101;
    public static final int MSG_AUTH_ERROR = 102;
    public static final int MSG_AUTH_HELP = 103;

    private final Handler handler;

    public FingerprintAuthCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        handler.obtainMessage(MSG_AUTH_SUCCESS).sendToTarget();
    }

    @Override
    public void onAuthenticationFailed() {
        handler.obtainMessage(MSG_AUTH_FAILED).sendToTarget();
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        handler.obtainMessage(MSG_AUTH_ERROR, errMsgId, 0, errString).sendToTarget();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        handler.obtainMessage(MSG_AUTH_HELP, helpMsgId, 0, helpString).sendToTarget();
    }
}
