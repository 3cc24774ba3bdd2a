/*
 * Holds the reply describing the user's fundraising project. Its data field is one
 * UserRaiseProject, which groups a doctor endorsement, the illness and hospital, money amounts as
 * doubles, date strings, counters and a list of project images. All four nested classes are
 * non-static inner classes, so each instance keeps an implicit reference to a Res134104.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 我的项目信息接口<134104>回复类
 */
public class Res134104 extends BaseResponse {
    public UserRaiseProject data;

    public class UserRaiseProject {
        public DoctorEndorsement doctorEndorsement;
        public String applyTime;
        public String startDate;
        public String endDate;
        public double haveRaiseMoney;

        public long id;
        public String projectCode;

        public long fundId;
        public String fundName;
        public String projectTitle;
        public String projectPurpose;
        public String projectRemark;
        public int fundPublicity;
        public ProjectIllness projectIllness;
        public double proofMoneyNumber;
        public String stopTime;
        public int shareNum;
        public int attentionNum;
        public int endorsementProofStatus; //认证状态 10：申请中，20：审核中 ，30 ：已认证，40未通过
        /**
         * Each ProjectImage wraps one image link, while homeImageUrl below is a separate single
         * link.
         */
        public List<ProjectImage> projectImageList;
        public String homeImageUrl;
    }

    public class DoctorEndorsement {
        public String doctorName;
        public String hospitalName;
        public String department;
    }

    public class ProjectImage {
        public String imageUrl;
    }

    public class ProjectIllness {
        public String hospitalName;
        public String illness;
    }
}
