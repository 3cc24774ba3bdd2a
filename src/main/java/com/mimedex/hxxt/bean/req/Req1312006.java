package com.mimedex.hxxt.bean.req;

/**
 * 添加提款账户 1312006
 */
public class Req1312006 {
    public String accountNumber;//账号
    public String realName;//真实姓名
    public String bankCode;//银行代号
    public String cardNumber;//银行卡号
    /**
     * A boxed Long, so it can be null when no id is supplied.
     */
    public Long id;//添加Id
}
