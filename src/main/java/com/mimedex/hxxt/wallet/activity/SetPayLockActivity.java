/*
 * Hosts pay-password fragments in frame_base, picked by the load_type extra: 0 to 3 index the
 * fragments array, and 4 creates a ForgetPayPwdIdentifyFragment. Without load_type it shows index
 * 1, unless the type extra is 1; in that case it opens MyBalanceActivity and closes. The remaining
 * extras and the saved username are kept in public fields.
 */
package com.mimedex.hxxt.wallet.activity;

import android.content.Context;
import android.content.Intent;

import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res1314001;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.wallet.fragment.BasePayLockFragment;
import com.mimedex.hxxt.wallet.fragment.ForgetPayPwdFragment;
import com.mimedex.hxxt.wallet.fragment.ForgetPayPwdIdentifyFragment;
import com.mimedex.hxxt.wallet.fragment.InputPayPwdFragment;
import com.mimedex.hxxt.wallet.fragment.ModifyPayPwdFragment;
import com.mimedex.hxxt.wallet.fragment.SetPayPwdFragment;

/**
 * 支付保护密码
 */
public class SetPayLockActivity extends ToolBarActivity {
    private int fragmentType;
    public int isTraderPassword;
    private BasePayLockFragment[] fragments;
    public int fromCert;
    public Res1314001.DataBean mData;
    public String mPhone,mCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_fragment;
    }

    @Override
    public void prepareContentView() {
        // Added to the application-wide secondaryActivities collection on every creation.
        AppApplication.secondaryActivities.add(this);
        if(getIntent() != null){
            fragmentType = getIntent().getIntExtra("load_type",-1);
            isTraderPassword = getIntent().getIntExtra("type",0);
            // fromCert is -11 and isTraderPassword is 0 when their extras are missing.
            fromCert = getIntent().getIntExtra("fromCert",-11);
            mData = (Res1314001.DataBean) getIntent().getSerializableExtra("dataExtra");
        }
        mPhone = AppConfig.getUsername(this);
        fragments = new BasePayLockFragment[]{InputPayPwdFragment.
                newInstance(),SetPayPwdFragment.newInstance(),
                ModifyPayPwdFragment.newInstance(),
                ForgetPayPwdFragment.newInstance()};
        // Values above 4 pass this check but match no case below, so no fragment is shown.
        if(fragmentType >= 0) {
            setActTitleAndFragment();
        }else{
            if(isTraderPassword == 1){
                Intent intent = new Intent(this,MyBalanceActivity.class);
                startActivity(intent);
                finish();
                return;
            }
            setFragment(1);
        }
    }

    @Override
    public void prepareContentData() {

    }

    @Override
    protected boolean getToolBarVisible() {
        return false;
    }

    private void setActTitleAndFragment(){
        // Each case passes fragmentType through unchanged, so 0 to 4 act as
        // setFragment(fragmentType).
        switch (fragmentType){
            case 0:
                setFragment(0);
                break;
            case 1:
                setFragment(1);
                break;
            case 2:
                setFragment(2);
                break;
            case 3:
                setFragment(3);
                break;
            case 4:
                setFragment(4);
                break;
        }
    }

    public void setFragment(int index){
        // index must not be negative. Indexes 0 to 3 reuse the array's fragments, while 4 and
        // above create a new ForgetPayPwdIdentifyFragment on each call.
        BaseListFragment fragment = index >= 4 ? new ForgetPayPwdIdentifyFragment() :fragments[index];
        // There is no enter animation; the outgoing fragment plays push_left_out.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(0,R.anim.push_left_out).
                replace(R.id.frame_base,fragment).commit();
    }
    public static void startForgetPwdAct(Context context){
        Intent intent = new Intent(context, SetPayLockActivity.class);
        // load_type 4 reaches setFragment(4), which shows the identity fragment.
        intent.putExtra("load_type",4);
        context.startActivity(intent);
    }
}
