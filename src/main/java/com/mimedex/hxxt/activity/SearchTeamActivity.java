/*
 * Lets the user search for volunteer teams by region and keyword, and shows a list of teams from
 * the server that can be opened. On start the list is filled from the teams-by-creation-time
 * request, with a title row of itemType 0 placed before the results. The region picker callback
 * stores province, city and county ids and writes their names into tvAddress. The search button
 * copies those ids and the trimmed keyword into a SearchInfo and opens SearchTeamResultActivity.
 * Tapping a team first asks the server about the user's relation to it and opens TeamNewsActivity
 * only on success.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.RecommendTeamAdapter;
import com.mimedex.hxxt.bean.SearchInfo;
import com.mimedex.hxxt.bean.VolunteerTeamInfo;
import com.mimedex.hxxt.bean.res.Res137010;
import com.mimedex.hxxt.bean.res.Res137042;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.RegionPicker;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.datepicker.widget.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索加入队伍。。
 */

public class SearchTeamActivity extends ToolBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etKeyWord)
    EditText etKeyWord;
    /**
     * Holds the picked county's id, which is copied into SearchInfo.countyId when searching.
     */
    private String mCountryId;
    //省份id
    private String mProvinceId;
    //城市id
    private String mCityId;
    //选择地址
    private RegionPicker mAddressUtil;

    /**
     * A single adapter is shared by every team-list request and by the item click handler; each
     * request hands its rows to it.
     */
    private RecommendTeamAdapter mAdapter;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero insets let the inflated toolbar layout start at the toolbar's edges instead of
        // after the default content inset.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        final ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleText = (TextView) toolbar.findViewById(R.id.text_title);
        titleText.setText(R.string.search_team);
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_team;
    }

    @Override
    public void prepareContentView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecommendTeamAdapter(this);
        // The adapter also serves as the divider's visibility provider, so it decides for each row
        // whether a divider is drawn.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter)
                .color(getResources().getColor(R.color.color_f0))
                .sizeResId(R.dimen.line_height)
                .build());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new RecommendTeamAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, VolunteerTeamInfo volunteerTeamInfo) {

                // Only the id is sent to the server; groupId is carried along for
                // TeamNewsActivity.
                judgeUserTeamRelation(volunteerTeamInfo.id,volunteerTeamInfo.groupId);
            }
        });
        mAddressUtil = RegionPicker.getInstance();
        // The picker and its selection callback are set up once here; a tap on tvAddress only
        // opens it.
        mAddressUtil.showPicker(new OptionsPickerView(this), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1, option2 and options3 index, in turn, the province list, that
                // province's city list and that city's county list.
                StringBuilder builder = new StringBuilder("");
                // City and county ids are cleared first, so a province with no cities or a city
                // with no counties leaves them null instead of keeping an earlier pick; the
                // province id is not cleared.
                mCityId = null;
                mCountryId = null;
                ArrayList<ProvinceData> provinceList = mAddressUtil.getProvinces();
                if (ListUtils.isNotEmpty(provinceList)) {
                    mProvinceId = provinceList.get(options1).id;
                    builder.append(provinceList.get(options1).name);
                }
                // getCities() and getCounties() are indexed by position, so the picker's indexes
                // must exist in them even when the inner list is empty.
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
                // Names are joined without a separator, so province A, city B and county C display
                // as ABC.
                tvAddress.setText(builder.toString());
            }
        });
    }
    //查询用户与队伍的关系，成功后进入队伍页面
    private void judgeUserTeamRelation(final long id, final String groupId) {
        // The loading dialog is dismissed in both callbacks; on a network error no message is
        // shown.
        mLoadingDialog = DialogUtils.showLoadingDialog(this,mLoadingDialog);
        Map<String,String>map = new HashMap<>();
        map.put("id",String.valueOf(id));
        HttpRequester.getInstance().request("https://service.example/app-fund/volunteer/team/getUserTeamRealation", Res137010.class, map, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((Res137010) o);
            }

            public void handleResponse(Res137010 response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                // Code "0" means the relation check passed and the team page opens; any other code
                // shows the server's message and stays on this screen.
                if ("0".equals(response.code)){
                    TeamNewsActivity.startTeamNewsActivity(SearchTeamActivity.this,id,groupId);
                }else {
                    DialogUtils.showToast(SearchTeamActivity.this,response.message);
                }
            }
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
            }
        });
    }

    @Override
    public void prepareContentData() {
        // Only the newest-teams list is loaded on start.
        getRecommendTeam137059();
    }

    //查询推荐队伍
    private void getRecommendTeam137042() {
        // Fetches recommended teams with no parameters and hands them to the adapter under a
        // recommend_team title row. The title row is added on every outcome, so an empty reply, an
        // error code and a network failure all still show the title.
        HttpRequester.getInstance().request("https://service.example/app-fund/volunteer/team/getRecommendTeamList", Res137042.class, (Map<String, String>) null, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((Res137042) o);
            }

            public void handleResponse(Res137042 response) {
                // For example, three returned teams become four items with the title at index 0;
                // the title is inserted into the response's own list before it goes to the
                // adapter.
                if ("0".equals(response.code)) {
                    if (ListUtils.isNotEmpty(response.data)) {
                        VolunteerTeamInfo teamInfo = new VolunteerTeamInfo();
                        teamInfo.name = getString(R.string.recommend_team);
                        // Each title row gets itemType 0, and name is the only other field filled
                        // in.
                        teamInfo.itemType = 0;
                        response.data.add(0, teamInfo);
                    } else {
                        // An empty or null data list is replaced so that the title row can still
                        // be added.
                        response.data = new ArrayList<>();
                        VolunteerTeamInfo teamInfo = new VolunteerTeamInfo();
                        teamInfo.name = getString(R.string.recommend_team);
                        teamInfo.itemType = 0;
                        response.data.add(teamInfo);
                    }

                    mAdapter.addTeams(response.data);
                } else {
                    DialogUtils.showToast(SearchTeamActivity.this, response.getMessage());
                    List<VolunteerTeamInfo> teamList = new ArrayList<>();

                    VolunteerTeamInfo teamInfo = new VolunteerTeamInfo();
                    teamInfo.name = getString(R.string.recommend_team);
                    teamInfo.itemType = 0;
                    teamList.add(teamInfo);

                    mAdapter.addTeams(teamList);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                List<VolunteerTeamInfo> teamList = new ArrayList<>();

                VolunteerTeamInfo teamInfo = new VolunteerTeamInfo();
                teamInfo.name = getString(R.string.recommend_team);
                teamInfo.itemType = 0;
                teamList.add(teamInfo);

                mAdapter.addTeams(teamList);
            }
        });
    }

    /**
     * Follows the same flow as the recommended list, but the rows come from the
     * teams-by-creation-time endpoint under a new_team title; prepareContentData calls this one.
     */
    private void getRecommendTeam137059() {

        // The null parameter map is cast so that the call resolves to the Map overload of request.
        HttpRequester.getInstance().request("https://service.example/app-fund/volunteer/team/getTeamByCreateTime", Res137042.class, (Map<String, String>) null, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((Res137042) o);
            }

            public void handleResponse(Res137042 response) {
                if ("0".equals(response.code)) {
                    if (ListUtils.isNotEmpty(response.data)) {
                        VolunteerTeamInfo teamInfo = new VolunteerTeamInfo();
                        teamInfo.name = getString(R.string.new_team);
                        teamInfo.itemType = 0;
                        response.data.add(0, teamInfo);
                    } else {
                        response.data = new ArrayList<>();
                        VolunteerTeamInfo teamInfo = new VolunteerTeamInfo();
                        teamInfo.name = getString(R.string.new_team);
                        teamInfo.itemType = 0;
                        response.data.add(teamInfo);
                    }
                    mAdapter.addTeams(response.data);
                } else {
                    DialogUtils.showToast(SearchTeamActivity.this, response.getMessage());
                    List<VolunteerTeamInfo> tempList = new ArrayList<>();

                    VolunteerTeamInfo teamInfo = new VolunteerTeamInfo();
                    teamInfo.name = getString(R.string.new_team);
                    teamInfo.itemType = 0;
                    tempList.add(teamInfo);
                    mAdapter.addTeams(tempList);
                }
            }

            // A network failure still adds the new_team title row on its own, so the section
            // header appears with no teams.
            @Override
            public void onErrorResponse(VolleyError error) {
                List<VolunteerTeamInfo> tempList = new ArrayList<>();
                VolunteerTeamInfo teamInfo = new VolunteerTeamInfo();
                teamInfo.name = getString(R.string.new_team);
                teamInfo.itemType = 0;
                tempList.add(teamInfo);
                mAdapter.addTeams(tempList);
            }
        });
    }

    //根据地址推荐队伍
    private void getRecommendTeam137060() {
        // Builds the request from the province, city and county ids stored in AppConfig, not from
        // the ids picked on this screen. Results are added under an address_team title row, which
        // is added alone when the reply is empty, carries an error code or fails.
        Map<String, String> map = new HashMap<>();
        map.put("provinceId", AppConfig.getProvinceId(this));
        map.put("cityId", AppConfig.getCityId(this));
        map.put("countryId", AppConfig.getCountryId(this));
        HttpRequester.getInstance().request("https://service.example/app-fund/volunteer/team/getTeamByCity", Res137042.class, map, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((Res137042) o);
            }

            public void handleResponse(Res137042 response) {
                if ("0".equals(response.code)) {
                    if (ListUtils.isNotEmpty(response.data)) {
                        VolunteerTeamInfo teamInfo = new VolunteerTeamInfo();
                        teamInfo.name = getString(R.string.address_team);
                        teamInfo.itemType = 0;
                        response.data.add(0, teamInfo);
                    } else {
                        response.data = new ArrayList<>();
                        VolunteerTeamInfo teamInfo = new VolunteerTeamInfo();
                        teamInfo.name = getString(R.string.address_team);
                        teamInfo.itemType = 0;
                        response.data.add(teamInfo);
                    }
                    mAdapter.addTeams(response.data);
                } else {
                    DialogUtils.showToast(SearchTeamActivity.this, response.getMessage());
                    List<VolunteerTeamInfo> tempList = new ArrayList<>();
                    VolunteerTeamInfo teamInfo = new VolunteerTeamInfo();
                    teamInfo.name = getString(R.string.address_team);
                    teamInfo.itemType = 0;
                    tempList.add(teamInfo);
                    mAdapter.addTeams(tempList);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                List<VolunteerTeamInfo> tempList = new ArrayList<>();
                VolunteerTeamInfo teamInfo = new VolunteerTeamInfo();
                teamInfo.name = getString(R.string.address_team);
                teamInfo.itemType = 0;
                tempList.add(teamInfo);
                mAdapter.addTeams(tempList);
            }
        });
    }

    //搜索队伍
    @OnClick({R.id.tvAddress, R.id.tvSearch})
    public void onButtonClick(View view) {
        // Tapping tvAddress hides the soft keyboard before showing the region picker so the
        // keyboard does not cover it.
        switch (view.getId()) {
            case R.id.tvAddress://选择地址
                DialogUtils.hideSoftInput(this, view);
                mAddressUtil.show();
                break;
            case R.id.tvSearch://搜索
                String keyword = etKeyWord.getText().toString().trim();
                // The search needs at least one of province, city, county or keyword; with all
                // four empty a toast asks for one and nothing is opened.
                if (TextUtils.isEmpty(mProvinceId) && TextUtils.isEmpty(mCityId) &&
                        TextUtils.isEmpty(mCountryId) && TextUtils.isEmpty(keyword)) {
                    DialogUtils.showToast(this, "请输入至少一个搜索条件");
                    return;
                }
                Intent intent = new Intent(this, SearchTeamResultActivity.class);
                SearchInfo searchInfo = new SearchInfo();
                searchInfo.provinceId = mProvinceId;
                searchInfo.cityId = mCityId;
                searchInfo.countyId = mCountryId;
                // keyword was trimmed above, so a keyword of only spaces counts as empty in the
                // check.
                searchInfo.keyCode = keyword;
                // SearchInfo travels as an intent extra, so this putExtra overload needs it to be
                // Serializable or Parcelable.
                intent.putExtra("searchInfo", searchInfo);
                startActivity(intent);
                break;
        }
    }

}
