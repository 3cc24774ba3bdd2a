/*
 * Serializable response listing bank account entries, each with an id, account text, bank id, full
 * name, region ids and isDefault.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Res133011 extends BaseResponse implements Serializable {
    public List<Result> data;

    public class Result implements Serializable {
        public long id;
        public String bankAccount; //  可能为空字符串
        public int bankId;
        public String fullName;
        public String provinceId;
        public String cityId;
        public int isDefault;

        @Override
        public String toString() {
            // Prints id under the label notifactionId and quotes string fields. A null bankAccount
            // prints as 'null', for example Result{notifactionId=7, bankAccount='null', bankId=3,
            // and so on through isDefault.
            return "Result{" +
                    "notifactionId=" + id +
                    ", bankAccount='" + bankAccount + '\'' +
                    ", bankId=" + bankId +
                    ", fullName='" + fullName + '\'' +
                    ", provinceId='" + provinceId + '\'' +
                    ", cityId='" + cityId + '\'' +
                    ", isDefault=" + isDefault +
                    '}';
        }
    }
}
