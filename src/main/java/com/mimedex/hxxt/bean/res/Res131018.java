/*
 * Extends BaseResponse and implements Serializable; data is a DataBean with project-level ids, a
 * name, description and background strings, a list of CharityProjectListBean items and a list of
 * RemindInfo entries.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Res131018 extends BaseResponse implements Serializable {

    public DataBean data;

    /**
     * This class is non-static, so serializing an instance also writes its enclosing Res131018;
     * the outer class must stay Serializable or that fails.
     */
    public class CharityProjectListBean implements Serializable {

        /**
         * id is typed Object, so callers must check its runtime type before casting it.
         */
        public Object id;

        public long propertyId;

        public long goodsId;

        public String productName;

        public String generalName;

        public String logoImage;

        public String name;

        public String propertyValue;

        public String descriptionDetail;

        public String backgroudImage;

        public long projectId;


        public int status;

    }

    public class RemindInfo implements Serializable {

        public long id;

        public int dataType;

        public String title;

        public int status;
    }

    public class DataBean implements Serializable {

        public long propertyId;

        public long goodsId;

        public String name;


        public String descriptionDetail;

        public String backgroudImage;


        public long projectId;

        public List<CharityProjectListBean> charityProjectList;

        public List<RemindInfo> remindInfoList;

    }

}
