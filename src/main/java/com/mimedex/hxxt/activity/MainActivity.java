/*
 * Hosts the app's main screen: a bottom tab bar of four buttons switches between preloaded
 * fragments, and a publish panel opens four kinds of posting screens after a server-side team
 * check. prepareContentView builds the tabs, fragments, guide overlays, panel and animations, and
 * starts an update check and a breaking-news fetch. prepareContentData then logs in to the Tencent
 * IM service with credentials from the launching intent and, on success, registers the
 * device-specific push channel. Back-key handling closes the panel first and otherwise needs two
 * presses within two seconds to exit. Static helpers check permissions and build a device-identity
 * JSON string.
 */
package com.mimedex.hxxt.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res137068;
import com.mimedex.hxxt.bean.res.Res139024;
import com.mimedex.hxxt.fragment.HomeFragment;
import com.mimedex.hxxt.im.model.ImUserInfo;
import com.mimedex.hxxt.im.presentation.presenter.ChatPresenter;
import com.mimedex.hxxt.im.presentation.business.LoginTencentTask;
import com.mimedex.hxxt.im.utils.ImInitializer;
import com.mimedex.hxxt.qa.QAHomeActivity;
import com.mimedex.hxxt.qa.fragment.QAFragment;
import com.mimedex.hxxt.qa.service.TimerService;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.FileUtil;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.version.AppUpdateChecker;
import com.mimedex.hxxt.volunteer.activity.PublishActiveActivity;
import com.mimedex.hxxt.volunteer.activity.PublishShortReportActivity;
import com.mimedex.hxxt.volunteer.activity.PublishTopicActivity;
import com.mimedex.hxxt.widget.TabMenuButton;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.huawei.android.pushagent.PushManager;
import com.tencent.imsdk.TIMCallBack;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目的主界面，显示情况通过fragment的切换管理
 */
public class MainActivity extends ToolBarActivity {
    
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"};
    
    /**
     * One-time guide overlays: guide1 covers the home tab, and guide4, guide5 and guide6 belong to
     * tabs 1, 2 and 3; each is hidden for good once tapped.
     */
    @BindView(R.id.iv_guide1)
    ImageView guide1;
    
    @BindView(R.id.iv_guide4)
    ImageView guide4;
    
    @BindView(R.id.iv_guide5)
    ImageView guide5;
    
    @BindView(R.id.iv_guide6)
    ImageView guide6;
    
    /**
     * Container for the four publish buttons; while it is VISIBLE, the back key closes it instead
     * of counting toward exit.
     */
    @BindView(R.id.panel)
    LinearLayout mPanel;
    
    @BindView(R.id.image_publish)
    ImageView mImagePublish;
    
    @BindView(R.id.close)
    ImageView mImageClose;
    
    @BindView(R.id.view_activity)
    LinearLayout mViewActivity;
    
    @BindView(R.id.view_brief)
    LinearLayout mViewBrief;
    
    @BindView(R.id.view_notice)
    LinearLayout mViewNotice;
    
    @BindView(R.id.view_topic)
    LinearLayout mViewTopic;
    
    /**
     * Four tab buttons, indexed 0 to 3 in the same order as the first four entries of mFragments.
     */
    private TabMenuButton[] mTabButtons;
    /**
     * Five fragments taken from the layout: the four tab pages plus the QA fragment at index 4,
     * which is shown and hidden together with them.
     */
    private Fragment[] mFragments;
    private FragmentManager fragmentManager;
    
    private Animation mButtonInAnimation;
    
    private Animation mButtonOutAnimation;
    
    private Animation mButtonScaleLargeAnimation;
    
    private Animation mButtonScaleSmallAnimation;
    
    private Animation mCloseRotateAnimation;
    
    private PreferenceHelper spUtil;
    
    /**
     * Cached result of the team check; it starts true so the first publish tap always asks the
     * server, and once the server denies it, later taps show the create-team dialog without a
     * request.
     */
    private boolean auth = true;
    
    /**
     * Countdown in milliseconds decremented by the handler below, one second per message.
     */
    int remainingMillis = 10000;
    
    /**
     * Each message subtracts 1000 and reposts itself one second later until fewer than 1000 ms
     * remain; from 10000 that is ten messages (9000, 8000 … 1000 repost, then 0 stops and clears
     * pending messages).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            
            LogUtils.debug("handleMessage handler = " + System.currentTimeMillis());
            remainingMillis = remainingMillis - 1000;
            LogUtils.debug("handler = " + remainingMillis);
            if (remainingMillis < 1000) {
                handler.removeMessages(0);
            } else {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
        
    };
    
    /**
     * Time of the last back press that showed the exit hint; 0 makes the first press always show
     * the hint.
     */
    private long exitTime = 0;
    
    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking needs onResume and onPause called in pairs with the
        // activity lifecycle.
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
    
    @Override
    public void prepareContentView() {
        // The preference helper must exist before initGuideView below, which reads and writes
        // guide flags through it.
        spUtil = PreferenceHelper.init(this);
        setSwipeBackEnable(false);
        
        // Update-check parameters: a fixed appType and the configured via value are sent with the
        // version request.
        Map<String, String> params = new HashMap<>();
        params.put("appType", "10");
        params.put("via", String.valueOf(AppConfig.VIA));
        AppUpdateChecker appUpdateChecker =
                new AppUpdateChecker(this, "https://api.example/public/pub/version", params, R.mipmap.icon_hxxt, false);
        appUpdateChecker.checkUpdate();
        AppApplication.getInstance().setNeedsReload(true);
        initTab();
        // Decide whether the home guide overlay appears; tab guides are handled when their tabs
        // are selected.
        initGuideView(guide1, "guide1");
        initFragment();
        // Tabs and fragments must both be initialised before this, since it indexes both arrays;
        // tab 0 is shown first.
        setFragmentIndicator(0);
        
        // Starts the breaking-news request; its response only updates stored values for a later
        // launch.
        getBreakInfo();
        
        // The browser opens with the URL already saved by an earlier breaking-news response, read
        // right now.
        if (getIntent().getBooleanExtra("toBrowser", false)) {
            Intent intent = new Intent(this, BrowserActivity.class);
            intent.putExtra("URL", AppConfig.getBreakUrl(this));
            startActivity(intent);
        }
        
        initPanelView();
        
        initAnimation();
    }
    
    @Override
    public void prepareContentData() {
        // Login uses the "id" extra as the IM user id (defaulting to -11 when absent) and the
        // "strings" extra as the password.
        if (getIntent() != null) {
            loginChatIM(getIntent().getLongExtra("id", -11), getIntent().getStringExtra("strings"));
        }
    }
    
    @Override
    protected boolean getToolBarVisible() {
        return false;
    }
    
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        LogUtils.debug("onNewIntent");
    }
    
    /**
     * Binds the four tab buttons and gives each a title, its index and selected/unselected icons.
     */
    private void initTab() {
        mTabButtons = new TabMenuButton[4];
        mTabButtons[0] = (TabMenuButton) findViewById(R.id.tab_home);
        mTabButtons[1] = (TabMenuButton) findViewById(R.id.tab_patient);
        mTabButtons[2] = (TabMenuButton) findViewById(R.id.tab_academics);
        mTabButtons[3] = (TabMenuButton) findViewById(R.id.tab_my);
        
        mTabButtons[0].setTitle(getString(R.string.tab_home));
        mTabButtons[0].setIndex(0);
        mTabButtons[0].setSelectedImage(ContextCompat.getDrawable(this, R.mipmap.sy_yes));
        mTabButtons[0].setUnselectedImage(ContextCompat.getDrawable(this, R.mipmap.sy_no));
        
        mTabButtons[1].setTitle(getString(R.string.tab_assi));
        mTabButtons[1].setIndex(1);
        mTabButtons[1].setSelectedImage(ContextCompat.getDrawable(this, R.mipmap.yz_yes));
        mTabButtons[1].setUnselectedImage(ContextCompat.getDrawable(this, R.mipmap.yz_no));
        
        mTabButtons[2].setTitle(getString(R.string.tab_activity));
        mTabButtons[2].setIndex(2);
        mTabButtons[2].setSelectedImage(ContextCompat.getDrawable(this, R.mipmap.zyz_yes));
        mTabButtons[2].setUnselectedImage(ContextCompat.getDrawable(this, R.mipmap.zyz_no));
        
        mTabButtons[3].setTitle(getString(R.string.tab_me));
        mTabButtons[3].setIndex(3);
        mTabButtons[3].setSelectedImage(ContextCompat.getDrawable(this, R.mipmap.wo_yes));
        mTabButtons[3].setUnselectedImage(ContextCompat.getDrawable(this, R.mipmap.wo_no));
    }
    
    /**
     * Fragments are looked up by id, so they must be declared in activity_main; the array is not
     * rebuilt on recreation.
     */
    private void initFragment() {
        mFragments = new Fragment[5];
        mFragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_home);
        mFragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_patient);
        mFragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_academics);
        mFragments[3] = getSupportFragmentManager().findFragmentById(R.id.fragment_my);
        mFragments[4] = getSupportFragmentManager().findFragmentById(R.id.fragment_qa);
    }
    
    /**
     * 设置fragment的显示
     * 
     * @param index
     */
    public void setFragmentIndicator(int index) {
        // The publish button is shown only on tab 2 and hidden on every other switch.
        mImagePublish.setVisibility(View.GONE);
        if (index == 2) {
            mImagePublish.setVisibility(View.VISIBLE);
        }
        
        // Hides all five fragments in one transaction and shows only the requested one, so exactly
        // one page is visible afterwards.
        getSupportFragmentManager().beginTransaction().hide(mFragments[0]).hide(mFragments[1])
                .hide(mFragments[2]).hide(mFragments[3]).hide(mFragments[4]).show(mFragments[index]).commit();
        
        // Clears every tab and selects one; index must be 0 to 3 here because mTabButtons holds
        // four entries.
        mTabButtons[0].setSelectedButton(false);
        mTabButtons[1].setSelectedButton(false);
        mTabButtons[2].setSelectedButton(false);
        mTabButtons[3].setSelectedButton(false);
        
        mTabButtons[index].setSelectedButton(true);
        
        // 设置显示“我的”引导图
        if (3 == index) {
            initGuideView(guide6, "guide6");
        }
        // 设置显示“学术”引导图
        else if (2 == index) {
            initGuideView(guide5, "guide5");
        }
        // 设置显示“资助”引导图
        else if (1 == index) {
            initGuideView(guide4, "guide4");
        }
    }
    
    /**
     * Opening the QA home also hides the publish button, since the QA flow does not use it.
     */
    public void onQAClick(View v) {
        mImagePublish.setVisibility(View.GONE);
        DialogUtils.startActivity(this, QAHomeActivity.class);
    }
    
    /**
     * A guide shows while its preference flag is false; tapping it sets the flag to true and hides
     * it, so each guide appears at most once per install.
     */
    private void initGuideView(final ImageView iv, final String key) {
        if (spUtil.getBoolean(key)) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtil.setBoolean(key, true);
                iv.setVisibility(View.GONE);
            }
        });
    }
    
    /**
     * 移除已保存的fragment状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The superclass writes the state first, then the entry under this key is removed from the
        // bundle.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.remove("Android:support:fragments");
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isActionDownBack = false;
        // While the publish panel is open, any key-down closes it and is consumed, whatever the
        // key.
        if (mPanel.getVisibility() == View.VISIBLE) {
            closePanelView();
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Double-press exit: e.g. first back at t=5000 with exitTime=0 gives 5000 > 2000,
                // so a hint shows and exitTime becomes 5000; a second press at 6500 gives 1500,
                // which finishes all activities and stops the timer service.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    DialogUtils.showToast(this, R.string.app_exit_hint);
                    exitTime = System.currentTimeMillis();
                } else {
                    AppApplication.getInstance().finishAllActivities();
                    Intent intent = new Intent(this, TimerService.class);
                    stopService(intent);
                    overridePendingTransition(0, 0);
                }
                isActionDownBack = true;
            }
            // Only a back key-down is consumed; other keys go to the default handling.
            if (isActionDownBack == false) {
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        }
        return true;
    }
    
    /**
     * Returns true only when the permission is granted; on API 23+ it calls
     * Context.checkSelfPermission through reflection, and any exception there yields false.
     */
    public static boolean checkPermission(Context context, String permission) {
        
        boolean result = false;
        
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            // Below API 23 the package manager is asked about this app's package instead.
            PackageManager pm = context.getPackageManager();
            
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        
        return result;
    }
    
    /**
     * Builds a JSON string with "mac" and "device_id"; the id falls back from the telephony device
     * id to the MAC to ANDROID_ID, and any exception makes the method return null.
     */
    public static String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm =
                    (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            
            // The telephony id is read only when READ_PHONE_STATE is granted; otherwise it stays
            // null and the fallbacks apply.
            String device_id = null;
            if (checkPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }
            
            FileReader fstream;
            // The MAC is read from the wlan0 address file, falling back to eth0; if that is also
            // missing, the exception reaches the outer catch and the result is null.
            try {
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }
            
            BufferedReader in = null;
            String mac = null;
            
            if (fstream != null) {
                try {
                    
                    in = new BufferedReader(fstream, 1024);
                    // Only the first line is taken as the MAC; a read error leaves mac null.
                    mac = in.readLine();
                } catch (IOException e) {
                } finally {
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            
            // With a null mac, org.json's put leaves the "mac" key out of the object.
            json.put("mac", mac);
            
            // TextUtils.isEmpty covers both null and "" so an empty telephony id also falls
            // through to the MAC.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            
            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }
            
            json.put("device_id", device_id);
            
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public void chatDoubleListener() {
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns a chosen city: it is saved under "city" and passed to the home
        // fragment with an empty second argument.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String city = data.getStringExtra("city");
            spUtil.setString("city", city);
            // 通知首页刷新城市
            ((HomeFragment) mFragments[0]).refreshLocation(city, "");
        }
        // Request code 10 with result code 20 carries province and city names and ids, which both
        // the home and QA fragments receive; the casts rely on slots 0 and 4 holding those types.
        if (requestCode == 10 && resultCode == 20) {
            ((HomeFragment) mFragments[0]).refreshLocation(data.getStringExtra("province"),
                    data.getStringExtra("provinceId"), data.getStringExtra("city"), data.getStringExtra("cityId"));
            ((QAFragment) mFragments[4]).refreshLocation(data.getStringExtra("province"),
                    data.getStringExtra("provinceId"), data.getStringExtra("city"), data.getStringExtra("cityId"));
        }
    }
    
    public void onPublishClick(View v) {
        openPanelView();
    }
    
    public void onCloseClick(View v) {
        closePanelView();
    }
    
    /**
     * Fetches the breaking-news item with no parameters; errors are ignored, so stored values stay
     * as they were.
     */
    private void getBreakInfo() {
        Map<String, String> parames = null;
        HttpRequester
                .getInstance(this)
                .request("https://api.example/app-fund/volunteer/breaking/getBreakingNews", Res139024.class, parames,
                        new ResponseListener<Res139024>() {
                            @Override
                            public void onResponse(final Res139024 response) {
                                // The response code is compared as a string, and a missing data
                                // object skips all updates.
                                if (response.code.equals("0") && response.data != null) {
                                    final String content = response.data.content;
                                    final String coverImage = response.data.coverImage;
                                    final String publishTime = response.data.publishTime;
                                    // Updates only when publishTime is non-empty, content and
                                    // coverImage are non-empty, and either the stored time differs
                                    // or no splash file exists, so the same item is not downloaded
                                    // twice.
                                    if (ListUtils.isEmpty(publishTime) == false && ListUtils.isNotEmpty(content) == true
                                            && ListUtils.isNotEmpty(coverImage) == true
                                            && (AppConfig.getBreakTime(MainActivity.this).equals(publishTime) == false || FileUtil
                                                    .hasSplashFile() == false)) {
                                        // The cover image downloads on the app's executor so the
                                        // response callback does not block on file I/O.
                                        AppApplication.getExecutorService().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                FileUtil.downloadSplash(coverImage);
                                            }
                                        });
                                        // Time and content are stored right away, before the
                                        // download finishes; content is the URL later opened by
                                        // the toBrowser launch.
                                        AppConfig.setBreakTime(MainActivity.this, publishTime);
                                        AppConfig.setBreakUrl(MainActivity.this, content);
                                    }
                                }
                            }
                            
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                
                            }
                        });
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }
    }
    
    /**
     * Each panel button gets the press-scale touch listener and the shared click listener that
     * maps it to a publish type.
     */
    private void initPanelView() {
        mViewActivity.setOnTouchListener(onTouchListener);
        mViewBrief.setOnTouchListener(onTouchListener);
        mViewNotice.setOnTouchListener(onTouchListener);
        mViewTopic.setOnTouchListener(onTouchListener);
        
        mViewActivity.setOnClickListener(onClickListener);
        mViewTopic.setOnClickListener(onClickListener);
        mViewNotice.setOnClickListener(onClickListener);
        mViewBrief.setOnClickListener(onClickListener);
    }
    
    /**
     * The five animations are loaded once and reused; the same instance runs on several views at
     * the same time.
     */
    private void initAnimation() {
        mButtonInAnimation = AnimationUtils.loadAnimation(this, R.anim.button_in);
        mButtonOutAnimation = AnimationUtils.loadAnimation(this, R.anim.button_out);
        mButtonScaleLargeAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_large);
        mButtonScaleSmallAnimation = AnimationUtils.loadAnimation(this, R.anim.button_scale_to_small);
        mCloseRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.close_rotate);
        
        // Only the out animation has a listener, so the panel is hidden when the closing animation
        // ends rather than immediately.
        mButtonOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(final Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(final Animation animation) {
                mPanel.setVisibility(View.GONE);
            }
            
            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });
    }
    
    /**
     * The panel must be VISIBLE before the buttons animate in, otherwise the animations would run
     * on invisible views.
     */
    private void openPanelView() {
        mPanel.setVisibility(View.VISIBLE);
        mViewTopic.startAnimation(mButtonInAnimation);
        mViewBrief.startAnimation(mButtonInAnimation);
        mViewNotice.startAnimation(mButtonInAnimation);
        mViewActivity.startAnimation(mButtonInAnimation);
        mImageClose.startAnimation(mCloseRotateAnimation);
    }
    
    /**
     * The close image is not animated here; the panel itself disappears in the out animation's end
     * callback.
     */
    private void closePanelView() {
        mViewTopic.startAnimation(mButtonOutAnimation);
        mViewNotice.startAnimation(mButtonOutAnimation);
        mViewBrief.startAnimation(mButtonOutAnimation);
        mViewActivity.startAnimation(mButtonOutAnimation);
    }
    
    public void onPanelClick(View v) {
    
    }
    
    /**
     * Scales a button up on press and back down on release or cancel, clearing the animation 150
     * ms later so the view returns to its normal state.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.startAnimation(mButtonScaleLargeAnimation);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    v.startAnimation(mButtonScaleSmallAnimation);
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.clearAnimation();
                        }
                    }, 150);
                    break;
            }
            // Returning false leaves the event unconsumed so the click listener still fires.
            return false;
        }
    };
    
    /**
     * Maps panel buttons to publish types: notice 0, activity 1, topic 2, brief 3.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (v.getId() == R.id.view_topic) {
                authority(2);
            } else if (v.getId() == R.id.view_brief) {
                authority(3);
            } else if (v.getId() == R.id.view_activity) {
                authority(1);
            } else if (v.getId() == R.id.view_notice) {
                authority(0);
            }
        }
    };
    
    /**
     * Opens the publish screen for the given type after the server confirms team membership, or
     * shows the create-team dialog when it does not.
     */
    private void authority(final int type) {
        if (auth == false) {
            showDialog();
        } else {
            // A loading dialog covers the request and is dismissed in both the success and error
            // callbacks.
            mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
            Map<String, String> params = null;
            HttpRequester
                    .getInstance(this)
                    .request("https://api.example/app-fund/volunteer/team/check", Res137068.class, params,
                            new com.mimedex.hxxt.net.ResponseListener<Res137068>() {
                                @Override
                                public void onResponse(final Res137068 response) {
                                    DialogUtils.dismissDialog(mLoadingDialog);
                                    if (response.code.equals("0")) {
                                        // A data value of 1 means permitted; any other value with
                                        // code "0" marks auth false for the rest of this
                                        // activity's life.
                                        if (response.data == 1) {
                                            auth = true;
                                            // Types 0 and 2 share the topic screen, which receives
                                            // the type; 3 opens the short report screen; 1 falls
                                            // to the activity screen.
                                            if (type == 0 || type == 2) {
                                                PublishTopicActivity.startPublishTopicActivity(MainActivity.this, type, "", -1);
                                            } else if (type == 3) {
                                                PublishShortReportActivity.startPublishShortReportActivity(MainActivity.this, type, "", -1);
                                            } else {
                                                PublishActiveActivity.startPublishActiveActivity(MainActivity.this, "", -1);
                                            }
                                            // The panel is hidden directly, without the out
                                            // animation, once a publish screen starts.
                                            mPanel.setVisibility(View.GONE);
                                        } else {
                                            auth = false;
                                            showDialog();
                                        }
                                    } else {
                                        // A non-zero code shows the server's message and leaves
                                        // auth unchanged.
                                        showToast(response.message);
                                    }
                                }
                                
                                @Override
                                public void onErrorResponse(final VolleyError error) {
                                    DialogUtils.dismissDialog(mLoadingDialog);
                                    showToast("信息获取异常，请稍后重试");
                                }
                            });
        }
    }
    
    /**
     * Offers creating a team; the positive button opens CreateTeamActivity and both buttons
     * dismiss the dialog.
     */
    private void showDialog() {
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(MainActivity.this);
        dialog.setTitle(R.string.dialog_publish);
        dialog.setMessage(R.string.dialog_tips);
        dialog.setOnPositiveClickListener(R.string.dialog_create,
                new DialogCallbacks.PositiveClickCallback() {
                    @Override
                    public void onPositiveClick(View v) {
                        DialogUtils.startActivity(MainActivity.this, CreateTeamActivity.class);
                        dialog.dismiss();
                    }
                });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    
    /**
     * Logs in to Tencent IM; on failure a toast tells the user chat is unavailable, and on success
     * IM and push setup follow.
     */
    private void loginChatIM(final long longTencentId, final String longTencentPassword) {
        
        // The IM SDK takes the user id as a string, so the numeric id from the intent is converted
        // first.
        final String Id = String.valueOf(longTencentId);
        
        LoginTencentTask.getInstance().login(Id, longTencentPassword, new TIMCallBack() {
            
            @Override
            public void onError(int code, String errmsg) {
                LogUtils.log("imchat", "登录聊天服务器失败. code: " + code + " errmsg: " + errmsg);
                showToast("登录聊天服务器失败,无法使用聊天服务");
            }
            
            @Override
            public void onSuccess() {
                // IM and chat presenters are initialised only after a successful login, since they
                // run on the logged-in session.
                ImInitializer.init();
                ChatPresenter.init();
                String deviceManufacturer = Build.MANUFACTURER;
                // Push registration depends on Build.MANUFACTURER: Xiaomi devices register with
                // MiPush, HUAWEI devices request a push token, and other makers register neither.
                if (deviceManufacturer.equals("Xiaomi")) {
                    if (shouldMiInit()) {
                        MiPushClient.registerPush(getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                    }
                } else if (deviceManufacturer.equals("HUAWEI")) {
                    PushManager.requestToken(MainActivity.this);
                }
                // Credentials are kept in ImUserInfo only after a successful login.
                ImUserInfo.getInstance().setUserId(Id);
                ImUserInfo.getInstance().setPassword(longTencentPassword);
                LogUtils.log("imchat", "登录聊天服务器成功");
            }
        });
    }
    
    /**
     * True only when a running process has this app's pid and is named exactly the package name,
     * meaning the code runs in the main process rather than a secondary one.
     */
    private boolean shouldMiInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
    
}
