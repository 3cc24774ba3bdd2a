/*
 * Butter Knife binding for ProjectDetailBaseActivity. The constructor assigns the activity's view
 * fields from the layout root and attaches click listeners to five views, each of which forwards
 * to the activity's onButtonClick. References to those five views are kept so unbind can remove
 * their listeners after it nulls every bound field. The subclass binding for the raising-money
 * screen extends this class and calls its constructor and unbind first.
 */
package com.mimedex.hxxt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.widget.CircleCanPressView;
import com.mimedex.hxxt.widget.CircleShareView;
import com.mimedex.hxxt.widget.TabView;
import com.mimedex.hxxt.widget.XScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProjectDetailBaseActivity_ViewBinding<T extends ProjectDetailBaseActivity> implements Unbinder {
	protected T target;

	/**
	 * Only the clickable views are kept here, so that unbind can detach their listeners; tvMore,
	 * tvWantProve and tvWantReport have no field on the activity.
	 */
	private View circleLeftView;
	private View circleRightView;
	private View tvMoreView;
	private View tvWantProveView;
	private View tvWantReportView;

	@UiThread
	public ProjectDetailBaseActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.xScrollView = Utils.findRequiredViewAsType(source, R.id.topScrollView, "field 'xScrollView'", XScrollView.class);
		target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabView.class);
		target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TabView.class);
		target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
		target.mPlayPause = Utils.findRequiredViewAsType(source, R.id.ivPlayPause, "field 'mPlayPause'", ImageView.class);
		target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'mTextTitle'", TextView.class);
		target.mTextFund = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'mTextFund'", TextView.class);
		target.mTextEndTime = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'mTextEndTime'", TextView.class);
		target.mTextHaveRaiseMoney = Utils.findRequiredViewAsType(source, R.id.tv_have_raise_money, "field 'mTextHaveRaiseMoney'", TextView.class);
		target.mTextProofMoneyNumber = Utils.findRequiredViewAsType(source, R.id.tv_proof_money_number, "field 'mTextProofMoneyNumber'", TextView.class);
		target.mTextDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'mTextDoctor'", TextView.class);
		target.mTextDepartment = Utils.findRequiredViewAsType(source, R.id.tv_doctor_department, "field 'mTextDepartment'", TextView.class);
		target.mTextHospitalBelong = Utils.findRequiredViewAsType(source, R.id.tv_hospital_belong, "field 'mTextHospitalBelong'", TextView.class);
		target.mTextIllness = Utils.findRequiredViewAsType(source, R.id.tv_illness, "field 'mTextIllness'", TextView.class);
		target.mTextDiagnoseHospital = Utils.findRequiredViewAsType(source, R.id.tv_diagnose_hospital, "field 'mTextDiagnoseHospital'", TextView.class);
		target.mLinearPlayAmr = Utils.findRequiredViewAsType(source, R.id.ll_playAmr, "field 'mLinearPlayAmr'", LinearLayout.class);
		target.tvProveCount = Utils.findRequiredViewAsType(source, R.id.tvProveCount, "field 'tvProveCount'", TextView.class);

		View view;
		// Found as a plain View first and cast separately, because the same view is both stored on
		// the target and given a listener. The description text is what appears in the exception
		// if the id is missing.
		view = Utils.findRequiredView(source, R.id.circleLeft, "field 'circleLeft' and method 'onButtonClick'");
		target.circleLeft = Utils.castView(view, R.id.circleLeft, "field 'circleLeft'", CircleCanPressView.class);
		circleLeftView = view;
		// DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All five listeners call the same method, so onButtonClick can tell the sources
				// apart only by the view it receives.
				target.onButtonClick(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.circleRight, "field 'circleRight' and method 'onButtonClick'");
		target.circleRight = Utils.castView(view, R.id.circleRight, "field 'circleRight'", CircleShareView.class);
		circleRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});

		target.personal_image = Utils.findRequiredViewAsType(source, R.id.personal_image, "field 'personal_image'", SimpleDraweeView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
		// viewDivider is bound as a plain View, with no type check.
		target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
		target.wantProve = Utils.findRequiredViewAsType(source, R.id.wantProve, "field 'wantProve'", RelativeLayout.class);
		target.helpManager = Utils.findRequiredViewAsType(source, R.id.helpManager, "field 'helpManager'", RelativeLayout.class);
		// Only the field is bound here; the raising-money subclass binding adds the click handler
		// for this same view.
		target.tvHelpHimManager = Utils.findRequiredViewAsType(source, R.id.tvHelpHimManager, "field 'tvHelpHimManager'", TextView.class);
		target.proveCount = Utils.findRequiredViewAsType(source, R.id.proveCount, "field 'proveCount'", LinearLayout.class);
		target.proveList = Utils.findRequiredViewAsType(source, R.id.proveList, "field 'proveList'", LinearLayout.class);
		target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tvPlayTime, "field 'tvPlayTime'", TextView.class);
		target.ivDoctorProve = Utils.findRequiredViewAsType(source, R.id.iv_doctor_prove, "field 'ivDoctorProve'", ImageView.class);
		target.ivTopImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'ivTopImage'", SimpleDraweeView.class);
		// These three views are bound for clicks only and are not stored on the activity.
		view = Utils.findRequiredView(source, R.id.tvMore, "method 'onButtonClick'");
		tvMoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvWantProve, "method 'onButtonClick'");
		tvWantProveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvWantReport, "method 'onButtonClick'");
		tvWantReportView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onButtonClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
        // Calling unbind twice throws here; a subclass that calls super.unbind first therefore
        // never reaches its own cleanup on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.xScrollView = null;
		target.tab = null;
		target.tab1 = null;
		target.progressbar = null;
		target.mPlayPause = null;
		target.mTextTitle = null;
		target.mTextFund = null;
		target.mTextEndTime = null;
		target.mTextHaveRaiseMoney = null;
		target.mTextProofMoneyNumber = null;
		target.mTextDoctor = null;
		target.mTextDepartment = null;
		target.mTextHospitalBelong = null;
		target.mTextIllness = null;
		target.mTextDiagnoseHospital = null;
		target.mLinearPlayAmr = null;
		target.tvProveCount = null;
		target.circleLeft = null;
		target.circleRight = null;
		target.personal_image = null;
		target.tvName = null;
		target.tvTime = null;
		target.tvContent = null;
		target.viewDivider = null;
		target.wantProve = null;
		target.helpManager = null;
		target.tvHelpHimManager = null;
		target.proveCount = null;
		target.proveList = null;
		target.tvPlayTime = null;
		target.ivDoctorProve = null;
		target.ivTopImage = null;

		// Removing the listeners matters because each anonymous listener still holds the activity
		// through target.
		circleLeftView.setOnClickListener(null);
		circleLeftView = null;
		circleRightView.setOnClickListener(null);
		circleRightView = null;
		tvMoreView.setOnClickListener(null);
		tvMoreView = null;
		tvWantProveView.setOnClickListener(null);
		tvWantProveView = null;
		tvWantReportView.setOnClickListener(null);
		tvWantReportView = null;

		// Clearing target last is what makes a repeated unbind fail the null check above.
		this.target = null;
	}
}
