/*
 * Shows the next quiz session: its start time and reward, a live countdown, up to three later
 * sessions, a revive-card count and a push-reminder switch. prepareContentView binds the views,
 * restores the switch state and calls setData. setData reads the shared AskActionPeriodDetail from
 * QAMessageWrapper and passes it to startCounting, setBeginings, setRemaining and setCardData in
 * that order. A non-tourist user has the fragment registered with the AnswerCountdown singleton,
 * whose showCount calls update the countdown text and, once the time goes negative, post a
 * QAMessage on the default EventBus. Tourists report their entry through signIn instead, and the
 * enter button compares the countdown clock with the stored session times to decide which
 * QAMessage type to post.
 */
package com.mimedex.hxxt.qa.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1311003;
import com.mimedex.hxxt.bean.req.Req1311011;
import com.mimedex.hxxt.bean.res.Res1311002.AskActionPeriodDetail;
import com.mimedex.hxxt.bean.res.Res1311002.IAskActionPeriod;
import com.mimedex.hxxt.bean.res.Res1311002.IVolunteerAskPeriodQuestion;
import com.mimedex.hxxt.bean.res.Res1311003;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.qa.activity.QARankActivity;
import com.mimedex.hxxt.qa.dialog.InputDialog;
import com.mimedex.hxxt.qa.dialog.QAShareDialog;
import com.mimedex.hxxt.qa.inter.AnswerMessage;
import com.mimedex.hxxt.qa.inter.QAMessage;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.qa.inter.StartShowEnterListener;
import com.mimedex.hxxt.qa.service.AnswerCountdown;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.widget.HelpCard;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.List;

/**
 * 下一场答题Fragment
 */
public class ComingSoonFragment extends BaseListFragment implements StartShowEnterListener {

    @BindView( R.id.text_into ) TextView mTextInto;
    @BindView( R.id.text_bonus ) TextView mTextBonus;
    @BindView( R.id.text_time ) TextView mTextTime;
    @BindView( R.id.text_remaining_time ) TextView mTextRemaining;
    private long                           periodId; //场次id
    /**
     * The session start and end are copied from detail.period by startCounting, and onClick
     * compares them with AnswerCountdown's elapsed millis.
     */
    private Date                           beginTime;
    private Date                           endTime;
    private String                         adCoverImage; //宣传图
    private List< IVolunteerAskPeriodQuestion > questions;   //习题列表
    public  int                            questionTimeLimit;
    @BindView( R.id.cbMsgOpen )	CheckBox cbCanOpen;
    @BindView( R.id.tv_MsgOpen ) TextView   tvMsgOpen;
    /**
     * The preference store is opened in prepareContentView and keeps the push-switch flag under
     * trans_jpush_open.
     */
    private PreferenceHelper build;
    @BindView( R.id.layout_center ) LinearLayout mLayoutCenter;
    @BindView( R.id.text_list_time1 ) TextView   mTextListTime1;
    @BindView( R.id.text_list_time2 ) TextView   mTextListTime2;
    @BindView( R.id.text_list_time3 ) TextView   mTextListTime3;
    @BindView( R.id.text_list_bonus1 ) TextView   mTextBonus1;
    @BindView( R.id.text_list_bonus2 ) TextView   mTextBonus2;
    @BindView( R.id.text_list_bonus3 ) TextView   mTextBonus3;
    @BindView( R.id.layout1 ) LinearLayout       mLayout1;
    @BindView( R.id.layout2 ) LinearLayout       mLayout2;
    @BindView( R.id.layout3 ) LinearLayout       mLayout3;
    @BindView( R.id.help_card ) HelpCard         helpCard;
    /**
     * These hold the views for the three later-session rows, in matching order, so setRemaining
     * can fill row i from periods.get(i).
     */
    private LinearLayout[] layouts;
    private TextView[]     textTimes;
    private TextView[]     textBonus;
    /**
     * The activity id is read from the fragment arguments and sent as actionId when the reminder
     * is switched on.
     */
    private long id; //活动id

    private long serverTime;
    private static final int SERVER_COUNTER = 11;

    @Override
    protected View prepareContentView( LayoutInflater inflater ) {
        View view = inflater.inflate( R.layout.fragment_comingsoon, null );
        // ButterKnife.bind has to run before the arrays below are built, because until then the
        // @BindView fields are null and the arrays would hold nulls.
        ButterKnife.bind( this, view );
        // build must exist before initCbState reads the stored switch state.
        build = PreferenceHelper.init( getActivity() );
        layouts = new LinearLayout[]{mLayout1, mLayout2, mLayout3};
        textTimes = new TextView[]{mTextListTime1, mTextListTime2, mTextListTime3};
        textBonus = new TextView[]{mTextBonus1, mTextBonus2, mTextBonus3};
        initCbState();
        // Bundle.getLong returns 0 when the key is absent, and that value is what setMsgPush later
        // sends.
        id = getArguments().getLong( "" );
        // setData runs last, so every bound view and row array is ready when it fills them.
        setData();

        return view;
    }

    /**
     * The switch below has no case for cbMsgOpen, so clicks on the checkbox do nothing here; its
     * state change is handled by the listener set in initCbState.
     */
    @OnClick( { R.id.text_into, R.id.text_rank, R.id.text_rule, R.id.cbMsgOpen } )
    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.text_into: //去答题
                AnswerMessage message1 = new AnswerMessage();
                QAMessage message = new QAMessage();
                //判断当前时间是否已到要进入的答题场次的开始时间
                if ( AnswerCountdown.getInstance().getElapsedMillis() >= beginTime.getTime() ) {
                    // Only a time strictly after beginTime and more than 5000 ms before endTime
                    // posts type 2. A time equal to beginTime, or within the last 5 seconds, posts
                    // type 3 and shows the ended toast. Example: with begin 10:00:00 and end
                    // 10:10:00, a click at 10:05:00 gives type 2 and one at 10:09:57 gives type 3.
                    // Before beginTime nothing is posted.
                    if ( AnswerCountdown.getInstance().getElapsedMillis() > beginTime.getTime() && AnswerCountdown
                            .getInstance().getElapsedMillis() < endTime.getTime() - 5000 ) {
                        message.type = 2;
                        EventBus.getDefault().post( message );
                    } else {
                        message.type = 3;
                        EventBus.getDefault().post( message );
                        showToast( "该场次已结束答题" );
                    }
                }
                break;
            case R.id.text_invite_code: //邀请码
                new InputDialog( getActivity() ).show();
                break;
            case R.id.text_rank: //排行榜
                DialogUtils.startActivity( getActivity(), QARankActivity.class );
                break;
            case R.id.text_get_card://复活卡
                QAShareDialog shareDialog =new QAShareDialog(getActivity());
                String inviteImage = QAMessageWrapper.getInstance().getInviteInfo().inviteImage;
                shareDialog.setShareImageUrl(inviteImage);
                shareDialog.show();
                break;
            case R.id.text_rule: //规则
                Intent intent = new Intent( getActivity(), AboutItemActivity.class );
                // The rule page opens AboutItemActivity with subject 29 and the title resource
                // passed as extras.
                intent.putExtra( "subject", 29 );
                intent.putExtra( "titleResId", R.string.qa_rule );
                startActivity( intent );
                break;
        }
    }

    //设置数据
    private void setData() {
        // Every step below reads the same detail snapshot, and startCounting runs first so the
        // session fields used by onClick are already stored.
        AskActionPeriodDetail detail = QAMessageWrapper.getInstance().getDetail();
        startCounting(detail);
        setBeginings(detail);
        setRemaining(detail);
        setCardData(detail);
    }

    //设置复活卡相关
    private void setCardData( AskActionPeriodDetail detail ) {
        // The starting count comes straight from detail.reviveNum.
        helpCard.setNum( detail.reviveNum + "" );
        helpCard.setInviteInfo( QAMessageWrapper.getInstance().getInviteInfo() );
        helpCard.setCallBack( new InputDialog.InputCallback() {
            @Override
            public void onSuccess() {
                // On success the count held by QAMessageWrapper is raised by one and shown again.
                // Because the value is a double it prints with a decimal, so 2 becomes "3.0".
                double num = QAMessageWrapper.getInstance().getReviveNum();
                QAMessageWrapper.getInstance().setReviveNum( num + 1 );
                helpCard.setNum( ( num + 1 ) + "" );
            }

            @Override
            public void onFailure( String msg ) {
                DialogUtils.showToast( getActivity(), msg );
            }
        } );
    }

    private void startCounting( AskActionPeriodDetail detail ) {
        // The questions are always replaced. The period fields are copied only when detail.period
        // is non-null; otherwise they keep their earlier values, which on first use are null dates
        // and zeros.
        questions = detail.questions;
        if ( detail.period != null ) {
            periodId = detail.period.periodId;
            beginTime = detail.period.beginTime;
            endTime = detail.period.endTime;
            adCoverImage = detail.period.adCoverImage;
            questionTimeLimit = detail.period.questionTimeLimit;
        }
    }

    //设置即将开始相关
    private void setBeginings( AskActionPeriodDetail detail ) {
        //游客不进行倒计时
        if ( QAMessageWrapper.getInstance().isTourist() ) {
            mTextInto.setVisibility(QAMessageWrapper.getInstance().isTourist()?View.VISIBLE:View.INVISIBLE);
            mTextInto.setText("");
            signIn();
        }else {
            // Registering here makes showCount the receiver of countdown ticks. Tourists never
            // register, so this fragment never updates their remaining-time text.
            AnswerCountdown.getInstance().setListener( this );
        }
        // Without a period the center block is set to INVISIBLE, which keeps its space, and its
        // earlier texts stay as they were.
        if ( detail.period != null ) {
            mLayoutCenter.setVisibility( View.VISIBLE );
            mTextBonus.setText( detail.period.rewardAmount + "" );
            mTextTime.setText( DateUtils.TIME_FORMAT.format( detail.period.beginTime ) );
        } else {
            mLayoutCenter.setVisibility( View.INVISIBLE );
        }
    }

    //设置剩余场次相关
    private void setRemaining( AskActionPeriodDetail detail ) {
        List< IAskActionPeriod > periods = detail.periods;
        //隐藏没有的布局
        if ( ListUtils.isNotEmpty( periods ) ) {
            // At most three rows are filled: row i shows periods.get(i) when that entry exists and
            // is set to GONE otherwise. For example, two periods fill rows 0 and 1 and remove row
            // 2. If the list fails isNotEmpty, no row is touched and each keeps its layout
            // visibility.
            for ( int i = 0; i < 3; i++ ) {
                if ( i < periods.size() ) {
                    IAskActionPeriod askActionPeriod = periods.get( i );
                    LogUtils.debug( askActionPeriod.beginTime.getTime() + "" );
                    layouts[ i ].setVisibility( View.VISIBLE );
                    textTimes[ i ].setText( DateUtils.TIME_FORMAT.format( askActionPeriod.beginTime ) );
                    textBonus[ i ].setText( askActionPeriod.rewardAmount + "" );
                } else {
                    layouts[ i ].setVisibility( View.GONE );
                }
            }
        }
    }

    /**
     * AnswerCountdown calls this with the time left. A value of zero or more shows the formatted
     * wait, while a negative value posts a type 1 QAMessage and leaves the text unchanged.
     */
    @Override
    public void showCount( long elapsedTime ) {
        if ( elapsedTime >= 0 ) {
            mTextRemaining.setText( formatLongToStr( elapsedTime ) );
        } else {
            QAMessage message = new QAMessage();
            LogUtils.debug( "showshowshowshowshowshowshowshowshowshowshow" );
            message.type = 1;
            EventBus.getDefault().post( message );
        }


    }

    /**
     * These StartShowEnterListener callbacks do nothing; this fragment reacts only through
     * showCount.
     */
    @Override
    public void showCountEnd() {

    }


    @Override
    public void showAnswerStart() {

    }

    @Override
    public void showAnswerEnd() {

    }

    /**
     * param mss 要转换的毫秒数
     * return 距下场开始时间的文本，格式为 时:分、时 或 分:秒
     */
    private String formatLongToStr( long mss ) {
        String time = null;
        StringBuilder seconds = new StringBuilder();

        // hours first holds the whole number of seconds, since mss / 1000 drops the sub-second
        // part.
        int hours = ( int ) ( mss / 1000 );
        int minutes = 0;

        // Only more than 3600 seconds takes the hour path, so exactly 3600 s goes to the else
        // branch and shows 60:00. Example: 5,430,000 ms is 5430 s, which gives hours 1, a
        // remainder of 1830 s, seconds 30 and minutes 30.
        if ( hours > 3600 ) {
            hours = hours / 3600;
            minutes = ( int ) ( ( mss / 1000 ) - hours * 3600 );
            seconds = new StringBuilder( minutes % 60 + "" );
            minutes /= 60;
        } else {
            // Below the threshold, 125 s gives minutes 2 and seconds 5, which are padded later to
            // 02:05.
            minutes = hours / 60;
            seconds = new StringBuilder( hours % 60 + "" );
            hours = 0;
        }

        String h = hours + "";
        String m = minutes + "";
        String s = seconds.toString();

        // The hours text is never padded, because both branches give the plain number.
        if ( String.valueOf( hours ).length() < 2 ) {
            h = "" + hours;
        } else {
            h = String.valueOf( hours );
        }

        // Minutes and seconds are left-padded to two digits, so 5 becomes 05.
        if ( String.valueOf( minutes ).length() < 2 ) {
            m = "0" + minutes;
        } else {
            m = String.valueOf( minutes );
        }

        if ( String.valueOf( seconds ).length() < 2 ) {
            s = "0" + seconds;
        } else {
            s = String.valueOf( seconds );
        }

        // Hours from 1 to 23 show hours:minutes, 24 or more show hours only (90000 s shows 25),
        // and hours 0 shows minutes:seconds.
        if ( hours > 0 && hours < 24 ) {
            time = "距下场开始时间\n" + h + ":" + m;
        } else if ( hours >= 24 ) {
            time = "距下场开始时间\n" + h + "";
        } else {
            time = "距下场开始时间\n" + m + ":" + s;
        }

        return time;
    }

    //初始化推送开关数据
    private void initCbState() {
        // The stored flag sets the first look: once pushes are on, the checkbox is hidden and the
        // confirmation text is shown.
        if ( build.getBooleanOrDefault( "trans_jpush_open", false ) ) {
            cbCanOpen.setChecked( true );
            cbCanOpen.setVisibility( View.GONE );
            tvMsgOpen.setVisibility( View.VISIBLE );
        } else {
            cbCanOpen.setChecked( false );
            cbCanOpen.setVisibility( View.VISIBLE );
            tvMsgOpen.setVisibility( View.GONE );
        }
        // The listener is attached after setChecked, so setting the initial state does not trigger
        // initOpenJpush. Only a change to checked acts; unchecking does nothing.
        cbCanOpen.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                if ( isChecked ) {
                    cbCanOpen.setVisibility( View.GONE );
                    tvMsgOpen.setVisibility( View.VISIBLE );
                    initOpenJpush( true );
                }
            }
        } );
    }

    //开启或关闭消息推送并保存开关状态
    private void initOpenJpush( boolean isOpen ) {
        // Switching on resumes JPush and also asks the server to send reminders, while switching
        // off only stops JPush on the device. The flag is saved in both cases so initCbState can
        // restore it next time.
        if ( isOpen ) {
            JPushInterface.resumePush( getActivity() );
            setMsgPush();
        } else {
            JPushInterface.stopPush( getActivity() );
        }
        build.setBoolean( "trans_jpush_open", isOpen );
    }

    /**
     * 开启消息提醒
     */
    private void setMsgPush() {
        Req1311011 request = new Req1311011();
        request.actionId = id;
        request.isRemind = "1";// 1：开启
        // The loading dialog is dismissed on both the response path and the error path.
        mLoadingDialog = DialogUtils.showLoading( getActivity(), mLoadingDialog );
        HttpRequester.from( getActivity() ).post( "https://app-server.example/app-fund/ask/updateRemind", request, BaseResponse.class,
                new ResponseListener< BaseResponse >() {
                    @Override
                    public void onResponse( BaseResponse object ) {
                        handleResponse( object );
                    }

                    public void handleResponse( BaseResponse response ) {
                        DialogUtils.dismissLoading( mLoadingDialog );
                        // Code "0" means success. Any other non-null response shows the server's
                        // message, and a null response only closes the dialog.
                        if ( response != null && "0".equals( response.code ) ) {
                            showToast( "您已开启消息提醒" );
                        } else if ( response != null ) {
                            showToast( response.message );
                        }
                    }

                    @Override
                    public void onErrorResponse( VolleyError error ) {
                        DialogUtils.dismissLoading( mLoadingDialog );
                    }
                } );
    }

    //参加人数上报
    private void signIn() {
        Req1311003 request = new Req1311003();
        // This sends the current session id held by QAMessageWrapper, not this fragment's periodId
        // field.
        request.periodId = QAMessageWrapper.getInstance().getPeriodId();
        HttpRequester.getInstance().post( "https://app-server.example/app-fund/ask/enterWatch", request, Res1311003.class,
                new ResponseListener< Res1311003 >() {


                    @Override
                    public void onResponse( Res1311003 object ) {
                        handleEnterWatch( object );
                    }

                    private void handleEnterWatch( Res1311003 res ) {
                     // Only a response with code "0" and non-null data is acted on. Status 1 stays
                     // silent, 2 and 3 show their own toasts, and any other value goes to the
                     // default toast. Network errors are ignored.
                     if(res.code.equals( "0" ))   {
                         if (res.data!=null){
                             int status = res.data.enterWatchStatus;
                             switch ( status ) {
                                 case 1://成功
                                     break;
                                 case 2://考场报名参加人数已满,您只能围观
                                     showToast( "考场报名参加人数已满,您只能围观" );
                                     break;
                                 case 3://错过了答题机会
                                     showToast( "您错过了答题机会" );
                                     break;
                                 default:
                                     showToast( "" );
                                     break;
                             }


                        }

                     }
                    }

                    @Override
                    public void onErrorResponse( VolleyError error ) {

                    }
                } );
    }

}
