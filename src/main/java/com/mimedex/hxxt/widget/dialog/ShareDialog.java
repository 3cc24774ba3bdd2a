/*
 * Builds a share sheet that slides in at the bottom of the screen with four tappable rows and
 * leaves every action to the caller: each setter attaches the caller's click listener to one row.
 * The dialog installs no listener of its own, so a row does nothing, and the dialog stays open,
 * until a setter is called with a listener that acts and dismisses.
 */
package com.mimedex.hxxt.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.mimedex.hxxt.R;

public class ShareDialog extends Dialog {

    private LinearLayout mLinearFriend;
    private LinearLayout mLinearWeiXin;
    private LinearLayout mLinearQQ;
    private LinearLayout mLiearQQZone;

    public ShareDialog(Context context) {
        super(context, R.style.bottomDialog);
        setContentView(R.layout.share_dialog);
        mLinearFriend = (LinearLayout) findViewById(R.id.ll_weixin_friends);
        mLinearWeiXin = (LinearLayout) findViewById(R.id.ll_weixin);
        mLinearQQ = (LinearLayout) findViewById(R.id.ll_qq);
        mLiearQQZone = (LinearLayout) findViewById(R.id.ll_qzone);

        Window window = getWindow();
        // Anchors the window to the bottom edge, horizontally centred, so the sheet appears from
        // below with the given window animation.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.dialogAnimationEffect);
        // Spans the full screen width while the height follows the inflated content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setWeiXinClick(View.OnClickListener listener) {
        mLinearWeiXin.setOnClickListener(listener);
    }

    public void setFriendClick(View.OnClickListener listener) {
        mLinearFriend.setOnClickListener(listener);
    }

    public void setQQClick(View.OnClickListener listener) {
        mLinearQQ.setOnClickListener(listener);
    }

    public void setQQZoneClick(View.OnClickListener listener) {
        mLiearQQZone.setOnClickListener(listener);
    }
}
