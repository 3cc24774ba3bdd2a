/*
 * Reply listing messages. Each Result carries ids for the request, message, type and category, the
 * title, content, summary and logo, a read flag as an int, a remark and the creation time as text.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 135002 消息列表的回复实体类
 */
public class Res135002 extends BaseResponse {

    public List<Result> data;

    public class Result {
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
    }
}
