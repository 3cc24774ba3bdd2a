/*
 * Reply listing a project's transfers. Each ProjectPayment holds an id, pay time, amount as an
 * int, remark, fund id, a user name and image, and the chat messages attached to that payment.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.IProgressChat;

import java.util.List;

/**
 * @Description 134203 获取项目转账信息结果
 */
public class Res134203 extends BaseResponse {

    public List<ProjectPayment> data;

    public class ProjectPayment{
        public long id;
        public String payTime;
        public int payMoneyNumer;
        public String payRemark;
        public long FundId;
        public String userName;
        public String userImage;
        public List<IProgressChat> paymentChatList;
    }
}
