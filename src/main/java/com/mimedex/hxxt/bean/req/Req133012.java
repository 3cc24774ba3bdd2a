package com.mimedex.hxxt.bean.req;

import java.io.Serializable;

/**
 * 修改 用户暂存账号信息
 */
public class Req133012 implements Serializable{

    /**
     * The bank code is an int here, while the province and city ids are strings.
     */
    public int bankId;//银行代码
    public String provinceId;//用户提现账户行所在省
    public String cityId;//用户提现账户所在市
    public String fullName;//银行账号 姓名
    public String bankAccount;//银行账号
}
