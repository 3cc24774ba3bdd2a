/*
 * Collects a new team activity in a form, checks it, compresses its images on a background thread
 * and posts it. Pickers for images, nature, tag, team, dates and region are wired in
 * prepareContentView. Their answers arrive in onActivityResult or in picker callbacks and are kept
 * in fields. prepareData reads those fields and the edit texts, validates them in a fixed order
 * and hands a built Req137038 to postActive. On success a TeamProjectInfo summary goes out through
 * TeamEventDispatcher, RESULT_OK is set when the caller asked for it, and the screen closes. On
 * failure the form stays as it was for another try.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.datepicker.widget.OptionsPickerView;
import com.datepicker.widget.TimePickerView;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.GridViewCaseAdapter;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.bean.req.Req137038;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.bean.res.Res137070;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.team.activity.SelectActiveTagActivity;
import com.mimedex.hxxt.team.activity.SelectTeamActivity;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.RegionPicker;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.widget.MyGridView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 发布活动: a team's volunteer activity (title, cover, content images, nature offline/online, tag,
 * dates, recruiting deadline, head count, positive energy, place) posted to
 * volunteer/team/project/addTeamProject. Extras: "id" (team, -1 = pick one here), "strings" (team
 * name) and "result" ("result" when the caller waits for RESULT_OK).
 */
public class PublishActiveActivity extends ToolBarActivity {

    /** Request code of the for-result starter; TeamNewsActivity shows its activity tab on it. */
    public static final int REQUEST_PUBLISH_ACTIVE = 8;

    /**
     * Request codes of the pickers. onActivityResult tells the answers apart by these, so they
     * must differ from one another and from REQUEST_SELECT_TEAM, whose value comes from
     * SelectTeamActivity.
     */
    private static final int REQUEST_IMAGE_CONTENT = 1;
    private static final int REQUEST_IMAGE_LOGO = 2;
    private static final int REQUEST_IMAGE_DELETE = 4;
    private static final int REQUEST_ACTIVE_TYPE = 5;
    private static final int REQUEST_ACTIVE_TAG = 6;
    private static final int REQUEST_SELECT_TEAM = SelectTeamActivity.REQUEST_SELECT_TEAM;

    /**
     * The title and content limits are kept while typing by LimitWatcher; the abstract has only a
     * minimum, checked when publishing.
     */
    private static final int TITLE_MAX = 40;
    private static final int CONTENT_MAX = 1000;
    private static final int ABSTRACT_MIN = 20;

    /** Nature of the activity as SelectActiveTypeActivity answers it. */
    private static final int TYPE_OFFLINE = 1;
    /**
     * Any other answer from the nature picker is still stored in activeType, but it changes
     * neither the label nor the address row.
     */
    private static final int TYPE_ONLINE = 3;

    @BindView(R.id.edit_title)
    EditText mEditTitle;
    @BindView(R.id.edit_content)
    EditText mEditContent;
    @BindView(R.id.text_title_num)
    TextView mTextTitleNum;
    @BindView(R.id.text_content_num)
    TextView mTextCount;
    @BindView(R.id.gvTeamDesc)
    MyGridView gridView;
    @BindView(R.id.text_begin_time)
    TextView mTextBeginTime;
    @BindView(R.id.text_stop_time)
    TextView mTextStopTime;
    @BindView(R.id.text_recruit_time)
    TextView mTextRecruitTime;
    @BindView(R.id.text_total_count)
    EditText mEditTotalCount;
    @BindView(R.id.text_energy_count)
    EditText mEditEnergy;
    @BindView(R.id.image_logo)
    ImageView mImageLogo;
    @BindView(R.id.text_region)
    TextView mTextRegion;
    @BindView(R.id.text_detail_address)
    EditText mEditAddress;
    @BindView(R.id.text_team_name)
    TextView mTextTeamName;
    @BindView(R.id.text_active_tag)
    TextView mTextTag;
    @BindView(R.id.text_active_type)
    TextView mTextType;
    @BindView(R.id.edit_abstract)
    EditText mEditAbstract;
    @BindView(R.id.layout_recruit)
    RelativeLayout mLayoutRecruit;
    @BindView(R.id.layout_toggle)
    LinearLayout mLayoutToggle;
    @BindView(R.id.layout_energy)
    RelativeLayout mLayoutEnergy;
    @BindView(R.id.layout_address)
    RelativeLayout mLayoutAddress;
    /** Covers the form while the activity is being posted, so nothing is edited meanwhile. */
    @BindView(R.id.cover_view)
    View mViewCover;
    /** Checked: sign-up closes at the recruiting deadline (isDeadline 1). */
    @BindView(R.id.toggleButton)
    CheckBox mCheckBox;

    private GridViewCaseAdapter mAdapter;
    /**
     * Paths of the chosen content images, passed to the picker and the preview and replaced as a
     * whole by their answers; compress uploads at most the first nine.
     */
    private ArrayList<String> mSelectPathContentList = new ArrayList<>();
    /**
     * The cover path list; only its first entry is used, for the preview image and for the
     * logoImage upload.
     */
    private ArrayList<String> mSelectLogo = new ArrayList<>();

    /**
     * -1 means no team yet; publishing is refused until a team comes from the "id" extra or from
     * SelectTeamActivity.
     */
    private long teamId = -1;
    /**
     * Set when the starter passed a team name; it only chooses which success message is shown.
     */
    private boolean isFromTeam;
    /**
     * Holds "result" only when the screen was opened by startPublishActiveActivityForResult;
     * postActive sets RESULT_OK only in that case.
     */
    private String result;

    /** 0 until a nature is picked. */
    private int activeType;
    private Res137070.IVolunteerProjectTag mTag;
    /**
     * Days as yyyy-MM-dd text, compared as strings during validation. This works because the
     * fixed-width, year-first format sorts the same way as the dates.
     */
    private String mBeginTime, mStopTime, mRecruitTime;
    /**
     * Ids from the region picker; each is null when its level had no entries for the choice made.
     */
    private String mProvinceId, mCityId, mCountyId;
    private RegionPicker mAddressUtil;

    public static void startPublishActiveActivity(Activity activity, String teamName, long teamId) {
        Intent intent = new Intent(activity, PublishActiveActivity.class);
        // No "result" extra is sent, so this starter never gets RESULT_OK back.
        intent.putExtra("id", teamId);
        intent.putExtra("strings", teamName);
        activity.startActivity(intent);
    }

    /**
     * Answers RESULT_OK to {@link #REQUEST_PUBLISH_ACTIVE} after a successful publish.
     */
    public static void startPublishActiveActivityForResult(Activity activity, String teamName, long teamId) {
        Intent intent = new Intent(activity, PublishActiveActivity.class);
        intent.putExtra("id", teamId);
        intent.putExtra("strings", teamName);
        intent.putExtra("result", "result");
        activity.startActivityForResult(intent, REQUEST_PUBLISH_ACTIVE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_active;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // The base toolbar setup runs first, then the back button, title and publish text are
        // inflated into it.
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        TextView rightText = (TextView) toolbar.findViewById(R.id.bar_right_text);
        title.setText("发布活动");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.publish);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing always goes through the validation in prepareData; nothing is posted
                // straight from the button.
                prepareData();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        initTextWatchers();
        initGridView();
        initRegionPicker();
        // The cover starts hidden. Because it is clickable, it takes the taps meant for the form
        // while it is shown during publishing.
        mViewCover.setVisibility(View.GONE);
        mViewCover.setClickable(true);
        // The recruit row is hidden up front; the listener below shows it whenever the box is
        // checked.
        mLayoutRecruit.setVisibility(View.GONE);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLayoutRecruit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        mLayoutToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row toggles the box, which in turn fires the checked listener above.
                mCheckBox.toggle();
            }
        });
        mImageLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.selectSingleImage(PublishActiveActivity.this, null, mSelectLogo, REQUEST_IMAGE_LOGO);
            }
        });
        mTextType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishActiveActivity.this, SelectActiveTypeActivity.class);
                // The current nature is sent as status; before any choice it is 0.
                intent.putExtra("status", activeType);
                startActivityForResult(intent, REQUEST_ACTIVE_TYPE);
            }
        });
        mTextTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PublishActiveActivity.this, SelectActiveTagActivity.class), REQUEST_ACTIVE_TAG);
            }
        });
        mTextTeamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer comes back as REQUEST_SELECT_TEAM and replaces teamId and the shown
                // name.
                SelectTeamActivity.startSelectTeamActivityForResult(PublishActiveActivity.this, REQUEST_SELECT_TEAM);
            }
        });
        mTextBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(mTextBeginTime);
            }
        });
        mTextStopTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(mTextStopTime);
            }
        });
        mTextRecruitTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(mTextRecruitTime);
            }
        });
        mTextRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed first so it does not cover the region picker.
                DialogUtils.hideKeyboard(PublishActiveActivity.this, v);
                mAddressUtil.show();
            }
        });
    }

    @Override
    public void prepareContentData() {
        // Defaults to -1 when the extra is missing, which leaves the team to be picked on this
        // screen.
        teamId = getIntent().getLongExtra("id", -1);
        String teamName = getIntent().getStringExtra("strings");
        result = getIntent().getStringExtra("result");
        // A team name means the screen was opened for a known team; the name is shown and
        // isFromTeam is set.
        if (!TextUtils.isEmpty(teamName)) {
            mTextTeamName.setText(teamName);
            isFromTeam = true;
        }
    }

    private void initTextWatchers() {
        mEditTitle.addTextChangedListener(new LimitWatcher(mTextTitleNum, TITLE_MAX));
        mEditContent.addTextChangedListener(new LimitWatcher(mTextCount, CONTENT_MAX));
    }

    private void initGridView() {
        mAdapter = new GridViewCaseAdapter(this, true, false);
        gridView.setAdapter(mAdapter);
        mAdapter.setmListener(new GridViewCaseAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // The current content list is passed along and the new selection comes back as
                // REQUEST_IMAGE_CONTENT.
                DialogUtils.selectImages(PublishActiveActivity.this, null, mSelectPathContentList, REQUEST_IMAGE_CONTENT);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add cell has no image to preview.
                if (position < mSelectPathContentList.size() && !DialogUtils.isFastClick()) {
                    // Preview positions are passed one-based, so the first image is sent as 1.
                    // Fast repeated taps are ignored so only one preview opens.
                    DialogUtils.previewImages(PublishActiveActivity.this, null, mSelectPathContentList, position + 1, REQUEST_IMAGE_DELETE, true);
                }
            }
        });
    }

    private void initRegionPicker() {
        mAddressUtil = RegionPicker.getInstance();
        mAddressUtil.showPicker(new OptionsPickerView(this), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                StringBuilder builder = new StringBuilder("");
                // All three ids are reset first, so a level with no data does not keep an id from
                // an earlier choice.
                mProvinceId = null;
                mCityId = null;
                mCountyId = null;
                ArrayList<ProvinceData> provinces = mAddressUtil.getProvinces();
                if (ListUtils.isNotEmpty(provinces)) {
                    mProvinceId = provinces.get(options1).id;
                    builder.append(provinces.get(options1).name);
                }
                // getCities is indexed by the province choice, and getCounties by the province and
                // city choices, so each must have an entry for every index the picker can return.
                ArrayList<CityData> cities = mAddressUtil.getCities().get(options1);
                if (ListUtils.isNotEmpty(cities)) {
                    mCityId = cities.get(option2).id;
                    builder.append(cities.get(option2).name);
                }
                ArrayList<CountyData> counties = mAddressUtil.getCounties().get(options1).get(option2);
                if (ListUtils.isNotEmpty(counties)) {
                    mCountyId = counties.get(options3).id;
                    builder.append(counties.get(options3).name);
                }
                // Province, city and county names are joined with no separator between them.
                mTextRegion.setText(builder.toString());
            }
        });
    }

    /**
     * Picks a day for one of the three date fields; the chosen day is shown and kept as
     * yyyy-MM-dd.
     */
    private void pickDate(final TextView target) {
        DialogUtils.hideKeyboard(this, target);
        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Offers years from the current one to five years on, and opens on today.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        pickerView.setRange(year, year + 5);
        pickerView.setTime(new Date());
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String day = DateUtils.DATE_FORMAT.format(date);
                // A day before today is refused with a toast, and neither the field nor the stored
                // day changes.
                if (day.compareTo(DateUtils.getCurrentDate()) < 0) {
                    showToast("不能早于今天");
                    return;
                }
                // The view that was tapped decides which day is set; any view other than the begin
                // and stop fields counts as the recruit deadline.
                if (target == mTextBeginTime) {
                    mBeginTime = day;
                } else if (target == mTextStopTime) {
                    mStopTime = day;
                } else {
                    mRecruitTime = day;
                }
                target.setText(day);
            }
        });
        pickerView.show();
    }

    private void setActiveType(int type) {
        // Stored before the checks below, so an unknown value still counts as a chosen nature in
        // prepareData. Offline shows the address row and online hides it.
        activeType = type;
        if (type == TYPE_ONLINE) {
            mTextType.setText("线上活动");
            mLayoutAddress.setVisibility(View.GONE);
        } else if (type == TYPE_OFFLINE) {
            mTextType.setText("线下活动");
            mLayoutAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_IMAGE_CONTENT || requestCode == REQUEST_IMAGE_DELETE) {
            // The picker and the preview both answer with the whole list that is left.
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            // A missing list clears the selection, and the grid is refreshed from the new list.
            mSelectPathContentList = paths == null ? new ArrayList<String>() : paths;
            mAdapter.setList(mSelectPathContentList);
        } else if (requestCode == REQUEST_IMAGE_LOGO) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            mSelectLogo = paths == null ? new ArrayList<String>() : paths;
            if (ListUtils.isNotEmpty(mSelectLogo)) {
                // Loads the first cover path into the preview at screen width by 200dp,
                // centre-cropped. RGB_565 uses 2 bytes per pixel instead of 4.
                Picasso.with(this)
                        .load(new File(mSelectLogo.get(0)))
                        .noFade()
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.mipmap.icon_picture_default_square)
                        .resize(DialogUtils.getScreenWidth(this), (int) DialogUtils.dip2px(this, 200))
                        .centerCrop()
                        .into(mImageLogo);
            }
        } else if (requestCode == REQUEST_ACTIVE_TYPE) {
            // Falls back to the current nature when the answer carries no status.
            setActiveType(data.getIntExtra("status", activeType));
        } else if (requestCode == REQUEST_ACTIVE_TAG) {
            Res137070.IVolunteerProjectTag tag = (Res137070.IVolunteerProjectTag) data.getSerializableExtra("tag");
            // An answer without a tag keeps the tag chosen earlier.
            if (tag != null) {
                mTag = tag;
                mTextTag.setText(tag.tagName);
            }
        } else if (requestCode == REQUEST_SELECT_TEAM) {
            VolunteerTeamInfo info = (VolunteerTeamInfo) data.getSerializableExtra("info");
            if (info != null) {
                // A team from the picker replaces one from the extras; isFromTeam is left as it
                // was, so the success message still follows how the screen was opened.
                teamId = info.id;
                mTextTeamName.setText(info.name);
            }
        }
    }

    /**
     * Checks the form in order and toasts only the first fault; when all is well the request is
     * built (images compressed off the UI thread) and posted.
     */
    private void prepareData() {
        final String title = mEditTitle.getText().toString().trim();
        final String content = mEditContent.getText().toString().trim();
        final String abstractText = mEditAbstract.getText().toString().trim();
        final String address = mEditAddress.getText().toString().trim();
        // parseCount turns a blank field into 0 and text that is not a whole number into -1, so
        // both count checks below catch bad input.
        final int totalCount = parseCount(mEditTotalCount.getText().toString().trim());
        final int energy = parseCount(mEditEnergy.getText().toString().trim());
        final boolean isDeadline = mCheckBox.isChecked();

        if (TextUtils.isEmpty(title)) {
            showToast("请输入活动标题");
        } else if (!ListUtils.isNotEmpty(mSelectLogo)) {
            showToast("请选择活动封面");
        } else if (TextUtils.isEmpty(content)) {
            showToast("请输入活动内容");
        } else if (TextUtils.isEmpty(abstractText)) {
            showToast("请输入转发简介");
        } else if (abstractText.length() < ABSTRACT_MIN) {
            showToast("请最少输入" + ABSTRACT_MIN + "字");
        } else if (activeType == 0) {
            showToast("请选择活动性质");
        } else if (mTag == null) {
            showToast("请选择活动标签");
        } else if (TextUtils.isEmpty(mBeginTime) || TextUtils.isEmpty(mStopTime)) {
            showToast("请选择活动时间");
        } else if (mStopTime.compareTo(mBeginTime) < 0) {
            showToast("结束时间不能早于开始时间");
        } else if (isDeadline && TextUtils.isEmpty(mRecruitTime)) {
            showToast("请选择招募截止时间");
        } else if (isDeadline && mRecruitTime.compareTo(mStopTime) > 0) {
            showToast("招募截止时间不能晚于结束时间");
        } else if (totalCount <= 0) {
            showToast("请输入招募人数");
        } else if (energy < 0) {
            showToast("请输入正确的正能量值");
        } else if (activeType == TYPE_OFFLINE && (TextUtils.isEmpty(mCityId) || TextUtils.isEmpty(address))) {
            showToast("请填写活动地点");
        } else if (teamId == -1) {
            showToast("请选择活动所属团队");
        } else {
            // Compression runs in doInBackground; onPreExecute and onPostExecute run on the UI
            // thread, so the cover, the dialog and the request all start from there.
            new AsyncTask<Void, Void, Req137038>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mViewCover.setVisibility(View.VISIBLE);
                    // The returned dialog is kept in mLoadingDialog so that postActive's callbacks
                    // can dismiss it.
                    mLoadingDialog = DialogUtils.showLoadingDialog(PublishActiveActivity.this, mLoadingDialog);
                }

                @Override
                protected Req137038 doInBackground(Void... params) {
                    Req137038 req = new Req137038();
                    req.teamId = teamId;
                    req.name = title;
                    req.type = activeType;
                    req.tagId = mTag.id;
                    req.detail = content;
                    // 2: the detail is text with images, not a web address.
                    req.contentType = 2;
                    req.forwardInfo = abstractText;
                    req.proceedBeginTime = mBeginTime;
                    req.proceedEndTime = mStopTime;
                    req.isDeadline = isDeadline ? 1 : 0;
                    // Without a deadline no recruit day is sent, even if one was picked before the
                    // box was unchecked.
                    req.recruitEndTime = isDeadline ? mRecruitTime : null;
                    req.needPerson = totalCount;
                    req.outPositiveEnergy = Math.max(energy, 0);
                    // Region and address go only with an offline activity; for an online one those
                    // request fields are left unset.
                    if (activeType == TYPE_OFFLINE) {
                        req.provinceId = mProvinceId;
                        req.cityId = mCityId;
                        req.countyId = mCountyId;
                        req.detailAddress = address;
                    }
                    // The cover and every content image are compressed with the same arguments,
                    // and the request carries the resulting bytes.
                    req.logoImage = ImageCompressor.compressImage(mSelectLogo.get(0), 640, 800, 80);
                    compress(mSelectPathContentList, req);
                    return req;
                }

                @Override
                protected void onPostExecute(Req137038 req) {
                    super.onPostExecute(req);
                    // Posting starts back on the UI thread once every image has been compressed.
                    postActive(req);
                }
            }.execute();
        }
    }

    /**
     * A blank field counts as 0; text that is not a whole number gives -1.
     */
    private static int parseCount(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // parseInt accepts a sign, so "-3" returns -3 rather than -1, and prepareData refuses
            // it anyway. A number too large for an int throws and gives -1.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Fills detailImage1 to detailImage9 from list positions 0 to 8; a tenth path is skipped.
     */
    private void compress(List<String> list, Req137038 req) {
        if (!ListUtils.isNotEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size() && i < 9; i++) {
            // Each image is compressed in turn on the calling thread, which is the AsyncTask's
            // background thread.
            byte[] image = ImageCompressor.compressImage(list.get(i), 640, 800, 80);
            switch (i) {
                case 0: req.detailImage1 = image; break;
                case 1: req.detailImage2 = image; break;
                case 2: req.detailImage3 = image; break;
                case 3: req.detailImage4 = image; break;
                case 4: req.detailImage5 = image; break;
                case 5: req.detailImage6 = image; break;
                case 6: req.detailImage7 = image; break;
                case 7: req.detailImage8 = image; break;
                // default is reached only when i is 8, because the loop stops before 9.
                default: req.detailImage9 = image; break;
            }
        }
    }

    private void postActive(final Req137038 req) {
        HttpRequester.getInstance(this).request(AppConfig.ADD_TEAM_PROJECT_URL, req, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                // The dialog and cover are cleared on every answer, so after a failure the form
                // can be edited and published again.
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                mViewCover.setVisibility(View.GONE);
                if ("0".equals(response.code)) {
                    showToast(isFromTeam ? R.string.public_success : R.string.public_success_tips);
                    // Listeners get a summary built from the request, not from the server's
                    // answer.
                    TeamEventDispatcher.getInstance().publishActive(toProjectInfo(req));
                    if ("result".equals(result)) {
                        setResult(RESULT_OK);
                    }
                    // finish runs after any success, whether or not a result was set.
                    finish();
                } else {
                    // A non-zero code shows the server's message and leaves the screen open with
                    // the form as it was.
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                mViewCover.setVisibility(View.GONE);
                showToast("发布失败");
            }
        });
    }

    /**
     * What the lists of team activities learn about the new activity.
     */
    private Res137039.TeamProjectInfo toProjectInfo(Req137038 req) {
        // A Res137039 is created only because TeamProjectInfo is an inner class and needs an outer
        // instance.
        Res137039.TeamProjectInfo info = new Res137039().new TeamProjectInfo();
        info.name = req.name;
        info.type = req.type;
        info.contentType = req.contentType;
        info.provinceId = req.provinceId;
        info.cityId = req.cityId;
        info.countyId = req.countyId;
        info.projectTagName = mTag == null ? null : mTag.tagName;
        // The publish time is the device's current time, since the request carries none.
        info.publishTime = DateUtils.getCurrentDateTime();
        return info;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open region picker and leaves the screen only when no picker is
        // showing.
        if (mAddressUtil != null && mAddressUtil.isShowing()) {
            mAddressUtil.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows "length/max" under a field and cuts input past max.
     */
    private static class LimitWatcher implements TextWatcher {
        private final TextView counter;
        private final int max;

        LimitWatcher(TextView counter, int max) {
            this.counter = counter;
            this.max = max;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > max) {
                // Deleting inside afterTextChanged calls this watcher again; that second pass
                // finds the length equal to max and only updates the counter. For example, pasting
                // 45 characters into the title keeps 40 and shows 40/40.
                s.delete(max, s.length());
            }
            counter.setText(s.length() + "/" + max);
        }
    }
}
