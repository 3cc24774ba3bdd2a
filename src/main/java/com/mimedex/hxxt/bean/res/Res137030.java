/*
 * Response carrying one report record: title, content or contentUrl, images, owner details,
 * counters, viewer flags, the owning team, forward fields and embedded comments.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.TeamCommentInfo;

import java.util.List;

public class Res137030 extends BaseResponse {

    /**
     * Holds every field of Res137032's list item plus contentType, contentUrl, ralationType, the
     * team fields, forwardUrl and commentList.
     */
    public class VolunteerReportInfoNew{
        public long id;
        public int contentType;
        public String title;
        public String contentUrl;
        public List<String> contentImageList;
        public String logoImage;
        public String content;
        public String publishTime;
        public String forwardInfo;
        public long ownerId;
        public String ownerName;
        public String ownerphotoImage;
        public int commentCount;
        public int favorCount;
        public int favorStatus;
        public int ralationType;
        public int isCollection;
        public int collectionCount;
        public int canDelete;
        public long teamId;
        public String teamName;
        public String teamLogoImage;
        public String forwardUrl;
        /**
         * Comments use the bean-package TeamCommentInfo, not the nested comparable one from
         * Res137027.
         */
        public List<TeamCommentInfo> commentList;
    }

    public VolunteerReportInfoNew data;
}
