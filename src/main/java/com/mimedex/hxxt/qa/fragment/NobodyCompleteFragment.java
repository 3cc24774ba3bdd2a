/*
 * Shows the quiz-end screen from the AnswerEndInfo held by QAMessageWrapper. prepareContentView
 * picks the headline text by awardType. It shows a next-session button only for other award types
 * with isNext 1, and it reveals a video tip and button when haveMV is 1. Clicking the video button
 * opens AnswerDetailActivity and finishes the host activity.
 */
package com.mimedex.hxxt.qa.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res1311006;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.qa.activity.AnswerDetailActivity;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.DateUtils;

/**
 * 无人中奖/答题全对Fragment
 */
public class NobodyCompleteFragment extends BaseListFragment {
    @BindView( R.id.btn_next ) Button mBtn;
    @BindView( R.id.text_nobody ) TextView mTextNobody;
    @BindView( R.id.text_tip ) TextView mTextTip;
    @BindView( R.id.btn_go_video ) Button mBtnGo;

    @Override
    protected View prepareContentView( LayoutInflater inflater ) {
        View view = inflater.inflate( R.layout.activity_nobody, null );
        ButterKnife.bind( this, view );
        Res1311006.AnswerEndInfo endInfo = QAMessageWrapper.getInstance().getEndInfo();
        // With no end info the layout stays exactly as inflated.
        if ( endInfo != null ) {
            // awardType 2 gets the posi_no text and never shows the next button; every other type
            // gets money_no.
            if ( endInfo.awardType == 2 ) {
                mTextNobody.setText( R.string.posi_no );
                mBtn.setVisibility( View.GONE );
            } else {
                mTextNobody.setText( R.string.money_no );
                if ( endInfo.isNext == 1 ) {
                    mBtn.setVisibility( View.VISIBLE );
                    String startTime = DateUtils.DATE_MINUTE_FORMAT.format( endInfo.nextBeginTime );
                    // An empty reward shows as 0. The button text is the start time formatted by
                    // DATE_MINUTE_FORMAT, three spaces, then the reward, for example the time
                    // followed by 500.
                    String bonus = ( ListUtils.isEmpty( endInfo.nextRewardAmount ) ) ? "0" : endInfo.nextRewardAmount;
                    mBtn.setText( startTime + "   " + bonus );
                } else {
                    mBtn.setVisibility( View.GONE );
                }
            }
            // Only haveMV 1 changes the tip and the video button; any other value leaves their
            // layout visibility as it was.
            if ( endInfo.haveMV == 1 ) {
                mTextTip.setVisibility( View.VISIBLE );
                mBtnGo.setVisibility( View.VISIBLE );
            }
        }
        return view;
    }

    @OnClick( R.id.btn_go_video )
    public void onClick( View v ) {
        DialogUtils.startActivity( getActivity(), AnswerDetailActivity.class );
        // finish() closes the host activity, so going back does not return to this result screen.
        getActivity().finish();
    }
}
