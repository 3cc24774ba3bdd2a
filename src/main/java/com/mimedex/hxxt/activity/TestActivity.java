/*
 * A test launcher screen that hosts a TestFragment and starts other activities from click
 * handlers. Only onButtonClick is bound through an annotation. The other handlers are public, take
 * one View and return void, which is the form a layout's onClick attribute calls by name. Each
 * handler starts exactly one activity and passes no extras.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.fragment.TestFragment;

public class TestActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void prepareContentView() {
        // Swipe-back is turned off for this screen.
        setSwipeBackEnable(false);
        TestFragment mTestFragment = (TestFragment) getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is added only the first time and copies do not stack up.
        if (mTestFragment == null) {
            mTestFragment = TestFragment.getInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.frame_content, mTestFragment).commit();
        }
    }

    @Override
    public void prepareContentData() {

    }

    /**
     * This and the handlers below are never called from this class. Their signature lets the
     * layout call them by name.
     */
    public void onEditClick(View view) {
        startActivity(new Intent(this, PersonActivity.class));
    }

    @OnClick(R.id.btn_raising)
    public void onButtonClick(View view) {
        startActivity(new Intent(this, SponsorRaisingMoney.class));
    }

    public void onMeClick(View view) {
        startActivity(new Intent(this, ProjectMeActivity.class));
    }

    public void onDonationClick(View view) {
        startActivity(new Intent(this, ProjectDonationActivity.class));
    }

    public void onFollowClick(View view) {
        startActivity(new Intent(this, ProjectFollowActivity.class));
    }

    public void onSettingClick(View view) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public void onBankListClick(View view) {
        startActivity(new Intent(this, MyCollectionBankCardActivity.class));
    }

    public void onAccountClick(View view) {
        startActivity(new Intent(this, MyAccountActivity.class));
    }

    public void onSuggestClick(View view) {
        startActivity(new Intent(this, SuggestFeedBackActivity.class));
    }
}
