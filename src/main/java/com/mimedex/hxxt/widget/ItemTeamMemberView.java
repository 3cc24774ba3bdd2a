/*
 * Shows a team member as a vertical, centred tile with a remote picture, a name and a job label,
 * inflated from item_team_member into the view. The constructor copies the XML name and the job
 * label's visibility into fields before initView inflates, binds and applies them. The public
 * setters then replace the picture, name and job text at run time. The view also carries an id
 * that the caller sets and reads back, which the shown code never displays.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ItemTeamMemberView extends LinearLayout {
    @BindView(R.id.imageViewTop)
    SimpleDraweeView imageViewTop;
    @BindView(R.id.tvTeamMemberName)
    TextView tvTeamMemberName;
    @BindView(R.id.tvTeamMemberJob)
    TextView tvTeamMemberJob;

    private String titleTopText;
    private int tipVisibility;
    /**
     * Stored so that setTagText(int) can resolve string resources after construction.
     */
    private Context context;
    private long fundId;

    public ItemTeamMemberView(Context context) {
        this(context, null);
    }

    public ItemTeamMemberView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public ItemTeamMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.ItemTeamMemberView, defStyleAttr, 0);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                // Case labels are positions in R.styleable.ItemTeamMemberView: 1 supplies the
                // initial name and 0 the job label's visibility.
                case 1:
                    titleTopText = ta.getString(attr);
                    break;
                case 0:
                    // Passed raw to setVisibility, so it must be 0, 4 or 8. If absent it stays 0
                    // and the job label shows.
                    tipVisibility = ta.getInt(attr, 0);
                    break;
            }
        }
        ta.recycle();
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_white_f7_selector);
        LayoutInflater.from(context).inflate(R.layout.item_team_member, this, true);
        ButterKnife.bind(this, this);
        tvTeamMemberName.setText(titleTopText);
        tvTeamMemberJob.setVisibility(tipVisibility);
    }

    /**
     * 团队成员名字
     */
    public void setTeamMemberName(String name) {
        // These setters rely on the views bound in initView, so they work only after construction
        // has finished.
        tvTeamMemberName.setText(name);
    }

    /**
     * 团队成员职位
     */
    public void setTagText(String tag) {
        tvTeamMemberJob.setText(tag);
    }

    public void setTagText(int strRes) {
        // Resolves the string through the stored context and routes it through the String
        // overload, so both overloads set the same label.
        setTagText(context.getString(strRes));
    }

    public void setImageViewTop(String url) {
        // SimpleDraweeView parses the string as a URI and loads the picture itself.
        imageViewTop.setImageURI(url);
    }

    public void setFundId(long id) {
        this.fundId = id;
    }

    public long getFundId() {
        return fundId;
    }
}
