package com.mimedex.hxxt.bean.req;

/**
 * 志愿者注册储存
 */
public class Req136014 {
    public String name;//姓名
    public byte[] image;//人像照片
    public int cardType;//证件类型
    public String cardNo;//证件号
    public byte[] cardImageFront;//证件照片1
    public byte[] cardImageBack;//证件照片2
    public String phone;//电话
    public String email;//邮箱
    public String postcode;//邮政编码
    public String job;//职业
    public String speciality;//专业特长
    /**
     * Eight separate availability slots, and unset ones stay null. The region fields are id
     * strings, while nation and country are numeric ids.
     */
    public String time1;//可参与时间
    public String time2;//可参与时间
    public String time3;//可参与时间
    public String time4;//可参与时间
    public String time5;//可参与时间
    public String time6;//可参与时间
    public String time7;//可参与时间
    public String time8;//可参与时间
    public String province;//省id
    public String city;//市id
    public String area;//区县id
    public String address;//地址
    public long nation;//民族
    public long country;//国家
    public int sex;//性别
    public int education;//学历
    public String birthday;//出生日期
}
