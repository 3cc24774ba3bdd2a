/*
 * First step of a team-creation flow: it collects a team name, intro, cropped avatar, cover image,
 * a grid of description images and a province/city/county region, then packs them into a
 * Req137005. Image choices go out through DialogUtils pickers and come back in onActivityResult,
 * which stores the returned path lists. The avatar takes a second round trip through
 * CropImageActivity before its path lands in filePath. checkValid must run before submit, because
 * checkValid is what fills teamName and teamIntro; submit builds the request and getSubmitData
 * hands it to the next step.
 */
package com.mimedex.hxxt.team.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.CropImageActivity;
import com.mimedex.hxxt.adapter.CreateTeam04Adapter;
import com.mimedex.hxxt.bean.req.Req137005;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.fragment.BaseCreateTeamStepFragment;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.RegionPicker;
import com.mimedex.hxxt.widget.MyGridView;
import com.datepicker.widget.OptionsPickerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class CreateTeamStepOneFragment extends BaseCreateTeamStepFragment {

    /**
     * Request codes tell the picker results apart in onActivityResult; 3 is used for description
     * images and 4370 for the crop result.
     */
    private static final int REQUEST_IMAGE_TEAM_AVATAR = 1;
    private static final int REQUEST_IMAGE_TEAM_COVER = 2;
    @BindView(R.id.text_name_num)
    TextView mTextNameNum;
    @BindView(R.id.text_team_intro_num)
    TextView mTextIntroNum;
    @BindView(R.id.text_region)
    TextView mTextRegion;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_team_intro)
    EditText mEditIntro;
    @BindView(R.id.image_team_avatar)
    ImageView mImageAvatar;
    @BindView(R.id.image_team_bg)
    ImageView mImageBg;

    /**
     * Path of the cropped avatar returned by CropImageActivity; it stays null until a crop comes
     * back, so checkValid rejects the form until then.
     */
    private String filePath;
    /**
     * Set by checkValid from the trimmed inputs and read by submit, so submit relies on a passing
     * checkValid having run first.
     */
    private String teamName,teamIntro;

    /**
     * Null until submit runs; step two reads it through getSubmitData and treats null as not
     * ready.
     */
    Req137005 req137005;

    private RegionPicker mAddressUtil;
    /**
     * Ids chosen in the region picker; city and county are reset on each selection, and checkValid
     * requires mCityId among them.
     */
    private String mProvinceId,mCityId,mCountryId;

    @Override
    protected void init() {
        // The picker is set up once here and only shown later by region().
        initAddressUtil();
        initGridView();
        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length against 40, e.g. 12 characters give
                // "12/40"; the text is counted untrimmed here.
                int i = editable.length();
                mTextNameNum.setText(i + "/40");
            }
        });
        mEditIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                int i = editable.length();
                // Same counter for the intro, measured against NUM (500), e.g. "37/500".
                mTextIntroNum.setText(i + "/" + NUM);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_step_one;
    }

    @Override
    public boolean checkValid() {
        // Checks run in form order and stop at the first failure, so only one toast is shown; name
        // and intro are trimmed, so whitespace alone counts as empty.
        boolean flag = false;
        teamName = mEditName.getText().toString().trim();
        if (TextUtils.isEmpty(teamName)) {
            showToast("请输入团队的名字");
            return flag;
        }
        if (TextUtils.isEmpty(filePath)) {
            showToast("请选择团队头像");
            return flag;
        }
        // The cover list must hold at least one path, because submit takes its first entry.
        if (!ListUtils.isNotEmpty(mSelectPathTeamCover)) {
            showToast("");
            return flag;
        }
        if (TextUtils.isEmpty(mCityId)) {
            showToast("");
            return flag;
        }
        teamIntro = mEditIntro.getText().toString().trim();
        if (TextUtils.isEmpty(teamIntro)) {
            showToast("");
            return flag;
        }
        return true;
    }

    @Override
    public void submit() {
        // A new request is built on every call, so a later submit replaces what step two will
        // read.
        req137005 = new Req137005();
        req137005.provinceId = mProvinceId;
        req137005.cityId = mCityId;
        req137005.countyId = mCountryId;
        req137005.description = teamIntro;
        req137005.name = teamName;
        req137005.logo = filePath;
        req137005.cover = mSelectPathTeamCover.get(0);
        // desc is given the list itself rather than a copy; step two compresses its entries later.
        req137005.desc = mSelectPathDescListAll;
        showNext(1);
    }

    public Req137005 getSubmitData() {
        return req137005;
    }


    /********************* 介绍图 *********************/
    private CreateTeam04Adapter mAdapter;

    private static final int REQUEST_IMAGE_TEAM_DESC = 3;

    @BindView(R.id.gridView)
    MyGridView gridView;

    private ArrayList<String> mSelectPathDescListAll = new ArrayList<>();
    private ArrayList<String> mSelectPathTeamCover = new ArrayList<>();
    private ArrayList<String> mSelectPathTeamAvatar = new ArrayList<>();

    /**
     * The adapter's add tile opens a multi-picker seeded with the current selection, and tapping a
     * tile opens a preview; both report back under REQUEST_IMAGE_TEAM_DESC.
     */
    private void initGridView() {
        mAdapter = new CreateTeam04Adapter(getContext());
        gridView.setAdapter(mAdapter);
        mAdapter.setmListener(new CreateTeam04Adapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                DialogUtils.pickImages(getActivity(), CreateTeamStepOneFragment.this, mSelectPathDescListAll, REQUEST_IMAGE_TEAM_DESC);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fast repeat taps are skipped; the tapped position is passed plus one, so the
                // first tile goes out as 1.
                if (!DialogUtils.isFastClick())
                    DialogUtils.previewImages(getActivity(), CreateTeamStepOneFragment.this, mSelectPathDescListAll, position + 1, REQUEST_IMAGE_TEAM_DESC, true);
            }
        });
    }

    private void initAddressUtil(){
        mAddressUtil = RegionPicker.getInstance();
        OptionsPickerView optionsPickerView = new OptionsPickerView(getActivity());
        mAddressUtil.showPicker(optionsPickerView, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtils.log(options1 + "," + option2 + "," + options3);
                StringBuilder builder = new StringBuilder("");
                // City and county ids are cleared before being refilled, so a stale value from an
                // earlier choice cannot survive when the new province has no cities or counties.
                mCityId = null;
                mCountryId = null;
                // The three picker indices walk nested lists: provinces[options1],
                // cities[options1][option2], counties[options1][option2][options3]. Names are
                // joined with no separator, e.g. province X, city Y and county Z show as "XYZ".
                ArrayList<ProvinceData> provinceList = mAddressUtil.getProvinces();
                if (ListUtils.isNotEmpty(provinceList)) {
                    mProvinceId = provinceList.get(options1).id;
                    builder.append(provinceList.get(options1).name);
                }
                ArrayList<CityData> cityList = mAddressUtil.getCities().get(options1);
                if (ListUtils.isNotEmpty(cityList)) {
                    mCityId = cityList.get(option2).id;
                    builder.append(cityList.get(option2).name);
                }
                ArrayList<CountyData> countyList = mAddressUtil.getCounties().get(options1).get(option2);
                if (ListUtils.isNotEmpty(countyList)) {
                    mCountryId = countyList.get(options3).id;
                    builder.append(countyList.get(options3).name);
                }
                // The region text switches to the filled-in colour once a choice is made.
                mTextRegion.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_3e3a39));
                mTextRegion.setText(builder.toString());
            }
        });
    }

    @OnClick({R.id.layout_avatar})
    public void avatar() {
        // Single-image pickers are seeded with the previous selection list and report back under
        // their own request code.
        DialogUtils.pickSingleImage(getActivity(), this, mSelectPathTeamAvatar, REQUEST_IMAGE_TEAM_AVATAR);
    }

    @OnClick({R.id.layout_bg})
    public void background() {
        DialogUtils.pickSingleImage(getActivity(), this, mSelectPathTeamCover, REQUEST_IMAGE_TEAM_COVER);
    }

    @OnClick({R.id.layout_region})
    public void region() {
        mAddressUtil.show();
    }

    private static final int NUM = 500;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and only those are passed on to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_TEAM_COVER) {
                // The cover list is replaced by the returned list. The preview is decoded as
                // RGB_565, which uses two bytes per pixel instead of four, then resized to screen
                // width by 300 dp and centre-cropped.
                mSelectPathTeamCover = data.getStringArrayListExtra("select_result");
                if (mSelectPathTeamCover != null && !mSelectPathTeamCover.isEmpty()) {
                    Picasso.with(getActivity())
                            .load(new File(mSelectPathTeamCover.get(0)))
                            .noFade()
                            .config(Bitmap.Config.RGB_565)
                            .placeholder(R.mipmap.img_team_bg)
                            .resize(DialogUtils.getScreenWidth(getActivity()), (int) DialogUtils.dpToPx(getActivity(), 300))
                            .centerCrop()
                            .into(mImageBg);
                }
            } else if (requestCode == REQUEST_IMAGE_TEAM_DESC) {
                // The description selection is replaced wholesale and pushed to the grid adapter.
                mSelectPathDescListAll = data.getStringArrayListExtra("select_result");
                mAdapter.setList(mSelectPathDescListAll);
            } else if (requestCode == REQUEST_IMAGE_TEAM_AVATAR) {
                // The picked avatar is not used directly: its first path is sent to
                // CropImageActivity under code 4370, and only the cropped path counts.
                mSelectPathTeamAvatar = data.getStringArrayListExtra("select_result");
                if (ListUtils.isNotEmpty(mSelectPathTeamAvatar)) {
                    // crop the chosen avatar before showing it
                    Intent intent = new Intent(getActivity(), CropImageActivity.class);
                    intent.putExtra("path", mSelectPathTeamAvatar.get(0));
                    startActivityForResult(intent, 4370);
                }

            } else if (requestCode == 4370) {
                // The cropped file path becomes the logo that checkValid requires and submit
                // sends.
                filePath = data.getStringExtra("path");
                Picasso.with(getActivity())
                        .load(new File(filePath))
                        .noFade()
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.mipmap.team_default_head)
                        .resize(DialogUtils.getScreenWidth(getActivity()), (int) DialogUtils.dpToPx(getActivity(), 300))
                        .centerCrop()
                        .into(mImageAvatar);

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
