/*
 * Shows one doctor's details: reads coordinates and a "hospital_id" extra from the launching
 * Intent, posts them to the doctor-detail endpoint, and fills the bound views from the reply.
 * Control runs from prepareContentData to requestDoctorDetail131015; the listener's onResponse
 * then hands the reply through handleDoctorDetail to refreshNearbyAidDoctorDetails, which does all
 * the view writes. The views are injected by AidDoctorDetailActivity_ViewBinding and must be bound
 * before a reply arrives. The address is assembled from local region lookups, and the visit list
 * becomes a 3x7 grid for WeekTableView. A failed request leaves the screen as laid out.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.DoctorVisitInfo;
import com.mimedex.hxxt.bean.res.Res131015;
import com.mimedex.hxxt.db.EnumDatasModel;
import com.mimedex.hxxt.db.EnumDatasModelBean;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.widget.WeekTableView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 助病医生详情
 */
public class AidDoctorDetailActivity extends ToolBarActivity {

    /**
     * Receives the visit grid built at the end of refreshNearbyAidDoctorDetails: rows are dateType
     * digits 0 to 2 and columns are weekdays.
     */
    @BindView(R.id.weekTableView)
    WeekTableView weekTableView;

    @BindView(R.id.ivShow)
    SimpleDraweeView ivShow;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tvDoctorDept)
    TextView tvDoctorDept;
    @BindView(R.id.tvDoctorJobTitle)
    TextView tvDoctorJobTitle;
    @BindView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @BindView(R.id.tvHospitalClass)
    TextView tvHospitalClass;
    @BindView(R.id.tvDistance)
    TextView tvDistance;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.mTextGoodAt)
    TextView mTextGoodAt;
    @BindView(R.id.mTextIntroduce)
    TextView mTextIntroduce;

    /**
     * Starts and resumes Umeng page tracking under the simple class name, so onPause can end the
     * same page name.
     */
    @Override
    public void onResume() {
        super.onResume();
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
        return R.layout.activity_aid_doctor_detail;
    }


    /**
     * Insets are cleared so the inflated back-and-title layout fills the whole toolbar; the back
     * icon simply finishes this screen.
     */
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText(R.string.aid_doctor_detail_title);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
    }

    /**
     * A missing extra defaults to 0, so the request is then sent with "0.0" for that coordinate.
     */
    @Override
    public void prepareContentData() {
        double longitude = this.getIntent().getDoubleExtra("longitude", 0);
        double latitude = this.getIntent().getDoubleExtra("latitude", 0);
        requestDoctorDetail131015(longitude, latitude);
    }

    /**
     * The id comes from the "hospital_id" long extra, which AllAidDoctorsActivity fills with the
     * tapped list entry's id; it defaults to 0 when absent.
     */
    private void requestDoctorDetail131015(double longitude, double latitude) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(this.getIntent().getLongExtra("hospital_id",0)));
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        HttpRequester.getInstance(this).request(
                "https://api.example/app-fund/doctor/getDoctorDetail",
                Res131015.class,
                params,
                new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleDoctorDetail((Res131015) response);
                    }

                    // Passes the reply straight on; unlike the list screen there is no check of a
                    // result code here.
                    public void handleDoctorDetail(Res131015 res) {
                        refreshNearbyAidDoctorDetails(res);
                    }

                    // Errors are ignored, so the views keep their layout defaults.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }

    /**
     * The whole update is skipped when the reply or its data is null, leaving every view
     * unchanged.
     */
    private void refreshNearbyAidDoctorDetails(Res131015 res) {
        if (null != res && null != res.data) {
            ivShow.setImageURI(res.data.headImage);
            tvDoctorName.setText(res.data.fullName);
            tvDoctorDept.setText(res.data.dept2Name);
            tvDoctorJobTitle.setText(res.data.jobName);
            tvHospitalName.setText(res.data.hospitalName);
            // The aptitude value is turned into a string key for the "hospital_qualification" enum
            // table; with no match, tvHospitalClass keeps its previous text.
            EnumDatasModelBean enumDatasModelBean = EnumDatasModel.getItem("hospital_qualification", String.valueOf(res.data.aptitude));
            if (null != enumDatasModelBean) {
                tvHospitalClass.setText(enumDatasModelBean.name);
            }
            tvDistance.setText(res.data.distance);
            // Province, city and county names are joined with no separator, and each part is
            // skipped when its id is empty or the lookup returns null; if only province and county
            // resolve, just those two names appear.
            StringBuilder sb = new StringBuilder("");
            if (!TextUtils.isEmpty(res.data.provinceId)) {
                if (null != RegionsResult.getProvinceById(res.data.provinceId)) {
                    sb.append(RegionsResult.getProvinceById(res.data.provinceId).name);
                }
            }
            if (!TextUtils.isEmpty(res.data.cityId)) {
                if (null != RegionsResult.getCityById(res.data.cityId)) {
                    sb.append(RegionsResult.getCityById(res.data.cityId).name);
                }
            }
            if (!TextUtils.isEmpty(res.data.countyId)) {
                if (null != RegionsResult.getCountyById(res.data.countyId)) {
                    sb.append(RegionsResult.getCountyById(res.data.countyId).name);
                }
            }
            tvAddress.setText(sb.toString());

            mTextGoodAt.setText(res.data.speciality);
            mTextIntroduce.setText(res.data.introduce);

            // Row index is a dateType digit and column is weekDay-1, so weekDay 1 to 7 maps to
            // columns 0 to 6; a weekDay outside that range throws ArrayIndexOutOfBoundsException.
            // contains is a substring test, so dateType "02" with weekDay 3 marks both
            // positions[0][2] and positions[2][2].
            int[][] positions = new int[3][7];
            if (res.data.doctorVisitList != null && res.data.doctorVisitList.size() > 0) {
                for (DoctorVisitInfo doctorVisitInfo : res.data.doctorVisitList) {
                    if (doctorVisitInfo.dateType.contains("0")) {
                        positions[0][doctorVisitInfo.weekDay-1] = 1;
                    }
                    if (doctorVisitInfo.dateType.contains("1")) {
                        positions[1][doctorVisitInfo.weekDay-1] = 1;
                    }
                    if (doctorVisitInfo.dateType.contains("2")) {
                        positions[2][doctorVisitInfo.weekDay-1] = 1;
                    }
                }
            }
            // Called even when the visit list is null or empty, which passes an all-zero grid.
            weekTableView.setPositionSelected(positions);
        }
    }
}
