/*
 * A task dialog that shows a title, task content, reward, a go label, invite text and one action
 * button, all bound by the base class. Each text has a string setter and a resource-id overload
 * that resolves through the stored context and delegates to it. Visibility setters show or hide
 * the reward title, task title and invite label, and setting invite content shows both invite
 * views.
 */
package com.mimedex.hxxt.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;

public class GrowthDialog extends BaseDialog {
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.text_task_content)
    TextView mTextContent;
    /**
     * Toggled by setRewardTitleVisible, while setReward writes its text to mTextReward.
     */
    @BindView(R.id.text_reward)
    TextView mTextReward_;
    @BindView(R.id.text_task_reward)
    TextView mTextReward;
    @BindView(R.id.text_task)
    TextView mTextTask;
    @BindView(R.id.text_task_go)
    TextView mTextGo;
    @BindView(R.id.text_task_invite)
    TextView mTextInvite;
    @BindView(R.id.text_task_invite_content)
    TextView mTextInviteContent;
    @BindView(R.id.btn)
    Button mButton;

    private View.OnClickListener onClickListener;
    /**
     * Assigned after super() returns, so it is null while the base constructor runs; the int
     * overloads use it and work once construction has finished.
     */
    private Context context;

    public GrowthDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A null listener is stored but not passed to the button, so any earlier listener stays
     * attached.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        if (this.onClickListener != null)
            mButton.setOnClickListener(this.onClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_growth;
    }

    public void setTitle(String content) {
        mTextTitle.setText(content);
    }

    @Override
    public void setTitle(int s) {
        setTitle(context.getString(s));
    }

    public void setContent(String content) {
        mTextContent.setText(content);
    }

    public void setContent(int s) {
        setContent(context.getString(s));
    }

    public void setReward(String content) {
        mTextReward.setText(content);
    }

    public void setReward(int s) {
        setReward(context.getString(s));
    }

    public void setGo(String content) {
        mTextGo.setText(content);
    }

    public void setGo(int s) {
        setGo(context.getString(s));
    }

    public void setBtnText(String content) {
        mButton.setText(content);
    }

    public void setBtnText(int s) {
        setBtnText(context.getString(s));
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE; the same holds for the
     * other visibility setters.
     */
    public void setRewardTitleVisible(int v) {
        mTextReward_.setVisibility(v);
    }

    public void setTaskTitleVisible(int v) {
        mTextTask.setVisibility(v);
    }

    public void setTaskInviteVisibility(int v) {
        mTextInvite.setVisibility(v);
    }

    public void setTaskInviteContent(String content) {
        // The content is always shown together with the invite label, so this call reveals both
        // even if they were hidden before.
        setTaskInviteVisibility(View.VISIBLE);
        mTextInviteContent.setVisibility(View.VISIBLE);
        mTextInviteContent.setText(content);
    }
}
