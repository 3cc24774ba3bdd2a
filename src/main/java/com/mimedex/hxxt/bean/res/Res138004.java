/*
 * Response carrying one ProjectDetailInfo record for a single project: owning team, recruitment
 * and run times as strings, address and location ids, status codes, counters, forward fields,
 * detail images, a nested joiner summary and embedded comments.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.TeamCommentInfo;

import java.io.Serializable;
import java.util.List;

public class Res138004 extends BaseResponse {

    /**
     * Implements Serializable; as a non-static inner class each instance also references its
     * enclosing Res138004.
     */
    public class ProjectDetailInfo implements Serializable{

         /**
          * Joiner summary nested two levels deep; count sits beside volunterList as a separate
          * value, and nothing here ties it to the list size.
          */
         public class ProjectJoinerInfoBean {

            public int count;
            public List<VolunterListBean> volunterList;

            /**
             * Joiner ids here are int, while the ids elsewhere in this record are long.
             */
            public class VolunterListBean {
                public int id;
                public String headImage;
                public String fullName;
            }
        }

        /**
         * Typed as Object, so callers must check its runtime type and cast before use.
         */
        public Object detailContent;
        public long teamId;
        public String teamName;
        public String teamLogoImage;
        public long ownerId;
        public int type;
        public int needInsurance;
        public int needPerson;
        /**
         * Recruitment and run times are kept as strings; nothing here parses them.
         */
        public String recruitEndTime;
        public int isLeader;
        public String proceedBeginTime;
        public String proceedEndTime;
        public String detailAddress;
        public String detail;
        public int projectStatus;
        public String forwardUrl;
        public String forwardTitle;
        public String forwardLogo;
        public String forwardInfo;
        public int ralationType;

        public String provinceId;
        public String cityId;
        public String countyId;
        public ProjectJoinerInfoBean projectJoinerInfo;

        public int isTeamApplication;
        public long id;
        public String name;
        public int contentType;
        public int favorCount;
        public int commentCount;

        public int isCollection;
        public int isDeadline;
        public int collectionCount;
        public int projectType;
        public int projectUserRegStatus;
        public String projectTagName;
        public String logoImage;
        public List<String> detailImages;
        public int favorStatus;
        public int isComplete;

        /**
         * A top-level count, separate from projectJoinerInfo.count.
         */
        public int count;

        /**
         * Comments use the bean-package TeamCommentInfo.
         */
        public List<TeamCommentInfo> commentList;

    }

    public ProjectDetailInfo data;
}
