/*
 * Drives step one of team creation. A tap on the avatar area opens the single-image picker, its
 * result starts CropImageActivity on the first path, and the crop result's path is stored and
 * shown as a 100dp square. checkValid blocks leaving the step until a cropped path exists, and
 * submit then asks for step 2.
 */
package com.mimedex.hxxt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.CropImageActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Team creation step 1: the team logo, picked from the album and cropped.
 */
public class CreateTeamStep1Fragment extends BaseCreateTeamStepFragment {

    private static final int REQUEST_IMAGE_TEAM_AVATAR = 1;
    /**
     * The two request codes must differ so onActivityResult can tell a pick from a crop.
     */
    private static final int REQUEST_CROP_TEAM_AVATAR = 4370;

    private ImageView mImageAvatar;
    /**
     * Handed to the picker on each tap and replaced by the list it returns.
     */
    private ArrayList<String> mSelectPathTeamAvatar = new ArrayList<>();
    /**
     * The cropped logo file, null until a crop succeeds.
     */
    private String mHeadImagePath;

    public static CreateTeamStep1Fragment newInstance() {
        return new CreateTeamStep1Fragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_team_step_1;
    }

    @Override
    protected void init() {
        View root = getView();
        mImageAvatar = (ImageView) root.findViewById(R.id.image_team_avatar);
        root.findViewById(R.id.layout_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.pickSingleImage(getActivity(), CreateTeamStep1Fragment.this, mSelectPathTeamAvatar, REQUEST_IMAGE_TEAM_AVATAR);
            }
        });
    }

    @Override
    public boolean checkValid() {
        if (TextUtils.isEmpty(mHeadImagePath)) {
            showToast("请选择团队头像");
            return false;
        }
        return true;
    }

    @Override
    public void submit() {
        showNext(2);
    }

    /**
     * The cropped logo file that the last step compresses and sends.
     */
    public String provideTeamHeadImagePath() {
        return mHeadImagePath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super before filtering, so results this fragment ignores still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop returns here and keeps the previous logo path.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_IMAGE_TEAM_AVATAR) {
            mSelectPathTeamAvatar = data.getStringArrayListExtra("select_result");
            if (ListUtils.isNotEmpty(mSelectPathTeamAvatar)) {
                Intent intent = new Intent(getActivity(), CropImageActivity.class);
                // Only the first selected path is cropped.
                intent.putExtra("path", mSelectPathTeamAvatar.get(0));
                startActivityForResult(intent, REQUEST_CROP_TEAM_AVATAR);
            }
        } else if (requestCode == REQUEST_CROP_TEAM_AVATAR) {
            // Overwritten even when empty, so a crop result without a path clears the logo and
            // checkValid fails again.
            mHeadImagePath = data.getStringExtra("path");
            if (!TextUtils.isEmpty(mHeadImagePath)) {
                // The 100dp size is turned into pixels for this screen, and resize plus centerCrop
                // makes the thumbnail a square of that size; RGB_565 uses half the memory of
                // ARGB_8888.
                int size = (int) DialogUtils.dpToPx(getActivity(), 100);
                Picasso.with(getActivity())
                        .load(new File(mHeadImagePath))
                        .noFade()
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.mipmap.team_default_head)
                        .resize(size, size)
                        .centerCrop()
                        .into(mImageAvatar);
            }
        }
    }
}
