/*
 * Resets a password by phone: the user requests an SMS code, enters it with a new password, and
 * submits both. Three text watchers enable the submit button only while the phone is valid, the
 * trimmed password has at least six characters and the trimmed code at least four. On submit,
 * checkValid repeats the checks with toasts before HttpFind sends the reset. HttpCode sends the
 * SMS request and starts the counter button's timer when it succeeds. A KeyboardHelper listener
 * hides the bottom area or shifts the content while the soft keyboard is open, using the bottom
 * area's height measured after layout.
 */
package com.mimedex.hxxt.activity;

import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req130003;
import com.mimedex.hxxt.bean.req.Req130007;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.ClearEditText;
import com.mimedex.hxxt.widget.ClickAction;
import com.mimedex.hxxt.widget.CounterButton;
import com.mimedex.hxxt.widget.KeyboardHelper;
import com.umeng.analytics.MobclickAgent;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.login_image)
    ImageView mImageLogo;
    @BindView(R.id.layout_content)
    View layoutContent;
    @BindView(R.id.layout_bottom)
    View layoutBottom;
    @BindView(R.id.login_phone)
    ClearEditText mEditPhone;
    @BindView(R.id.regist_counter)
    CounterButton mCouBtnCode;
    @BindView(R.id.login_code)
    ClearEditText mEditCode;
    @BindView(R.id.regist_psw)
    ClearEditText mEditPwd;
    @BindView(R.id.login)
    Button mBtnLogin;
    @BindView(R.id.image_show_psw)
    ImageView mImagePwdSee;
    /**
     * False while the password field masks its text. BindClickListener flips it, and
     * isSetTextSizeBig reads it to choose 18sp when the text is shown and 16sp when it is masked.
     */
    private boolean isShowPassword = false;
    private final int mTextSizeBig = 50, mTextSizeNormal = 14;
    private KeyboardHelper boardHelper;
    /**
     * Pixel height of layoutBottom, read once after the first layout pass. It stays 0 until then.
     */
    private int bottomHeight;

    /**
     * KeyboardHelper calls this with the keyboard height. On show it either hides the bottom area
     * or pulls the content up; on hide it undoes both and shows the logo again.
     */
    private KeyboardHelper.KeyboardStatusListener onKeyBoardStatusChangeListener = new KeyboardHelper.KeyboardStatusListener() {
        @Override
        public void onKeyboardShow(int height) {
            //软键盘弹出之后的事件处理
            if (bottomHeight > height) {
                // A bottom area taller than the keyboard is simply hidden, and the content keeps
                // its place.
                layoutBottom.setVisibility(View.GONE);
            } else {
                // The difference here is zero or negative and becomes a negative top margin that
                // lifts the content: bottomHeight 200 and a keyboard of 600 give topMargin -400.
                // While bottomHeight is still 0, every keyboard takes this branch.
                int i = bottomHeight - height;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                layoutParams.topMargin = i;
                layoutContent.setLayoutParams(layoutParams);
            }

            // INVISIBLE, unlike GONE, keeps the logo's space in the layout.
            mImageLogo.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onKeyboardHide(int height) {
            if (layoutBottom.getVisibility() != View.VISIBLE) {
                layoutBottom.setVisibility(View.VISIBLE);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
            // The margin is reset and reapplied only when the show branch changed it, which avoids
            // an extra layout request.
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                layoutContent.setLayoutParams(layoutParams);
            }
            mImageLogo.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end, and session resume and pause, go to Umeng analytics in pairs, keyed
        // by the class's simple name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void prepareContentView() {
        initView();
        initWatchers();

        boardHelper = new KeyboardHelper(this);
        boardHelper.start();
        boardHelper.setStatusListener(onKeyBoardStatusChangeListener);
        // The height is read in a posted runnable because the view has no measured size until
        // layout. Keyboard events that arrive earlier see bottomHeight as 0.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();
            }
        });
    }

    @Override
    public void prepareContentData() {

    }

    /**
     * @param view       输入框
     * @param isBig      true-大文字；false-小文字
     * @param hintResult 键入内容为空时hint内容id
     */
    public void isSetTextSizeBig(ClearEditText view, boolean isBig, int hintResult) {
        // A non-empty field gets bold text at 18sp. The password field is the exception: it uses
        // 18sp when shown and 16sp when masked, matching BindClickListener. An empty field goes
        // back to normal weight and gets its hint set again with mTextSizeNormal.
        if (isBig) {
            if (view.getId() == mEditPwd.getId()) {
                float textSize = isShowPassword ? 18f : 16f;
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            } else
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view.setHint(getResources().getString(hintResult), mTextSizeNormal);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper that prepareContentView created and started.
        boardHelper.release();
    }

    private void initView() {
        // HttpCode starts this timer only after the server accepts the SMS request.
        mCouBtnCode.setTimeCount(60000, 1000);
        mCouBtnCode.setOnTimerCountClickListener(new CounterButton.OnTimerCountClickListener() {
            @Override
            public ClickAction onClick(View target) {
                // An empty phone (after trimming) and an invalid phone each show their own toast
                // and send nothing.
                if (TextUtils.isEmpty(mEditPhone.getText().toString().trim())) {
                    DialogUtils.showToast(ForgetPwdActivity.this, R.string.input_phone);
                    return null;
                }

                if (!ListUtils.isPhoneValid(mEditPhone.getText().toString())) {
                    DialogUtils.showToast(ForgetPwdActivity.this, R.string.phone_error);
                    return null;
                }
                //按钮显示获取验证码时才发送请求
                if (mCouBtnCode.getText().toString().equals(getResources().getString(R.string.get_code))) {
                    HttpCode();
                }
                return null;
            }
        });

        // The phone field always starts empty. The stored username only decides whether the empty
        // field starts in the bold style.
        mEditPhone.setText("");
        if (!TextUtils.isEmpty(AppConfig.getUsername(this)))
            isSetTextSizeBig(mEditPhone, true, R.string.login_hint_phone);
    }

    private void initWatchers() {
        // The button's enabled state is recalculated only when one of the three fields changes, so
        // until the first edit it keeps the state from the layout.
        mEditPhone.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every watcher applies the same three conditions in the same order: valid phone,
                // trimmed password of at least 6, trimmed code of at least 4. Each one reads its
                // own field from s. For example, a valid phone, "abc123" and code "12" keep the
                // button disabled until a fourth code character is typed.
                isSetTextSizeBig(mEditPhone, s.toString().trim().length() > 0, R.string.login_hint_phone);

                // Each failed condition disables the button and returns, so later checks run only
                // when earlier ones pass.
                if (!ListUtils.isPhoneValid(s.toString())) {
                    mBtnLogin.setEnabled(false);
                    return;
                }
                if (mEditPwd.getText().toString().trim().length() < 6) {
                    mBtnLogin.setEnabled(false);
                    return;
                }
                if (mEditCode.getText().toString().trim().length() < 4) {
                    mBtnLogin.setEnabled(false);
                } else {
                    mBtnLogin.setEnabled(true);
                }
            }
        });
        mEditCode.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the phone watcher, with the code length read from s.
                isSetTextSizeBig(mEditCode, s.toString().trim().length() > 0, R.string.regist_hint_code);

                if (!ListUtils.isPhoneValid(mEditPhone.getText().toString())) {
                    mBtnLogin.setEnabled(false);
                    return;
                }
                if (mEditPwd.getText().toString().trim().length() < 6) {
                    mBtnLogin.setEnabled(false);
                    return;
                }
                if (s.toString().trim().length() < 4) {
                    mBtnLogin.setEnabled(false);
                    return;
                } else {
                    mBtnLogin.setEnabled(true);
                }
            }
        });
        mEditPwd.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule again, with the password length read from s.
                isSetTextSizeBig(mEditPwd, s.toString().trim().length() > 0, R.string.login_hint_pwd);

                if (!ListUtils.isPhoneValid(mEditPhone.getText().toString())) {
                    mBtnLogin.setEnabled(false);
                    return;
                }
                if (s.toString().trim().length() < 6) {
                    mBtnLogin.setEnabled(false);
                    return;
                }
                if (mEditCode.getText().toString().trim().length() < 4) {
                    mBtnLogin.setEnabled(false);
                } else {
                    mBtnLogin.setEnabled(true);
                }
            }
        });
    }

    /**
     * Runs on submit and toasts the first failing check, in this order: empty phone, invalid
     * phone, empty code, empty password, password under 6 characters. The last check counts the
     * untrimmed text, and no minimum code length is checked here.
     */
    protected boolean checkValid() {
        if (TextUtils.isEmpty(mEditPhone.getText().toString().trim())) {
            DialogUtils.showToast(this, R.string.input_phone);
            return false;
        }

        if (!ListUtils.isPhoneValid(mEditPhone.getText().toString())) {
            DialogUtils.showToast(this, R.string.phone_error);
            return false;
        }

        if (TextUtils.isEmpty(mEditCode.getText().toString().trim())) {
            DialogUtils.showToast(this, R.string.input_code);
            return false;
        }

        if (TextUtils.isEmpty(mEditPwd.getText().toString().trim())) {
            DialogUtils.showToast(this, R.string.input_password);
            return false;
        }

        if (mEditPwd.getText().toString().length() < 6) {
            DialogUtils.showToast(this, R.string.setpwd);
            return false;
        }

        return true;
    }

    @OnClick({R.id.image_show_psw, R.id.login, R.id.login_back})
    public void BindClickListener(View target) {
        switch (target.getId()) {
            case R.id.image_show_psw:
                // The icon and the transformation are chosen from the old flag before it flips. A
                // masked field gets the eye-open icon and plain text; a shown field gets the
                // eye-closed icon and masked text.
                if (!isShowPassword) {
                    mImagePwdSee.setImageResource(R.mipmap.icon_pwd_see_yes);
                } else {
                    mImagePwdSee.setImageResource(R.mipmap.icon_pwd_see_no);
                }
                mEditPwd.setTransformationMethod(isShowPassword ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                isShowPassword = !isShowPassword;
                // Puts the cursor back at the end of the text after the transformation changes.
                mEditPwd.setSelection(mEditPwd.getText().length());
                // These are the same 18sp and 16sp sizes that isSetTextSizeBig uses for the
                // password field, so both paths give the same result.
                float textSize = isShowPassword ? 18f : 16f;
                mEditPwd.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                break;
            case R.id.login:
                // The reset request is sent only when checkValid passes.
                if (checkValid())
                    HttpFind();
                break;
            case R.id.login_back:
                finish();
                break;
        }
    }

    public void HttpCode() {
        Req130007 req = new Req130007();
        // The phone is sent exactly as typed, without trimming, and the request also carries type
        // 1.
        req.setTelephone(mEditPhone.getText().toString());
        req.setType(1);
        // showLoadingDialog receives the current dialog, and its result replaces mLoadingDialog,
        // which both callbacks dismiss.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        HttpRequester.getInstance(this).request("https://app.example/app-fund/pub/smsSend", req,
                BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        // A code of "0" means success: the countdown starts, focus moves to the
                        // code field, and a success toast appears. Any other code shows the
                        // server's message and leaves the timer off.
                        if (response.code.equals("0")) {
                            mCouBtnCode.startTimer();
                            mEditCode.requestFocus();
                            DialogUtils.showToast(ForgetPwdActivity.this, R.string.verifySuccess);
                        } else {
                            DialogUtils.showToast(ForgetPwdActivity.this, response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        // A network failure also stops the counter's timer. A non-zero server code
                        // never started it.
                        mCouBtnCode.stopTimerCount();
                        DialogUtils.showToast(ForgetPwdActivity.this, R.string.verifyFail);
                    }
                });
    }

    public void HttpFind() {
        Req130003 req = new Req130003();
        req.setTelephone(mEditPhone.getText().toString());
        req.setPassword(mEditPwd.getText().toString());
        req.setVerifyCode(mEditCode.getText().toString());
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        HttpRequester.getInstance(this).request("https://app.example/app-fund/resetPassword", req,
                BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        // "0".equals also accepts a null code and treats it as failure. On "0" the
                        // screen closes after a toast. Otherwise the server message is shown, and
                        // the code and message are logged at debug level.
                        if ("0".equals(response.code)) {
                            DialogUtils.showToast(getApplicationContext(), R.string.pwd_ok);
                            finish();
                        } else {
                            DialogUtils.showToast(getApplicationContext(), response.message);
                            LogUtils.debug("forget=" + response.code + ",msg=" + response.message);
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        DialogUtils.showToast(ForgetPwdActivity.this, R.string.forget_fail);
                    }
                });
    }
}
