/*
 * Extends BaseResponse; data is one CharityDoctorDetailInfo. It holds ids for the person,
 * hospital, job and departments, region ids as strings, address and name texts, and a
 * DoctorVisitInfo list. It also has int aptitude and sex, distance as a String, and introduce,
 * school, speciality, jobName and telephone texts.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.DoctorVisitInfo;

import java.util.List;

public class Res131015 extends BaseResponse {


    public CharityDoctorDetailInfo data;

    public class CharityDoctorDetailInfo {
        public long id;
        public String fullName;
        public long hospitalId;
        public long jobId;
        public String headImage;
        public String cityId;
        public String provinceId;
        public String countyId;
        public long deptId;
        public long deptChildId;
        public String detailAddress;
        public String hospitalName;
        public String deptName;
        public String dept2Name;
        public List<DoctorVisitInfo> doctorVisitList;

        public int aptitude;
        public int sex;
        public String distance;
        public String introduce;
        public String school;
        public String speciality;
        public String jobName;

        public String telephone;



    }

}
