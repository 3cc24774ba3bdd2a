/*
 * Lets the user record a voice clip by holding a button, preview the clip kept in a "record"
 * folder on external storage, and upload it for a project. Pressing the button starts the shared
 * AudioRecorder and shows the mic dialog, which the recorder's amplitude callback keeps updated.
 * Releasing the button cancels the recording if it lasted under a second and stops it otherwise.
 * onFinished then either shows the new clip or, when the folder holds several files, asks through
 * SaveTipDialog whether to keep only the new one. Upload fills the shared Req134503 from the first
 * listed file, partly on the UI thread and partly on the app executor, then posts it.
 */
package com.mimedex.hxxt.activity;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.mimedex.hxxt.bean.Amr;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req134503;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.AudioPlayer;
import com.mimedex.hxxt.util.AudioRecorder;
import com.mimedex.hxxt.util.AudioUtil;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.FileUtil;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.MicStatusDialog;
import com.mimedex.hxxt.widget.dialog.SaveTipDialog;

import java.io.File;
import java.util.List;

/**
 * 功能 : 上传音频界面
 * ------------------
 */

public class UploadVoiceActivity extends ToolBarActivity {


    /**
     * Recording, preview and upload all read this one folder, and wherever a single clip is needed
     * the code takes the first file FileUtil lists.
     */
    public static final String   BASE_FILE_PATH  = Environment.getExternalStorageDirectory() + "/record/";
    @BindView(R.id.btnPressToTalk)
    ImageView   btnPressToTalk;
    @BindView(R.id.tvName)
    TextView    tvName;
    @BindView(R.id.tvDuration)
    TextView    tvDuration;
    @BindView(R.id.tvSize)
    TextView    tvSize;
    @BindView(R.id.ivDelete)
    ImageView   ivDelete;
    @BindView(R.id.ivPlayPause)
    ImageView   ivPlayPause;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;//包裹音频预览的容器
    private MicStatusDialog micStatusDialog;
    private SaveTipDialog   saveTipDialog;
    /**
     * Mirrors the play/pause button's selected state; both the button and the player's completion
     * callback flip it.
     */
    private boolean isPlaying;
    private Dialog loadingDialog;
    /**
     * Created in uploadVoice on the UI thread and completed in beginCompress on an executor
     * thread, so it must exist before beginCompress runs.
     */
    private Req134503 req134503;
    private long projectId;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);

        LayoutInflater inflater = getLayoutInflater();

        inflater.inflate(R.layout.toolbar_normal_back, toolbar);

        ImageView titleBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.text_title);
        titleTextView.setText(getResources().getString(R.string.upload_voice_title));
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    public void prepareContentView() {
        // Falls back to 36 when the launching intent has no "project_id" extra; the value is later
        // sent as the fund-raise project id.
        projectId = getIntent().getLongExtra("project_id", 36);
    }

    @Override
    public void prepareContentData() {

        //根据音频文件夹下文件个数,显示音频保存情况
        ll_item.setVisibility(FileUtil.isDirEmpty(new File(BASE_FILE_PATH)) ? View.GONE : View.VISIBLE);
        // Must follow the visibility line above, because refreshAmrDetails(LinearLayout, Amr)
        // fills the views only while the container is visible.
        refreshAmrDetails(ll_item, BASE_FILE_PATH);

        micStatusDialog = new MicStatusDialog(this);
        saveTipDialog = new SaveTipDialog(this);
        btnPressToTalk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        micStatusDialog.show();
                        // Kept in a field because ACTION_UP arrives in a later call; a press from
                        // 5000 to 5600 ms gives 600, below 1000, so that recording is cancelled
                        // rather than stopped.
                        startTime = System.currentTimeMillis();
                        btnPressToTalk.setImageResource(R.mipmap.press_talk_on);
                        AudioRecorder.getInstance().start();
                        break;
                    case MotionEvent.ACTION_UP:
                        micStatusDialog.dismiss();
                        btnPressToTalk.setImageResource(R.mipmap.press_talk_off);
                        long endTime = System.currentTimeMillis();
                        long diffTime = endTime - startTime;
                        //录音时间小于1秒时提示
                        if (diffTime < 1000) {
                            LogUtils.log("录音时间小于1s,time==" + diffTime);
                            DialogUtils.showToast(UploadVoiceActivity.this, R.string.time_short_tip);
                            AudioRecorder.getInstance().cancel();
                            return false;
                        }
                        AudioRecorder.getInstance().stop();
                        break;
                    default:
                }
                // Returning true for ACTION_DOWN tells Android the gesture is handled, which is
                // what lets this listener receive the later ACTION_UP.
                return true;
            }
        });
        // The recorder is a singleton, so this listener replaces any set earlier; onAmplitude
        // feeds the dialog's level meter and timer while recording.
        AudioRecorder.getInstance().setListener(new AudioRecorder.RecordListener() {
            @Override
            public void onAmplitude(double db, long time) {
                micStatusDialog.setLevel(db);
                micStatusDialog.setTimer(time);
            }

            @Override
            public void onFinished(final String filePath) {
                // A new recording alongside an older file asks the user whether to keep only the
                // new one; when it is the only file it is shown directly below.
                if (FileUtil.hasMultipleFiles(new File(BASE_FILE_PATH))) {
                    saveTipDialog.show();
                }

                // Visibility is first taken from the folder's contents; when at most one file
                // exists, the new clip is forced visible and shown.
                ll_item.setVisibility(FileUtil.isDirEmpty(new File(BASE_FILE_PATH)) ? View.GONE : View.VISIBLE);
                if (!FileUtil.hasMultipleFiles(new File(BASE_FILE_PATH))) {
                    ll_item.setVisibility(View.VISIBLE);
                    refreshAmrDetails(ll_item, new File(filePath));
                }

                // Both dialog listeners are set again after every recording, so each one captures
                // that recording's filePath.
                saveTipDialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
                    @Override
                    public void onPositiveClick(View v) {
                        saveTipDialog.dismiss();
                        // Removes every other file in the folder, leaving the new clip as the
                        // single entry that later preview and upload will pick as first.
                        FileUtil.deleteAllExcept(new File(BASE_FILE_PATH), new File(filePath));
                        ll_item.setVisibility(View.VISIBLE);
                        refreshAmrDetails(ll_item, new File(filePath));
                    }
                });
                saveTipDialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
                    @Override
                    public void onNegativeClick(View v) {
                        saveTipDialog.dismiss();
                        // Only dismisses the dialog and calls cancel on the recorder; this code
                        // deletes no file, so the folder keeps all its entries.
                        AudioRecorder.getInstance().cancel();
                    }
                });
            }
        });
    }

    /**
     * Set on ACTION_DOWN and read on ACTION_UP of the same press.
     */
    private long startTime;

    @Override
    public void onResume() {
        super.onResume();
        // The shared player follows the activity lifecycle: it resumes here, pauses in onPause and
        // is released in onDestroy.
        AudioPlayer.getInstance().resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().release();
    }

    /**
     * Shows the clip's title, duration and length, and rebinds the delete and play buttons to this
     * clip; nothing happens while the container is hidden, so callers set visibility first.
     */
    private void refreshAmrDetails(final LinearLayout ll_item, final Amr amr) {
        if (ll_item.getVisibility() == View.VISIBLE) {
            tvName.setText(amr.title);
            tvDuration.setText(String.valueOf(amr.duration) + "");
            tvSize.setText(String.valueOf(amr.fileLength) + "");
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileUtil.deleteFile(amr.filePath);
                    // The container hides only once the folder is empty, so deleting one of
                    // several files leaves it visible with the old text.
                    ll_item.setVisibility(FileUtil.isDirEmpty(new File(BASE_FILE_PATH)) ? View.GONE : View.VISIBLE);
                }
            });
            ivPlayPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between pause and play; the selected state drives the button's look
                    // and stays in step with isPlaying.
                    if (isPlaying) { // 暂停
                        AudioPlayer.getInstance().pause();
                        ivPlayPause.setSelected(false);
                        isPlaying = false;
                    } else {
                        isPlaying = true;
                        ivPlayPause.setSelected(true);
                        // 播放音频
                        AudioPlayer.getInstance().play(amr, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                ivPlayPause.setSelected(false);
                                isPlaying = !isPlaying;
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Builds the clip details from a single file, used for a freshly recorded filePath.
     */
    private void refreshAmrDetails(LinearLayout ll_item, File file) {
        Amr amr = FileUtil.createAmrInfo(file);
        refreshAmrDetails(ll_item, amr);
    }

    /**
     * Shows the first file listed in the directory and returns without change when the listing is
     * null or empty.
     */
    private void refreshAmrDetails(LinearLayout ll_item, String filedir) {
        List<File> files = FileUtil.listFiles(filedir);
        if (files == null || files.size() < 1)
            return;
        File file = files.get(0);
        Amr amr = FileUtil.createAmrInfo(file);
        refreshAmrDetails(ll_item, amr);
    }

    @OnClick(R.id.uploadVoice)
    public void uploadVoice() {
        //列出保存的音频文件
        loadingDialog = DialogUtils.showLoadingDialog(this, null);
        List<File> files = FileUtil.listFiles(BASE_FILE_PATH);
        req134503 = new Req134503();

        if (files != null && files.size() >= 1) {
            File file = files.get(0);
            int duration = AudioUtil.getMediaDuration(file);
            // Integer division drops the remainder, so a duration of 2500 becomes 2; with no file
            // found, this field is left unset.
            req134503.setAduioPlayTimespan(duration / 1000);
        } else {
            LogUtils.log("未找到音频文件");
        }

        req134503.setFundRaiseProjectId(projectId);
        // Reading the file and posting run off the UI thread on the application's executor.
        AppApplication.getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                beginCompress();
            }
        });
    }

    /**
     * Lists the folder again, puts the first file's bytes into the request, and submits even when
     * no file was found.
     */
    public void beginCompress() {
        List<File> files = FileUtil.listFiles(BASE_FILE_PATH);
        if (files != null && files.size() >= 1) {
            File file = files.get(0);
            byte[] data = FileUtil.readFileBytes(file);
            req134503.setAudio(data);
            LogUtils.log("beginCompress,size==" + data.length);
        } else {
            LogUtils.log("未找到音频文件");
        }

        submitVoiceToNet();

    }

    private void submitVoiceToNet() {
        // The reply is parsed as BaseResponse and delivered to one of the two listener methods
        // below.
        HttpRequester.getInstance(this).post("https://fund.example/app-fund/audio/addProjectAudio", req134503,
                                             BaseResponse.class, new ResponseListener() {
                    @Override
                    public void onResponse(Object type) {
                        handleResponse((BaseResponse) type);
                    }

                    public void handleResponse(BaseResponse response) {
                        DialogUtils.dismissLoadingDialog(loadingDialog);
                        // Only code "0" closes the activity; any other code just removes the
                        // loading dialog and keeps the screen open.
                        if ("0".equals(response.code)) {
                            DialogUtils.showToast(UploadVoiceActivity.this,"");
                            finish();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the dialog closes and the message is only logged, so
                        // the user stays on this screen.
                        DialogUtils.dismissLoadingDialog(loadingDialog);
                        LogUtils.log(error != null ? error.getLocalizedMessage() : "VolleyError");
                    }
                });
    }
}
