/*
 * Guards entry to the wallet with a six-digit lock number and, on devices with enrolled
 * fingerprints, fingerprint unlock, leading to MyBalanceActivity on success. prepareContentData
 * turns saved preferences into status: 0 means no number yet, so the user types it twice; 1 asks
 * for the saved number; 2 starts fingerprint authentication and still accepts the number. One
 * TextWatcher handles all typed input, and fingerprint results come back as authHandler messages.
 * Dialogs and focusHandler link the steps by refocusing the field and raising the keyboard.
 */
package com.mimedex.hxxt.wallet.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.util.fingerprint.FingerprintAuthCallback;
import com.mimedex.hxxt.util.fingerprint.FingerprintCryptoFactory;
import com.mimedex.hxxt.widget.dialog.CustomDialog;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsTitleCrossDialog;

/**
 * 钱包锁：数字密码与指纹解锁
 */
public class SetLockActivity extends ToolBarActivity {
    /**
     * Set after the first entry during setup, so the next six characters are compared with the
     * stored number instead of being stored.
     */
    private boolean verify = false;
    @BindView(R.id.text)
    TextView mTextView;
    @BindView(R.id.edit_psw)
    EditText mEditPsw;
    @BindView(R.id.text_forget)
    TextView mTextForget;
    /**
     * Moves from 0 to 1 once setup is confirmed.
     */
    private int status = 0;
    private FingerprintManagerCompat fingerprintManager = null;
    private FingerprintAuthCallback myAuthCallback = null;
    private CancellationSignal cancellationSignal = null;
    private PreferenceHelper preferencesUtil;
    /**
     * Stays -1 when the id extra is absent, which sends startBillActivity to MyBalanceActivity.
     */
    private long id = -1;
    private long projectId = -1;
    private CustomDialog dialog;
    /**
     * The watcher acts only when the text length equals this exactly; shorter input is not
     * checked.
     */
    private int PWD_LENGTH = 6;
    private TextWatcher watcher;
    /**
     * Set once the user accepts the offer to enable fingerprint, so the next correct number turns
     * fingerprint on.
     */
    boolean print;
    /**
     * Values of msg.what that authHandler switches on; for 102 and 103, arg1 carries the platform
     * error or help code.
     */
    public static final int MSG_AUTH_SUCCESS = 100;// 认证成功
    public static final int MSG_AUTH_FAILED = 101;//认证失败
    public static final int MSG_AUTH_ERROR = 102;//认证错误
    public static final int MSG_AUTH_HELP = 103;//认证帮助

    @Override
    public int getLayoutId() {
        return R.layout.activity_setlock;
    }

    @Override
    public void prepareContentView() {
        initWatcher();
        mEditPsw.addTextChangedListener(watcher);
        // Must be set here because initFinger and the status choice in prepareContentData read it.
        preferencesUtil = PreferenceHelper.init(this);
    }

    @Override
    public void prepareContentData() {
        initFinger();
        // Both fingerprint flags must be on for mode 2; otherwise an enabled lock gives 1, and
        // with neither the screen starts in setup mode 0.
        if (preferencesUtil.isFingerEnabled() && preferencesUtil.isUseFinger()) {
            status = 2;
        } else if (preferencesUtil.isLockEnabled()) {
            status = 1;
        }
        checkStatus(status);
        Intent intent = getIntent();
        // Read after checkStatus, which is safe because startBillActivity, the method that uses
        // id, is only reached later through a handler message, a dialog or typed input.
        id = intent.getLongExtra("id", -1);
        projectId = intent.getLongExtra("project_id", -1);
    }

    /**
     * With no sensor, the use-finger and first-in-lock preferences are cleared. With enrolled
     * fingerprints, it builds the callback that posts results to authHandler; if that constructor
     * throws, myAuthCallback stays null.
     */
    private void initFinger() {
        fingerprintManager = FingerprintManagerCompat.from(this);
        if (!fingerprintManager.isHardwareDetected()) {
            //不支持指纹识别
            preferencesUtil.setUseFinger(false);
            preferencesUtil.setFirstInLock(false);
            preferencesUtil.setUseFinger(false);
        } else {
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                //没有录入指纹
                if (status == 2) {
                    showOpenSysDialog();
                }
            } else {
                try {
                    myAuthCallback = new FingerprintAuthCallback(authHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showOpenSysDialog() {
        DialogUtils.showOpenSysDialog(this);
    }

    /**
     * Created on the activity's thread, so toasts and navigation from fingerprint results run on
     * the UI thread.
     */
    Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.debug("msg: " + msg.what + " ,arg1: " + msg.arg1);
            switch (msg.what) {
                case MSG_AUTH_SUCCESS:
                    showToast(R.string.fingerprint_recognition_success);
                    startBillActivity();
                    // Nulled after success so the next startAuthenticate builds a fresh
                    // CancellationSignal.
                    cancellationSignal = null;
                    break;
                case MSG_AUTH_ERROR:
                    handleErrorCode(msg.arg1);
                    break;
                case MSG_AUTH_FAILED:
                    showToast(R.string.fingerprint_recognition_failed);
                    break;
                case MSG_AUTH_HELP:
                    showToast(R.string.fingerprint_recognition_failed);
                    handleHelpCode(msg.arg1);
                    break;
            }
        }
    };

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Zeroes the insets so the inflated back-and-title layout spans the whole toolbar.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView actTitle = (TextView) toolbar.findViewById(R.id.text_title);
        actTitle.setText(R.string.lock_title);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void checkStatus(int status) {
        if (status == 0) {
            showTipDialog();
            mTextView.setText(getString(R.string.setpwd_hint_pwd));
            // There is no saved number yet, so the forgot link is hidden.
            mTextForget.setVisibility(View.GONE);
        } else if (status == 1) {
            mTextView.setText(getString(R.string.verify_psw));
        } else if (status == 2) {
            mTextView.setText(getString(R.string.input_psw));
            // The number field stays active, so either the number or a fingerprint can unlock.
            startAuthenticate();
        }
    }

    private void showTipDialog() {
        // The dialog can't be cancelled, so the user must choose a button. "去设置" focuses the field
        // 200 ms after dismissal; the other button only dismisses and leaves setup mode in place.
        final TwoButtonsTitleCrossDialog tipDialog = new TwoButtonsTitleCrossDialog(this);
        tipDialog.setTitle("资金安全提醒");
        tipDialog.setData("您还未设置支付保护密码");
        tipDialog.setPositiveText("去设置");
        tipDialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View layout) {
                tipDialog.dismiss();
                focusHandler.sendEmptyMessageDelayed(1, 200);
            }
        });
        tipDialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View layout) {
                tipDialog.dismiss();
            }
        });
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.show();
    }

    // 指纹帮助信息暂不处理
    private void handleHelpCode(int arg1) {
        switch (arg1) {
            default:
                break;
        }
    }

    private void handleErrorCode(int code) {
        switch (code) {
            // Cancellation shows no toast, and unlisted codes are ignored.
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                break;
            case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
                showToast(R.string.fingerprint_unavailable);
                break;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                showToast(R.string.fingerprint_try_too_much);
                break;
            case FingerprintManager.FINGERPRINT_ERROR_NO_SPACE:
                showToast(R.string.fingerprint_no_space);
                break;
            case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                showToast(R.string.fingerprint_time_out);
                break;
            case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                showToast(R.string.fingerprint_sys_error);
                break;
        }
    }

    @TargetApi(23)
    private void startAuthenticate() {
        try {
            FingerprintCryptoFactory factory = new FingerprintCryptoFactory();
            // A pending signal is reused, so onDestroy cancels whichever request is outstanding.
            if (cancellationSignal == null) {
                cancellationSignal = new CancellationSignal();
            }
            // Any exception during setup or the call shows the init-failure toast, and no
            // authentication runs.
            fingerprintManager.authenticate(factory.createCryptoObject(), 0,
                    cancellationSignal, myAuthCallback, null);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.fingerprint_init_fail);
        }
    }

    /**
     * Runs once setup is confirmed. Example: with a sensor present, fingerprint not enabled and
     * first-in-lock true, the flag is cleared and the enable dialog appears; with both use-finger
     * and first-in-lock false, it goes straight to the bill screen.
     */
    private void checkAndSet() {
        if (fingerprintManager.isHardwareDetected()) {
            if (preferencesUtil.isFingerEnabled()) {
                showToast(R.string.fingerprint_recognition_tip);
                startAuthenticate();
            } else if (preferencesUtil.isUseFinger() || preferencesUtil.isFirstInLock()) {
                preferencesUtil.setFirstInLock(false);
                showOpenFringerDialog();
            } else {
                startBillActivity();
            }
        } else {
            startBillActivity();
        }
    }

    private void showOpenFringerDialog() {
        // The keyboard is hidden first so it does not cover the dialog.
        DialogUtils.hideKeyboard(this, mEditPsw);
        dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.fingerprint_open_or_not));
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View layout) {
                dialog.dismiss();
                // With nothing enrolled, the user is sent to system settings. Otherwise print is
                // set and the field cleared, so the next six digits confirm the number and switch
                // fingerprint on.
                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    showToast(R.string.fingerprint_recognition_not_enrolled);
                    DialogUtils.showOpenSysDialog(SetLockActivity.this);
                } else {
                    clearAll();
                    mTextView.setText(getString(R.string.verify_psw));
                    focusHandler.sendEmptyMessageDelayed(1, 200);
                    print = true;
                }
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View layout) {
                dialog.dismiss();
                startBillActivity();
                // Declining turns both fingerprint preferences off.
                preferencesUtil.setFingerEnabled(false);
                preferencesUtil.setUseFinger(false);
            }
        });
        dialog.show();
    }

    private void startBillActivity() {
        // With no id extra, the else branch opens MyBalanceActivity and finishes this screen, so
        // Back does not return to the lock.
        if (id != -1) {
            startBillDetailActivity();
        } else {
            startActivity(new Intent(this, MyBalanceActivity.class));
            finish();
        }
    }

    private void startBillDetailActivity() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // dialog must already exist from showOpenFringerDialog when request 100 returns RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 100) {
            dialog.dismiss();
            preferencesUtil.setFingerEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any outstanding fingerprint request once the screen is gone.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
    }

    private void initWatcher() {
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires for clearAll's setText(""), which the length check ignores.
                if (s.toString().length() == PWD_LENGTH) {
                    mEditPsw.clearFocus();
                    String s_pwd = mEditPsw.getText().toString();
                    if (status == 2) {
                        if (s_pwd.toString().equals(preferencesUtil.getLockNum())) {
                            startBillActivity();
                            DialogUtils.hideKeyboard(SetLockActivity.this, mEditPsw);
                        } else {
                            showToast(R.string.lock_psw_error);
                            clearAll();
                        }
                    } else if (status == 1) {
                        // 单纯为了开启指纹解锁功能加的处理
                        if (print) {
                            DialogUtils.hideKeyboard(SetLockActivity.this, mEditPsw);
                            if (s_pwd.toString().equals(preferencesUtil.getLockNum())) {
                                showToast(R.string.fingerprint_open_success);
                                preferencesUtil.setFingerEnabled(true);
                                preferencesUtil.setUseFinger(true);
                                startBillActivity();
                                return;
                            }
                        }
                        if (s_pwd.toString().equals(preferencesUtil.getLockNum())) {
                            // If fingerprint use is wanted but not yet enabled, the enable dialog
                            // comes before leaving.
                            if (preferencesUtil.isUseFinger() && !preferencesUtil.isFingerEnabled()) {
                                showOpenFringerDialog();
                            } else {
                                startBillActivity();
                                DialogUtils.hideKeyboard(SetLockActivity.this, mEditPsw);
                            }
                        } else {
                            showToast(R.string.lock_psw_error);
                            clearAll();
                        }
                    } else {
                        // Example: 123456 then 123456 enables the lock, sets status to 1 and calls
                        // checkAndSet. 123456 then 654321 shows the error, and the next entry is
                        // again checked against 123456.
                        if (verify) {
                            if (s_pwd.toString().equals(preferencesUtil.getLockNum())) {
                                DialogUtils.hideKeyboard(SetLockActivity.this, mEditPsw);
                                preferencesUtil.setLockEnabled(true);
                                status = 1;
                                checkAndSet();
                            } else {
                                showToast(R.string.lock_psw_error);
                                clearAll();
                                mEditPsw.requestFocus();
                            }
                        } else {
                            clearAll();
                            // The first entry is stored at once as the lock number, before it is
                            // confirmed.
                            preferencesUtil.setLockNum(s_pwd);
                            mTextView.setText("确认密码");
                            verify = true;
                            focusHandler.sendEmptyMessageDelayed(1, 200);
                        }
                    }
                }
            }
        };
    }

    // 清除文本框的值。
    private void clearAll() {
        mEditPsw.setText("");
        mEditPsw.requestFocus();
    }

    private void showConfirmDialog(final String pwd) {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getString(R.string.make_sure_use_psw));
        dialog.setOnPositiveClickListener(getString(R.string.use_this), new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View layout) {
                dialog.dismiss();
                clearAll();
                preferencesUtil.setLockNum(pwd);
                mTextView.setText(getString(R.string.verify_psw));
                verify = true;
                focusHandler.sendEmptyMessageDelayed(1, 200);
            }
        });

        dialog.setOnNegativeClickListener(getString(R.string.use_new), new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View layout) {
                dialog.dismiss();
                clearAll();
                focusHandler.sendEmptyMessageDelayed(1, 200);
            }
        });
        dialog.show();
    }

    /**
     * Every message is handled the same way; senders post it 200 ms late so focus and keyboard
     * come after a dialog closes.
     */
    Handler focusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mEditPsw.requestFocus();
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            DialogUtils.showKeyboard(SetLockActivity.this, mEditPsw);
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void onForgetClick(View v) {
        startActivity(new Intent(this, ForgetLockPwdActivity.class));
    }

    public void onLayoutClick(View v) {

    }
}
