/*
 * Lets the user choose the team's province, city and county from a three-level picker and keeps
 * their ids. init wires the picker's select callback, which uses the chosen indices to look up
 * each level, records the ids and shows the joined names. Tapping the region row opens the picker.
 * checkValid requires a city id, submit advances to step 4, and provideAreaIds hands the three ids
 * onward.
 */
package com.mimedex.hxxt.fragment;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.RegionPicker;
import com.datepicker.widget.OptionsPickerView;

import java.util.ArrayList;

/**
 * Team creation step 3: the team's region (province, city and county), from the local region
 * picker.
 */
public class CreateTeamStep3Fragment extends BaseCreateTeamStepFragment {

    private TextView mTextRegion;
    /**
     * Shared picker whose lists are indexed in parallel: cities by province index, counties by
     * province index and then city index.
     */
    private RegionPicker mAddressUtil;
    private String mProvinceId, mCityId, mCountyId;

    public static CreateTeamStep3Fragment newInstance() {
        return new CreateTeamStep3Fragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_team_step_3;
    }

    @Override
    protected void init() {
        View root = getView();
        mTextRegion = (TextView) root.findViewById(R.id.text_region);
        mAddressUtil = RegionPicker.getInstance();
        mAddressUtil.showPicker(new OptionsPickerView(getActivity()), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                StringBuilder builder = new StringBuilder("");
                // All three ids are cleared first so that a level missing from the new choice
                // cannot keep an id from an earlier choice.
                mProvinceId = null;
                mCityId = null;
                mCountyId = null;
                ArrayList<ProvinceData> provinceList = mAddressUtil.getProvinces();
                if (ListUtils.isNotEmpty(provinceList)) {
                    mProvinceId = provinceList.get(options1).id;
                    builder.append(provinceList.get(options1).name);
                }
                // getCities() must hold one city list per province; for example options1 = 2 and
                // option2 = 0 reads the first city in the third province's list.
                ArrayList<CityData> cityList = mAddressUtil.getCities().get(options1);
                if (ListUtils.isNotEmpty(cityList)) {
                    mCityId = cityList.get(option2).id;
                    builder.append(cityList.get(option2).name);
                }
                // Counties are reached through two indices, so a province with n cities needs n
                // county lists, even empty ones.
                ArrayList<CountyData> countyList = mAddressUtil.getCounties().get(options1).get(option2);
                if (ListUtils.isNotEmpty(countyList)) {
                    mCountyId = countyList.get(options3).id;
                    builder.append(countyList.get(options3).name);
                }
                // Set once a choice exists, so the row changes from its initial look to normal
                // text.
                mTextRegion.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_3e3a39));
                // Names are joined with no separator: province, then city, then county in one
                // string.
                mTextRegion.setText(builder.toString());
            }
        });
        root.findViewById(R.id.layout_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressUtil.show();
            }
        });
    }

    @Override
    public boolean checkValid() {
        // Only the city id is required, so a region that has no counties still passes.
        if (TextUtils.isEmpty(mCityId)) {
            showToast("请选择团队所在地区");
            return false;
        }
        return true;
    }

    @Override
    public void submit() {
        showNext(4);
    }

    /**
     * Province, city and county ids, in that order; an id is null when the region has none.
     */
    public String[] provideAreaIds() {
        return new String[]{mProvinceId, mCityId, mCountyId};
    }
}
