/*
 * Checks a server for a newer app build and, if one exists, offers it in a two-button dialog.
 * checkUpdate reads the installed version code, and requestVersionInfo then sends requestUrl with
 * requestParams. On a success code it copies the returned version data into fields before
 * showUpdateDialog compares versions. Accepting the update starts AppUpdateService with the
 * package URL. For a forced update the checker also registers with ProgressDispatcher, so the
 * service's progress, completion and failure reach setProgress, finish and setMessage, which all
 * redraw the same dialog. isDownloading is shared by those callbacks and the positive button.
 */
package com.mimedex.hxxt.version;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.AppVersionBean;
import com.mimedex.hxxt.event.ProgressDispatcher;
import com.mimedex.hxxt.event.listener.ProgressListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.FileUtil;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;

import java.util.Map;

/**
 * APP更新下载程序
 */
public class AppUpdateChecker implements ProgressListener {

    /**
     * Loading dialog shown while the version request is in flight; it is created and dismissed
     * only when showLoading is true.
     */
    protected Dialog dialog;

    /**
     * Kept as a field because the button callbacks and the progress callbacks all redraw this one
     * dialog.
     */
    private TwoButtonsAndShortDialog updateDialog;

    private String releaseNote;
    private String description;
    private String updateTime;
    private String packageUrl = "";
    private String requestUrl = "";
    private Activity activity;
    private boolean showLatestToast = false;

    private Map<String, String> requestParams;
    private int iconRes = 0;
    /**
     * versionCode is the installed build, filled by checkUpdate; remoteVersionCode comes from the
     * server response, and an update is offered only when the local one is smaller.
     */
    private int versionCode, remoteVersionCode;
    /**
     * Inflated only when a forced download starts; setProgress and finish write into it.
     */
    private ProgressBar progressBar;

    /**
     * 请求更新请求是否显示弹框
     */
    private boolean showLoading;

    /**
     * Set when a forced download starts and by each progress callback, and cleared by finish or
     * setMessage; while it is set, further positive clicks only show a toast.
     */
    private boolean isDownloading;

    /**
     * This constructor leaves showLoading false, so no loading dialog appears during the request.
     */
    public AppUpdateChecker(Activity activity, String requestUrl, Map<String, String> requestParams, int iconRes,
                            boolean showLatestToast) {
        this.activity = activity;
        this.requestUrl = requestUrl;
        this.iconRes = iconRes;
        this.showLatestToast = showLatestToast;
        this.requestParams = requestParams;
    }

    public AppUpdateChecker(Activity activity, String requestUrl, Map<String, String> requestParams, int iconRes, boolean showLoading,
                            boolean showLatestToast) {
        this.activity = activity;
        this.requestUrl = requestUrl;
        this.iconRes = iconRes;
        this.showLatestToast = showLatestToast;
        this.requestParams = requestParams;
        this.showLoading = showLoading;
    }

    /**
     * The version lookup must succeed before the request is sent; if it throws, the exception is
     * printed and no request is made.
     */
    public void checkUpdate() {

        if (showLoading)
            dialog = DialogUtils.showLoadingDialog(activity, null);

        try {
            PackageInfo pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionCode = pinfo.versionCode;

            requestVersionInfo();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送请求查询版本信息
     */
    private void requestVersionInfo() {

        // The response is parsed into AppVersionBean; both the success path and the error path
        // close the loading dialog when one was shown.
        HttpRequester.getInstance(activity).request(requestUrl, AppVersionBean.class, requestParams, new ResponseListener<AppVersionBean>() {

            @Override
            public void onResponse(AppVersionBean appUpdateResultModel) {
                if (showLoading)
                    DialogUtils.dismissDialog(dialog);
                String code = appUpdateResultModel.code;
                // Only code "0" counts as success, and even then nothing happens when data is
                // null.
                if ("0".equals(code)) {
                    if (appUpdateResultModel.data != null) {
                        // These fields are read later by the dialog (releaseNote) and by the
                        // positive button (packageUrl) rather than from appVersion.
                        remoteVersionCode = appUpdateResultModel.data.code;
                        packageUrl = appUpdateResultModel.data.packageUrl;
                        releaseNote = appUpdateResultModel.data.releaseNote;
                        description = appUpdateResultModel.data.description;
                        updateTime = appUpdateResultModel.data.updatetime;
                        showUpdateDialog(appUpdateResultModel.data);
                    }

                } else {
                    // A non-zero code is only logged; the user sees nothing.
                    LogUtils.error("获取版本更新信息失败,code==" + appUpdateResultModel.code + "--msg==" + appUpdateResultModel.message);

                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are silent apart from closing the loading dialog.
                if (showLoading)
                    DialogUtils.dismissDialog(dialog);
            }
        });

    }

    private void cleanOldApk(final String localVersionName, final String fileName) {
        // 如果本地版本号与保存的版本不同,清理apk缓存
        if (!AppConfig.getStoredVersion(activity).equals(localVersionName) && !TextUtils.isEmpty(fileName)) {

            AppApplication.getExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    FileUtil.deleteFile(fileName);
                }
            });
        }

    }

    private void showUpdateDialog(final AppVersionBean.AppVersion appVersion) {
        LogUtils.debug(versionCode + " : " + remoteVersionCode);
        // For example, installed 5 and remote 6 shows the dialog, while installed 6 and remote 6
        // falls through to the optional already-latest toast.
        if (versionCode < remoteVersionCode) {

            updateDialog = new TwoButtonsAndShortDialog(activity);
            updateDialog.setTitle("升级提示");
            updateDialog.setMessage(releaseNote);
            updateDialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {

                @Override
                public void onNegativeClick(View view) {
                    updateDialog.dismiss();
                    // Declining a forced update clears every progress listener and closes all
                    // activities, so the app cannot be used without updating.
                    if (appVersion.forceUpdate == 1) {
                        ProgressDispatcher.getInstance().clear();
                        AppApplication.getInstance().finishAllActivities();
                    }
                }
            });
            updateDialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {

                @Override
                public void onPositiveClick(View view) {


                    // The forced path keeps the dialog open and turns it into a progress display;
                    // the non-forced path below dismisses it and leaves only the service's
                    // notification.
                    if (appVersion.forceUpdate == 1) {
                        if (!isDownloading) {
                            isDownloading = true;
                            // Registering before the service starts ensures the first progress
                            // report reaches this dialog.
                            ProgressDispatcher.getInstance().addListener(AppUpdateChecker.this);
                            progressBar = (ProgressBar) LayoutInflater.from(activity).inflate(R.layout.progressbar_layout, null);
                            updateDialog.clearView();
                            updateDialog.addView(progressBar);
                            updateDialog.setMessage("");

                            Intent intent = new Intent(activity, AppUpdateService.class);
                            intent.putExtra("titleId", R.string.app_name);
                            intent.putExtra("icon", iconRes);
                            intent.putExtra("apkUrl", packageUrl);
                            intent.putExtra("class", activity.getClass().getSimpleName());
                            activity.startService(intent);

                            // Hiding the download button leaves only the negative button, which
                            // quits the app for a forced update.
                            updateDialog.getPositiveBtn().setVisibility(View.GONE);
                            DialogUtils.showToast(activity, "开始下载");
                        } else {
                            // A repeated tap while the bar is below 100 only asks the user to
                            // wait; at 100 it does nothing.
                            if (progressBar.getProgress() < 100) {
                                DialogUtils.showToast(activity, "下载中，请稍后");
                            }
                        }

                    } else {
                        updateDialog.dismiss();
                        Intent intent = new Intent(activity, AppUpdateService.class);
                        intent.putExtra("titleId", R.string.app_name);
                        intent.putExtra("icon", iconRes);
                        intent.putExtra("apkUrl", packageUrl);
                        intent.putExtra("class", activity.getClass().getSimpleName());
                        activity.startService(intent);
                        DialogUtils.showToast(activity, "开始下载");
                    }


                }
            });

            // A forced-update dialog cannot be closed with back or an outside tap, so the user
            // must pick one of the two buttons.
            if (appVersion.forceUpdate == 1) {
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.setCancelable(false);
            }
            updateDialog.show();
        } else if (showLatestToast) {
            DialogUtils.showToast(activity, "当前已经是最新版本");
        }
    }

    private void uninstallApp(Context context) {
        // 通过程序的包名创建URI
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        // 创建Intent意图
        Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(intent);
    }

    /**
     * Called through ProgressDispatcher with the percentage the service computed, which is shown
     * on the bar and as the message; 40 becomes "40%".
     */
    @Override
    public void setProgress(int progress) {
        isDownloading = true;
        LogUtils.debug("progress = " + progress);
        progressBar.setProgress(progress);
        updateDialog.setMessage(progress + "%");
    }

    /**
     * Called on completion; it fills the bar, shows the done text and unregisters this checker so
     * later dispatches no longer reach it.
     */
    @Override
    public void finish() {
        isDownloading = false;
        LogUtils.debug("success");
        progressBar.setProgress(100);
        updateDialog.setMessage("下载完成");
        ProgressDispatcher.getInstance().removeListener(this);

    }

    /**
     * Failure report from the service; the text is ignored and only the flag is cleared, leaving
     * the dialog as it was.
     */
    @Override
    public void setMessage(String message) {
        isDownloading = false;
    }

}
