/*
 * Password-change dialog with old and new password fields, a submit button and an eye icon that
 * toggles whether the new password is shown. The constructor sets the layout before initView looks
 * up the views, and that order must be kept. Callers read and write the fields through the text
 * accessors and attach their own submit handler. The toggle state lives in isShowPassword and
 * flips on each tap of the icon.
 */
package com.mimedex.hxxt.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mimedex.hxxt.R;

public class PersonModifyPwdDialog extends Dialog {

    private Context mContext;
    EditText mEditOldPwd, mEditNewPwd;
    Button mBtnSubmit;

    private ImageView mImageSee;

    /**
     * false means the new password is masked; it changes only in onPswImageClick.
     */
    private boolean isShowPassword = false;

    public PersonModifyPwdDialog(Context context) {
        super(context, R.style.cardDialog);
        // The layout must be set before initView, or findViewById finds nothing.
        setContentView(R.layout.dialog_person_modifypwd);
        mContext = context;
        initView();
    }

    private void initView() {
        mEditNewPwd = (EditText) findViewById(R.id.newpwd);
        mEditOldPwd = (EditText) findViewById(R.id.oldpwd);
        mBtnSubmit = (Button) findViewById(R.id.pwdbtn);
        mImageSee = (ImageView) findViewById(R.id.image_show);
        // Tapping the eye icon runs the show/hide toggle.
        mImageSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPswImageClick();
            }
        });
    }

    public void setOldText(String txt) {
        mEditOldPwd.setText(txt);
    }

    public String getOldText() {
        // Trimmed, so leading and trailing spaces are dropped from the returned text.
        return mEditOldPwd.getText().toString().trim();
    }

    public void setNewText(String txt) {
        mEditNewPwd.setText(txt);
    }

    public String getNewText() {
        return mEditNewPwd.getText().toString().trim();
    }

    /**
     * Replaces any earlier click listener on the submit button; the dialog neither validates nor
     * dismisses by itself.
     */
    public void setSumbitListener(View.OnClickListener listener) {
        mBtnSubmit.setOnClickListener(listener);
    }

    public void onPswImageClick() {
        // Only mEditNewPwd is toggled. From the start, isShowPassword is false, so the icon
        // becomes the yes image, the field switches to plain text and the flag turns true; the
        // next tap masks the field again.
        if (!isShowPassword) {
            mImageSee.setImageResource(R.mipmap.icon_pwd_see_gray_yes);
        } else {
            mImageSee.setImageResource(R.mipmap.icon_pwd_see_gray_no);
        }

        //设置是否显示密码传输方法,yes不显示
        mEditNewPwd.setTransformationMethod(isShowPassword ?
                PasswordTransformationMethod.getInstance() :
                HideReturnsTransformationMethod.getInstance());

        //改变状态
        isShowPassword = !isShowPassword;

        // Changing the transformation method can move the caret, so it is put back at the end of
        // the text.
        mEditNewPwd.setSelection(mEditNewPwd.getText().length());
    }
}
