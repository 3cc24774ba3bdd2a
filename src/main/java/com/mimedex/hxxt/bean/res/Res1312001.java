/*
 * Serializable response holding one account's card number, name, logo, bank code, rest amount as
 * text and id. AccountInfo is also Serializable, which Java serialization needs for the nested
 * data field.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;

public class Res1312001 extends BaseResponse implements Serializable
{
    public AccountInfo data;

    public class AccountInfo implements Serializable
    {
        public String cardNumber;
        public String realName;
        public String logo;
        public String bankCode;
        public String restAmount;
        public long id;
        public String originalBank;
    }
}
