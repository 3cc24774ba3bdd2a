/*
 * Collects a fundraising project form, back-fills it from a project loaded by id, validates it,
 * uploads any local illness pictures and then hands the built request on to the next screen.
 * prepareContentData reads the id and calls loadFundRaiseProjectInfo, whose response goes to
 * refreshUI. The Next button runs checkValid, which fills req134101, and then uploadImage, which
 * appends the uploaded URLs to that request. mSelectPathCaseListAll holds both remote "http" URLs
 * and local file paths. Only the local paths are uploaded, and only the remote ones go straight
 * into the request. checkValid must run before uploadImage, because the upload responses add to
 * the list that checkValid creates.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.GridViewCaseAdapter;
import com.mimedex.hxxt.bean.req.Req134101;
import com.mimedex.hxxt.bean.req.Req134208;
import com.mimedex.hxxt.bean.res.Res134102;
import com.mimedex.hxxt.bean.res.Res134208;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.widget.MyGridView;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.OneButtonAndLongDialog;
import com.mimedex.hxxt.widget.dialog.ProjectApplyDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * @desc 发起筹款项目
 */
public class SponsorRaisingMoney extends ToolBarActivity
{
    /**
     * Request code shared by the picture selector and the picture viewer of the main grid, so
     * onActivityResult handles results from both the same way and merges them into
     * mSelectPathCaseListAll.
     */
    private static final int REQUEST_IMAGE_CASE = 6;

    /**
     * Request code for the second grid, whose result replaces mSelectPathCaseOtherListAll
     * outright.
     */
    private static final int REQUEST_IMAGE_CASE_OTHER = 7;

    // 最大图片选择次数，int类型，默认9
    public static final int PHOTO_MAX_COUNT = 9;

    /**
     * 为自己
     */
    public static final int TYPE_ME = 1;

    /**
     * 为他人
     */
    public static final int TYPE_OTHER = 2;

    @BindView(R.id.tv_text_num_2)
    TextView mTextProjectContentNum;

    @BindView(R.id.iv_header)
    ImageView mHeadImageView;

    @BindView(R.id.ll_project_content)
    LinearLayout mLinearProjectContent;

    /**
     * A TextView rather than an EditText: the description is only changed through the dialog that
     * clickListener opens.
     */
    @BindView(R.id.et_project_content)
    TextView mTextProjectContent;

    @BindView(R.id.et_project_title)
    EditText mEditProjectTitle;

    @BindView(R.id.tv_project_time_num)
    TextView mTextDateNum;

    @BindView(R.id.tv_money_remark)
    TextView mTextMoneyRemark;

    @BindView(R.id.et_money_instruction)
    EditText mEditMoneyInstruction;

    @BindView(R.id.tv_text_num)
    TextView mTextMoneyInstructionNum;

    @BindView(R.id.et_patrimony)
    EditText mEditPatrimony;

    @BindView(R.id.tv_text_num_3)
    TextView mTextPatrimonyNum;

    @BindView(R.id.et_income)
    EditText mEditIncome;

    @BindView(R.id.et_money)
    EditText mEditMoney;

    @BindView(R.id.checkbox_protocal)
    CheckBox mCheckBoxProtocal;

    @BindView(R.id.btnNext)
    Button mBtnNext;

    /**
     * refreshUI selects by child index, so the "me" button must stay child 0 and the "other"
     * button child 1.
     */
    @BindView(R.id.rg_tpye)
    RadioGroup mRadioGroupType;

    /**
     * The progress is added to minDate to give projectDays.
     */
    @BindView(R.id.seekbar)
    AppCompatSeekBar mSeekBar;

    @BindView(R.id.tv_seekbar_start)
    TextView mTextSeekbarStart;

    /**
     * Its displayed text is sent unchanged as endDate by checkValid.
     */
    @BindView(R.id.tv_date_end)
    TextView mTextDateEnd;

    @BindView(R.id.gv_case)
    MyGridView mGridViewCase;

    @BindView(R.id.gv_case_other)
    MyGridView mGridViewCaseOther;

    private GridViewCaseAdapter mCaseAdapter;

    private GridViewCaseAdapter mCaseOtherAdapter;

    /**
     * Offset added to the seek bar progress. At 0, projectDays equals the progress.
     */
    private int minDate = 0;// 默认为0

    /**
     * Extra days added on top of projectDays when computing the end date: a progress of 30 gives
     * an end date 32 days from today.
     */
    private int verifyDayCount = 2;

    // 项目天数
    private int projectDays;

    // 默认为我
    private int mType = TYPE_ME;

    /**
     * Mixed list of remote URLs (from the loaded project) and local paths (from the selector).
     * refreshUI replaces it with the server's list object, and onActivityResult swaps only its
     * local entries.
     */
    private ArrayList<String> mSelectPathCaseListAll = new ArrayList<>();

    /**
     * Holds only the selector's last result for the second grid.
     */
    private ArrayList<String> mSelectPathCaseOtherListAll = new ArrayList<>();

    /**
     * Receives the uploaded URLs. uploadImage clears it on each submit, so a retry starts counting
     * from zero.
     */
    private List<String> mImageHttpAddress = new ArrayList<>();

    /**
     * Scratch list of only the local entries of the main list, used as the selector's preselection
     * and then replaced by its result.
     */
    private ArrayList<String> loaclList = new ArrayList<>();

    /**
     * Request object built across checkValid and the upload responses, then passed to the next
     * screen as "rasing_money".
     */
    private Req134101 req134101 = new Req134101();

    // 项目内容显示Dialog编辑
    View.OnClickListener clickListener = new View.OnClickListener()
    {
        // A description made only of whitespace is rejected with a toast. Otherwise the untrimmed
        // text is shown, and its full length, whitespace included, goes into the counter.
        @Override
        public void onClick(View view)
        {
            final ProjectApplyDialog applyDialog = new ProjectApplyDialog(SponsorRaisingMoney.this);
            applyDialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback()
            {
                @Override
                public void onPositiveClick(View v)
                {
                    if (applyDialog.getContent().trim().length() == 0)
                    {
                        showToast(R.string.raising_money_input_money_purpose_check);
                    } else
                    {
                        mTextProjectContent.setText(applyDialog.getContent());
                        mTextProjectContentNum.setText(getString(R.string.raising_money_project_content_text_num_format, applyDialog.getContent().length()));
                    }
                }
            });
            applyDialog.show();
        }
    };

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_sponsor_raising_money;
    }

    @Override
    public void prepareContentView()
    {
        // Initial labels use minDate, so with the defaults the end date reads today plus 2 days.
        mTextSeekbarStart.setText(getString(R.string.raising_money_project_seekbar_start, minDate));
        // Lets a long description scroll inside its fixed-height view.
        mTextProjectContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTextDateEnd.setText(getTextStartDate(minDate + verifyDayCount));
        mTextDateNum.setText(Html.fromHtml(getString(R.string.raising_money_project_time_num, minDate)));
        mCheckBoxProtocal.setText(Html.fromHtml(getString(R.string.raising_money_protocal_mark)));
        mCaseAdapter = new GridViewCaseAdapter(this, true);
        mGridViewCase.setAdapter(mCaseAdapter);

        mCaseOtherAdapter = new GridViewCaseAdapter(this, true);
        mCaseOtherAdapter.setType(2);
        mGridViewCaseOther.setAdapter(mCaseOtherAdapter);

        mGridViewCase.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Taps for which DialogUtils.isFastClick returns true are ignored. The viewer gets
                // i + 1 rather than the grid index as its position.
                if (!DialogUtils.isFastClick())
                {
                    startImageDetailsActivity(mSelectPathCaseListAll, i + 1, REQUEST_IMAGE_CASE, true);
                }
            }
        });

        mGridViewCaseOther.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                if (!DialogUtils.isFastClick())
                {
                    startImageDetailsActivity(mSelectPathCaseOtherListAll, i + 1, REQUEST_IMAGE_CASE_OTHER, true);
                }
            }
        });

        mCaseAdapter.setmListener(new GridViewCaseAdapter.OnAddClickListener()
        {
            @Override
            public void onAddClick()
            {
                if (!DialogUtils.isFastClick())
                {
                    // Only local paths are preselected. Remote URLs stay in mSelectPathCaseListAll
                    // and survive the merge in onActivityResult.
                    loaclList.clear();
                    for (String item : mSelectPathCaseListAll)
                    {
                        if (!item.startsWith("http"))
                        {
                            loaclList.add(item);
                        }
                    }
                    startMultiImageSelectorActivity(loaclList, REQUEST_IMAGE_CASE);
                }
            }
        });

        mCaseOtherAdapter.setmListener(new GridViewCaseAdapter.OnAddClickListener()
        {
            @Override
            public void onAddClick()
            {
                if (!DialogUtils.isFastClick())
                {
                    // This grid holds only selector results, so its list is passed as the
                    // preselection directly.
                    startMultiImageSelectorActivity(mSelectPathCaseOtherListAll, REQUEST_IMAGE_CASE_OTHER);
                }
            }
        });

        // 拖动时更新项目天数和结束日期
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // projectDays changes only here, so it stays 0 until the progress changes. A
                // progress of 15 gives 15 days and an end date 17 days from today.
                projectDays = minDate + progress;
                mTextDateNum.setText(Html.fromHtml(getString(R.string.raising_money_project_time_num, projectDays)));
                mTextSeekbarStart.setText(getString(R.string.raising_money_project_seekbar_start, projectDays));
                mTextDateEnd.setText(getTextStartDate(projectDays + verifyDayCount));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                // Any other id leaves mType as it was.
                switch (i)
                {
                    case R.id.rb_type_me:
                        mType = TYPE_ME;
                        break;
                    case R.id.rb_type_other:
                        mType = TYPE_OTHER;
                        break;
                }
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The network check comes first. Uploading starts only when checkValid passes,
                // because uploadImage depends on the request lists that checkValid creates.
                if (!DialogUtils.isNetworkConnected(SponsorRaisingMoney.this))
                {
                    showToast(R.string.net_status_error);
                } else
                {
                    if (checkValid())
                    {
                        uploadImage(mSelectPathCaseListAll, mImageHttpAddress);
                    }
                }
            }
        });

        mEditMoneyInstruction.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // The counter counts raw length, spaces included.
                mTextMoneyInstructionNum.setText(getString(R.string.raising_money_project_usage_text_num, editable.length()));
            }
        });

        mEditPatrimony.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                mTextPatrimonyNum.setText(getString(R.string.raising_money_patrimony_condition_text_num, editable.length()));
            }
        });

        mTextMoneyRemark.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A fresh dialog is built on every tap.
                OneButtonAndLongDialog dialog = new OneButtonAndLongDialog(SponsorRaisingMoney.this);
                dialog.setTitle(R.string.dialog_raising_money_remark_title);
                dialog.setMessage(R.string.dialog_raising_money_remark_content);
                DialogUtils.showDialog(SponsorRaisingMoney.this, dialog);
            }
        });

        mHeadImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // 展示红心公益
                Intent intent = new Intent(SponsorRaisingMoney.this, RedHeartInstructionActivity.class);
                startActivity(intent);
            }
        });

        // The container and the text both open the same description dialog.
        mLinearProjectContent.setOnClickListener(clickListener);
        mTextProjectContent.setOnClickListener(clickListener);

        // The notice dialog appears every time the content view is prepared, before any project
        // data has loaded.
        OneButtonAndLongDialog dialog = new OneButtonAndLongDialog(this);
        dialog.setTitle(R.string.dialog_raising_money_title);
        dialog.setMessage(R.string.dialog_raising_money_message);
        DialogUtils.showDialog(this, dialog);
    }

    /**
     * 当前起始日期 + minDate/projectDays
     *
     * @return 格式化后的日期
     */
    private String getTextStartDate(int intervalDays)
    {
        // Today's time plus intervalDays, formatted with DateUtils.DATE_FORMAT. Calendar.add rolls
        // across month ends: day 30 of a 31-day month plus 3 gives day 2 of the next month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DATE, intervalDays);
        return DateUtils.formatTime(calendar.getTimeInMillis(), DateUtils.DATE_FORMAT);
    }

    @Override
    public void prepareContentData()
    {
        // When the extra is missing the id is 0, and the load request is still sent with "0".
        fundRaiseProjectId = getIntent().getLongExtra("fundRaiseProjectId", 0);
        loadFundRaiseProjectInfo(fundRaiseProjectId);
    }

    /**
     * Project id read from the intent, kept for the activity's lifetime.
     */
    long fundRaiseProjectId;

    /**
     * 加载项目详情
     *
     * @param fundRaiseProjectId 项目id
     */
    protected void loadFundRaiseProjectInfo(long fundRaiseProjectId)
    {
        // The id is sent as a string form parameter. The loading dialog is dismissed on both the
        // success path and the error path.
        Map<String, String> params = new HashMap<>();
        params.put("fundRaiseProjectId", "" + fundRaiseProjectId);
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        HttpRequester.getInstance(this).requestWithParams("https://service.example/app-fund/home/project/getRaiseProject", Res134102.class, params, new ResponseListener()
        {
            @Override
            public void onResponse(Object response)
            {
                handleLoadResponse((Res134102) response);
            }

            @Override
            public void onErrorResponse(VolleyError error)
            {
                // A network error is only logged, so the form stays as prepareContentView left it.
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                LogUtils.d("load error" + error.toString());
            }

            public void handleLoadResponse(Res134102 result)
            {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                // Only code "0" back-fills the form. Any other code is logged and the form stays
                // empty.
                if ("0".equals(result.code))
                {
                    refreshUI(result);
                } else
                {
                    LogUtils.d("code=" + result.code + ",msg=" + result.message);
                }
            }
        });
    }

    /**
     * 用项目详情回填界面
     */
    protected void refreshUI(Res134102 result)
    {
        // Kept so that it can be forwarded as "rasing_money_edit". It stays null if the load never
        // succeeds.
        res134102 = result;
        Req134101.FundRaiseProjectInfo raiseProjectInfo = result.data.raiseProject;
        if (raiseProjectInfo != null)
        {
            mEditProjectTitle.setText(raiseProjectInfo.projectTitle);
            mEditMoney.setText(raiseProjectInfo.applyMoneyNumber + "");
            mEditMoneyInstruction.setText(raiseProjectInfo.projectPurpose);
            mTextProjectContent.setText(raiseProjectInfo.projectRemark);
            // setProgress fires the seek bar listener when the value changes, which also updates
            // projectDays and the labels.
            mSeekBar.setProgress((int) raiseProjectInfo.projectDays);
            // The end date is recomputed from the server's day count here rather than from the
            // seek bar, so it follows the same today-plus-days-plus-verifyDayCount rule.
            mTextDateEnd.setText(getTextStartDate(minDate + (int) raiseProjectInfo.projectDays + verifyDayCount));
            // Reads the progress back from the seek bar, which holds the value after the seek bar
            // has applied its own limits.
            mTextDateNum.setText(Html.fromHtml(getString(R.string.raising_money_project_time_num, mSeekBar.getProgress())));
        }

        Req134101.FundPatientUserInfo patientUserInfo = result.data.patientUser;
        if (patientUserInfo != null)
        {
            // A relationTypeId of 1 selects the first button, and any other value the second.
            // Checking a button fires the group listener, which sets mType.
            if (patientUserInfo.relationTypeId == TYPE_ME)
            {//1是自己、2是非本人
                ((RadioButton) mRadioGroupType.getChildAt(0)).setChecked(true);
            } else
            {
                ((RadioButton) mRadioGroupType.getChildAt(1)).setChecked(true);
            }
        }

        Req134101.PatientUserHomeInfo homeInfo = result.data.homeInfo;
        if (homeInfo != null)
        {
            mEditIncome.setText(homeInfo.lastYearIncomeInfo);
            mEditPatrimony.setText(homeInfo.remark);
        }

        // Takes the server's list object itself, so later merges in onActivityResult change that
        // same list.
        mSelectPathCaseListAll = (ArrayList<String>) result.data.illnessImageUrls;
        mCaseAdapter.setList(result.data.illnessImageUrls);
        // Loaded projects are treated as already agreed, so the agreement check in checkValid
        // passes without a tap.
        mCheckBoxProtocal.setChecked(true);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar)
    {
        super.onCreateCustomToolBar(toolbar);
        // Inflates the shared back-button toolbar layout into the toolbar and sets this screen's
        // title. The back arrow finishes the activity.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        TextView textTitle = (TextView) toolbar.findViewById(R.id.text_title);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        textTitle.setText(R.string.title_raising_money);
        TextView rightTextView = (TextView) toolbar.findViewById(R.id.bar_right_text);
        backView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
    }

    /**
     * Opens the selector with the camera shown, at most PHOTO_MAX_COUNT picks and
     * select_count_mode 1. The preselection is attached only when the list is non-empty.
     */
    private void startMultiImageSelectorActivity(ArrayList<String> selectedList, int reqeustCode)
    {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", PHOTO_MAX_COUNT);
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (selectedList != null && selectedList.size() > 0)
        {
            intent.putExtra("default_list", selectedList);
        }
        startActivityForResult(intent, reqeustCode);
    }

    /**
     * Opens the picture viewer at the given position with deletion enabled. The list extra is left
     * out when the list is empty.
     */
    private void startImageDetailsActivity(ArrayList<String> mSelectPathCaseListAll, int position, int requestCode, boolean isShowDelete)
    {
        Intent intent = new Intent(this, ImageDetailsActivity.class);
        if (mSelectPathCaseListAll != null && mSelectPathCaseListAll.size() > 0)
        {
            intent.putExtra("default_list", mSelectPathCaseListAll);
        }
        intent.putExtra("current_position", position);
        intent.putExtra("isShowDelete", isShowDelete);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Main-grid results rebuild the list. Every local entry is removed, the remote ones are
        // kept, and the returned paths are appended: [http A, /x, /y] with the result [/y, /z]
        // becomes [http A, /y, /z].
        if (requestCode == REQUEST_IMAGE_CASE)
        {
            if (resultCode == RESULT_OK)
            {
                loaclList = data.getStringArrayListExtra("select_result");
                for (int i = 0; mSelectPathCaseListAll != null &&  i < mSelectPathCaseListAll.size(); i++)
                {
                    if (!mSelectPathCaseListAll.get(i).startsWith("http"))
                    {
                        mSelectPathCaseListAll.remove(i);
                        // remove shifts the later entries left, so the index steps back to check
                        // the entry that moved into slot i.
                        i--;
                    }
                }
                mSelectPathCaseListAll.addAll(loaclList);
                mCaseAdapter.setList(mSelectPathCaseListAll);
            }
        } else if (requestCode == REQUEST_IMAGE_CASE_OTHER)
        {
            if (resultCode == RESULT_OK)
            {
                // The second grid simply takes the returned list as its full contents.
                mSelectPathCaseOtherListAll = data.getStringArrayListExtra("select_result");
                mCaseOtherAdapter.setList(mSelectPathCaseOtherListAll);
            }
        }
    }

    /**
     * Last loaded project response, passed on unchanged to the next screen.
     */
    private Res134102 res134102;

    /**
     * 校验数据是否合法，合法时填充请求参数
     *
     * @return 是否校验通过
     */
    protected boolean checkValid()
    {
        // Checks fields in a fixed order: amount, purpose, title, description, pictures, assets,
        // income, agreement. The first failure shows a toast, usually focuses the field, and
        // returns false with req134101 only partly filled. Each call starts a new raiseProject, so
        // a retry does not mix in old values.
        boolean result = true;
        req134101.raiseProject = new Req134101.FundRaiseProjectInfo();


        // 输入申请金额
        if (TextUtils.isEmpty(mEditMoney.getText().toString().trim()))
        {
            showToast(R.string.raising_money_input_money_number_check);
            mEditMoney.requestFocus();
            result = false;
            return result;
        } else
        {
            try
            {
                // 申请金额
                req134101.raiseProject.applyMoneyNumber = Integer.parseInt(mEditMoney.getText().toString().trim());
            } catch (Exception e)
            {
                showToast(R.string.raising_money_input_money_number_format_check);
                mEditMoney.requestFocus();
                result = false;
                return result;
            }
        }

        // 录入申请时间
        req134101.raiseProject.applyTime = DateUtils.getCurrentDate();
        req134101.raiseProject.endDate = mTextDateEnd.getText().toString();
        req134101.raiseProject.projectDays = projectDays;


        // 输入金额用途说明
        if (TextUtils.isEmpty(mEditMoneyInstruction.getText().toString().trim()))
        {
            showToast(R.string.raising_money_input_money_purpose_check);
            mEditMoneyInstruction.requestFocus();
            result = false;
            return result;
        } else
        {
            // Stored untrimmed; trimming is used only for the emptiness test.
            req134101.raiseProject.projectPurpose = mEditMoneyInstruction.getText().toString();
        }

        // 输入项目名称
        if (TextUtils.isEmpty(mEditProjectTitle.getText().toString().trim()))
        {
            mEditProjectTitle.requestFocus();
            showToast(R.string.raising_money_input_project_title_check);
            result = false;
            return result;
        } else
        {
            req134101.raiseProject.projectTitle = mEditProjectTitle.getText().toString();
        }

        // 输入项目描述
        if (TextUtils.isEmpty(mTextProjectContent.getText().toString().trim()))
        {
            showToast(R.string.raising_money_input_project_content_check);
            result = false;
            return result;
        } else
        {
            req134101.raiseProject.projectRemark = mTextProjectContent.getText().toString();
        }

        // Reset on every call so that it holds only the remote URLs. Local pictures are added
        // after they upload.
        req134101.illnessImageUrls = new ArrayList<>();
        // At least one picture is required, whether remote or local.
        if (!ListUtils.isNotEmpty(mSelectPathCaseListAll))
        {
            showToast(R.string.raising_money_input_illness_picture_check);
            result = false;
            return result;
        } else
        {
            // 过滤Http的地址
            for (String item : mSelectPathCaseListAll)
            {
                if (item.startsWith("http"))
                {
                    req134101.illnessImageUrls.add(item);
                }
            }
        }

        if (TextUtils.isEmpty(mEditPatrimony.getText().toString().trim()))
        {
            showToast(R.string.raising_money_input_patrimony_check);
            mEditPatrimony.requestFocus();
            result = false;
            return result;
        } else
        {
            // homeInfo is created only here, so the income branch that follows depends on this
            // check coming first.
            req134101.homeInfo = new Req134101.PatientUserHomeInfo();
            req134101.homeInfo.remark = mEditPatrimony.getText().toString();
        }

        if (TextUtils.isEmpty(mEditIncome.getText().toString().trim()))
        {
            mEditIncome.requestFocus();
            showToast(R.string.raising_money_input_income_check);
            result = false;
            return result;
        } else
        {
            req134101.homeInfo.lastYearIncomeInfo = mEditIncome.getText().toString();
        }

        if (!mCheckBoxProtocal.isChecked())
        {
            showToast(R.string.raising_money_protocal_check);
            result = false;
            return result;
        }
        // fundId comes from the stored user id, and the relation type from the radio group's
        // latest value.
        req134101.raiseProject.fundId = AppConfig.getUserId(this);
        req134101.patientUser = new Req134101.FundPatientUserInfo();
        req134101.patientUser.relationTypeId = mType;

        return result;
    }

    /**
     * 上传本地图片，全部完成后进入下一步
     */
    void uploadImage(List<String> sourceImages, final List<String> targetHttpAddress)
    {
        // The target list is cleared so that its size counts only this round's uploads.
        targetHttpAddress.clear();
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        final List<String> realImages = new ArrayList<>();
        // Counted before any upload starts: a task may run before this loop has met every local
        // image, so it cannot read the count from realImages.
        int localCount = 0;
        for (String item : sourceImages)
        {
            if (!item.startsWith("http"))
            {
                localCount++;
            }
        }
        final int realCount = localCount;
        for (String item : sourceImages)
        {
            // A request is built for every entry, but only local paths are submitted. Each carries
            // the fixed type, project name and watermark flag.
            final Req134208 req134208 = new Req134208();
            req134208.imageType = "image";
            req134208.projectName = "hxxt3";
            req134208.watermarkSign = 1;// 要求加水印
            if (!item.startsWith("http"))
            {
                realImages.add(item);
                final String filePath = item;
                // initThreadPool is called before each submit, so the pool exists even on the
                // first upload.
                AppApplication.initThreadPool();
                AppApplication.getThreadPool().submit(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // 做图片的压缩处理
                        req134208.imageData = ImageCompressor.compressImage(filePath, 720, 1280, 100);
                        submitImage(req134208, realCount, targetHttpAddress);
                    }
                });
            }
        }

        // With no local pictures nothing will call submitImage, so this branch goes to the next
        // screen at once. The screen is chosen by mType, just as it is after uploads.
        if (realImages.size() == 0)
        {
            // 不需上传图片
            DialogUtils.dismissLoadingDialog(mLoadingDialog);
            Intent intent = new Intent();
            intent.putExtra("rasing_money", req134101);
            intent.putExtra("rasing_money_edit", res134102);
            if (mType == TYPE_ME)
            {
                intent.setClass(SponsorRaisingMoney.this, MineRasingMoneyActivity.class);
            } else
            {
                intent.setClass(SponsorRaisingMoney.this, RelativeRaisingMoney.class);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Each upload response adds one URL. When the count reaches realPictureCount, the URLs are
     * appended to the request in the order the responses arrived, and the activity moves on.
     */
    protected void submitImage(final Req134208 req134208, final int realPictureCount, final List<String> targetHttpAddress)
    {
        HttpRequester.getInstance(SponsorRaisingMoney.this).requestWithBody("https://service.example/app-fund/file/uploadImageFile", req134208, Res134208.class, new ResponseListener()
        {
            @Override
            public void onResponse(Object response)
            {
                handleUploadResponse((Res134208) response);
            }

            @Override
            public void onErrorResponse(VolleyError error)
            {
                // After a network error the count can no longer be reached, so the screen stays
                // open with the loading dialog dismissed.
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                LogUtils.d("regist error" + error.toString());
            }

            public void handleUploadResponse(Res134208 result)
            {
                if ("0".equals(result.code))
                {
                    targetHttpAddress.add(result.data.imageUrl);
                    // 图片处理完毕的时候进入下一个界面
                    if (targetHttpAddress.size() == realPictureCount)
                    {
                        req134101.illnessImageUrls.addAll(targetHttpAddress);
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        Intent intent = new Intent();
                        intent.putExtra("rasing_money", req134101);
                        intent.putExtra("rasing_money_edit", res134102);
                        if (mType == TYPE_ME)
                        {
                            intent.setClass(SponsorRaisingMoney.this, MineRasingMoneyActivity.class);
                        } else
                        {
                            intent.setClass(SponsorRaisingMoney.this, RelativeRaisingMoney.class);
                        }
                        startActivity(intent);
                        finish();
                    }
                } else
                {
                    // A non-zero code dismisses the loading dialog and shows the server message.
                    // The count then falls short, so no navigation happens until the user submits
                    // again.
                    DialogUtils.dismissLoadingDialog(mLoadingDialog);
                    DialogUtils.showMessage(SponsorRaisingMoney.this, result.message);
                    LogUtils.d("code=" + result.code + ",msg=" + result.message);
                }
            }
        });
    }
}
