/*
 * Shows the user's wallet balance and links to the cash-out, contribution, record and payment-lock
 * screens. getData fetches the account info on entry. It fetches again whenever ApplyCashActivity
 * or PGContributeActivity returns RESULT_OK under request code 100. Those two screens receive the
 * balance text that getData sets as their "strings" extra. A failed fetch shows request_fail and
 * disables the apply-cash button.
 */
package com.mimedex.hxxt.wallet.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res1312001;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;

import java.util.Map;

public class MyBalanceActivity extends ToolBarActivity {

    @BindView(R.id.tvAllCash)
    TextView mTextAllCash;
    @BindView(R.id.tv_apply_cash)
    TextView mApplyCash;
    @BindView(R.id.tv_contribute)
    TextView mContribute;
    @BindView(R.id.itemChange)
    RelativeLayout mItemchange;
    @BindView(R.id.itemContribute)
    RelativeLayout mItemContribute;
    @BindView(R.id.itemWithdraw)
    RelativeLayout mItemWithdraw;
    /**
     * Holds the last account info whose restAmount was non-empty; a later empty or missing
     * response leaves it as it was.
     */
    private Res1312001.AccountInfo mInfos;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        RelativeLayout layout = (RelativeLayout) toolbar.findViewById(R.id.toolbar);
        ImageView barBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView barTitle = (TextView) toolbar.findViewById(R.id.text_title);
        TextView barRight = (TextView) toolbar.findViewById(R.id.bar_right_text);
        View line = toolbar.findViewById(R.id.bottomView);
        // Hides the bottom divider and paints the title and help text white on the color_e65145
        // bar; a white back arrow is set below.
        line.setVisibility(View.GONE);
        barRight.setText(getString(R.string.help));
        int color = ContextCompat.getColor(this, R.color.white);
        barRight.setTextColor(color);
        barTitle.setTextColor(color);
        layout.setBackgroundResource(R.color.color_e65145);
        barRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyBalanceActivity.this, AboutItemActivity.class);
                // The help page is chosen by subject 28 and titled with the help string resource.
                intent.putExtra("subject", 28);
                intent.putExtra("titleResId", R.string.help);
                startActivity(intent);
            }
        });
        barTitle.setText(R.string.welfare_wallet);
        barBack.setImageResource(R.mipmap.arrow_back_white);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareContentData() {
        getData();
    }

    @OnClick({R.id.tv_apply_cash, R.id.tv_contribute, R.id.itemChange, R.id.itemContribute, R.id.itemWithdraw, R.id.itemModifyPwd})
    public void onButtonClick(View view) {
        Intent anyIntent = new Intent();
        switch (view.getId()) {
            case R.id.tv_apply_cash:
                anyIntent.setClass(this, ApplyCashActivity.class);
                // Passes the balance exactly as displayed, so after an empty response the child
                // screen receives "0.00", and after a failed load it receives whatever text was
                // shown before.
                anyIntent.putExtra("strings", mTextAllCash.getText().toString());
                // Request code 100 is shared with the contribute screen, so onActivityResult
                // reloads after either one.
                startActivityForResult(anyIntent, 100);
                break;
            case R.id.tv_contribute:
                anyIntent.setClass(this, PGContributeActivity.class);
                anyIntent.putExtra("strings", mTextAllCash.getText().toString());
                startActivityForResult(anyIntent, 100);
                break;
            case R.id.itemChange:
                anyIntent.setClass(this, RecordActivity.class);
                // The three record rows open the same RecordActivity and differ only in load_type
                // 1, 2 and 3.
                anyIntent.putExtra("load_type", 1);
                startActivity(anyIntent);
                break;
            case R.id.itemContribute:
                anyIntent.setClass(this, RecordActivity.class);
                anyIntent.putExtra("load_type", 2);
                startActivity(anyIntent);
                break;
            case R.id.itemWithdraw:
                anyIntent.setClass(this, RecordActivity.class);
                anyIntent.putExtra("load_type", 3);
                startActivity(anyIntent);
                break;
            case R.id.itemModifyPwd:

                //跳转到修改密码页面
                anyIntent.setClass(this, ModifyPayLockActivity.class);
                startActivity(anyIntent);
                break;

        }
    }

    private void getData() {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        // A GET with no parameters; the cast to Map selects the overload that takes a parameter
        // map.
        HttpRequester.with(this).get("https://wallet.example/app-fund/volunteer/wallet/myWallet", Res1312001.class, (Map) null, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((Res1312001) o);
            }

            public void handleResponse(Res1312001 response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
               // A null response, null data and an empty restAmount all fall back to "0.00"; only
               // a non-empty amount is shown, as sent and unformatted.
               if (response==null||response.data==null|| TextUtils.isEmpty(response.data.restAmount)){
                   mTextAllCash.setText("0.00");
               }else {
                   mInfos = response.data;
                   mTextAllCash.setText(response.data.restAmount);
               }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                MyBalanceActivity.this.showToast(R.string.request_fail);
                // Nothing in this class enables mApplyCash again, so it stays disabled for this
                // instance even if a later reload succeeds.
                setDisable();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen, or any other request code, leaves the shown balance unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            getData();
        }
    }

    public void setDisable() {
        mApplyCash.setEnabled(false);
    }

}
