/*
 * Shows an about screen with a version line, a toolbar whose back arrow finishes the activity, and
 * six entries that each open AboutItemActivity. Each entry handler writes a subject code and a
 * title string resource into the two fields below, then sends both as the "subject" and
 * "titleResId" extras. AboutItemActivity reads those extras to pick its title and the content it
 * requests. onResume and onPause report page start and end to the analytics agent under the
 * class's simple name.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

public class AboutActivity extends ToolBarActivity {

    private TextView mTextVersion;
    private String mAppName;

    /**
     * 传给 AboutItemActivity 的内容类型
     */
    private int mSubject = 0;
    /**
     * 头部 对应的 资源 id
     */
    private int mTitleResId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same simple class name, so each visit is
        // reported as one matched interval.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void prepareContentData() {
        mAppName = getResources().getString(R.string.app_name);
        mTextVersion = (TextView) findViewById(R.id.tv);
        String versionName_ =DialogUtils.getVersionName(this);
        String app_version_ = getResources().getString(R.string.app_version);
        // The parts are joined with no spaces: an app name "A" and version name "2.1" give "AV2.1"
        // followed by the app_version string.
        mTextVersion.setText(mAppName+"V"+versionName_+app_version_);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // The back layout is inflated straight into the toolbar, so bar_back and text_title are
        // looked up on the toolbar, not the activity.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView ivBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView textAbout = (TextView) toolbar.findViewById(R.id.text_title);
        textAbout.setText(getString(R.string.personal_about));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A public void method taking a View is the signature a layout's android:onClick attribute
     * calls. This handler and the five below differ only in the subject code (4 here) and the
     * title resource.
     */
    public void onGongnengClick(View v) {
        Intent intent = new Intent(this, AboutItemActivity.class);
        // The field keeps the code of the last entry clicked; the extra is what actually reaches
        // AboutItemActivity.
        mSubject = 4;
        mTitleResId = R.string.about_function;
        intent.putExtra("subject", mSubject);
        intent.putExtra("titleResId", mTitleResId);
        startActivity(intent);
    }

    public void onUserClick(View v) {
        Intent intent = new Intent(this, AboutItemActivity.class);
        mSubject = 1;
        mTitleResId = R.string.about_protocal;
        intent.putExtra("subject", mSubject);
        intent.putExtra("titleResId", mTitleResId);
        startActivity(intent);
    }

    public void onYinsiClick(View v) {
        Intent intent = new Intent(this, AboutItemActivity.class);
        mSubject = 2;
        mTitleResId = R.string.about_secret;
        intent.putExtra("subject", mSubject);
        intent.putExtra("titleResId", mTitleResId);
        startActivity(intent);
    }

    public void onBanquanClick(View v) {
        Intent intent = new Intent(this, AboutItemActivity.class);
        mSubject = 3;
        mTitleResId = R.string.about_verison;
        intent.putExtra("subject", mSubject);
        intent.putExtra("titleResId", mTitleResId);
        startActivity(intent);
    }

    public void onAboutClick(View v) {
        Intent intent = new Intent(this, AboutItemActivity.class);
        mSubject = 5;
        mTitleResId = R.string.about_us;
        intent.putExtra("subject", mSubject);
        intent.putExtra("titleResId", mTitleResId);
        startActivity(intent);
    }

    public void onSupportClick(View v) {
        Intent intent = new Intent(this, AboutItemActivity.class);
        mSubject = 6;
        mTitleResId = R.string.about_support;
        intent.putExtra("subject", mSubject);
        intent.putExtra("titleResId", mTitleResId);
        startActivity(intent);
    }
}
