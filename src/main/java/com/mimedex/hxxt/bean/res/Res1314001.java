/*
 * Serializable response listing certificates. DataBean is static and Serializable, so entries
 * serialize without an enclosing response. Each entry has money as text, ids, type, image, a
 * posted flag, name and status.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 1314001	查看证书列表
 */
public class Res1314001 extends BaseResponse implements Serializable {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String money;
        public long applicationId;
        public int certificateType;
        public String certificateImage;
        public long id;
        public int posted;
        public String certificateName;
        public int status;
    }
}
