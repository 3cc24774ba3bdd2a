/*
 * Shows a week of reading figures as seven dated vertical progress bars, together with four
 * counters and two clickable rows. The constructors that take attributes inflate the layout, bind
 * the views and gather the dates and bars into index-aligned arrays. Callers pass totals and the
 * weekly list to updateUI, which fills the counters and hands the list to setProgress. Taps on the
 * two rows reach onButtonClick and are reported to the registered listener as TYPE_INVITE or
 * TYPE_HELP.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res136023;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.ListUtils;

import java.util.List;

public class VolunteerEnergyView extends LinearLayout {

    /**
     * Type codes passed to OnHelpInviteClickListener: TYPE_HELP for the llHelp row, TYPE_INVITE
     * for the llInvite row.
     */
    public static final int TYPE_HELP = 1;
    public static final int TYPE_INVITE = 2;
    
    @BindView(R.id.tv_date_0)
    TextView tv_date_0;
    @BindView(R.id.tv_date_1)
    TextView tv_date_1;
    @BindView(R.id.tv_date_2)
    TextView tv_date_2;
    @BindView(R.id.tv_date_3)
    TextView tv_date_3;
    @BindView(R.id.tv_date_4)
    TextView tv_date_4;
    @BindView(R.id.tv_date_5)
    TextView tv_date_5;
    @BindView(R.id.tv_date_6)
    TextView tv_date_6;
    
    @BindView(R.id.pb_vertical_0)
    ProgressBar pb_vertical_0;
    @BindView(R.id.pb_vertical_1)
    ProgressBar pb_vertical_1;
    @BindView(R.id.pb_vertical_2)
    ProgressBar pb_vertical_2;
    @BindView(R.id.pb_vertical_3)
    ProgressBar pb_vertical_3;
    @BindView(R.id.pb_vertical_4)
    ProgressBar pb_vertical_4;
    @BindView(R.id.pb_vertical_5)
    ProgressBar pb_vertical_5;
    @BindView(R.id.pb_vertical_6)
    ProgressBar pb_vertical_6;
    
    @BindView(R.id.tvPositiveEnergy)
    TextView tvPositiveEnergy; //积极正能量人次
    @BindView(R.id.tvDonateNum)
    TextView tvDonateNum;      //捐助人次
    @BindView(R.id.tvEnergyMax)
    TextView tvEnergyMax;
    @BindView(R.id.tvRegUserNum)
    TextView tvRegUserNum;      //注册人数
    @BindView(R.id.llInvite)
    LinearLayout llInvite;    //招募好志愿者
    @BindView(R.id.llHelp)
    LinearLayout llHelp;      //帮助更多人阅读
    
    /**
     * pbs[k] and tvs[k] describe the same day column, so setProgress writes both with one index.
     */
    private ProgressBar[] pbs;
    private TextView[]    tvs;
    
    public VolunteerEnergyView(Context context) {
        super(context, null);
    }
    
    public VolunteerEnergyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public VolunteerEnergyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    
    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.view_volunteer_energy, this, true);
        ButterKnife.bind(this, this);
        tvs = new TextView[]{tv_date_0, tv_date_1, tv_date_2, tv_date_3, tv_date_4, tv_date_5, tv_date_6};
        pbs = new ProgressBar[]{pb_vertical_0, pb_vertical_1, pb_vertical_2, pb_vertical_3, pb_vertical_4, pb_vertical_5, pb_vertical_6};
    }
    
    /**
     * 设置每日的阅读人数百分比
     */
    public void setProgress(List<Res136023.ReadingInfo.ReadingWeek> list) {
        if (list != null) {
            // length is the last index, and element i is written to slot length - i, which
            // reverses the order: with 7 entries, entry 0 fills slot 6 and entry 6 fills slot 0.
            // With fewer entries, e.g. 3, only slots 2, 1 and 0 change and the rest keep their
            // earlier values.
            int length = list.size() - 1;
            for (int i = 0; i <= length; i++) {
                // readingPer is scaled by 100 and truncated toward zero, so 0.456 sets progress
                // 45.
                pbs[length - i].setProgress((int) (list.get(i).readingPer * 100));
                // The label shows only month and day, converted by DateUtils from the yyyy-MM-dd
                // input pattern.
                String date = DateUtils.convertDateFormat(list.get(i).date, "yyyy-MM-dd", "MM-dd");
                tvs[length - i].setText(date);
            }
        }
    }
    
    /**
     * 设置文本信息
     */
    public void updateUI(int todayReadNum, int weekSocietyReadNum, int regUserNum, List<Res136023.ReadingInfo.ReadingWeek> readingWeeks) {
        // The weekly count feeds both tvPositiveEnergy and, through ListUtils.calcEnergyMax,
        // tvEnergyMax, while todayReadNum goes to tvDonateNum; e.g. weekSocietyReadNum 12 shows as
        // 12人次.
        tvPositiveEnergy.setText(weekSocietyReadNum + "人次");
        tvDonateNum.setText(todayReadNum + "人次");
        tvEnergyMax.setText(String.valueOf(ListUtils.calcEnergyMax(weekSocietyReadNum)));
        tvRegUserNum.setText(regUserNum + "人");
        setProgress(readingWeeks);
    }
    
    @OnClick({R.id.llInvite, R.id.llHelp})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.llInvite:
                // Without a registered listener the tap is ignored.
                if (onHelpInviteClickListener != null) {
                    onHelpInviteClickListener.onHelpInviteClick(TYPE_INVITE);
                }
                break;
            case R.id.llHelp:
                if (onHelpInviteClickListener != null) {
                    onHelpInviteClickListener.onHelpInviteClick(TYPE_HELP);
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * 帮助更多人/邀请朋友
     * @type 1: help
     *       2: invite
     */
    public interface OnHelpInviteClickListener {
        
        void onHelpInviteClick(int type);
    }

    /**
     * Single receiver for row taps; each setOnHelpInviteClickListener call replaces it, and
     * passing null stops callbacks.
     */
    private OnHelpInviteClickListener onHelpInviteClickListener;

    /**
     * 监听按钮的点击事件
     */
    public void setOnHelpInviteClickListener(OnHelpInviteClickListener onHelpInviteClickListener) {
        this.onHelpInviteClickListener = onHelpInviteClickListener;
    }  
}
