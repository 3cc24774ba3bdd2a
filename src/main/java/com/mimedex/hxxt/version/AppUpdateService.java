/*
 * Downloads an APK in a started service, reports progress through a notification and
 * ProgressDispatcher, and then opens the system installer. onStartCommand reads the URL extra,
 * picks the target file on external storage, posts a 0% notification and starts DownloadTask on a
 * new thread. The worker writes the file in downloadApk and sends messages to handler. handler
 * runs on the main thread, so every dispatcher call and final notification happens there. All
 * notifications use id 0, so each replaces the last.
 */
package com.mimedex.hxxt.version;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.MainActivity;
import com.mimedex.hxxt.event.ProgressDispatcher;
import com.mimedex.hxxt.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdateService extends Service {

    /**
     * The three what codes handler understands; any other code stops the service.
     */
    private static final int MSG_DOWNLOAD_DONE = 0;//下载完成

    private static final int MSG_DOWNLOAD_FAILED = 1;//下载失败

    private static final int MSG_PROGRESS = 2;//显示下载进度

    private int titleId = 0;
    private int iconRes;
    /**
     * Set only when external storage is mounted; otherwise they keep their earlier values, null on
     * a fresh service.
     */
    private File apkDir = null;
    private File apkFile = null;
    private NotificationManager notificationManager = null;
    private Notification notification = null;

    private Intent intent = null;

    /**
     * Tap action for the notifications: it opens MainActivity during the download and is replaced
     * by the install intent on completion; the failure notification reuses whichever is current.
     */
    private PendingIntent pendingIntent = null;
    private String apkDirPath = "";
    private String apkUrl = "";
    private String className = "";


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent keeps the previous field values.
        if(intent != null) {
            titleId = intent.getIntExtra("titleId", R.string.app_name);
            iconRes = intent.getIntExtra("icon", R.mipmap.icon_hxxt);
            apkUrl = intent.getStringExtra("apkUrl");
            className = intent.getStringExtra("class");
            apkDirPath = getCacheDir() + File.separator + "apk";
        }

        // If storage is not mounted, a null apkDir makes the download task throw at its first
        // check and report MSG_DOWNLOAD_FAILED.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            apkDir = new File(Environment.getExternalStorageDirectory(), apkDirPath);
            apkFile = new File(apkDir.getPath(), getResources().getString(R.string.app_name) + ".apk");
        }

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        Notification.Builder builder = new Notification.Builder(this);
        this.intent = new Intent(this, MainActivity.class);
        pendingIntent = PendingIntent.getActivity(this, 0, this.intent, 0);
        builder.setSmallIcon(R.mipmap.icon_hxxt)
                .setAutoCancel(true)
                .setTicker("开始下载")
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText("0%")
                .setContentIntent(pendingIntent);
        // build() exists from Jelly Bean on; older platforms use getNotification().
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        notificationManager.notify(0, notification);

        // Each start command spawns a new download thread.
        new Thread(new DownloadTask()).start();


        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 安装apk
     */
    private void installApk(Uri uri) {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a Service
        // context rather than an Activity.
        Intent intent = new Intent();
        //执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 下载更新apk
     */
    public long downloadApk(String url, File targetFile) throws Exception {
        // Returns the number of bytes written, or 0 for an empty URL; it throws on a 404 or any
        // I/O failure, which DownloadTask turns into MSG_DOWNLOAD_FAILED.
        if (!TextUtils.isEmpty(url)) {
            URL downloadUrl;
            long newNumread = 0;
            HttpURLConnection magoConnection = null;
            InputStream inputStream = null;
            FileOutputStream fos = null;
            int precent = 0;
            Message message;
            try {
                downloadUrl = new URL(url);
                magoConnection = (HttpURLConnection) downloadUrl
                        .openConnection();
                magoConnection.setRequestProperty("User-Agent", "PacificHttpClient");
                magoConnection.setConnectTimeout(10000);
                magoConnection.setReadTimeout(20000);
                // The header length is the denominator of every percentage below.
                long length = magoConnection.getContentLength();

                if (magoConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    throw new Exception("fail!");
                } else {
                    inputStream = magoConnection.getInputStream();
                    // Opened for overwrite, so any existing file is replaced.
                    fos = new FileOutputStream(targetFile, false);
                    byte[] buffer = new byte[4096];
                    int readsize = 0;
                    while ((readsize = inputStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, readsize);
                        newNumread += readsize;
                        // Reports on the first chunk, then whenever the real percentage exceeds
                        // precent by more than 10, with precent rising by 10 per report; for
                        // length 1000, 250 bytes reports 25% and sets precent to 10, then 350
                        // bytes gives 35 - 10 = 25 > 10, reports again and sets 20.
                        if (precent == 0 || (int) (100 * newNumread / length) - 10 > precent) {
                            precent += 10;
                            Notification.Builder builder = new Notification.Builder(this);
                            builder.setSmallIcon(R.mipmap.icon_hxxt)
                                    .setAutoCancel(true)
                                    .setTicker("正在下载")
                                    .setContentTitle(getResources().getString(R.string.app_name))
                                    .setContentText((int) (100 * newNumread / length) + "%")
                                    .setContentIntent(pendingIntent);
                            message = new Message();
                            message.obj = (int) (100 * newNumread / length);
                            message.what = MSG_PROGRESS;
                            // Progress reaches ProgressDispatcher only through handler, never
                            // directly from this worker thread.
                            handler.sendMessage(message);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                notification = builder.build();
                            } else {
                                notification = builder.getNotification();
                            }
                            notificationManager.notify(0, notification);
                        }
                    }
                }
            } finally {
                // Resources are released on both success and exception paths, and the exception
                // still propagates to the caller.
                if (magoConnection != null) {
                    magoConnection.disconnect();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }

            return newNumread;
        } else {
            LogUtils.debug("downloadUrl=null;apk下载路径为null");
        }
        return 0;
    }

    /**
     * 下载APK进程
     */
    class DownloadTask implements Runnable {

        /**
         * Obtained when the task is built in onStartCommand; run sends it at most once, with what
         * set to either DONE or FAILED.
         */
        Message message = handler.obtainMessage();

        @Override
        public void run() {

            message.what = MSG_DOWNLOAD_DONE;
            try {
                // 创建一个本地文件来保存数据
                if (!apkDir.exists()) {
                    apkDir.mkdirs();
                }
                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                }
                // 向服务器发送请求,下载APK
                long numread = downloadApk(apkUrl, apkFile);
                // A result of 0 (empty URL or empty body) sends nothing, so neither completion nor
                // failure is reported.
                if (numread > 0) {
                    // 如果下载成功,将消息传出去
                    handler.sendMessage(message);
                }
            } catch (Exception e) {

                e.printStackTrace();
                message.what = MSG_DOWNLOAD_FAILED;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor while the service is constructed, so it runs
     * on the main thread's looper.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_DONE:
                    // The done notification swaps the tap action for one that opens the downloaded
                    // file, and plays the default sound.
                    Uri uri = Uri.fromFile(apkFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    pendingIntent = PendingIntent.getActivity(AppUpdateService.this, 0, intent, 0);
                    Notification.Builder builder = new Notification.Builder(AppUpdateService.this);
                    builder.setSmallIcon(R.mipmap.icon_hxxt)
                            .setAutoCancel(true)
                            .setContentTitle(getResources().getString(R.string.app_name))
                            .setContentText("下载完成,点击安装")
                            .setContentIntent(pendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        notification = builder.build();
                    } else {
                        notification = builder.getNotification();
                    }
                    notification.defaults = Notification.DEFAULT_SOUND;
                    notificationManager.notify(0, notification);
                    // Listeners learn of completion before the service stops and the installer
                    // opens.
                    ProgressDispatcher.getInstance().finish();
                    AppUpdateService.this.stopSelf();
                    installApk(uri);
                    break;

                case MSG_DOWNLOAD_FAILED:
                    Notification.Builder fBuilder = new Notification.Builder(AppUpdateService.this);
                    fBuilder.setSmallIcon(R.mipmap.icon_hxxt)
                            .setAutoCancel(true)
                            .setContentTitle(getResources().getString(R.string.app_name))
                            .setContentText("下载失败")
                            .setContentIntent(pendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        notification = fBuilder.build();
                    } else {
                        notification = fBuilder.getNotification();
                    }
                    notificationManager.notify(0, notification);
                    // Failure leaves the service running; listeners get the text through
                    // setMessage.
                    ProgressDispatcher.getInstance().setMessage("下载失败");
                    break;

                case MSG_PROGRESS:
                    int progress = (int) msg.obj;
                    ProgressDispatcher.getInstance().setProgress(progress);
                    // 更新进度后结束
                    break;

                default:
                    stopSelf();
                    break;
            }
        }
    };
}
