/*
 * Response carrying one record with two int grant fields named for 60 and 120 hours, plus a
 * proveImage string.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

public class Res139003 extends BaseResponse {


    public class ServiceProveInfo{
        public int hour60ProveImageGranted;
        public int hour120CertificateGranted;
        public String proveImage;
    }

    public ServiceProveInfo data;
}
