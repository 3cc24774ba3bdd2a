/*
 * Extends BaseResponse; data is a list of CharityFundDoctorInfo entries. Each repeats the first
 * twelve fields of the detail shape in Res131015, from id to hospitalName, then adds
 * doctorVisitList, distance as a String and int sex.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.DoctorVisitInfo;

import java.util.List;

public class Res131017 extends BaseResponse {


    public List<CharityFundDoctorInfo> data;
    public class CharityFundDoctorInfo {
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
        public List<DoctorVisitInfo> doctorVisitList;
        public String distance;
        public int sex;
    }

}
