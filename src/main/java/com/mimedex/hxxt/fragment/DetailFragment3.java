/*
 * Lists a project's payment records and lets the user reply to one, in the same shape as the
 * progress-state fragment. A tap stores the payment id and position and opens the input,
 * sendContentToNet posts the reply, and success reloads the list. The list request sends the
 * project id with a count of 200 and toggles between the list and the empty label.
 */
package com.mimedex.hxxt.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.PaymentAdapter;
import com.mimedex.hxxt.adapter.OnItemClickListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.res.Res134203;
import com.mimedex.hxxt.bean.res.Res134204;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailFragment3 extends BaseDetailFragment {

	/**
	 * The project id travels under "project_id", the key DetailFragment2 uses too.
	 */
	public static DetailFragment3 newInstance(long id) {
		DetailFragment3 f = new DetailFragment3();

		Bundle args = new Bundle();
		args.putLong("project_id", id);
		f.setArguments(args);

		return f;
	}

	void setViewFocus() {
		frgRoot.setFocusable(true);
		frgRoot.setFocusableInTouchMode(true);
		frgRoot.requestFocus();
	}

	private PaymentAdapter mAdapter;
	/**
	 * This fragment binds its own recyclerView field; the adapter and the visibility changes below
	 * go to it.
	 */
	@BindView(R.id.recyclerView) RecyclerView recyclerView;

	@Override protected View prepareContentView(LayoutInflater inflater) {
		View rootView = super.prepareContentView(inflater);
		mAdapter = new PaymentAdapter();
		mAdapter.setEnabled(isCanReplay);
		recyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View v, int currentPosition, long id) {
				// The tapped payment's id is what the next reply is posted against, until another
				// item is tapped.
				DetailFragment3.this.id = id;
				DetailFragment3.this.currentPosition = currentPosition;
				updateEditTextBodyVisible(View.VISIBLE);
			}
		});
		return rootView;
	}

	@Override
	protected void sendContentToNet() {
		Res134204 r = new Res134204();
		r.projectPaymentId = id;
		r.chatMsg = etInput.getText().toString();

		// Hiding and clearing the input first keeps the text from being sent again while the post
		// is pending.
		updateEditTextBodyVisible(View.GONE);
		etInput.setText("");

		HttpRequester.with(getContext())
				.post(
						"https://app.example/app-fund/paymentChat/addPaymentChat"
						, r
						, BaseResponse.class
						, new ResponseListener<BaseResponse>() {
							@Override public void onErrorResponse(VolleyError error) {
								// The reply goes back into the input so it can be sent again.
								etInput.setText(r.chatMsg);
								showToast(R.string.request_fail);
							}

							@Override public void onResponse(BaseResponse response) {
								handleReplyResult(response);
							}

							public void handleReplyResult(BaseResponse response) {
								// A non-zero code is only logged; the list is reloaded only on
								// "0".
								if ("0".equals(response.code)) {
									LogUtils.log("回复发送成功");
									getProjectInfoList();
								} else {
									LogUtils.log("code==" + response.code + "message=" + response.message);
								}
							}
						}
						);
	}

	@Override
	protected void getProjectInfoList() {
		Map<String, String> map = new HashMap<>();
		// Unlike the progress-state list, the id goes out under fundRaiseProjectId.
		map.put("fundRaiseProjectId", String.valueOf(projectId));
		LogUtils.log("fundRaiseProjectId==" + projectId);
		map.put("count", String.valueOf(200));
		HttpRequester.with(getActivity())
				.get(
						"https://app.example/app-fund/payment/getProjectPaymentList"
						, Res134203.class
						, map
						, new ResponseListener<Res134203>() {
							// Failures are silent and leave the current list on screen.
							@Override public void onErrorResponse(VolleyError error) {
							}

							@Override public void onResponse(Res134203 response) {
								handleProjectPaymentList(response);
							}

							public void handleProjectPaymentList(Res134203 response) {
								if ("0".equals(response.code)) {
									List<Res134203.ProjectPayment> payments = response.data;
									// Null data leaves the views untouched, while an empty list
									// hides the list and shows the empty label.
									if (payments == null) {
										return;
									}
									mAdapter.setPayments(payments);

									if (ListUtils.isNotEmpty(payments)) {
										recyclerView.setVisibility(View.VISIBLE);
										tvHasNoData.setVisibility(View.GONE);
									} else {
										recyclerView.setVisibility(View.GONE);
										tvHasNoData.setVisibility(View.VISIBLE);
									}
									// Focus moves to the root after each successful load, as in
									// the progress-state fragment.
									setViewFocus();
								} else {
									LogUtils.log("code==" + response.code + "message=" + response.message);
								}

							}
						}
						);
	}

}
