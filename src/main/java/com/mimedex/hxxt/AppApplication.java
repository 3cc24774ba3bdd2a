/*
 * Holds the state every screen shares: a stack of all open activities, three lists that group the
 * screens of a multi-step flow, a four-thread pool that is rebuilt when needed, and access to the
 * shared HTTP request queue. onCreate runs once per process before any activity starts. It first
 * copies the bundled database into place when it is not yet available, and only then initialises
 * the ORM, the image pipeline, the IM SDK and push. BaseActivity adds and removes entries on
 * activityStack, and the finish methods empty either the stack or one flow list.
 */
package com.mimedex.hxxt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.activeandroid.ActiveAndroid;
import com.android.volley.RequestQueue;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.util.DatabaseHelper;
import com.mimedex.hxxt.util.LogUtils;
import com.tencent.imsdk.TIMManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口: 保存页面栈和几组需要一起关闭的页面, 提供线程池和请求队列, 启动时复制预置数据库并初始化各组件.
 */
public class AppApplication extends Application {
    /** 所有打开的页面 */
    public static Stack<Activity> activityStack = new Stack<>();
    /** 申请资料流程的页面, finishActivities 一起关闭 */
    public static List<Activity> activityList = new ArrayList<>();
    /** 钱包密码流程的页面 */
    public static List<Activity> secondaryActivities = new ArrayList<>();
    /** 证书申请流程的页面 */
    public static List<Activity> tertiaryActivities = new ArrayList<>();

    private static AppApplication sInstance;
    private static ExecutorService sExecutor;
    private boolean needsReload;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance already works for code run by the later init steps; until
        // onCreate runs it returns null.
        sInstance = this;
        initThreadPool();
        // The copy runs before ActiveAndroid.initialize below. A failed copy is only logged, and
        // start-up goes on without it.
        DatabaseHelper helper = new DatabaseHelper(this);
        if (!helper.isDatabaseAvailable()) {
            try {
                helper.copyDatabaseFromRaw();
            } catch (IOException e) {
                LogUtils.error("copy database: " + e.getMessage());
            }
        }
        ActiveAndroid.initialize(this);
        ImagePipelineConfig.Builder imageConfig = ImagePipelineConfig.newBuilder(this);
        if ("robolectric".equals(Build.FINGERPRINT)) {
            // 在 JVM 上 (Robolectric) 没有可加载的原生库: 不加载它们, 图片管线也不用原生代码
            SoLoader.setInTestMode();
            imageConfig.experiment().setNativeCodeDisabled(true);
        }
        Fresco.initialize(this, imageConfig.build());
        TIMManager.getInstance().init(this);
        JPushInterface.init(this);
    }

    public static AppApplication getInstance() {
        return sInstance;
    }

    /**
     * Synchronized so that two threads calling at once on a null or shut-down pool create only one
     * replacement; a live pool is returned untouched.
     */
    public static synchronized void initThreadPool() {
        if (sExecutor == null || sExecutor.isShutdown()) {
            sExecutor = Executors.newFixedThreadPool(4);
        }
    }

    public static ExecutorService getExecutorService() {
        // Every getter goes through initThreadPool, so a pool that was shut down is replaced
        // before it is handed out.
        initThreadPool();
        return sExecutor;
    }

    public static ExecutorService getExecutor() {
        return getExecutorService();
    }

    public static ExecutorService getThreadPool() {
        return getExecutorService();
    }

    public static RequestQueue getRequestQueue(Context context) {
        // The queue belongs to HttpRequester's shared instance for this context, not to the
        // application object.
        return HttpRequester.getInstance(context).getRequestQueue();
    }

    public void setNeedsReload(boolean needsReload) {
        this.needsReload = needsReload;
    }

    public void finishAllActivities() {
        // Pops until the stack is empty, so it ends empty. Each activity's own onDestroy later
        // calls remove on the stack, which then finds nothing to remove.
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivities() {
        finish(activityList);
    }

    public void finishSecondaryActivities() {
        finish(secondaryActivities);
    }

    public void finishTertiaryActivities() {
        finish(tertiaryActivities);
    }

    private static void finish(List<Activity> activities) {
        // A screen's own finish() may take itself off the list (MyApplyActivity does), so walk a copy.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so the list keeps no references to the finished screens.
        activities.clear();
    }
}
