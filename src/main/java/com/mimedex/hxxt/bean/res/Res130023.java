/*
 * Extends BaseResponse; data is a list of BltMessage entries. Each entry carries long ids (its
 * own, reciveFundId, category, type, request and team), message title, summary, logo, content and
 * businessData strings, int status codes, a createTime string and a remark.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res130023 extends BaseResponse {

    public List<BltMessage> data;


    public class BltMessage {

        public long id;

        public long reciveFundId;

        public long categoryId;

        public long typeId;

        public long requestId;

        public long teamId;

        public String msgTitle;

        public String msgSummary;

        public String msgLogo;

        public String msgContent;

        public String businessData;

        public int msgStatus;

        public int operationStatus;

        public int subType;

        public String createTime;

        public String remark;

    }

}
