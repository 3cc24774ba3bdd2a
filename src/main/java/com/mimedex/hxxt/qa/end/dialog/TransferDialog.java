/*
 * Lets the user hand a number of cards to another user who is found by phone number. Each edit of
 * the phone field that forms a valid number sends a lookup, and its response fills the avatar and
 * name and sets id; an invalid number, a failed lookup or a rejected response clears them and
 * resets id to -1. The OK button checks id, the count and that the phone is not the user's own
 * before transfer() sends the request and closes the dialog. On success the optional
 * TransferCallback gets the count.
 */
package com.mimedex.hxxt.qa.end.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1311009;
import com.mimedex.hxxt.bean.res.Res1313016;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.widget.dialog.BaseDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>转让对话框
 */
public class TransferDialog extends BaseDialog {

    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.edit_card_num)
    EditText mEditNum;
    @BindView(R.id.draweeView)
    SimpleDraweeView draweeView;
    @BindView(R.id.text_name)
    TextView mTextName;
    /**
     * Held in a field so that both transfer callbacks can dismiss the loading dialog shown when
     * the request starts.
     */
    private Dialog mLoadingDialog;

    /**
     * Optional; when null, a successful transfer only shows the toast.
     */
    private TransferCallback callBack;

    // id of the receiver looked up by phone number, -1 until one is found
    long id = -1;

    public TransferDialog(Context context) {
        super(context);
        // init() uses the bound views, so it must run after super(context) has set them; otherwise
        // the listener calls would fail on null fields.
        init();
    }

    private void init() {
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order (receiver found, count entered, not self), and only the
                // first failing one shows its toast.
                if (id == -1) {
                    DialogUtils.showToast(mContext, "请检查手机号码是否正确");
                    return;
                }
                // Only checks that the trimmed count is not empty; transfer() parses the value
                // later.
                if (mEditNum.getText().toString().trim().length() <= 0) {
                    DialogUtils.showToast(mContext, "请输入转让数量");
                    return;
                }
                // Compares the typed phone text, not id, with the stored username.
                if (!mEditPhone.getText().toString().trim().equals(AppConfig.getUsername(mContext))) {
                    transfer();
                    // The dialog closes right after the request is sent, so the response is
                    // reported only through toasts on mContext and through the callback.
                    dismiss();
                } else {
                    DialogUtils.showToast(mContext, "复活卡不能转让给自己");
                }
            }
        });
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {
                // A lookup is sent on every edit that forms a valid phone number; its response sets
                // or clears id.
                if (ListUtils.isPhoneNumber(s.toString())) {
                    getPersonData(s.toString());
                } else {
                    // Clears a receiver found earlier, so deleting one digit from a valid number
                    // at once disables the OK path.
                    mTextName.setText("");
                    id = -1;
                }
            }
        });
        mEditNum.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_transfer;
    }


     public void setHintNum(String hintNum) {
        // For example, setHintNum("5") shows the hint "剩余 5 张".
        mEditNum.setHint("剩余 " + hintNum + " 张");
     }

     private void transfer() {
         mLoadingDialog = DialogUtils.showLoadingDialog(mContext, mLoadingDialog);
         Req1311009 req = new Req1311009();
         // giverId is the id from the last lookup response, and giverNum is the trimmed count
         // parsed as an int.
         req.gainType = 6;
         req.giverId = id;
         req.dateType = 0;
         req.giverNum = Integer.parseInt(mEditNum.getText().toString().trim());
         // The reply is read as a BaseResponse and handed to handleTransferResponse on success.
         HttpRequester.getInstance().request("https://service.example/app-fund/ask/addReviveCard", req, BaseResponse.class, new ResponseListener() {
             @Override
             public void onResponse(Object obj){
                 handleTransferResponse((BaseResponse) obj);
             }

             public void handleTransferResponse(BaseResponse response) {
                 DialogUtils.dismissDialog(mLoadingDialog);
                 // Code "0" means success; any other code shows the server's message.
                 if (response.code.equals("0")) {
                     DialogUtils.showToast(mContext, "转让成功");
                     if (callBack != null) {
                         // The count is parsed again from the field when the response arrives, not
                         // taken from the value sent.
                         callBack.onTransferred(Integer.parseInt(mEditNum.getText().toString().trim()));
                     }
                 } else {
                     DialogUtils.showToast(mContext, response.message);
                 }
             }

             @Override
             public void onErrorResponse(VolleyError error) {
                 // On a network error only a fixed failure toast is shown; the callback is not
                 // called.
                 DialogUtils.showToast(mContext, "转让失败");
                 DialogUtils.dismissDialog(mLoadingDialog);
             }
         });
     }

     private void getPersonData(String phone) {
         Map<String, String> map = new HashMap<>();
         // The number is sent as the single "telephone" parameter.
         map.put("telephone", phone);
         HttpRequester.getInstance().requestWithParams("https://service.example/app-fund/ask/getOtherInfoByTelephone", Res1313016.class, map, new ResponseListener() {
             @Override
             public void onResponse(Object obj){
                 handlePersonResponse((Res1313016) obj);
             }

             public void handlePersonResponse(Res1313016 res) {
                 // Both a "0" code and a non-null data are required; in any other case the server
                 // message is shown and the earlier receiver is cleared.
                 if (res.code.equals("0") && res.data != null) {
                     draweeView.setImageURI(res.data.headImage);
                     mTextName.setText(res.data.fundName);
                     // If several lookups are in flight, each response overwrites id in the order
                     // it arrives, so the last one decides the receiver.
                     id = res.data.giveId;
                 } else {
                     DialogUtils.showToast(mContext, res.message);
                     mTextName.setText("");
                     id = -1;
                 }
             }

             @Override
             public void onErrorResponse(VolleyError error) {
                 // A failed lookup is treated like a wrong number: the name and receiver are
                 // cleared.
                 DialogUtils.showToast(mContext, "请检查手机号码是否正确");
                 mTextName.setText("");
                 id = -1;
             }
         });
     }


    public void setCallBack(TransferCallback callBack) {
        // Replaces any earlier callback; passing null turns notification off.
        this.callBack = callBack;
    }

    public interface TransferCallback {
        /**
         * Receives the transferred count, parsed from the count field, after a response with code
         * "0".
         */
        void onTransferred(int amount);
    }

}
