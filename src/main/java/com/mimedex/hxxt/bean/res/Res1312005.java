/*
 * Serializable response listing bank card records. VolunteerUserAskBankCard is Serializable too,
 * which Java serialization needs for every object reachable from data.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Res1312005 extends BaseResponse implements Serializable
{
    public List<VolunteerUserAskBankCard> data;

    public class VolunteerUserAskBankCard implements Serializable
    {
        public long fundId;
        public String bankCode;
        public String accountNumber;
        public long id;
        public String realName;
        public String cardNumber;
    }
}
