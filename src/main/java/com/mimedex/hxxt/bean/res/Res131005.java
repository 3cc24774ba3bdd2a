/*
 * Extends BaseResponse; data is one Result with an id, charityProjectName, several description
 * texts, goodsId and propertyId, logo and background image strings, and descriptionDetail.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res131005 extends BaseResponse {

    public Result data;

    public class Result {

        public long id;

        public String charityProjectName;

        public String description;

        public String manual;

        public String projDescription;

        public String projAidMode;

        public String projBackGround;

        public long goodsId;

        public long propertyId;

        public String logoImage;

        public String backgroudImage;

        public String descriptionDetail;


    }
}
