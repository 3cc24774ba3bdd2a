/*
 * A team-creation step that loads the selectable volunteer tags into a flow layout, blocks
 * progress until the tags have loaded and at least one is picked, then gathers the earlier steps'
 * input into one request and posts it. The tag request's callbacks set isTagLoadCompleted, which
 * checkValid reads. submit builds the request on a background thread by casting the activity's
 * step fragments by index and compressing the logo, cover and description images there. It then
 * hands the built request to submitTeamInfo on the main thread. The loading dialog shown before
 * the build stays up until the post answers.
 */
package com.mimedex.hxxt.fragment;

import android.app.Dialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.CreateTeamActivity;
import com.mimedex.hxxt.adapter.TagAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTagInfo;
import com.mimedex.hxxt.bean.req.Req137005;
import com.mimedex.hxxt.bean.res.Res137004;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.widget.FlowLayout;

import java.util.List;

public class CreateTeamStep5Fragment extends BaseCreateTeamStepFragment {
	@BindView(R.id.flowLayout)
	FlowLayout flowLayout;


	public static CreateTeamStep5Fragment newInstance() {
		return new CreateTeamStep5Fragment();
	}

	/**
	 * Holds the tags returned by the list request and the user's selection, which provideIds and
	 * checkValid read.
	 */
	private TagAdapter mAdapter;
	/**
	 * One dialog field serves both the tag load and the submit; each network callback dismisses
	 * it.
	 */
	private Dialog mLoadingDialog;


	@Override
	protected void init() {
		tvNext.setText("");
		mAdapter = new TagAdapter(getActivity());
		flowLayout.setAdapter(mAdapter);
		mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);

		// A GET with no parameters; the tag list comes back in Res137004.data.
		HttpRequester.getInstance().get("https://app.example/app-fund/volunteer/team/getVolunteerTagList",
				Res137004.class,
				null,
				new ResponseListener<Res137004>() {
					@Override public void onResponse(Res137004 response) {
						handleTagListResult(response);
					}

					public void handleTagListResult(Res137004 response) {
						DialogUtils.dismissDialog(mLoadingDialog);

						// Only code "0" counts as success; any other code keeps the step invalid
						// and shows the server's message.
						if ("0".equals(response.code)) {
							isTagLoadCompleted = true;
							mAdapter.setData(response.data);
						} else {
							isTagLoadCompleted = false;
							LogUtils.log("code==" + response.code + ",message==" + response.message);
							DialogUtils.showToast(
									getActivity(),
									response.message
									);
						}
					}

					// A transport failure only dismisses the dialog and marks the tags unloaded,
					// so checkValid blocks the step; nothing retries the request here.
					@Override public void onErrorResponse(VolleyError error) {
						DialogUtils.dismissDialog(mLoadingDialog);
						isTagLoadCompleted = false;
					}
				}
				);
	}


	@Override public int getLayoutId() {
		return R.layout.fragment_create_team_step_5;
	}

	@Override public boolean checkValid() {
		// Checked first, so a failed or still-running tag request stops the step before the
		// selection is read.
		if (!isTagLoadCompleted) {
			DialogUtils.showToast(getActivity(), "");
			return false;
		}

		if (!ListUtils.isNotEmpty(mAdapter.getSelectTags())) {
			DialogUtils.showToast(getActivity(), "");
			return false;
		}
		return true;
	}

	@Override public void submit() {
		// Taken on the main thread: the request is built in the background, where the fragment may
		// already be detached from a closed screen.
		final CreateTeamActivity activity = (CreateTeamActivity) getActivity();
		// The build runs off the main thread because it can compress up to eleven images (logo,
		// nine description images, cover); onPreExecute and onPostExecute run on the main thread,
		// so the dialog and the post start there.
		new AsyncTask<String, Integer, Req137005>() {
			@Override protected Req137005 doInBackground(String... params) {
				return buildTeamRequest(params);
			}

			@Override protected void onCancelled(Req137005 req137005) {
				handleCancelled(req137005);
			}

			@Override protected void onPostExecute(Req137005 req137005) {
				dispatchSubmitTeam(req137005);
			}

			@Override protected void onProgressUpdate(Integer... values) {
				onProgressTick(values);
			}

			@Override protected void onPreExecute() {
				super.onPreExecute();
				mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);
			}

			// Runs from onPostExecute once the request is fully built, so the post never sees a
			// half-filled request.
			protected void dispatchSubmitTeam(Req137005 req137005) {
				super.onPostExecute(req137005);
				submitTeamInfo(req137005);
			}

			protected void onProgressTick(Integer... values) {
				super.onProgressUpdate(values);
			}

			protected void handleCancelled(Req137005 req137005) {
				super.onCancelled(req137005);
			}

			@Override protected void onCancelled() {
				super.onCancelled();
			}

			// Reads the earlier steps by fixed position: 0 for the name, 1 for the logo, 2 for the
			// cover, 3 for the area and 4 for the description. The activity's fragment array must
			// keep that order, or these casts throw ClassCastException.
			protected Req137005 buildTeamRequest(String... params) {
				Fragment[] fragments = activity.getFragments();
				Req137005 r = new Req137005();
				r.name = ((CreateTeamStep0Fragment) fragments[0]).provideTeamName();
				// provideAreaIds is read three times; its elements 0, 1 and 2 are taken as the
				// province, city and county ids.
				r.provinceId = ((CreateTeamStep3Fragment) fragments[3]).provideAreaIds()[0];
				r.cityId = ((CreateTeamStep3Fragment) fragments[3]).provideAreaIds()[1];
				r.countyId = ((CreateTeamStep3Fragment) fragments[3]).provideAreaIds()[2];
				r.description = ((CreateTeamStep4Fragment) fragments[4]).provideTeamInfo4Bean().desc;
				r.tagIds = provideIds();
				List<String> mPathDescriptionImages = ((CreateTeamStep4Fragment) fragments[4]).provideTeamInfo4Bean().mSelectPathDescListAll;

				r.logoImage = ImageCompressor.compress(((CreateTeamStep1Fragment) fragments[1]).provideTeamHeadImagePath()
						, 200, 200, 80);
				compress(r, mPathDescriptionImages, 640, 800, 80);
				r.coverImage = ImageCompressor.compress(((CreateTeamStep2Fragment) fragments[2]).provideTeamCoverImagePath()
						, 640, 800, 80);
				return r;
			}
		}.execute();
	}

	/**
	 * Posts the built request; on code "0" it closes the host activity and resets
	 * UpdateDispatcher. getActivity is checked because the reply can arrive after the screen has
	 * gone.
	 */
	private void submitTeamInfo(Req137005 r) {
		HttpRequester.getInstance().post(
				"https://app.example/app-fund/volunteer/team/addVolunteerTeam",
				r,
				BaseResponse.class,
				new ResponseListener<BaseResponse>() {
					@Override public void onResponse(BaseResponse response) {
						handleSubmitResult(response);
					}

					public void handleSubmitResult(BaseResponse response) {
						DialogUtils.dismissDialog(mLoadingDialog);
						DialogUtils.showToast(getActivity(), response.message);
						LogUtils.log("code==" + response.code + ",message==" + response.message);
						if ("0".equals(response.code)) {
							if (getActivity() != null) {
								getActivity().finish();
							}
							UpdateDispatcher.getInstance().reset();
						} else {
							DialogUtils.showToast(
									getActivity(),
									response.message
									);
						}
					}

					// A network failure dismisses the dialog without finishing the activity, so
					// the user stays on this step and submit can run again.
					@Override public void onErrorResponse(VolleyError error) {
						DialogUtils.dismissDialog(mLoadingDialog);
						DialogUtils.showToast(
								getActivity(),
								""
								);
					}
				}
				);
	}

	/**
	 * Joins the selected tag ids with a comma after each one, trailing comma included: tags 3 and
	 * 7 give "3,7,", and no selection gives an empty string.
	 */
	public String provideIds() {
		List<VolunteerTagInfo> selectTags = mAdapter.getSelectTags();
		StringBuilder l = new StringBuilder();
		for (int i = 0, length = selectTags.size(); i < length; i++) {
			l.append(selectTags.get(i).id);
			l.append(",");
		}
		LogUtils.log("ids==" + l.toString());
		return l.toString();
	}

	// Fills the up to nine description image slots; each image is compressed to 360x540.
	private void compress(Req137005 r, List<String> paths, int reqWidth, int reqHeight, int quality) {
		if (paths != null) {
			int size = paths.size();
			// Index i fills slot i+1, so four paths set descriptionImage1 to descriptionImage4 and
			// leave slots 5 to 9 untouched; paths after the ninth set nothing.
			for (int i = 0; i < size; i++) {
				if (i == 0) {
					r.descriptionImage1 = ImageCompressor.compress(paths.get(i), 360, 540, quality);
				} else if (i == 1) {
					r.descriptionImage2 = ImageCompressor.compress(paths.get(i), 360, 540, quality);
				} else if (i == 2) {
					r.descriptionImage3 = ImageCompressor.compress(paths.get(i), 360, 540, quality);
				} else if (i == 3) {
					r.descriptionImage4 = ImageCompressor.compress(paths.get(i), 360, 540, quality);
				} else if (i == 4) {
					r.descriptionImage5 = ImageCompressor.compress(paths.get(i), 360, 540, quality);
				} else if (i == 5) {
					r.descriptionImage6 = ImageCompressor.compress(paths.get(i), 360, 540, quality);
				} else if (i == 6) {
					r.descriptionImage7 = ImageCompressor.compress(paths.get(i), 360, 540, quality);
				} else if (i == 7) {
					r.descriptionImage8 = ImageCompressor.compress(paths.get(i), 360, 540, quality);
				} else if (i == 8) {
					r.descriptionImage9 = ImageCompressor.compress(paths.get(i), 360, 540, quality);
				}
			}
		}
	}

	/**
	 * Starts false and is changed only by the tag request's callbacks.
	 */
	private boolean isTagLoadCompleted;
}
