/*
 * Shows the launch screen, restores a saved login, then opens the main screen once. The automatic
 * exit waits for two events: a 2-second timer sets mTimeUp, and resumeLogin ends by setting
 * mLoginDone. Whichever of the two comes second calls openMain. If a cached splash image exists it
 * is shown, and a tap on it opens the main screen at once with a browser flag. The mOpened guard
 * stops the tap and the automatic path from both starting it, and onDestroy drops the pending
 * timer.
 */
package com.mimedex.hxxt.guide;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.MainActivity;
import com.mimedex.hxxt.bean.req.Req130002;
import com.mimedex.hxxt.bean.res.Res130002;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.FileUtil;

/**
 * 启动页: 显示缓存的快讯封面 (点击后打开快讯), 恢复保存的登录, 然后进入首页并带上聊天账号.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * The least time, in milliseconds, that the screen stays up, even when login ends sooner.
     */
    private static final long SHOW_MILLIS = 2000;

    private final Handler mHandler = new Handler();
    private boolean mLoginDone;
    private boolean mTimeUp;
    private boolean mOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView image = (ImageView) findViewById(R.id.image_splash);
        if (FileUtil.hasSplashFile()) {
            // The cached file is decoded at full size.
            image.setImageBitmap(BitmapFactory.decodeFile(FileUtil.getCachePath(AppApplication.getInstance()) + "splash.2"));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMain(true);
                }
            });
        }
        // Login starts before the timer, so a fast login only marks itself done and waits for the
        // timer.
        resumeLogin();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTimeUp = true;
                if (mLoginDone) {
                    openMain(false);
                }
            }
        }, SHOW_MILLIS);
    }

    /**
     * 保存过登录时用保存的账号重新登录, 失败 (密码已改) 时清除登录状态.
     */
    private void resumeLogin() {
        if (!AppConfig.isLogin(this)) {
            // With no saved login there is nothing to restore, so login counts as done at once.
            onLoginDone();
            return;
        }
        Req130002 request = new Req130002();
        request.setUsername(AppConfig.getUsername(this));
        request.setPassword(AppConfig.getPassword(this));
        request.setVia(AppConfig.ONE_INTEGER);
        // Logs in again with the saved username and password; on success the stored id, name,
        // avatar and chat key are refreshed.
        HttpRequester.getInstance(this).requestBody("https://app.example/app-fund/login", request, Res130002.class,
                new ResponseListener<Res130002>() {
                    @Override
                    public void onResponse(Res130002 response) {
                        if ("0".equals(response.code) && response.data != null) {
                            AppConfig.setUserId(SplashActivity.this, response.data.id);
                            AppConfig.setUserFullName(SplashActivity.this, response.data.fullName);
                            AppConfig.setUserAvatar(SplashActivity.this, response.data.headImage);
                            AppConfig.setEmChatKey(SplashActivity.this, response.data.emchatToken);
                        } else {
                            // A non-zero code or missing data clears the login, so openMain then
                            // sends no account extras.
                            AppConfig.setLogin(SplashActivity.this, false);
                        }
                        onLoginDone();
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error keeps the saved login unchanged and still lets the
                        // screen move on.
                        onLoginDone();
                    }
                });
    }

    private void onLoginDone() {
        mLoginDone = true;
        if (mTimeUp) {
            openMain(false);
        }
    }

    private void openMain(boolean toBrowser) {
        // The tap and the timer-or-login path can both reach this method; only the first call goes
        // through.
        if (mOpened) {
            return;
        }
        mOpened = true;
        Intent intent = new Intent(this, MainActivity.class);
        // If the image is tapped before login finishes, this reads the state saved before the new
        // login.
        if (AppConfig.isLogin(this)) {
            intent.putExtra("id", AppConfig.getUserId(this));
            intent.putExtra("strings", AppConfig.getEmChatKey(this));
        }
        if (toBrowser) {
            intent.putExtra("toBrowser", true);
        }
        startActivity(intent);
        // The splash screen is closed, so Back from the main screen does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending timer so it cannot start the main screen after this screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
