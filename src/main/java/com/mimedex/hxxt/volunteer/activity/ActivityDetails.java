/*
 * Shows one volunteer project's details. It reads a project id from the launching intent and
 * issues two independent requests: one for the project record and its job list, and one for the
 * people who joined. prepareContentView must run first, because it creates the vertical job
 * adapter and the horizontal joiner adapter that the response handlers write into. A response
 * counts as successful only when its code is "0"; any other code shows the server message as a
 * toast. Analytics page tracking starts in onResume and ends in onPause.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res136004;
import com.mimedex.hxxt.bean.res.Res136005;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.volunteer.adapter.JobAdapter;
import com.mimedex.hxxt.volunteer.adapter.JoinAdapter;
import com.mimedex.hxxt.widget.SpaceItemDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ActivityDetails extends ToolBarActivity {

  @BindView(R.id.xRecyclerView)
  XRecyclerView xRecyclerView;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.text_title)
  TextView mTextTitle;
  @BindView(R.id.text_address)
  TextView mTextAddress;
  @BindView(R.id.text_recruitment)
  TextView mTextRecruitment;
  @BindView(R.id.text_project_date)
  TextView mTextProjectDate;
  @BindView(R.id.text_release_date)
  TextView mTextReleaseDate;
  @BindView(R.id.text_service_date)
  TextView mTextServiceDate;
  @BindView(R.id.text_guarantee)
  TextView mTextGuarantee;
  @BindView(R.id.text_project_contact)
  TextView mTextContact;
  @BindView(R.id.text_phone_num)
  TextView mTextPhoneNum;
  @BindView(R.id.text_email)
  TextView mTextEmail;
  @BindView(R.id.text_project_address)
  TextView mTextProjectAddress;
  @BindView(R.id.text_project_detail)
  TextView mTextProjectDetail;
  @BindView(R.id.text_enrollment)
  TextView mTextEnrollment;
  @BindView(R.id.text_status)
  TextView mTextStatus;

  /**
   * Adapter for the vertical job list; it receives the whole project record, not only its jobs.
   */
  private JobAdapter mAdapter;
  /**
   * Adapter for the horizontal row of joined volunteers.
   */
  private JoinAdapter joinAdapter;

  @Override
  public void onResume() {
    super.onResume();
    // Page start and end are keyed by the same simple class name, so onPause closes exactly the
    // page opened here.
    MobclickAgent.onPageStart(getClass().getSimpleName());
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getSimpleName());
    MobclickAgent.onPause(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_detail;
  }

  @Override
  public void prepareContentView() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    xRecyclerView.setLayoutManager(manager);
    // Pull-to-refresh and load-more are switched off, so the job list changes only when the detail
    // response hands the project to the adapter.
    xRecyclerView.setLoadingMoreEnabled(false);
    xRecyclerView.setPullRefreshEnabled(false);
    xRecyclerView.setNestedScrollingEnabled(false);
    mAdapter = new JobAdapter(this);
    xRecyclerView.setAdapter(mAdapter);
    // A transparent divider sized by margin_10 spaces the job items apart without drawing a
    // visible line.
    xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
        .sizeResId(R.dimen.margin_10).color(getResources().getColor(R.color.transparent)).build());

    initJoinList();
  }

  @Override
  public void prepareContentData() {
    // With no "id" extra the default is still sent, e.g. both requests carry id "-1"; neither
    // request checks for it.
    long id = getIntent().getLongExtra("id", -1);
    getData(id);
    // The two requests run side by side and may finish in either order; each fills its own views,
    // so their order does not matter.
    getJoinList(id);
  }

  @Override
  public void onCreateCustomToolBar(Toolbar toolbar) {
    toolbar.setContentInsetsRelative(0, 0);
    getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
    ImageView imageBack = (ImageView) toolbar.findViewById(R.id.bar_back);
    // This local shadows the bound mTextTitle field; it is the title inside the inflated toolbar,
    // so the field itself keeps the project name set later.
    TextView mTextTitle = (TextView) toolbar.findViewById(R.id.text_title);
    mTextTitle.setText(R.string.job_detail);

    imageBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ActivityDetails.this.finish();
      }
    });
  }

  private void initJoinList() {
    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(manager);
    recyclerView.addItemDecoration(new SpaceItemDecoration(30, true));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    joinAdapter = new JoinAdapter(this);
    recyclerView.setAdapter(joinAdapter);
  }

  private void getData(long id) {
    // When offline, only a toast is shown: no dialog, no request, and the detail views stay
    // unfilled.
    if (!DialogUtils.isNetworkConnected(this)) {
      DialogUtils.showToast(this, R.string.net_status_error);
      return;
    }
    // The previous dialog is passed in and the returned one is stored, so both callbacks dismiss
    // the same dialog.
    mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
    Map<String, String> params = new HashMap<>();
    params.put("id", id + "");
    HttpRequester.getInstance(this).request("https://api.example/app-fund/volunteer/project/getProject",
        Res136004.class, params, new ResponseListener<Res136004>() {
          @Override
          public void onResponse(Res136004 response) {
            handleDetailResponse(response);
          }

          @Override
          public void onErrorResponse(VolleyError error) {
            // The dialog is also dismissed on failure, so it closes on both outcomes.
            DialogUtils.dismissDialog(mLoadingDialog);
            showToast(error.getMessage());
          }

          public void handleDetailResponse(Res136004 response) {
            DialogUtils.dismissDialog(mLoadingDialog);
            if (response.getCode().equals("0")) {
              if (response.data != null) {
                setPageData(response.data);
                // The job adapter gets the record only when its job list has entries; with an
                // empty or missing list the job list keeps what it showed before.
                if (ListUtils.isNotEmpty(response.data.projectJobList)) {
                  mAdapter.setProject(response.data);
                }
              }
            } else {
              showToast(response.getMessage());
            }
          }
        });
  }

  private void getJoinList(long id) {
    Map<String, String> params = new HashMap<>();
    params.put("id", id + "");
    // Unlike getData, this request makes no network check and shows no dialog, and its error
    // callback is empty, so a failure leaves the enrollment count and the joiner row unchanged.
    HttpRequester.getInstance(this).request("https://api.example/app-fund/volunteer/project/getProjectJoinerList",
        Res136005.class, params, new ResponseListener<Res136005>() {
          @Override
          public void onResponse(Res136005 response) {
            handleJoinerResponse(response);
          }

          @Override
          public void onErrorResponse(VolleyError error) {
          }

          public void handleJoinerResponse(Res136005 response) {
            if (response.getCode().equals("0")) {
              // As in the detail handler, data is null-checked here, so a success response
              // without data leaves the joiner row as it was.
              if (response.data != null) {
                // count_format takes the joiner count as its single argument.
                mTextEnrollment.setText(String.format(getString(R.string.count_format), response.data.count));
                joinAdapter.setVolunteers(response.data.volunterList);
              }
            } else {
              showToast(response.getMessage());
            }
          }
        });
  }

  /**
   * Fills the header views from one project record. The address is the province, city and county
   * names joined with no separator; each name is added only when its id is non-empty and the
   * region lookup finds it. For example, a known province and county with an unknown city gives
   * the province name followed directly by the county name.
   */
  private void setPageData(Res136004.DataBean data) {
    String provinceId = data.provinceId;
    String cityId = data.cityId;
    String countyId = data.countyId;
    StringBuilder address = new StringBuilder("");
    if (!TextUtils.isEmpty(provinceId) && RegionsResult.getProvinceById(provinceId) != null) {
      address.append(RegionsResult.getProvinceById(provinceId).name);
    }
    if (!TextUtils.isEmpty(cityId) && RegionsResult.getCityById(cityId) != null) {
      address.append(RegionsResult.getCityById(cityId).name);
    }
    if (!TextUtils.isEmpty(countyId) && RegionsResult.getCountyById(countyId) != null) {
      address.append(RegionsResult.getCountyById(countyId).name);
    }
    mTextTitle.setText(data.name);
    // trim() strips only leading and trailing whitespace; if no region resolved, the address text
    // is empty.
    mTextAddress.setText(address.toString().trim());
    mTextContact.setText(data.linkmanName);
    mTextEmail.setText(data.linkmanEmail);
    mTextPhoneNum.setText(data.linkmanTelephone);
    mTextProjectDetail.setText(data.detail);
    // date_format takes a begin and an end value; the three period rows share this format, each
    // with its own pair.
    mTextRecruitment.setText(String.format(getString(R.string.date_format), data.recruitBeginTime, data.recruitEndTime));
    mTextProjectDate.setText(String.format(getString(R.string.date_format), data.proceedBeginTime, data.proceedEndTime));
    mTextServiceDate.setText(String.format(getString(R.string.date_format), data.serviceBeginTime, data.serviceEndTime));
    mTextReleaseDate.setText(data.publishTime);
    mTextGuarantee.setText(data.safeguard);
    mTextProjectAddress.setText(data.detailAddress);
    // The numeric state is turned into a fixed label by getStatus.
    mTextStatus.setText(getStatus(data.state));
  }

  /**
   * Maps states 1, 2 and 3 to three fixed labels; any other value, such as 0, returns an empty
   * string, so the status view appears blank.
   */
  private String getStatus(int state) {
    if (state == 1) {
      return "招募中";
    } else if (state == 2) {
      return "招募结束";
    } else if (state == 3) {
      return "已结项";
    }
    return "";
  }
}
