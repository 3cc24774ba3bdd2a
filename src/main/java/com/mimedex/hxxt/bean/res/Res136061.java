/*
 * Reply listing volunteer projects the user applied to. Each ServiceTrace adds positive energy and
 * service hours to the commented fields, and keeps amount and service hours as strings.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 申请过的志愿者项目
 */
public class Res136061 extends BaseResponse{
    public List<ServiceTrace> data;
    public class ServiceTrace{
        public long id;
        public int projectType;		//项目类型，1 捐助（求助项目）， 2 预约捐助, 3 申请助学
        public String title;			    //项目名称
        public String logo;			 	//项目logo
        public String applyTime;		//申请时间
        public String amount;			//捐助金额
        public int positiveEnergy;
        public String serviceHour;
    }
}
