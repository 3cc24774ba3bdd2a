/*
 * Inflates a card layout into this view, colours its text from styled attributes, and wires two
 * click handlers whose behaviour depends on state that callers set later. Tapping the card builds
 * share content from the invite info given through setInviteInfo and opens a share dialog. Tapping
 * the code text opens an input dialog carrying the stored callback, unless a shared singleton
 * reports that input was already made. Both handlers read the invite info and the callback at
 * click time, so setting them after construction takes effect on the next tap.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.QAEndShareInfo;
import com.mimedex.hxxt.bean.res.Res1311012;
import com.mimedex.hxxt.qa.dialog.InputDialog;
import com.mimedex.hxxt.qa.dialog.QAShareDialog;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;

public class HelpCard extends RelativeLayout {
    private Context context;
    private RelativeLayout mLayoutCard;
    private TextView mTextCard;
    private TextView mTextNum;
    private TextView mTextCode;
    private TextView mTextGetCard;
    /**
     * Stays null until setInviteInfo is called; while it is null, card taps do nothing.
     */
    private Res1311012.AskInviteInfo inviteInfo;
    /**
     * Handed to each new InputDialog; when it is null, setCallBack is not called on the dialog.
     */
    private InputDialog.InputCallback callBack;

    public HelpCard(Context context) {
        super(context);
        init(context, null);
    }

    public HelpCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HelpCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressWarnings("ResourceAsColor")
    private void init(final Context context, AttributeSet attrs) {
        // Because attachToRoot is true, inflate returns this HelpCard itself, so the lookups below
        // search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.help_card_layout, this, true);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.HelpCard);
        attributes.getDrawable(0);
        // Attribute index 3 colours both the card text and the code text, falling back to the
        // white colour resource.
        int color = attributes.getColor(3, ContextCompat.getColor(context, R.color.white));
        // Attribute index 2 colours only the number text.
        int num_color = attributes.getColor(2, ContextCompat.getColor(context, R.color.color_73abfd));
        attributes.getDrawable(1);

        mLayoutCard = (RelativeLayout) view.findViewById(R.id.layout_card);
        mTextCard = (TextView) view.findViewById(R.id.text_get_card);
        mTextNum = (TextView) view.findViewById(R.id.text_num);
        mTextNum.setTextColor(num_color);
        mTextCode = (TextView) view.findViewById(R.id.text_invite_code);
        mTextCard.setTextColor(color);
        mTextCode.setTextColor(color);

        mLayoutCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs all three: info present, a non-empty invite code and a non-empty invite
                // image, as judged by ListUtils.isEmpty.
                if (getInviteInfo() == null
                        || ListUtils.isEmpty(getInviteInfo().inviteCode)
                        || ListUtils.isEmpty(getInviteInfo().inviteImage))
                    return;
                QAEndShareInfo shareInfo = new QAEndShareInfo();
                shareInfo.icon = "https://app.example/hxxtdt/static/img/wechat.jpg";
                shareInfo.title = "快来挑战红心相通公益王者！赢奖金做公益！";
                shareInfo.subTitle = "在线答题做公益！一起为慢粒白血病患者助力！";
                // The invite code is appended as a query value, so each shared link carries the
                // current info's code.
                shareInfo.url = "https://app.example/index?otherInviteCode=" + getInviteInfo().inviteCode;
                // A new dialog is built on every tap and gets the code and the share info before
                // show.
                final QAShareDialog qaShareDialog = new QAShareDialog(getContext());
                qaShareDialog.setCode(getInviteInfo().inviteCode);
                qaShareDialog.setInfo(shareInfo);
                qaShareDialog.show();
            }
        });
        mTextCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A status of 1 from the shared singleton means a code was already entered, so a
                // message is shown instead of the input dialog.
                if (QAMessageWrapper.getInstance().getReviveInputStatus() == 1) {
                    DialogUtils.showMessage(context, "邀请码只能填写一次");
                } else {
                    InputDialog dialog = new InputDialog(context);
                    if (callBack != null) {
                        dialog.setCallBack(callBack);
                    }
                    dialog.show();
                }
            }
        });


        // Recycled only after every attribute read above, since the TypedArray must not be used
        // after recycle.
        attributes.recycle();
    }


    public void setNum(String text) {
        mTextNum.setText(text);
    }

    public Res1311012.AskInviteInfo getInviteInfo() {
        return inviteInfo;
    }

    public void setInviteInfo(Res1311012.AskInviteInfo inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public void setCallBack(InputDialog.InputCallback callBack) {
        this.callBack = callBack;
    }
}
