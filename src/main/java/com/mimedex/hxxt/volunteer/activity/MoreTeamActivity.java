/*
 * Shows a paged, pull-to-refresh list of volunteer teams. The list is fetched from one of three
 * endpoints, chosen by the title passed in the intent. onCreateCustomToolBar stores the title,
 * prepareContentData reads it to pick the url and then starts the first refresh, and
 * prepareContentView builds the region picker. A refresh requests page 0 and replaces the list.
 * Loading more requests page + 1 and appends to it. For the by-city list, the province, city and
 * county ids come from AppConfig; picking a new region saves them back and refreshes. Tapping a
 * team checks the user's relation to it before opening TeamNewsActivity.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.RecommendTeamAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.bean.res.Res137010;
import com.mimedex.hxxt.bean.res.Res137042;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.RegionPicker;
import com.datepicker.widget.OptionsPickerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MoreTeamActivity extends ToolBarActivity {
  /**
   * Team info passed in the intent; the region picker overwrites its provinceId and cityId.
   */
  private VolunteerTeamInfo info;
  
  private RecommendTeamAdapter mAdapter;
  
  private RegionPicker mAddressUtil;
  
  private String mCityId;
  
  private String mCountryId;
  
  private String mProvinceId;
  
  /**
   * Last page that loaded successfully; 0 after a refresh.
   */
  private int page;
  
  /**
   * A successful reply with fewer items than this turns off further load-more.
   */
  private int pageSize = 20;
  
  @BindView(R.id.tv_msg)
  TextView mTextEmpty;
  
  /**
   * Routes a tapped row's team id to the relation check rather than opening the team directly.
   */
  RecommendTeamAdapter.ItemClickListener onItemClickListener = new RecommendTeamAdapter.ItemClickListener() {
      @Override
      public void onItemClick(View view, int position, VolunteerTeamInfo teamInfo) {
        MoreTeamActivity.this.judgeUserTeamRelation(teamInfo.id);
      }
    };
  
  @BindView(R.id.recycler_empty)
  LinearLayout recycler_empty;
  
  /**
   * Toolbar right-hand text; on the by-city list it opens the picker and then shows the chosen
   * province name.
   */
  private TextView textRight;
  
  private String titleStr;
  
  /**
   * Endpoint chosen once in prepareContentData and reused by every refresh and load-more.
   */
  private String url;
  
  @BindView(R.id.xRecyclerView)
  XRecyclerView xRecyclerView;
  
  /**
   * Sends page and pageSize, and adds the region ids only for the by-city endpoint. On success,
   * page 0 replaces the adapter's list and any other page appends to it. Both outcomes stop the
   * refresh and load-more spinners and update the empty view.
   */
  private void getData(String requestUrl, final int page, VolunteerTeamInfo teamInfo) {
    Map<String, String> map = new HashMap<>();
    map.put("page", String.valueOf(page));
    map.put("pageSize", String.valueOf(this.pageSize));
    // the location filter only applies to the by-city list
    if (requestUrl.equals("https://api.example/app-fund/volunteer/team/getTeamByCity")) {
      map.put("provinceId", this.mProvinceId);
      map.put("cityId", this.mCityId);
      map.put("countyId", this.mCountryId);
    } 
    HttpRequester.getInstance().requestWithParams(requestUrl, Res137042.class, map, new ResponseListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            // Either a refresh or a load-more may be in flight, so both indicators are stopped.
            MoreTeamActivity.this.xRecyclerView.refreshComplete();
            MoreTeamActivity.this.xRecyclerView.loadMoreComplete();
            MoreTeamActivity.this.showEmpty();
          }
          
          @Override
          public void onResponse(Object response) {
            handleResponse((Res137042) response);
          }
          
          public void handleResponse(Res137042 res) {
            MoreTeamActivity.this.xRecyclerView.refreshComplete();
            MoreTeamActivity.this.xRecyclerView.loadMoreComplete();
            if ("0".equals(res.code)) {
              // The requested page number is committed only on success.
              MoreTeamActivity.this.page = page;
              if (page == 0) {
                MoreTeamActivity.this.mAdapter.setTeamList(res.data);
              } else {
                MoreTeamActivity.this.mAdapter.addTeams(res.data);
              } 
              // With pageSize 20, a reply of 7 teams sets no-more; a reply of exactly 20, or an
              // empty one, leaves load-more enabled.
              if (ListUtils.isNotEmpty(res.data) && res.data.size() < MoreTeamActivity.this.pageSize)
                MoreTeamActivity.this.xRecyclerView.setNoMore(true); 
            } else {
              // A non-"0" code leaves the list as it was and shows the server's message.
              DialogUtils.showToast(MoreTeamActivity.this, res.getMessage());
            } 
            MoreTeamActivity.this.showEmpty();
          }
        });
  }
  
  /**
   * Registers the callback the picker runs when the user confirms a region. The three options are
   * indices into the provinces list, into the city list at index option1, and into the county list
   * at [option1][option2].
   */
  private void initAddressUtil() {
    this.mAddressUtil = RegionPicker.getInstance();
    this.mAddressUtil.showPicker(new OptionsPickerView(this), new OptionsPickerView.OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int option1, int option2, int option3) {
            LogUtils.log(option1 + "," + option2 + "," + option3);
            StringBuilder stringBuilder = new StringBuilder("");
            ArrayList<ProvinceData> provinces = MoreTeamActivity.this.mAddressUtil.getProvinces();
            String str = "";
            if (ListUtils.isNotEmpty(provinces)) {
              // For example, option1 = 2 takes the third province's id and name.
              MoreTeamActivity.this.mProvinceId = provinces.get(option1).id;
              str = provinces.get(option1).name;
              stringBuilder.append(str);
            } 
            // getCities holds one city list per province, so option1 selects the list and option2
            // the city in it.
            ArrayList<CityData> cities = (ArrayList) MoreTeamActivity.this.mAddressUtil.getCities().get(option1);
            if (ListUtils.isNotEmpty(cities))
              MoreTeamActivity.this.mCityId = cities.get(option2).id; 
            // Counties are nested two deep, first by province and then by city.
            ArrayList countyLists = (ArrayList) MoreTeamActivity.this.mAddressUtil.getCounties().get(option1);
            ArrayList counties = (ArrayList) countyLists.get(option2);
            if (ListUtils.isNotEmpty(counties))
              MoreTeamActivity.this.mCountryId = ((CountyData) counties.get(option3)).id; 
            stringBuilder.toString();
            // Only the province name goes on the toolbar; the city and county stay out of view.
            if (!TextUtils.isEmpty(str))
              MoreTeamActivity.this.textRight.setText(str); 
            // The ids are also saved in AppConfig, so a later by-city list starts from this
            // region.
            MoreTeamActivity.this.info.provinceId = MoreTeamActivity.this.mProvinceId;
            MoreTeamActivity.this.info.cityId = MoreTeamActivity.this.mCityId;
            AppConfig.setProvinceId(MoreTeamActivity.this, MoreTeamActivity.this.mProvinceId);
            AppConfig.setCityId(MoreTeamActivity.this, MoreTeamActivity.this.mCityId);
            AppConfig.setCountryId(MoreTeamActivity.this, MoreTeamActivity.this.mCountryId);
            // Refreshes the list so it reloads from page 0 with the new ids.
            MoreTeamActivity.this.xRecyclerView.setRefreshing(true);
          }
        });
  }
  
  private void initXRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.xRecyclerView.setLayoutManager(linearLayoutManager);
    this.xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
    this.xRecyclerView.setRefreshProgressStyle(22);
    this.xRecyclerView.setLoadingMoreProgressStyle(7);
    // The listener is attached before the refresh at the end of this method, so the first load
    // runs through onRefresh.
    this.xRecyclerView.setLoadingListener(this.loadingListener);
    this.mAdapter = new RecommendTeamAdapter(this);
    linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.xRecyclerView.setLayoutManager(linearLayoutManager);
    this.xRecyclerView.setStatusTextColor(R.color.color_898989);
    this.xRecyclerView.addItemDecoration((new HorizontalDividerItemDecoration.Builder(this))
        .sizeResId(R.dimen.divider)
        .color(getResources().getColor(R.color.color_f0))
        .build());
    this.xRecyclerView.setAdapter(this.mAdapter);
    this.xRecyclerView.setItemAnimator(new DefaultItemAnimator());
    this.xRecyclerView.setPullRefreshEnabled(true);
    this.xRecyclerView.setLoadingMoreEnabled(true);
    // Taps are handled by the relation check in judgeUserTeamRelation.
    this.mAdapter.setItemClickListener(this.onItemClickListener);
    // Starts the first load of the list.
    this.xRecyclerView.setRefreshing(true);
  }
  
  /**
   * Shows a loading dialog while the server checks the user against the team. Code "0" opens
   * TeamNewsActivity with the team id as the long extra "id", and any other code shows the
   * server's message. A network error only dismisses the dialog.
   */
  private void judgeUserTeamRelation(final long teamId) {
    this.mLoadingDialog = DialogUtils.showLoadingDialog(this, this.mLoadingDialog);
    Map<String, String> map = new HashMap<>();
    map.put("id", String.valueOf(teamId));
    HttpRequester.getInstance().requestWithParams("https://api.example/app-fund/volunteer/team/getUserTeamRealation", Res137010.class, map, new ResponseListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            DialogUtils.dismissLoadingDialog(MoreTeamActivity.this.mLoadingDialog);
          }
          
          @Override
          public void onResponse(Object response) {
            handleResponse((Res137010) response);
          }
          
          public void handleResponse(Res137010 res) {
            DialogUtils.dismissLoadingDialog(MoreTeamActivity.this.mLoadingDialog);
            if ("0".equals(res.code)) {
              Intent intent = new Intent(MoreTeamActivity.this, TeamNewsActivity.class);
              intent.putExtra("id", teamId);
              MoreTeamActivity.this.startActivity(intent);
            } else {
              DialogUtils.showToast(MoreTeamActivity.this, res.message);
            } 
          }
        });
  }
  
  /**
   * The title is required and must match one of the title strings, because it selects the
   * endpoint. info is read back with getSerializableExtra.
   */
  public static void startMoreTeamActivity(Activity activity, String title, VolunteerTeamInfo info) {
    Intent intent = new Intent(activity, MoreTeamActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("info", info);
    activity.startActivity(intent);
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.activity_more_team_layout;
  }
  
  @Override
  public void onCreateCustomToolBar(Toolbar toolbar) {
    super.onCreateCustomToolBar(toolbar);
    this.titleStr = getIntent().getStringExtra("title");
    getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
    ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
    TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
    this.textRight = (TextView) toolbar.findViewById(R.id.bar_right_text);
    titleView.setText(this.titleStr);
    // Only the address-team title shows the switch-address action, which opens the picker built in
    // prepareContentView. A missing title extra leaves titleStr null, and this call then throws.
    if (this.titleStr.equals(getString(R.string.address_team))) {
      this.textRight.setText("切换地址");
      this.textRight.setVisibility(View.VISIBLE);
      this.textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              MoreTeamActivity.this.mAddressUtil.show();
            }
          });
    } 
    backView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            MoreTeamActivity.this.finish();
          }
        });
  }
  
  @Override
  public void prepareContentData() {
    // Any title other than recommend or new falls through to the by-city endpoint, with the saved
    // region ids as its starting filter.
    this.info = (VolunteerTeamInfo) getIntent().getSerializableExtra("info");
    if (this.titleStr.equals(getString(R.string.recommend_team))) {
      this.url = "https://api.example/app-fund/volunteer/team/getRecommendTeamList";
    } else if (this.titleStr.equals(getString(R.string.new_team))) {
      this.url = "https://api.example/app-fund/volunteer/team/getTeamByCreateTime";
    } else {
      this.url = "https://api.example/app-fund/volunteer/team/getTeamByCity";
      this.mProvinceId = AppConfig.getProvinceId(this);
      this.mCityId = AppConfig.getCityId(this);
      this.mCountryId = AppConfig.getCountryId(this);
    } 
    // Runs last, so url and the region ids are set before the first refresh sends a request.
    initXRecyclerView();
  }
  
  @Override
  public void prepareContentView() {
    initAddressUtil();
  }
  
  /**
   * Decides from the adapter's whole list, not the last reply, so a failed load-more after earlier
   * pages keeps the list visible.
   */
  private void showEmpty() {
    if (!ListUtils.isNotEmpty(this.mAdapter.getTeamList())) {
      this.mTextEmpty.setText("数据为空");
      this.recycler_empty.setVisibility(View.VISIBLE);
      this.xRecyclerView.setVisibility(View.GONE);
    } else {
      this.recycler_empty.setVisibility(View.GONE);
      this.xRecyclerView.setVisibility(View.VISIBLE);
    } 
  }
  
  XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
      @Override
      public void onLoadMore() {
        // The page moves on only when the next page arrives, so a failed load-more asks for the
        // same page again.
        MoreTeamActivity.this.getData(MoreTeamActivity.this.url, MoreTeamActivity.this.page + 1, MoreTeamActivity.this.info);
      }
      
      @Override
      public void onRefresh() {
        // Page is reset before the request so that the request asks for page 0, which replaces the
        // list.
        MoreTeamActivity.this.page = 0;
        MoreTeamActivity.this.getData(MoreTeamActivity.this.url, MoreTeamActivity.this.page, MoreTeamActivity.this.info);
      }
    };
}
