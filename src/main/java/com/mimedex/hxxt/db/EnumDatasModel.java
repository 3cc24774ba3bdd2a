/*
 * Works like the dictionary model but for enum_data rows, whose type key stays a string.
 * saveUpdateDataToDB unpacks the nested type-to-code-to-name map into EnumDatasModelBean rows
 * inside one transaction. Each row goes to insertOrUpdate, which renames an existing type/code row
 * or saves a new one. getItem, getDataName and getDicDataList read the rows back.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.util.LogUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class EnumDatasModel extends BaseResponse implements Serializable {

    /**
     * data : {"10":{"1":"企事业单位人员","2":"在读学生","3":"个体工商户","4":"自由职业者","5":"党政机关","6":"待业","7":"自雇用人士","8":"公司合伙人","9":"各类专业人士","10":"新闻从业人员","11":"部队官兵","12":"教师教授","13":"公务人员","14":"其他"},"11":{"1":"中共共产党","2":"各民主党派","3":"共青团","4":"无组织"},"12":{"1":"[#中国移动]","2":"[#中国联通]","3":"[#中国电信]","4":"[#中国铁通]"},"13":{"1":"失业","2":"初级文员","3":"中级文员","4":"初级教育","5":"中级教育","6":"初级工程师","7":"中级工程师","8":"高级工程师","9":"初级销售","10":"中级销售","11":"销售经理","12":"媒体从业","13":"事业单位 ","14":"大学教授","15":"高级","16":"初级","17":"经理级","18":"总监级","19":"宗教人士","20":"其它"},"2":{"1":"[#中国大陆 China]","2":"[#香港]","3":"[#澳门]","4":"[#台湾]","5":"[#荷兰]","6":"[#日本]","7":"[#意大利]","8":"[#其它欧洲国家]","9":"[#爱尔兰]","10":"[#法国]","11":"[#加拿大]","12":"[#德国]","13":"[#奥地利]","14":"[#澳大利亚]","15":"[#瑞典]","16":"[#新西兰]","17":"[#英国]","18":"[#美国]","19":"[#墨西哥]","20":"[#南非]","21":"[#南美洲]","22":"[#新加坡]","23":"[#也门]","24":"[#塞尔维亚]","25":"[#韩国]","26":"[#西班牙]","27":"[#俄罗斯]","28":"[#比利时]","29":"[#瑞士]","30":"[#伊意伊斯兰伊拉克]","31":"[#ISIS]","32":"[#原苏联]"},"3":{"5":"国庆60周年","6":"百团誓师","7":"全国两会","8":"十六大","9":"十七大","10":"胡温上任","11":"毕业大考"},"4":{"1":"新闻媒体","2":"互联网","3":"报纸期刊","4":"移动终端"},"5":{"1":"党政机关","2":"企事业单位","3":"社会团体","4":"部队","5":"个体工商户","6":"在读学生","7":"个人"},"6":{"1":"普通用户 ","2":"初级无空","3":"中级无空","4":"高级无空"},"7":{"1":"广西","2":"海南","3":"广州","4":"深圳"},"8":{"1":"全校","2":"系","3":"班级","4":"组人"}}
     */

    private Map<String, Map<String, String>> data;

    public Map<String, Map<String, String>> getData() {
        return data;
    }

    public void setData(Map<String, Map<String, String>> data) {
        this.data = data;
    }

    /**
     * On a match only name is updated; when no row has this type_dic and code, the passed bean is
     * saved as a new row.
     */
    public static void insertOrUpdate(EnumDatasModelBean item) {
        if (new Select().from(EnumDatasModelBean.class)
                .where("type_dic = ? and code = ?", item.type_dic, item.code)
                .exists()) {
            new Update(EnumDatasModelBean.class).set("name = ?", item.name)
                    .where("type_dic = ? and code = ?", item.type_dic, item.code)
                    .execute();
        } else {
            item.save();
        }
    }

    /**
     * 获取
     */
    public static EnumDatasModelBean getItem(String typeDic, String code) {
        // typeDic is compared as text, matching the String type_dic column, so "02" would not
        // match a row stored as "2".
        return new Select().from(EnumDatasModelBean.class).where("type_dic = ? and code = ?", typeDic, code).executeSingle();
    }

    /**
     * Turns a missing row into an empty string.
     */
    public static String getDataName(String typeDic, String code) {
        EnumDatasModelBean bean = getItem(typeDic, code);
        return bean == null ? "" : bean.name;
    }

    /**
     * No orderBy, so row order is whatever the database returns.
     */
    public static List<EnumDatasModelBean> getDicDataList(String typeDic) {
        return new Select().from(EnumDatasModelBean.class).where("type_dic = ?", typeDic)
                .execute();
    }

    /**
     * 保存数据到数据库
     */
    public static void saveUpdateDataToDB(Map<String, Map<String, String>> enumDatas) {
        try {
            ActiveAndroid.beginTransaction();
            for (String type : enumDatas.keySet()) {

                // A null inner map throws at the loop below and rolls back the rows already
                // written.
                Map<String, String> enumData = enumDatas.get(type);
                for (String code : enumData.keySet()) {
                    EnumDatasModelBean item = new EnumDatasModelBean();
                    // The outer key is stored unparsed, so any string works here, unlike the int
                    // conversion in the dictionary model.
                    item.type_dic = type;
                    item.code = code;
                    item.name = enumData.get(code);
                    insertOrUpdate(item);
                }

            }
            ActiveAndroid.setTransactionSuccessful();// 成功
        } catch (Exception e) {
            // The exception message goes to the debug log. endTransaction below then rolls back,
            // since setTransactionSuccessful was skipped.
            LogUtils.d(e.getMessage());
        } finally {
            ActiveAndroid.endTransaction();
        }
    }
}
