/*
 * Shows the wallet's change, contribution or withdrawal history by putting one of three record
 * fragments into fl_wallet_record. The load_type extra picks the fragment and the matching toolbar
 * title. actTitle is set in onCreateCustomToolBar, which must have run before prepareContentView
 * calls setActTitleAndFragment.
 */
package com.mimedex.hxxt.wallet.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.wallet.fragment.BaseRecordFragment;
import com.mimedex.hxxt.wallet.fragment.RecordChangeFragment;
import com.mimedex.hxxt.wallet.fragment.RecordContributeFragment;
import com.mimedex.hxxt.wallet.fragment.RecordWithdrawFragment;

/**
 * 零钱、提现、捐赠记录页
 */
public class RecordActivity extends ToolBarActivity {
    /**
     * Expected to be 1, 2 or 3 from load_type, and -1 when the extra is absent.
     */
    private int fragmentType;
    private BaseRecordFragment[] fragments;
    private TextView actTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_record;
    }

    @Override
    public void prepareContentView() {
        if (getIntent() != null) {
            fragmentType = getIntent().getIntExtra("load_type", -1);
        }
        // All three fragments are built on every creation, though only the one matching
        // fragmentType is ever shown.
        fragments = new BaseRecordFragment[]{RecordChangeFragment.newInstance(),
                RecordContributeFragment.newInstance(), RecordWithdrawFragment.newInstance()};
        //设置Title 栏目。。
        setActTitleAndFragment();

    }

    @Override
    public void prepareContentData() {

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        actTitle = (TextView) toolbar.findViewById(R.id.text_title);
        actTitle.setText(R.string.bill_title);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setActTitleAndFragment() {
        // Any other value, including -1 for a missing extra, matches no case: no fragment is added
        // and the title stays bill_title.
        switch (fragmentType) {
            case 1:
                actTitle.setText("零钱记录");
                setFragment(fragments[0]);
                break;
            case 2:
                actTitle.setText("捐赠记录");
                setFragment(fragments[1]);
                break;
            case 3:
                actTitle.setText("提现记录");
                setFragment(fragments[2]);
                break;
        }
    }

    private void setFragment(Fragment fragment) {
        // replace removes whatever fragment is already in the container, so one record list shows
        // at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_wallet_record, fragment).commit();
    }
}
