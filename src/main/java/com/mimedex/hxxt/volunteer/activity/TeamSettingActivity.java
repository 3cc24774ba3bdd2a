/*
 * Lets the founder of a volunteer team edit the team's name, intro, avatar, cover, region, tags
 * and description images, and dissolve the team. The team detail passed in the launching Intent is
 * shown on screen and kept in info as the last saved state. Each edit sets a dirty flag, either
 * from a picker result in onActivityResult or, for name and intro, in checkChanged. Save
 * compresses only the changed images on a background executor and posts one update request. On
 * success, info is updated from the screen and the flags are cleared, so the next Save compares
 * against what was just saved.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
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

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.CropImageActivity;
import com.mimedex.hxxt.adapter.GridViewCaseAdapter;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTagInfo;
import com.mimedex.hxxt.bean.req.Req137012;
import com.mimedex.hxxt.bean.req.Req137017;
import com.mimedex.hxxt.bean.req.Req137047;
import com.mimedex.hxxt.bean.req.Req137067;
import com.mimedex.hxxt.bean.res.Res137007;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.im.ChatActivity;
import com.mimedex.hxxt.team.activity.SelectTagActivity;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.RegionPicker;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.volunteer.inter.TeamStatusEnum;
import com.mimedex.hxxt.widget.MyGridView;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.datepicker.widget.OptionsPickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类  名：TeamSettingActivity
 * 备注：团队设置
 */
public class TeamSettingActivity extends ToolBarActivity {

    @BindView(R.id.image_team_avatar)
    SimpleDraweeView mImageAvatar;

    @BindView(R.id.image_team_bg)
    SimpleDraweeView mImageBg;

    @BindView(R.id.edit_name)
    EditText mEditName;

    @BindView(R.id.text_name_num)
    TextView mTextNameNum;

    @BindView(R.id.text_region)
    TextView mTextRegion;

    @BindView(R.id.text_tags)
    TextView mTextTags;

    @BindView(R.id.edit_team_intro)
    EditText mEditIntro;

    @BindView(R.id.text_team_intro_num)
    TextView mTextIntroNum;

    @BindView(R.id.tvNext)
    TextView mTextNext;

    @BindView(R.id.gridView)
    MyGridView gridView;

    /**
     * Request codes that onActivityResult uses to tell the pickers' results apart; the crop screen
     * instead uses the literal 4370, which must not clash with these values.
     */
    private static final int REQUEST_IMAGE_TEAM_AVATAR = 0x01;
    private static final int REQUEST_IMAGE_TEAM_COVER = 0x02;
    private static final int REQUEST_IMAGE_TEAM_DESC = 0x03;
    private static final int REQUEST_IMAGE_DELETE = 0x04;
    private static final int REQUEST_TAG_LIST = 0x05;

    /**
     * 图片列表
     */
    private ArrayList<String> mSelectPathDescListAll = new ArrayList<>();
    /**
     * The cover path list is handed to pickImage and then replaced by the picker result;
     * postChangeItem uploads only its first entry.
     */
    private ArrayList<String> mSelectPathTeamCover = new ArrayList<>();
    /**
     * Path of the cropped avatar returned by CropImageActivity; postChangeItem compresses it when
     * headerImageChange is set.
     */
    private String avatarPath;
    private ArrayList<String> mSelectPathTeamAvatar = new ArrayList<>();
    /**
     * Grid list returned by the last image preview, kept as survivors of any deletions; null means
     * no preview deletion has happened since the last successful save, so no original images are
     * marked for deletion.
     */
    private ArrayList<String> mAfterDeletePath = null;
    private RegionPicker mAddressUtil;
    /**
     * Region ids currently chosen; they start as the team's saved ids and are overwritten by the
     * region picker.
     */
    private String mProvinceId, mCityId, mCountryId;
    private GridViewCaseAdapter mAdapter;
    /**
     * Upper bound shown in the intro character counter, e.g. "120/500"; the counter only displays
     * it.
     */
    private static final int NUM = 500;

    /**
     * Dirty flags that stay true until resetSavedState clears them after a successful save, so
     * reopening a picker without changing anything does not clear them.
     */
    private boolean nameChange, descChange, descImageChange, headerImageChange, teamBgChange,
            regionChange,tagChange;
    private long teamId;

    /**
     * Snapshot of the team as last saved; checkChanged and the region picker compare the current
     * values against it.
     */
    private Res137007.VolunteerTeamDetail info;


    /**
     * Tags returned by SelectTagActivity; their ids become the comma-separated tagIds on save.
     */
    private List<VolunteerTagInfo> tagInfos;
    private String teamIntro;
    private String teamName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_setting;
    }

    @Override
    public void prepareContentView() {
        // The bottom button is reused as the dissolve-team action handled by exit().
        mTextNext.setText("删除团队");
        // The grid adapter must exist before setData runs, because setData fills it with the saved
        // content images.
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
            public void afterTextChanged(Editable s) {
                // Updates the name counter on every edit, e.g. 12 characters shows "12/40".
                int length = s.length();
                mTextNameNum.setText(length + "/40");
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
            public void afterTextChanged(Editable s) {
                int length = s.length();
                mTextIntroNum.setText(length + "/" + NUM);
            }
        });
    }

    @Override
    public void prepareContentData() {
        // The extra key must match the one written by startTeamSettingActivity; teamId is read
        // here, before setData's null check, and every later request sends it.
        info = (Res137007.VolunteerTeamDetail) getIntent().getSerializableExtra("VolunteerTeamDetail");
        teamId = info.id;
        setData(info);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        TextView rightText = (TextView) toolbar.findViewById(R.id.bar_right_text);
        titleView.setText(R.string.team_news_setting);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.save);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkChanged also sets nameChange and descChange, which postChangeItem reads, so
                // it must run before postChangeItem.
                if (checkChanged()) {
                    postChangeItem();
                } else {
                    showToast("请更改后保存");
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 图片选择以及 预览事件封装
     */
    private void initGridView() {
        // The adapter shows the saved content image URLs first, and newly picked local paths are
        // appended to it later.
        mAdapter = new GridViewCaseAdapter(this, true, false);
        gridView.setAdapter(mAdapter);
        mAdapter.setmListener(new GridViewCaseAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // When the grid already has images, the picker gets a limit derived from the
                // adapter count; for example a count of 4 gives (9 - 4) + 1 = 6.
                if (ListUtils.isNotEmpty(mAdapter.getList())) {
                    DialogUtils.selectImagesWithLimit(TeamSettingActivity.this, null, null, REQUEST_IMAGE_TEAM_DESC, (9 - mAdapter.getCount()) + 1);
                } else {
                    DialogUtils.selectImages(TeamSettingActivity.this, null, null, REQUEST_IMAGE_TEAM_DESC);
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores rapid repeated taps so the preview is not opened twice.
                if (DialogUtils.isFastClick()) {
                    return;
                }
                // Opens the preview at position + 1, so the first cell passes 1; the preview may
                // delete images and returns the survivors under REQUEST_IMAGE_DELETE.
                DialogUtils.previewImages(TeamSettingActivity.this, null, mAdapter.getList(), (position + 1), REQUEST_IMAGE_DELETE, true);
            }
        });
    }

    private void initAddressUtil() {
        mAddressUtil = RegionPicker.getInstance();
        mAddressUtil.showPicker(new OptionsPickerView(this), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                LogUtils.log(options1 + "," + option2 + "," + options3);
                StringBuilder sb = new StringBuilder("");
                // City and county are cleared first, so a province with no city list leaves both
                // as null rather than keeping ids from an earlier choice.
                mCityId = null;
                mCountryId = null;
                ArrayList<ProvinceData> provinces = mAddressUtil.getProvinces();
                if (ListUtils.isNotEmpty(provinces)) {
                    mProvinceId = provinces.get(options1).id;
                    sb.append(provinces.get(options1).name);
                }
                ArrayList<CityData> cities = mAddressUtil.getCities().get(options1);
                if (ListUtils.isNotEmpty(cities)) {
                    mCityId = cities.get(option2).id;
                    sb.append(cities.get(option2).name);
                }
                // County lists are nested under both the province index and the city index.
                ArrayList<CountyData> countyDates = mAddressUtil.getCounties().get(options1).get(option2);
                if (ListUtils.isNotEmpty(countyDates)) {
                    mCountryId = countyDates.get(options3).id;
                    sb.append(countyDates.get(options3).name);
                }
                // Switches the region text to the normal text colour once a real choice is made.
                mTextRegion.setTextColor(ContextCompat.getColor(TeamSettingActivity.this,R.color.color_3e3a39));
                mTextRegion.setText(sb.toString());
                // TextUtils.equals treats two nulls as equal, so a null saved county with a null
                // picked county is not a change; once set, regionChange stays true even if the
                // original region is picked again.
                if (!TextUtils.equals(mProvinceId, info.provinceId) || !TextUtils.equals(mCityId, info.cityId)
                        || !TextUtils.equals(mCountryId, info.countryId)) {
                    regionChange = true;
                }
            }
        });
    }

    /**
     * Fills the form from the saved detail; a null info leaves every view empty.
     */
    private void setData(Res137007.VolunteerTeamDetail info) {
        if (info != null) {
            mEditName.setText(info.name);
            mEditIntro.setText(info.description);

            // Puts the cursor after the saved name, or at 0 when the name is empty.
            mEditName.setSelection(TextUtils.isEmpty(info.name) ? 0 : info.name.length());
            mImageAvatar.setImageURI(info.logoImage);
            mImageBg.setImageURI(info.coverImage);
            // Seeds the region ids from the saved values, so a save without a region change keeps
            // them.
            mProvinceId = info.provinceId;
            mCityId = info.cityId;
            mCountryId = info.countryId;
            // Province, city and county names are joined with no separator, and any id that cannot
            // be resolved is skipped.
            StringBuffer buffer = new StringBuffer("");
            if (!ListUtils.isEmpty(info.provinceId)) {
                ProvinceData province = RegionsResult.getProvinceById(info.provinceId);
                if (province != null) {
                    buffer.append(province.name);
                }
            }
            if (!ListUtils.isEmpty(info.cityId)) {
                CityData city = RegionsResult.getCityById(info.cityId);
                if (city != null) {
                    buffer.append(city.name);
                }
            }
            if (!ListUtils.isEmpty(info.countryId)) {
                CountyData county = RegionsResult.getCountyById(info.countryId);
                if (county != null) {
                    buffer.append(county.name);
                }
            }
            mTextRegion.setText(buffer.toString().trim());
            List<String> tags = info.teamTagList;
            StringBuffer tagBuffer = new StringBuffer("");
            // Tags are joined with two spaces and the trailing pair is trimmed off, e.g. ["A","B"]
            // becomes "A  B".
            for (String item : tags) {
                tagBuffer.append(item);
                tagBuffer.append("  ");
            }
            mTextTags.setText(tagBuffer.toString().trim());
            // The saved description image URLs become the grid's starting content; later picks are
            // appended to them.
            mAdapter.setList(info.contentImageList);
        }
    }

    @OnClick(R.id.image_team_avatar)
    public void avatar() {
        // Passes the current avatar selection to the picker; the chosen path then goes to the crop
        // screen.
        DialogUtils.pickImage(this, null, mSelectPathTeamAvatar, REQUEST_IMAGE_TEAM_AVATAR);
    }

    @OnClick(R.id.image_team_bg)
    public void background() {
        DialogUtils.pickImage(this, null, mSelectPathTeamCover, REQUEST_IMAGE_TEAM_COVER);
    }

    @OnClick(R.id.text_region)
    public void region() {
        // Opens the picker that initAddressUtil configured; its callback updates the region ids.
        mAddressUtil.show();
    }

    @OnClick(R.id.tvNext)
    public void exit() {
        // Dissolving asks for confirmation first; only the positive button sends the quit request.
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(this);
        dialog.setTitle("您是团队创始人,退出团队后团队将解散，您确认退出并解散团队吗？");
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View view) {
                logOutTeam();
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void logOutTeam() {
        // The loading dialog is shared with the other requests through the mLoadingDialog field.
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        Req137017 req = new Req137017();
        req.id = teamId;
        HttpRequester.getInstance(this).post("https://api.example/app-fund/volunteer/team/quitVolunteerTeam", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseResponse) response);
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissLoading(mLoadingDialog);
                // Response code "0" marks success; any other code, like a network error, only
                // shows a failure toast.
                if ("0".equals(response.code)) {
                    showToast("退出成功");
                    // Closes the team's open chat screen, if it is still on the app's activity
                    // stack, and removes it from that stack.
                    if (AppApplication.activityStack.contains(ChatActivity.activityInstance)) {
                        ChatActivity.activityInstance.finish();
                        AppApplication.activityStack.remove(ChatActivity.activityInstance);
                    }
                    // Posts the event as sticky, so EventBus subscribers that register after this
                    // screen closes still receive DISMISS_TEAM.
                    EventBus.getDefault().postSticky(TeamStatusEnum.DISMISS_TEAM);
                    finish();
                } else {
                    showToast("退出失败");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
                showToast("退出失败");
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and the super call is reached only on that path.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_TEAM_COVER) {//团队背景
                mSelectPathTeamCover = data.getStringArrayListExtra("select_result");
                if (mSelectPathTeamCover != null && !mSelectPathTeamCover.isEmpty()) {
                    // Loads the picked cover at screen width by 300dp with centre crop; RGB_565
                    // uses half the memory of ARGB_8888.
                    Picasso.with(this).load(new File(mSelectPathTeamCover.get(0)))
                            .noFade().config(Bitmap.Config.RGB_565)
                            .placeholder(R.mipmap.img_team_bg)
                            .resize(DialogUtils.getScreenWidth(this), (int) DialogUtils.dpToPx(this, 300))
                            .centerCrop().into(mImageBg);
                    teamBgChange = true;
                }
            } else if (requestCode == REQUEST_IMAGE_TEAM_DESC) {//详情描述
                // Newly picked description paths are recorded as pending uploads and also shown in
                // the grid.
                ArrayList<String> picked = data.getStringArrayListExtra("select_result");
                mSelectPathDescListAll.addAll(picked);
                // Appends to images already in the grid; otherwise the picked list becomes the
                // grid's content.
                if (ListUtils.isNotEmpty(mAdapter.getList())) {
                    mAdapter.appendList(picked);
                } else {
                    mAdapter.setList(picked);
                }
                descImageChange = true;

            } else if (requestCode == REQUEST_IMAGE_TEAM_AVATAR) {//团队头像
                mSelectPathTeamAvatar = data.getStringArrayListExtra("select_result");
                if (ListUtils.isNotEmpty(mSelectPathTeamAvatar)) {
                    // The picked avatar goes through CropImageActivity first; only the cropped
                    // path from request 4370 is used.
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("path", mSelectPathTeamAvatar.get(0));
                    startActivityForResult(intent, 4370);
                }
            } else if (requestCode == 4370) {
                // The cropped path is what postChangeItem compresses for the logo upload.
                avatarPath = data.getStringExtra("path");
                Picasso.with(this).load(new File(avatarPath))
                        .noFade().config(Bitmap.Config.RGB_565)
                        .placeholder(R.mipmap.team_default_head)
                        .resize(DialogUtils.getScreenWidth(this), (int) DialogUtils.dpToPx(this, 300))
                        .centerCrop().into(mImageAvatar);
                headerImageChange = true;
            } else if (requestCode == REQUEST_IMAGE_DELETE) {
                //删除照片
                mAfterDeletePath = data.getStringArrayListExtra("select_result");
                // Drops pending new picks that were deleted in the preview; e.g. pending [p1, p2]
                // with survivors [u1, p2] leaves [p2].
                mSelectPathDescListAll.retainAll(mAfterDeletePath);
                // The survivor list replaces the grid's content, and postChangeItem later compares
                // it with the saved URLs to find deletions.
                mAdapter.setList(mAfterDeletePath);
                descImageChange = true;
            } else if (requestCode == REQUEST_TAG_LIST) {
                // The tag text only changes when the returned list is non-empty, but tagChange is
                // set either way; an empty list then sends no tagIds.
                tagInfos = (List<VolunteerTagInfo>) data.getSerializableExtra("tags");
                if (ListUtils.isNotEmpty(tagInfos)) {
                    StringBuffer buffer = new StringBuffer();
                    for (VolunteerTagInfo item : tagInfos) {
                        buffer.append(item.name);
                        buffer.append("  ");
                    }
                    mTextTags.setText(buffer.toString().trim());
                }
                tagChange = true;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //修改头像
    @Deprecated
    private void postHeader(final String path) {
        // Compresses the image to a 200 by 200 bound at quality 100 on the calling thread, then
        // uploads it alone as the team logo.
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        byte[] bytes = ImageCompressor.compress(path, 200, 200, 100);
        Req137012 req = new Req137012();
        req.id = teamId;
        req.logoImage = bytes;
        HttpRequester.getInstance(this).post("https://api.example/app-fund/volunteer/team/updateVolunteerTeamLogo", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseResponse) response);
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissLoading(mLoadingDialog);
                // On success the new logo path is broadcast through TeamEventDispatcher so other
                // listeners can refresh.
                if (response.code.equals("0")) {
                    showToast("上传成功");
                    TeamEventDispatcher.getInstance().broadcastLogo(path);
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
                showToast("上传失败");
            }
        });
    }

    // 修改背景图
    @Deprecated
    public void postTeamCover(final String path) {
        // Same flow as postHeader, for the cover image, compressed to 640 by 800 at quality 80.
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        byte[] bytes = ImageCompressor.compress(path, 640, 800, 80);
        Req137047 req = new Req137047();
        req.id = teamId;
        req.coverImage = bytes;
        HttpRequester.getInstance(this).post("https://api.example/app-fund/volunteer/team/updateCoverImage", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseResponse) response);
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissLoading(mLoadingDialog);
                if (response.code.equals("0")) {
                    showToast("上传成功");
                    TeamEventDispatcher.getInstance().broadcastBackground(path);
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
                showToast("上传失败");
            }
        });
    }

    /**
     * Compares trimmed name and intro with the saved values, so whitespace-only edits at either
     * end do not count; a null saved name or description always counts as changed.
     */
    private boolean checkChanged() {
        Req137067 req = new Req137067();
        String name = mEditName.getText().toString().trim();
        String intro = mEditIntro.getText().toString().trim();
        // Setting nameChange and descChange here is what makes postChangeItem include the text
        // fields.
        if (!name.equals(info.name)) {
            req.name = name;
            nameChange = true;
        }
        if (!intro.equals(info.description)) {
            req.description = intro;
            descChange = true;
        }

        // Any single dirty flag is enough to allow saving; otherwise the caller asks the user to
        // change something first.
        if (!name.equals(info.name) || !intro.equals(info.description) || descImageChange || headerImageChange ||
                teamBgChange || regionChange||tagChange) {
            return true;
        }
        return false;
    }

    private void postChangeItem() {
        // The loading dialog stays up across the background compression and the network call;
        // postData's callbacks dismiss it.
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        // Image compression runs on the shared executor rather than the click handler's thread.
        AppApplication.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                Req137067 req = new Req137067();
                // Only fields whose flag is set are filled in; the others stay unset in the
                // request.
                req.id = teamId;
                if (nameChange) {
                    req.name = mEditName.getText().toString().trim();
                }
                if (descChange) {
                    req.description = mEditIntro.getText().toString().trim();
                }
                if (headerImageChange) {
                    req.logoImage = ImageCompressor.compress(avatarPath, 200, 200, 100);
                }
                // The cover is only sent when a non-empty picked path exists, even if teamBgChange
                // is set.
                if (teamBgChange && ListUtils.isNotEmpty(mSelectPathTeamCover) && !TextUtils.isEmpty(mSelectPathTeamCover.get(0))) {
                    req.coverImage = ImageCompressor.compress(mSelectPathTeamCover.get(0), 640, 800, 80);
                }
                if (descImageChange) {
                    // The newly picked paths still kept in the grid are compressed to 360x540
                    // at quality 80 and uploaded as new images.
                    if (ListUtils.isNotEmpty(mSelectPathDescListAll)) {
                        int size = mSelectPathDescListAll.size();
                        req.newImages = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            Req137067.DescriptionImage description = new Req137067.DescriptionImage();
                            description.descriptionImage = ImageCompressor.compress(mSelectPathDescListAll.get(i), 360, 540, 80);
                            req.newImages.add(description);
                        }
                    }
                    // Deletions are computed only after a preview has returned a survivor list;
                    // adding images without deleting any sends no delImageUrls.
                    if (ListUtils.isNotEmpty(info.contentImageList) && mAfterDeletePath != null) {
                        StringBuffer buffer = new StringBuffer();
                        for (String item : info.contentImageList) {
                            // A saved URL missing from the survivors was deleted; e.g. saved [u1,
                            // u2, u3] with survivors [u1, u3, p2] yields "u2,".
                            if (!mAfterDeletePath.contains(item)) {
                                buffer.append(item);
                                buffer.append(",");
                            }
                        }
                        // nothing to delete when every original image is still kept
                        if (buffer.length() > 0) {
                            // Cuts off the trailing comma, turning "u2,u5," into "u2,u5".
                            req.delImageUrls = buffer.toString().trim().substring(0, buffer.length() - 1);
                        }
                    }
                }
                if(tagChange&&ListUtils.isNotEmpty(tagInfos)){
                    StringBuffer buffer=new StringBuffer();
                    // Ids are joined with commas and no trailing comma, e.g. ids 3 and 7 give
                    // "3,7".
                    for(int i=0;i<tagInfos.size();i++){
                        buffer.append(tagInfos.get(i).id);
                        if(tagInfos.size()-1!=i){
                            buffer.append(",");
                        }
                    }
                    req.tagIds=buffer.toString().trim();
                }
                // All three region ids are sent together, and city or county may be null when the
                // chosen province had none.
                if (regionChange) {
                    req.provinceId = mProvinceId;
                    req.cityId = mCityId;
                    req.countyId = mCountryId;
                }
                postData(req);
            }
        });
    }

    private void postData(Req137067 req) {
        // Called from the executor thread after the request has been fully built.
        HttpRequester.getInstance(this).post("https://api.example/app-fund/volunteer/team/updateVolunteerTeam", req, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseResponse) response);
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissLoading(mLoadingDialog);
                // Response code "0" means saved; on any other code the server's message is shown
                // and the dirty flags stay set, so Save can be retried.
                if (response.code.equals("0")) {
                    showToast("保存成功");
                    // Only after a confirmed save does the saved snapshot advance and the dirty
                    // flags clear.
                    resetSavedState();
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
                showToast("保存失败，请稍后重试");
            }
        });
    }

    private void resetSavedState() {
        // Copies the saved values into info so the next checkChanged and region comparison use
        // them as the baseline.
        info.name = mEditName.getText().toString().trim();
        info.description = mEditIntro.getText().toString().trim();
        info.provinceId = mProvinceId;
        info.cityId = mCityId;
        info.countryId = mCountryId;
        if (mAfterDeletePath != null && info.contentImageList != null) {
            // Drops deleted URLs from the saved image list so a later save does not report them as
            // deleted again.
            info.contentImageList.retainAll(mAfterDeletePath);
        }
        // Clearing the survivor list and the pending picks keeps a later save from deleting or
        // uploading the same images again.
        mAfterDeletePath = null;
        mSelectPathDescListAll.clear();
        nameChange = descChange = descImageChange = headerImageChange = teamBgChange = regionChange = tagChange = false;
    }

    public void onTagClick(View view) {
        // The chosen tags come back under REQUEST_TAG_LIST in onActivityResult.
        startActivityForResult(new Intent(this, SelectTagActivity.class), REQUEST_TAG_LIST);
    }

    /**
     * Entry point: stores the team detail under the key that prepareContentData reads.
     */
    public static void startTeamSettingActivity(Activity activity, Res137007.VolunteerTeamDetail info) {
        Intent intent = new Intent(activity, TeamSettingActivity.class);
        intent.putExtra("VolunteerTeamDetail", info);
        activity.startActivity(intent);
    }

}
