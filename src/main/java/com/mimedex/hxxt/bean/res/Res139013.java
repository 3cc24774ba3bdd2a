/*
 * Response carrying a list of comment records, each with its own author, time, content, source
 * title and image, and a nested list of TeamReplyCommentInfo replies.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res139013 extends BaseResponse {

    public class IVolunteerMyCommentInfo {

        /**
         * Reply entries name the recipient through toUserId and toUserName rather than a sender.
         */
        public class TeamReplyCommentInfo{
            public long id;
            public long toUserId;
            public String toUserName;
            public String photoImage;
            public String content;
            public String commentTime;
        }

        public long id;
        /**
         * dataId is kept apart from the comment's own id, with type and contentType as int codes
         * beside it.
         */
        public long dataId;
        public long fromUserId;
        public String logoImage;
        public String title;
        public String photoImage;
        public String fromUserName;
        public String commentTime;
        public String content;
        public List<TeamReplyCommentInfo> replyList;
        public int type;
        public int contentType;
    }

    public List<IVolunteerMyCommentInfo> data;
}
