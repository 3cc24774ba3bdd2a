/*
 * Lets the user pick one cover image for the team and shows it in the page header. A tap on the
 * background row opens the single-image picker with the current selection. The chosen path comes
 * back through onActivityResult under request code 2, replaces the selection and is drawn into the
 * header. checkValid blocks the step until a path exists, submit moves on to step 3, and
 * provideTeamCoverImagePath hands the first path onward.
 */
package com.mimedex.hxxt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Team creation step 2: the cover image of the team page.
 */
public class CreateTeamStep2Fragment extends BaseCreateTeamStepFragment {

    /**
     * A picker result is taken as the cover only when it carries this request code.
     */
    private static final int REQUEST_IMAGE_TEAM_COVER = 2;

    private ImageView mImageBg;
    /**
     * Given to the picker as the current selection and replaced as a whole by the picker's result
     * list.
     */
    private ArrayList<String> mSelectPathTeamCover = new ArrayList<>();

    public static CreateTeamStep2Fragment newInstance() {
        return new CreateTeamStep2Fragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_team_step_2;
    }

    @Override
    protected void init() {
        View root = getView();
        mImageBg = (ImageView) root.findViewById(R.id.image_team_bg);
        root.findViewById(R.id.layout_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.pickSingleImage(getActivity(), CreateTeamStep2Fragment.this, mSelectPathTeamCover, REQUEST_IMAGE_TEAM_COVER);
            }
        });
    }

    @Override
    public boolean checkValid() {
        // Only presence of a path is checked; the file itself is not opened here.
        if (!ListUtils.isNotEmpty(mSelectPathTeamCover)) {
            showToast("请选择团队封面");
            return false;
        }
        return true;
    }

    @Override
    public void submit() {
        showNext(3);
    }

    /**
     * The picked cover file that the last step compresses and sends; null before one is picked.
     */
    public String provideTeamCoverImagePath() {
        return ListUtils.isNotEmpty(mSelectPathTeamCover) ? mSelectPathTeamCover.get(0) : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_IMAGE_TEAM_COVER) {
            // The whole list is replaced, so a new pick drops the earlier one instead of adding to
            // it.
            mSelectPathTeamCover = data.getStringArrayListExtra("select_result");
            if (ListUtils.isNotEmpty(mSelectPathTeamCover)) {
                // The image is decoded in RGB_565, two bytes per pixel, and resized to screen
                // width by 300 dp, then center-cropped. A large photo is therefore never held at
                // full size; on a 1080 px wide screen the target width is 1080.
                Picasso.with(getActivity())
                        .load(new File(mSelectPathTeamCover.get(0)))
                        .noFade()
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.mipmap.img_team_bg)
                        .resize(DialogUtils.getScreenWidth(getActivity()), (int) DialogUtils.dpToPx(getActivity(), 300))
                        .centerCrop()
                        .into(mImageBg);
            }
        }
    }
}
