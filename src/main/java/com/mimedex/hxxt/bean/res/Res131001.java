/*
 * Extends BaseResponse with a paged result: data is a DataBean holding totalCount, page, pageSize
 * and pageCount, plus its own data list of CharityProjectInfo items, so the items sit at
 * data.data.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res131001 extends BaseResponse {
    public DataBean data;



    public class DataBean {
        public int totalCount;
        public int page;
        public int pageSize;

        public int pageCount;


        /**
         * The item list is nested one level down, so callers must go through the outer data field
         * first.
         */
        public List<CharityProjectInfo> data;

    }

    public class CharityProjectInfo {
        public String generalName;
        public long propertyId;
        public String productName;
        public long goodsId;
        public String logoImage;
        public String donateMoney;
        public String descriptionDetail;
        public int donatePerson;
        public long projectId;
        public String name;
        public String propertyValue;
        public String backgroudImage;
        public int status;

    }

}
