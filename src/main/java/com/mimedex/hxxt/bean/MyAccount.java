/*
 * Response model for the account page: data carries the balance, the current fundraising project
 * id and, per project, its withdrawal steps, all as public fields.
 */
package com.mimedex.hxxt.bean;

import java.util.List;

/**
 * 我的账户: 余额与各项目的提现记录
 */
public class MyAccount extends BaseResponse {
    public AccountInfo data;

    public static class AccountInfo {
        public String remainMoney;//账户余额
        public String fundRaiseProjectId;//当前筹款项目id
        public List<ProjectWithdrawRecord> projectWithdrawRecord;
    }

    /**
     * 一个项目的提现记录
     */
    public static class ProjectWithdrawRecord {
        public String fundProjectId;
        public String fundProjectName;
        public List<WithdrawCashProcess> withdrawCashProcesses;
    }

    /**
     * 提现进度中的一步
     */
    public static class WithdrawCashProcess {
        /**
         * Held as a string, so the ended states 40, 70 and 120 must be matched as text.
         */
        public String processStatus;//40, 70, 120 为已结束状态
        public String processStatusContent;//状态说明
        public String recordContent;//金额说明
        public String updateTime;
    }
}
