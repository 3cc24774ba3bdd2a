/*
 * One weekly visiting slot of a doctor.
 */
package com.mimedex.hxxt.bean;

/**
 * 医生出诊时间
 */
public class DoctorVisitInfo {
    public int weekDay;//1-7 周一至周日
    public String dateType;//出诊时段: 含 0 上午, 1 下午, 2 晚上
}
