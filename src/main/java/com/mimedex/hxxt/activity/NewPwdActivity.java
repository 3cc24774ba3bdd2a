/*
 * Lets the user set a new password for an account identified by a phone number and verification
 * code that arrive as Intent extras, then posts a reset request. A text watcher enables the submit
 * button only while the field has text, and the 6–16 letter-or-digit format is checked only when
 * submit is tapped. Success code "0" shows a toast and closes the screen; any other code shows the
 * server message. A KeyboardHelper started in prepareContentView reports keyboard show and hide,
 * and the listener either hides the bottom layout or pulls the content up using the height
 * measured after layout.
 */
package com.mimedex.hxxt.activity;

import android.app.Dialog;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req130003;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.KeyboardHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

public class NewPwdActivity extends BaseActivity
{
    /**
     * Flipped on every tap of the eye icon; false means the field currently masks its text.
     */
    private boolean isShowPassword = false;
    protected ImageView mImageSee;
    /**
     * Read once, after layout, by the runnable posted in prepareContentView; until it runs the
     * value is 0, so an early keyboard event takes the margin branch with margin equal to minus
     * the keyboard height.
     */
    private int bottomHeight;
    private View layoutContent,layoutBottom;
    @BindView(R.id.login_image)
    protected ImageView mImageLogo;
    @BindView(R.id.et_password)
    protected EditText mEditPwd;
    @BindView(R.id.btn_submit)
    protected Button mBtnSubmit;
    @BindView(R.id.image_show_psw)
    protected ImageView mImagePwdSee;
    @BindView(R.id.login_back)
    protected ImageView mImageViewBack;
    /**
     * Passed back into showLoadingDialog on each request and dismissed by both response callbacks.
     */
    private Dialog mLoadingDialog;
    private KeyboardHelper boardHelper;
    @Override
    public int getLayoutId()
    {
        return R.layout.activity_new_pwd;
    }

    @Override
    @RequiresApi(api = 16)
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the start call in prepareContentView, so the helper stops reporting keyboard
        // changes once the screen is gone.
        boardHelper.stop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void prepareContentView()
    {
        // Only emptiness is checked here; the format rule is applied later by checkValid when
        // submit is tapped.
        mEditPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0)
                {
                    mBtnSubmit.setEnabled(true);
                }else{
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
        layoutContent = findViewById(R.id.layout_content);
        layoutBottom = findViewById(R.id.layout_bottom);
        boardHelper = new KeyboardHelper(this);
        boardHelper.start();
        boardHelper.setKeyBoardStatusListener(onKeyBoardStatusChangeListener);
        // Deferred with post so the height is read after the view has been laid out rather than
        // while it may still be 0.
        layoutBottom.post(new Runnable() {
            @Override
            public void run() {
                bottomHeight = layoutBottom.getHeight();

            }
        });
    }

    /**
     * 键盘状态监听
     * */
    private KeyboardHelper.KeyboardStatusListener onKeyBoardStatusChangeListener = new KeyboardHelper.KeyboardStatusListener() {
        @Override
        public void onKeyboardShow(int keyboardHeight) {
            // A bottom bar taller than the keyboard is simply hidden; otherwise the content gets a
            // negative top margin of the difference, e.g. bottom 150 and keyboard 700 give
            // topMargin -550.
            if(bottomHeight > keyboardHeight){
                layoutBottom.setVisibility(View.GONE);
            }else{
                int margin = bottomHeight - keyboardHeight;
                final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)layoutContent.getLayoutParams();
                params.topMargin = margin;
                layoutContent.setLayoutParams(params);
            }
            mImageLogo.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onKeyboardHide(int keyboardHeight) {
            // Both show branches are undone here because which one ran is not recorded.
            if(layoutBottom.getVisibility() != View.VISIBLE){
                layoutBottom.setVisibility(View.VISIBLE);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)layoutContent.getLayoutParams();
            // Params are set again only when a shift was applied, so a hide after the gone branch
            // causes no extra layout change.
            if(params.topMargin != 0)
            {
                params.topMargin = 0;
                layoutContent.setLayoutParams(params);
            }
            mImageLogo.setVisibility(View.VISIBLE);

        }
    };
    @Override
    public void prepareContentData()
    {
    }

    /**
     * 检查密码格式
     */
    protected boolean checkValid()
    {
        // matches() needs the whole text to fit, so only ASCII digits and letters, 6 to 16 of
        // them: "abc12" fails on length, "abc-123" fails on the dash, "abc123" passes.
        Pattern p = Pattern.compile("[\\da-zA-Z]{6,16}");
        boolean hasPsw = p.matcher(mEditPwd.getText().toString()).matches();
        if (hasPsw)
        {
            return true;
        } else
        {
            DialogUtils.showToast(this, "密码必须是6-16位的数字或字母");
            return false;
        }

    }

    /**
     * 重置密码请求
     */
    public void HttpFind()
    {
        // Phone and code come from the "phone" and "code" extras of the launching Intent; if
        // absent, getStringExtra gives null for those fields.
        String url = "https://app.example/app-fund/resetPassword";
        Req130003 request = new Req130003();
        request.setTelephone(getIntent().getStringExtra("phone"));
        request.setPassword(mEditPwd.getText().toString());
        request.setVerifyCode(getIntent().getStringExtra("code"));
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        ResponseListener<BaseResponse> listener = new ResponseListener<BaseResponse>()
        {
            public void onErrorResponse(VolleyError error)
            {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                DialogUtils.showToastRes(NewPwdActivity.this, R.string.forget_fail);

            }

            public void onResponse(BaseResponse response)
            {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                // On a non-zero code the screen stays open so the user can correct the password
                // and submit again.
                if ("0".equals(response.code))
                {
                    DialogUtils.showToastRes(getApplicationContext(), R.string.pwd_ok);
                    finish();
                } else
                {
                    DialogUtils.showToast(getApplicationContext(), response.message);
                    LogUtils.warn("forget=" + response.code + ",msg=" + response.message);
                }
            }
        };
        HttpRequester.getInstance(this).post(url, request, BaseResponse.class, listener);
    }

    @OnClick({R.id.btn_submit, R.id.image_show_psw, R.id.login_back})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.login_back:
            {
                finish();
                break;
            }
            case R.id.image_show_psw:
            {
                // The icon shows the state after this tap, while the transformation below is
                // chosen from the old flag value before it is flipped.
                if (isShowPassword == false)
                {
                    mImagePwdSee.setImageResource(R.mipmap.icon_pwd_see_yes);
                } else
                {
                    mImagePwdSee.setImageResource(R.mipmap.icon_pwd_see_no);
                }
                //如果选中，显示密码
                mEditPwd.setTransformationMethod(isShowPassword ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                isShowPassword = !isShowPassword;
                // Puts the cursor back at the end of the text after the transformation is swapped.
                mEditPwd.setSelection(mEditPwd.getText().length());
                break;
            }
            case R.id.btn_submit:
            {
                if (checkValid())
                {
                    HttpFind();
                }
                break;
            }
            default:
        }
    }

}
