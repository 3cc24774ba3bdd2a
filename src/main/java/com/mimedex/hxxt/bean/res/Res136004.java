/*
 * Reply with one volunteer project's full detail: region ids, images, descriptive texts, recruit,
 * service and proceed time ranges as strings, contact fields, state flags and the list of jobs.
 * Both nested types are non-static inner classes.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res136004 extends BaseResponse {
    public DataBean data;
    public class DataBean {
        public String name;
        public String provinceId;
        public String cityId;
        public String countyId;

        public String logoImage;
        public String dataFileUrl;
        public String goal;
        public String safeguard;
        public String detail;

        public String recruitBeginTime;
        public String recruitEndTime;
        public String serviceBeginTime;
        public String serviceEndTime;

        public String qrcodeUrl;
        public String linkmanName;
        public String linkmanTelephone;
        public String linkmanEmail;
        public String attendUserLevel;
        public int state;
        public int isJoin;
        public long joinId;//如果已申请，申请id

        public String detailAddress;
        /**
         * Declared as Object, so callers must check its runtime type before casting; isTop below
         * is the same.
         */
        public Object status;
        public String publishTime;
        public String proceedBeginTime;
        public String proceedEndTime;
        public Object isTop;
        public int auditStatus;
        public int id;

        public List<ProjectJobListBean> projectJobList;
    }

    /**
     * One job within the project. currentPerson and needPerson are separate ints, and nothing here
     * keeps the first at or below the second.
     */
    public class ProjectJobListBean {
        public long id;
        public long projectId;
        public String name;
        public int currentPerson;
        public int needPerson;
        public String requirement;
        public String goal;
        public int serviceType;

    }
}
