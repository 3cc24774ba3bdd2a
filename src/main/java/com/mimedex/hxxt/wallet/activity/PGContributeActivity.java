/*
 * Lets the user donate from an available balance that arrives as the "strings" extra. The page
 * shows that balance and keeps the amount field in a money-like form through a TextWatcher. A
 * valid amount leads to a confirmation dialog, then to a six-digit password keypad whose
 * completion calls cash(), which posts the amount and password to the donate endpoint. After a
 * successful donation the page shows either a one-time large dialog, tracked by the per-user
 * "isContributed" preference, or a toast. A delayed FINISH message through ResultHandler then
 * closes the page and opens RecordActivity. Separately, getFlipperData loads banner entries that
 * fill a slider and one cover image, and clicks on either are routed by linkType.
 */
package com.mimedex.hxxt.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.activity.MyCertificationActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1312008;
import com.mimedex.hxxt.bean.res.Res131021;
import com.mimedex.hxxt.team.activity.ShortCutDetailActivity;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.mimedex.hxxt.widget.dialog.CustomDialog;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.OneButtonAndShortDialog;
import com.mimedex.hxxt.widget.dialog.OneButtonBigDialog;
import com.mimedex.hxxt.widget.pwd.PasswordKeypad;
import com.mimedex.hxxt.widget.pwd.PasswordKeypadCallback;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: PG捐赠页
 */
public class PGContributeActivity extends ToolBarActivity implements BaseSliderView.OnSliderClickListener {

    /**
     * Message code that ResultHandler acts on by finishing this page and opening RecordActivity;
     * each call site posts it with a 100 ms delay.
     */
    private static final int FINISH = 1;
    private static final int FAIL = 2;
    /**
     * Amount input; the watcher from initListener rewrites it while typing, and cash() reads its
     * trimmed text again when sending.
     */
    @BindView(R.id.etApplyCash)
    EditText mEditApplyCash;
    /**
     * Filled once in prepareContentData with mMonkey formatted by ListUtils.formatMoney.
     */
    @BindView(R.id.text_money)
    TextView mTextMoney;//可捐赠余额
    /**
     * Single banner image showing the first entry's coverImage. initImageViewProportion sizes it,
     * and a tap routes on that same first entry.
     */
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView mSimpleDraweeView;
    /**
     * 密码键盘弹出框
     */
    private PasswordKeypad mKeypad;
    /**
     * Balance as a raw string from the "strings" extra; the confirm check compares the typed
     * amount against it as a double.
     */
    private String mMonkey;
    private TextWatcher watcher;
    // 轮播图控件
    @BindView(R.id.slider_pg)
    SliderLayout slider;
    /**
     * Indicator that setFliperImage attaches to the slider each time it rebuilds the slides.
     */
    @BindView(R.id.custom_indicator_pg)
    PagerIndicator custom_indicator;
    /**
     * 小弹窗
     */
    private OneButtonAndShortDialog remindDialog;

    /**
     * Digits from the keypad, stored in onInputCompleted just before cash() sends them.
     */
    private String payPwd;

    /**
     * Holds the activity only through a WeakReference, so a pending delayed FINISH does not keep a
     * closed page reachable.
     */
    private ResultHandler mHandler = new ResultHandler(this);
    /**
     * Acts only on FINISH. If the activity has already been collected the message is dropped;
     * otherwise the page finishes and RecordActivity opens with load_type 2.
     */
    private static class ResultHandler extends Handler {
        WeakReference<PGContributeActivity> activityRef;

        public ResultHandler(PGContributeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH:
                    PGContributeActivity activity = activityRef.get();
                    if (activity != null) {
                        Intent intent = new Intent(activity, RecordActivity.class);
                        intent.putExtra("load_type", 2);
                        activity.finish();
                        activity.startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Uses the shared back-button toolbar layout with the title "捐赠". The right text becomes a
     * help link that opens AboutItemActivity with subject 27 and the help string as its title
     * resource.
     */
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView btnBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView center = (TextView) toolbar.findViewById(R.id.text_title);
        TextView right = (TextView) toolbar.findViewById(R.id.bar_right_text);
        right.setText(getString(R.string.help));
        right.setTextColor(ContextCompat.getColor(this, R.color.color_3e3a39));
        center.setText("捐赠");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置bar的右键图标及功能
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PGContributeActivity.this, AboutItemActivity.class);
                intent.putExtra("subject", 27);
                intent.putExtra("titleResId", R.string.help);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pgcontribute;
    }

    @Override
    public void prepareContentView() {
        // spUtil must be set here because cash() later reads the isContributed flag from it. The
        // image is sized and the listeners are attached before any data arrives.
        spUtil = PreferenceHelper.init(this);
        initImageViewProportion();
        initListener();
        initPwdView();
    }

    @Override
    public void prepareContentData() {
        // The balance comes only from the "strings" extra. Its formatted form fills mTextMoney,
        // and the banner request follows.
        if (getIntent() != null) {
            mMonkey = getIntent().getStringExtra("strings");
        }
        mTextMoney.setText(ListUtils.formatMoney(mMonkey));
        getFlipperData();
    }

    /**
     * Checks run in order: empty input, non-positive amount, amount above the balance. With a
     * balance of "50", an input of "60" stops at the third check, while "20" passes and opens the
     * confirmation dialog, whose positive button leads on to the keypad.
     */
    @OnClick({R.id.tvConfirm})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                String cash = mEditApplyCash.getText().toString().trim();
                if (TextUtils.isEmpty(cash)) {
                    showToast("请输入捐赠金额");
                } else if (Double.parseDouble(cash) <= 0) {
                    showToast("捐赠金额不能小于零");
                } else if (Double.parseDouble(mMonkey) < Double.parseDouble(cash)) {
                    showToast("捐赠金额不能大于可捐赠金额");
                } else {
                    // Hiding the message view leaves only the title question in the confirmation
                    // dialog.
                    final CustomDialog customDialog = new CustomDialog(this);
                    customDialog.setMessageViewGone();
                    customDialog.setTitle("是否确认捐赠？");
                    customDialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
                        @Override
                        public void onNegativeClick(View v) {
                            DialogUtils.dismissDialog(customDialog);
                        }
                    });
                    customDialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
                        @Override
                        public void onPositiveClick(View v) {
                            DialogUtils.dismissDialog(customDialog);
                            mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                        }
                    });
                    DialogUtils.showDialog(this, customDialog);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化密码支付弹框
     */
    private void initPwdView() {
        // Expects six digits. Completing them stores payPwd and calls cash() at once; onFinish
        // dismisses the keypad, forgetting the password starts SetPayLockActivity's forgot flow,
        // and cancel does nothing.
        mKeypad = new PasswordKeypad();
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new PasswordKeypadCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onInputCompleted(CharSequence input) {
                payPwd = input.toString();
                cash();
            }

            @Override
            public void onFinish() {
                mKeypad.dismiss();
            }

            @Override
            public void onForgetPassword() {
                SetPayLockActivity.startForgetPwdAct(PGContributeActivity.this);
            }
        });
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    // Cuts everything past two decimals: "12.345" has 6 - 1 - 2 = 3 digits after
                    // the dot, so it is cut to its first 5 characters, "12.34", and the cursor
                    // moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEditApplyCash.setText(s);
                        mEditApplyCash.setSelection(s.length());
                    }
                }
                // 只输入小数点时，前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone "." becomes "0." with the cursor after the dot. Each setText here
                    // fires this watcher again, but every rewritten value passes all three checks,
                    // so it stops after one extra pass.
                    s = "0" + s;
                    mEditApplyCash.setText(s);
                    mEditApplyCash.setSelection(2);
                }

                // 如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                    // "0.5" stays.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEditApplyCash.setText(s.subSequence(0, 1));
                        mEditApplyCash.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        mEditApplyCash.addTextChangedListener(watcher);
        // Acts only once banner data has loaded, and only on the first entry of mDatas. linkType 3
        // opens ShortCutDetailActivity, 2 opens NativeActiveActivity with false, and any other
        // value opens BrowserActivity with the URL, forwardInfo, forwardTitle and coverImage as
        // forwardLogo.
        mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (ListUtils.isNotEmpty(mDatas)) {
                    Res131021.Result result = mDatas.get(0);
                    if (result.linkType == 3) {
                        ShortCutDetailActivity.startShortCutDetailActivity(PGContributeActivity.this, result.linkId);
                    } else if (result.linkType == 2) {
                        NativeActiveActivity.startNativeActiveActivity(PGContributeActivity.this, result.linkId, false);
                    } else {
                        intent.putExtra("URL", result.linkUrl);
                        intent.putExtra("forwardInfo", result.forwardInfo);
                        intent.putExtra("forwardTitle", result.forwardTitle);
                        intent.putExtra("forwardLogo", result.coverImage);
                        intent.setClass(PGContributeActivity.this, BrowserActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Reads back the Result that setFliperImage stored under "extra" and routes it the same way as
     * the single image, but the browser intent carries only the URL. The placeholder slide has no
     * click listener, so it never reaches here.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        //广告图点击
        Res131021.Result resultInfo = (Res131021.Result) slider.getBundle().get("extra");
        Intent intent = new Intent();
        if (resultInfo.linkType == 3) {
            ShortCutDetailActivity.startShortCutDetailActivity(PGContributeActivity.this, resultInfo.linkId);
        } else if (resultInfo.linkType == 2) {
            NativeActiveActivity.startNativeActiveActivity(PGContributeActivity.this, resultInfo.linkId, false);
        } else {
            intent.putExtra("URL", resultInfo.linkUrl);
            intent.setClass(PGContributeActivity.this, BrowserActivity.class);
            startActivity(intent);
        }
    }

    private void cash() {
        Req1312008 mBean = new Req1312008();
        // The double round trip rewrites the amount text, so "3" is sent as "3.0" and "12.50" as
        // "12.5".
        mBean.amount = String.valueOf(Double.parseDouble(mEditApplyCash.getText().toString().trim()));
        if (!ListUtils.isEmpty(payPwd)) {
            mBean.password = payPwd;
        }else {
            mLoadingDialog = DialogUtils.showDialog(this, mLoadingDialog);
        }
        HttpRequester.getInstance(this).requestWithBody("https://service.example/app-fund/volunteer/wallet/donate", mBean,
                BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // A null response or any code other than "0" puts the keypad into a failed
                        // password state, with the server message or, for a null response, the
                        // request-fail text.
                        if (response == null || !"0".equals(response.code)) {
                            mKeypad.setPasswordState(false,
                                    response != null ? response.message : getString(R.string.request_fail));
                        } else {
                            mKeypad.setPasswordState(true);

                            // The large dialog appears only while the per-user flag is false, and
                            // the flag is set right after showing it, so later donations get a
                            // toast and a delayed FINISH instead.
                            if (!spUtil.getUserBoolean("isContributed")) {
                                // The dialog is created once and reused, and its listeners are set
                                // again on each success.
                                if (mOneButtonBigDialog == null) {
                                    mOneButtonBigDialog = new OneButtonBigDialog(PGContributeActivity.this);
                                }

                                mOneButtonBigDialog.setCanceledOnTouchOutside(true);
                                mOneButtonBigDialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
                                    @Override
                                    public void onPositiveClick(View view) {
                                        DialogUtils.dismissDialog(mOneButtonBigDialog);
                                        // FINISH is posted 100 ms later instead of running at
                                        // once; ResultHandler then finishes the page and opens
                                        // RecordActivity.
                                        mHandler.sendEmptyMessageDelayed(FINISH, 100);
                                    }
                                });
                                // The dialog's message link opens MyCertificationActivity and
                                // finishes this page without going through RecordActivity.
                                mOneButtonBigDialog.setOnMessClickListener(new OneButtonBigDialog.OnMessClickListener() {
                                    @Override
                                    public void onMessClick(View v) {
                                        DialogUtils.dismissDialog(mOneButtonBigDialog);
                                        Intent intent = new Intent(PGContributeActivity.this, MyCertificationActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                mOneButtonBigDialog.show();
                                spUtil.setUserBoolean("isContributed", true);
                            } else {
                                DialogUtils.showToast(PGContributeActivity.this, "您已经捐赠成功");
                                mHandler.sendEmptyMessageDelayed(FINISH, 100);
                            }
                            // RESULT_OK is set on every successful donation, in both the
                            // first-time and the repeat branch.
                            setResult(RESULT_OK);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        mKeypad.dismiss();
                        showToast(R.string.request_fail);
                    }
                });
    }


    /**
     * Banner entries from the last successful banner response. They stay unchanged when that
     * response has null data and are read by the single-image click.
     */
    private List<Res131021.Result> mDatas;
    /**
     * Created on the first successful donation that shows it, then reused.
     */
    private OneButtonBigDialog mOneButtonBigDialog;
    /**
     * Preference store set in prepareContentView; it holds the per-user isContributed flag.
     */
    private PreferenceHelper spUtil;


    /**
     * 获取广告图
     */
    public void getFlipperData() {
        // Without a network the page only shows a toast and sends no banner request.
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showToastRes(this, R.string.net_status_error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("position", "4");
        // Sends position "4" and parses the reply as Res131021. Code "0" updates mDatas when data
        // is non-null, rebuilds the slider and sets the first coverImage; other codes show the
        // server message, and errors or null replies show the fetch-failed toast.
        HttpRequester.getInstance(this).requestWithParams("https://service.example/app-fund/volunteer/picture/getTopShow",
                Res131021.class, params, new ResponseListener<Res131021>() {
                    @Override
                    public void onResponse(Res131021 res) {
                        // Like the other handlers, this one guards against a null response.
                        if (res == null) {
                            showToast(R.string.get_data_fail);
                        } else if (res.getCode().equals("0")) {
                            if (res.data != null) {
                                mDatas = res.data;
                            }
                            // Runs even when data was null, so the slider is rebuilt from the
                            // previous mDatas or, if there is none, from the placeholder.
                            setFliperImage(mDatas);
                            if (ListUtils.isNotEmpty(mDatas)) {
                                mSimpleDraweeView.setImageURI(mDatas.get(0).coverImage);
                            }
                        } else {
                            showToast(res.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(R.string.get_data_fail);
                    }
                });
    }

    /**
     * 设置广告图
     */
    public void setFliperImage(List<Res131021.Result> datas) {
        //轮播用
        slider.removeAllSliders();
        // All slides are removed first, so repeated loads do not stack. Each entry then becomes a
        // fit-scaled slide whose bundle carries the Result under "extra" for onSliderClick, so
        // three entries give three slides.
        if (ListUtils.isNotEmpty(datas)) {
            int mDatasSize = datas.size();
            for (int i = 0; i < mDatasSize; i++) {
                Res131021.Result result = datas.get(i);
                DefaultSliderView imageSlider = new DefaultSliderView(this);
                imageSlider.image(result.coverImage).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(this);
                imageSlider.bundle(new Bundle());
                imageSlider.getBundle().putSerializable("extra", result);
                slider.addSlider(imageSlider);
            }
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);
        } else {
            // A null or empty list gets one placeholder slide with no click listener, and
            // auto-cycling is stopped for that single slide.
            DefaultSliderView imageSlider = new DefaultSliderView(this);
            imageSlider.image(R.mipmap.flipper_default).setScaleType(BaseSliderView.ScaleType.Fit);
            slider.addSlider(imageSlider);
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setCustomIndicator(custom_indicator);
            slider.stopAutoCycle();
        }
    }

    /**
     * 设置图片控件的宽高比例
     */
    private void initImageViewProportion() {
        // Width is set to the full screen width with wrap-content height, and the maximum height
        // is half the width: on a 1080 px wide screen the limits are 1080 by 540.
        int screenWidth = DialogUtils.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = mSimpleDraweeView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mSimpleDraweeView.setLayoutParams(layoutParams);
        int maxSize = screenWidth;
        mSimpleDraweeView.setMaxWidth(maxSize);
        mSimpleDraweeView.setMaxHeight(maxSize / 2);
    }

    /**
     * 显示一行信息的Dialog
     *
     * @param message 要显示的信息
     */
    private void showDialogWithMessage(String message) {
        // Builds the dialog once and reuses it. The positive button posts a delayed FINISH, sets
        // RESULT_OK and closes the dialog, and that listener is attached only after the dialog is
        // shown.
        if (remindDialog == null) {
            remindDialog = new OneButtonAndShortDialog(this);
        }

        remindDialog.setIconGone();
        remindDialog.setOnPositiveButtonText("确定");
        remindDialog.setTipMessage(message);
        DialogUtils.showDialog(this, remindDialog);
        remindDialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View v) {
                mHandler.sendEmptyMessageDelayed(FINISH, 100);
                setResult(RESULT_OK);
                DialogUtils.dismissDialog(remindDialog);
            }
        });
    }
}
