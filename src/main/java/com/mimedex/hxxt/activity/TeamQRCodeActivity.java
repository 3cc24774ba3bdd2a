/*
 * Shows a team's QR code card fetched from the server and turns the on-screen card into a JPEG for
 * saving or sharing. prepareContentData reads the "id" extra and requests the card. A response
 * with code "0" fills the image views and texts and stores the card in data, and until then the
 * save and share buttons do nothing. Both buttons build layout_ll's drawing cache on the UI
 * thread, then run a background task that writes the cached bitmap to the photo directory. Saving
 * stops after the file is written, while sharing passes the file through QrHandler back to the UI
 * thread, where a ShareBoard is built and shown.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.res.Res137018;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.FileUtil;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.ShareBoard;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareAPI;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 团队二维码页面
 *
 */
public class TeamQRCodeActivity extends ToolBarActivity {
    private static final int QR_SAVE = 0x111;
    private static final int QR_SHARE = 0x112;

    @BindView(R.id.ivTeamQR)
    SimpleDraweeView ivTeamQR;
    @BindView(R.id.ivTeamIcon)
    SimpleDraweeView ivTeamIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layout_ll)
    LinearLayout layout_ll;
    @BindView(R.id.tvTeamNum)
    TextView tvTeamNum;
    /**
     * Set only by freshUI after a successful response with non-null data. It supplies the image
     * file name, so the buttons ignore clicks while it is null.
     */
    private Res137018.QRCode data;
    private ShareBoard shareBoard;
    /**
     * Built during activity construction on the UI thread, so it delivers messages on that thread.
     * It holds the activity weakly, so a queued share message does not keep a finished activity
     * alive.
     */
    private QrHandler qrHandler = new QrHandler(this);

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero insets let the inflated bar start at the toolbar's edges instead of after the
        // default start inset.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView btnBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.text_title);
        tvTitle.setText(R.string.team_qrcode);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_qr;
    }

    @Override
    public void prepareContentView() {
    }

    @Override
    public void prepareContentData() {
        Intent intent = getIntent();
        // -1 is the missing-extra default, and getQrCode137018 skips the request for it. The page
        // then stays empty and no loading dialog is shown.
        long id = intent.getLongExtra("id", -1);
        getQrCode137018(id);
    }

    private void getQrCode137018(long id) {
        if (id != -1) {
            mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
            Map<String, String> params = new HashMap<>();
            // The id travels as a decimal string, for example 42 becomes "42".
            params.put("id", String.valueOf(id));
            HttpRequester.getInstance().requestWithParams("https://server.example/app-fund/volunteer/team/getTeamQrcode", Res137018.class, params, new ResponseListener() {
                @Override
                public void onResponse(Object o) {
                    handleResponse((Res137018) o);
                }

                public void handleResponse(Res137018 res) {
                    DialogUtils.dismiss(mLoadingDialog);
                    // Only code "0" counts as success. Any other code shows the server message in
                    // a dialog and logs it with the code.
                    if ("0".equals(res.code)) {
                        freshUI(res.data);
                    } else {
                        DialogUtils.showMessage(TeamQRCodeActivity.this, res.message);
                        LogUtils.debug("msg=" + res.message + ",code=" + res.code);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the dialog closes with no message, and data stays null,
                    // so save and share stay inert.
                    DialogUtils.dismiss(mLoadingDialog);
                }
            });
        }
    }

    private void freshUI(Res137018.QRCode data) {
        // A success code with null data leaves both the current UI and the stored card unchanged.
        if (data != null) {
            this.data = data;
            ivTeamQR.setImageURI(data.qrcodeImage);
            ivTeamIcon.setImageURI(data.logoImage);
            tvTitle.setText(data.name);
            // The team number shown is the card's numeric id turned into text.
            tvTeamNum.setText(String.valueOf(data.id));
        }
    }

    @OnClick({R.id.tvSave, R.id.tvShare})
    public void onButtonClick(View view) {
        if (data == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvSave://保存
                // true selects save mode: the result is reported in a dialog and no share board
                // follows.
                saveQRCodeImage(data, true);
                break;
            case R.id.tvShare://分享
                // false selects share mode: the file is still written to the photo directory, but
                // the save messages are suppressed and the file goes to QrHandler.
                saveQRCodeImage(data, false);
                break;
        }
    }

    private void saveQRCodeImage(final Res137018.QRCode info, final boolean saveFlag) {
        mLoadingDialog = DialogUtils.showLoading(TeamQRCodeActivity.this, mLoadingDialog);
        //打开图片缓存
        layout_ll.setDrawingCacheEnabled(true);
        //必须调用这方法,否则获取到的bitmap为空
        layout_ll.buildDrawingCache();
        // The cache is built above on the UI thread, and the task only reads it. It is released
        // later by destroyBitmapCache, once the save ends or the share board is set up.
        AppApplication.getExecutorService().execute(getBitmapRunnable(info, layout_ll, saveFlag));
    }

    /**
     * Runs on the executor thread, so UI work is posted back with runOnUiThread. Returns null when
     * the bitmap is null or the file cannot be written. An existing file with the same name is overwritten with a JPEG at
     * quality 90.
     */
    private File saveBitmap(Bitmap b, String strFileName, boolean saveFlag) {
        File file = null;
        String path = null;
        if (b == null) {
            LogUtils.debug("savePicture: ------------------图片为空------");
            return file;
        }
        // If mkdirs fails, the error appears below as an IOException from createNewFile or the
        // stream, which takes the failure branch.
        path = FileUtil.getPhotoDir().getAbsolutePath();
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The name comes from the caller, so saving the same team twice targets the same file, for
        // example "Alpha.jpg".
        file = new File(folder, strFileName);
        LogUtils.debug("红心相通相册路径==" + folder.getAbsolutePath());
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            b.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (saveFlag) {
                        DialogUtils.showMessage(TeamQRCodeActivity.this, "保存失败");
                    }
                    DialogUtils.dismiss(mLoadingDialog);
                }
            });
            return null;
        }
        LogUtils.debug("保存成功,path==" + file.getAbsolutePath());
        // The value is copied into a final local so the anonymous Runnable below can capture it.
        final File finalFile = file;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (saveFlag) {
                    DialogUtils.showMessage(TeamQRCodeActivity.this, "已成功保存到" + finalFile.getAbsolutePath());
                }
                LogUtils.debug("图片的保存地址=" + finalFile.getAbsolutePath());
                DialogUtils.dismiss(mLoadingDialog);
            }
        });
        return file;
    }

    /**
     * 构造分享信息
     *
     * @param file 图片文件
     */
    private void setShareInfo(File file) {
        // A new ShareBoard is built on every share, replacing any earlier one. It carries only the
        // QR file and contentType 3.
        VolunteerTaskForwardInfo info = new VolunteerTaskForwardInfo();
        info.qrFile = file;
        info.contentType = 3;
        shareBoard = new ShareBoard(this, false);
        shareBoard.setData(info);
    }

    private Runnable getBitmapRunnable(final Res137018.QRCode info, final LinearLayout layout_ll, final boolean saveFlag) {
        return new BitmapRunnable() {
            @Override
            public void run() {
                //从缓存中获取布局的图片
                Bitmap b = layout_ll.getDrawingCache();
                // The file is named from the team name, so a team named "Alpha" gives "Alpha.jpg".
                File file = saveBitmap(b, info.name + ".jpg", saveFlag);
                if (saveFlag) {
                    // In save mode the drawing cache is released here, on the executor thread. In
                    // share mode QrHandler releases it after the board is built.
                    destroyBitmapCache();
                } else {
                    // file is null when the cache bitmap was null or the write failed. The handler
                    // then takes the failure branch.
                    Message msg = Message.obtain();
                    msg.obj = file;
                    // sendMessage queues the file on the UI thread's looper, so setShareInfo and
                    // showShareBoard run on the UI thread.
                    qrHandler.sendMessage(msg);
                }
            }
        };
    }

    /**
     * Receives the written file, or null, from the background task and drives the share step on
     * the UI thread through a weak reference to the activity.
     */
    private static class QrHandler extends Handler {
        private WeakReference<TeamQRCodeActivity> activityRef;

        public QrHandler(TeamQRCodeActivity activity) {
            activityRef = new WeakReference<TeamQRCodeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get() returns null once the activity has been collected, and then the dialog and
            // share steps are skipped.
            TeamQRCodeActivity activity = activityRef.get();
            File file = (File) msg.obj;
            if (activity != null) {
                activity.destroyDialog();
            }
            // The board is set up and shown only when the activity is still reachable and the file
            // was written. Otherwise the failure message path runs.
            if (activity != null && file != null) {
                activity.setShareInfo(file);
                activity.showShareBoard();
                // The drawing cache is freed only after the board holds the file, so the bitmap is
                // not needed any more.
                activity.destroyBitmapCache();
            } else {
                DialogUtils.showMessage(activity, "获取分享图片失败");
            }
        }
    }

    private void showShareBoard() {
        // shareBoard stays null until setShareInfo has run once.
        if (shareBoard != null) {
            shareBoard.show();
        }
    }

    private abstract static class BitmapRunnable implements Runnable {
    }

    private void destroyBitmapCache() {
        // unbind sets layout_ll to null, so this call is guarded.
        if (layout_ll != null) {
            layout_ll.destroyDrawingCache();
        }
    }

    private void destroyDialog() {
        DialogUtils.dismiss(mLoadingDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from share target apps are forwarded to the share SDK so its share callbacks can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
