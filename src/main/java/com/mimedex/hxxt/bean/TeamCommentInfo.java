/*
 * One comment on a team, with its author, text, delete flag and nested replies.
 */
package com.mimedex.hxxt.bean;

import java.util.List;

/**
 * 评论及其回复
 */
public class TeamCommentInfo {
    public long id;
    public long fromUserId;//评论人
    public String fromUserName;
    public String photoImage;//评论人头像
    public String commentTime;
    public String content;
    public int isDelete;//1 可删除
    /**
     * May be null or empty, so check before iterating.
     */
    public List<TeamReplyCommentInfo> replyList;//回复, 可能为空

    /**
     * 对一条评论的回复
     */
    public static class TeamReplyCommentInfo {
        public long id;
        public long toUserId;
        public String toUserName;
        public String photoImage;
        public String content;
        public String commentTime;
        /**
         * Same flag as the comment's: 1 means this reply may be deleted.
         */
        public int isDelete;//1 可删除
    }
}
