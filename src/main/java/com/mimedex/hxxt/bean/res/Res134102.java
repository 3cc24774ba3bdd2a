/*
 * Carries the reply for the project home page: data holds one static Result. Result reuses five
 * nested types from Req134101 and adds a doctor endorsement link and a list of illness image
 * links.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req134101;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 134102 获取项目首页接口的回复类
 */
public class Res134102 extends BaseResponse implements Serializable{
    public Result data;

    /**
     * Like the outer class, Result implements Serializable, so serializing the reply also needs
     * the Req134101 types it holds to be serializable.
     */
    public static class Result implements Serializable{
        public Req134101.FundRaiseUserInfo fundUser;
        public Req134101.PatientUserHomeInfo homeInfo;
        public Req134101.IllnessInfo illnessInfo;
        public Req134101.FundRaiseProjectInfo raiseProject;
        public Req134101.FundPatientUserInfo patientUser;
        public String doctorEndorsementUrl;
        public List<String> illnessImageUrls;
    }
}
