/*
 * Response for evaluation records: DataBeanX holds a count and a paged result. SelfExamRecordsBean
 * carries page, pageSize, totalCount and pageCount around a list of DataBean question records.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * 1313007	查看测评记录
 */
public class Res1313007 extends BaseResponse {
    public DataBeanX data;

    public static class DataBeanX {
        public int countNum;
        public SelfExamRecordsBean selfExamRecords;
    }

    public static class SelfExamRecordsBean
    {
        public int page;
        public int pageSize;
        public int totalCount;
        public int pageCount;
        public List<DataBean> data;
    }

    /**
     * One question record, pairing the given answer with stAnswer, an isRight flag and an isCard
     * flag.
     */
    public static class DataBean {
        public long questionId;
        public int isCard;
        public String name;
        public String answer;
        public int serial;
        public int isRight;
        public String stAnswer;
        public int recordId;
    }
}
