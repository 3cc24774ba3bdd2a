/*
 * Shows a project's remark text and an image grid, filled when the host detail activity reports
 * its data through a remark observer. prepareContentView builds the grid adapter over the list
 * field. The observer later refills that same list, so the existing adapter shows the new images.
 * The remark is also kept in projectRemark, so a rebuilt view shows the last value received.
 */
package com.mimedex.hxxt.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.ProjectDetailBaseActivity;
import com.mimedex.hxxt.adapter.GridViewAdapter;
import com.mimedex.hxxt.bean.IProjectProgressStateImage;
import com.mimedex.hxxt.bean.res.Res134104;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.MoreTextView;
import com.mimedex.hxxt.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment1 extends BaseListFragment {
	public static DetailFragment1 newInstance() {
		return new DetailFragment1();
	}


	@BindView(R.id.moreTextView) MoreTextView moreTextView;
	@BindView(R.id.gridView) MyGridView gridView;
	String projectRemark;
	List<IProjectProgressStateImage> list = new ArrayList<>();
	private GridViewAdapter gridViewAdapter;


	@Override protected View prepareContentView(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.detail1_frag, null, false);
		ButterKnife.bind(this, rootView);
		gridViewAdapter = new GridViewAdapter(list);
		gridView.setAdapter(gridViewAdapter);
		// The grid is display-only: disabling it and removing focus keeps it from taking taps or
		// focus.
		gridView.setEnabled(false);
		gridView.setFocusable(false);
		gridView.setFocusableInTouchMode(false);
		moreTextView.setText(projectRemark);
		return rootView;
	}

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((ProjectDetailBaseActivity) getActivity()).addObserver(new ProjectDetailBaseActivity.ProjectRemarkObserver() {
			@Override public void onDataReady(String remark, List<Res134104.ProjectImage> imgList) {
				LogUtils.log("");
				LogUtils.log("data.projectRemark===" + remark);
				LogUtils.log("data.projectImageList===" + (imgList == null ? "projectImageList==null" : imgList
						.size()));
				// An empty remark keeps the previous text.
				if (!TextUtils.isEmpty(remark)) {
					projectRemark = remark;
					moreTextView.setText(remark);
				}

				// A null or empty image list leaves the old images and the grid's visibility as
				// they were.
				if (imgList != null && imgList.size() > 0) {
					list.clear();
					gridView.setVisibility(View.VISIBLE);
					for (
							Res134104.ProjectImage resImage : imgList
							) {
						IProjectProgressStateImage image = new IProjectProgressStateImage();
						image.imageUrl = resImage.imageUrl;
						list.add(image);
					}
					// Setting the same adapter again makes the grid rebuild its items from the
					// refilled list.
					gridView.setAdapter(gridViewAdapter);
				}
			}
		});
	}
}
