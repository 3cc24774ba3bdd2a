/*
 * A test screen of buttons that either show one of the app's dialog widgets through DialogUtils or
 * start one of several activities with an explicit Intent. onCreateView inflates test_frag and
 * binds it with ButterKnife, and ButterKnife routes clicks on all 20 listed ids to showDialog.
 * Each of those ids has its own case in the switch.
 */
package com.mimedex.hxxt.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AidDoctorDetailActivity;
import com.mimedex.hxxt.activity.AllAidDoctorsActivity;
import com.mimedex.hxxt.activity.MessageActivity;
import com.mimedex.hxxt.activity.OffLineApplyActivity;
import com.mimedex.hxxt.activity.OnLineApplyActivity;
import com.mimedex.hxxt.activity.ProjectDetailElseMeOverActivity;
import com.mimedex.hxxt.activity.ProjectDetailElseRaisingMoneyActivity;
import com.mimedex.hxxt.activity.ProjectDetailMeOnLineActivity;
import com.mimedex.hxxt.activity.ProjectDetailMeReviewingActivity;
import com.mimedex.hxxt.activity.SponsorRaisingMoney;
import com.mimedex.hxxt.activity.SubmitDocProveActivity;
import com.mimedex.hxxt.activity.UploadInvoiceActivity;
import com.mimedex.hxxt.activity.UploadVoiceActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.widget.LoadingDialog;
import com.mimedex.hxxt.widget.dialog.BottomDialog;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.OneButtonAndLongDialog;
import com.mimedex.hxxt.widget.dialog.OneButtonAndShortDialog;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndLongDialog;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;

public class TestFragment extends Fragment {


    /**
     * Returns a new instance with no arguments bundle; the fragment reads no arguments, so callers
     * pass nothing.
     */
    public static TestFragment getInstance() {
        return new TestFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container only supplies layout params here.
        View rootView = inflater.inflate(R.layout.test_frag, container, false);
        // Binding happens after inflation and before the view is returned, so every button already
        // has its click listener when the screen first appears.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Each id here is looked up as a required view when binding, so an id removed from test_frag
     * but left in this list makes binding fail; each id also needs a matching case below.
     */
    @OnClick({
            R.id.showLoadingDialog,
            R.id.showCustomDialog1,
            R.id.showCustomDialog2,
            R.id.showCustomDialog3,
            R.id.showCustomDialog4,
            R.id.showCustomDialog5,
            R.id.showBottomSheetDialog,
            R.id.doMoney,
            R.id.showDetail,
            R.id.uploadInvoice,
            R.id.submitDocProve,
            R.id.uploadVoice,
            R.id.showDetail1,
            R.id.showDetail2,
            R.id.showDetail3,
            R.id.onLineApply,
            R.id.offLineApply,
            R.id.allAidDoctors,
            R.id.aidDoctorDetail,
            R.id.messageActivity,
    })
    public void showDialog(View view) {

        // Buttons are told apart only by view id; for example, a tap on showDetail2 falls to the
        // ProjectDetailMeOnLineActivity case and starts that screen from the host activity.
        switch (view.getId()) {
            case R.id.showLoadingDialog:
                // The dialog cases build a new dialog per click with the host activity as context,
                // so every tap shows a separate instance.
                DialogUtils.show(getActivity(), new LoadingDialog(getActivity()));
                break;
            case R.id.showCustomDialog1:
                DialogUtils.show(getActivity(), new TwoButtonsAndShortDialog(getActivity()));
                break;
            case R.id.showCustomDialog2:
                DialogUtils.show(getActivity(), new TwoButtonsAndLongDialog(getActivity()));
                break;
            case R.id.showCustomDialog3:
                DialogUtils.show(getActivity(), new OneButtonAndLongDialog(getActivity()));
                break;
            case R.id.showCustomDialog4:
                DialogUtils.show(getActivity(), new OneButtonAndShortDialog(getActivity()));
                break;
            case R.id.showCustomDialog5:
                DialogUtils.show((Context) getActivity(), (Dialog) null);
                break;
            case R.id.showBottomSheetDialog: {
                BottomDialog bottomDialog = new BottomDialog(getActivity());
                // The tip texts are set before the dialog is shown.
                bottomDialog.setTips(R.string.input_id, R.string.input_id, R.string.see_apply_title);
                DialogUtils.show(getActivity(), bottomDialog);
                bottomDialog.setOnFirstClickListener(new DialogCallbacks.ViewTapCallback() {
                    @Override
                    public void onViewTap(View view) {
                        // The fragment's root view is the Snackbar anchor, so the message is shown
                        // on this screen rather than inside the dialog.
                        Snackbar.make(TestFragment.this.getView(), "TakePhoto", Snackbar.LENGTH_SHORT).show();
                    }
                });
                break;
            }

            case R.id.uploadInvoice:
                // The navigation cases pass no extras, so each target activity is opened with a
                // bare Intent naming only its class.
                startActivity(new Intent(getActivity(), UploadInvoiceActivity.class));
                break;
            case R.id.uploadVoice:
                startActivity(new Intent(getActivity(), UploadVoiceActivity.class));
                break;
            case R.id.submitDocProve:
                startActivity(new Intent(getActivity(), SubmitDocProveActivity.class));
                break;
            case R.id.doMoney:
                startActivity(new Intent(getActivity(), SponsorRaisingMoney.class));
                break;
            case R.id.showDetail:
                startActivity(new Intent(getActivity(), ProjectDetailElseRaisingMoneyActivity.class));
                break;
            case R.id.showDetail1:
                startActivity(new Intent(getActivity(), ProjectDetailMeReviewingActivity.class));
                break;
            case R.id.showDetail2:
                startActivity(new Intent(getActivity(), ProjectDetailMeOnLineActivity.class));
                break;
            case R.id.showDetail3:
                startActivity(new Intent(getActivity(), ProjectDetailElseMeOverActivity.class));
                break;
            case R.id.onLineApply:
                startActivity(new Intent(getActivity(), OnLineApplyActivity.class));
                break;
            case R.id.offLineApply:
                startActivity(new Intent(getActivity(), OffLineApplyActivity.class));
                break;
            case R.id.allAidDoctors:
                startActivity(new Intent(getActivity(), AllAidDoctorsActivity.class));
                break;
            case R.id.aidDoctorDetail:
                startActivity(new Intent(getActivity(), AidDoctorDetailActivity.class));
                break;
            case R.id.messageActivity:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
        }


    }


}
