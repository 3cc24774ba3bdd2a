/*
 * Reply listing volunteer projects the user created. Each Result has an id, name, logo, province,
 * city and county ids as strings, publish time and address.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 获取我创建的志愿者项目的回复
 */
public class Res136055 extends BaseResponse {
    public List<Result> data;

    public class Result {
        public long id;
        public String name;
        public String logoImage;
        public String provinceId;
        public String cityId;
        public String countyId;
        public String publishTime;
        public String address;
    }
}
