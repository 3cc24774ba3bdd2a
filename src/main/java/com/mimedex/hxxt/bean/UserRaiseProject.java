/*
 * Response bean whose data field holds a list of Result records, one per fundraising project, each
 * pairing fund and project identifiers with dates, amounts and status kept mostly as strings.
 */
package com.mimedex.hxxt.bean;

import java.util.List;

public class UserRaiseProject extends BaseResponse{
    public List<Result> data;
    public class Result{
        public String fundName;
        public long id;

        public String homeImageUrl;
        public long fundId;
        public String startDate;
        public String endDate;
        public String haveRaiseMoney;
        public String applyTime;
        public int endorsementProofStatus;
        public String proofMoneyNumber;
        public String projectCode;

        public String stopTime;

        public String projectTitle;

    }
}
