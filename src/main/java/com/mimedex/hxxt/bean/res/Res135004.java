/*
 * Reply for the newer message list: data pairs an overall isRead flag with a list of MessageInfo.
 * MessageInfo repeats the fields of Res135002.Result and adds a sub type, a business data string
 * and a team id. It is static, so it can be created without an outer instance, while Result
 * cannot.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 135004 获取新版消息列表的回复实体类
 */
public class Res135004 extends BaseResponse{

    public Result data;

    public class Result{
        public int isRead;
        public List<MessageInfo> messageList;
    }

    public static class MessageInfo{
        public long requestId;
        public long id;
        public long typeId;
        public String msgTitle;
        public String msgContent;
        public String msgSummary;
        public String msgLogo;
        public int isRead;
        public String remark;
        public String createTime;
        public long categoryId;
        public int subType;
        public String businessData;
        public long teamId;
    }
}
