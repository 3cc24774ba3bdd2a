/*
 * Lists a project's progress states and lets the user reply to one. A tap on a state stores its id
 * and position and opens the input. sendContentToNet posts the typed reply against that id and, on
 * success, calls getProjectInfoList again so the list shows the reply. The list request fills the
 * adapter and switches between the list and the empty label.
 */
package com.mimedex.hxxt.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.ProgressStateAdapter;
import com.mimedex.hxxt.adapter.OnItemClickListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.res.Res134807;
import com.mimedex.hxxt.bean.res.Res134808;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailFragment2 extends BaseDetailFragment {

	/**
	 * Passes the project id under the "project_id" argument key, the same key DetailFragment3
	 * uses.
	 */
	public static DetailFragment2 newInstance(long id) {
		DetailFragment2 f = new DetailFragment2();

		Bundle args = new Bundle();
		args.putLong("project_id", id);
		f.setArguments(args);

		return f;
	}

	/**
	 * Called after each successful reload, so focus lands on the root view rather than on a child.
	 */
	void setViewFocus() {
		frgRoot.setFocusable(true);
		frgRoot.setFocusableInTouchMode(true);
		frgRoot.requestFocus();
	}

	private ProgressStateAdapter mAdapter;

	@Override protected View prepareContentView(LayoutInflater inflater) {
		View rootView = super.prepareContentView(inflater);
		mAdapter = new ProgressStateAdapter();
		mAdapter.setEnabled(isCanReplay);
		recyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position, long id) {
				// id and currentPosition stay set until the next tap, so a send always targets the
				// last tapped state.
				DetailFragment2.this.id = id;
				DetailFragment2.this.currentPosition = position;
				updateEditTextBodyVisible(View.VISIBLE);
			}
		});
		return rootView;
	}

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void sendContentToNet() {
		Res134808 r = new Res134808();
		r.projectProgressStateId = id;
		r.chatMsg = etInput.getText().toString();

		// The input is hidden and cleared before the post, so the same text cannot be sent again
		// while the request is pending.
		updateEditTextBodyVisible(View.GONE);
		etInput.setText("");

		HttpRequester.with(getContext())
				.post(
						"https://app.example/app-fund/progressState/addProgressChat"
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
								// Only code "0" reloads the list; other codes are only logged, and
								// unlike the transport failure path the typed text is not put
								// back.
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
		// The project id goes out as the "id" query parameter.
		map.put("id", String.valueOf(projectId));//项目id
		HttpRequester.with(getActivity())
				.get("https://app.example/app-fund/progressState/getProjectProgressStateList"
						, Res134807.class, map, new ResponseListener<Res134807>() {
							// Load failures are ignored; the list and the empty label keep their
							// current state.
							@Override public void onErrorResponse(VolleyError error) {
							}

							@Override public void onResponse(Res134807 response) {
								handleProgressStateList(response);
							}

							public void handleProgressStateList(Res134807 response) {
								if ("0".equals(response.code)) {
									List<Res134807.IProjectProgressState> states = response.data;
									// Null data returns before any view change, while an empty
									// list hides the list and shows the empty label.
									if (states == null) {
										return;
									}
									mAdapter.setStates(states);

									if (ListUtils.isNotEmpty(states)) {
										recyclerView.setVisibility(View.VISIBLE);
										tvHasNoData.setVisibility(View.GONE);
									} else {
										recyclerView.setVisibility(View.GONE);
										tvHasNoData.setVisibility(View.VISIBLE);
									}
									setViewFocus();

								} else {
									LogUtils.log("code==" + response.code + "message=" + response.message);
								}
							}
						}
						);
	}

}
