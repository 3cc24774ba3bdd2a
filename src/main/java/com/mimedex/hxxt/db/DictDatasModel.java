/*
 * Carries a two-level map from type key to code to name, and stores it as dict_data rows through
 * DictDatasModelBean. saveUpdateDataToDB turns each type/code/name triple into a bean and passes
 * it to insertOrUpdate, all inside one transaction. The pair of type_dic and code therefore acts
 * as the row key, and reloads overwrite names. The lookup methods read rows back by type, or by
 * type and code, and getDataName turns a missing row into an empty string.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DictDatasModel extends BaseResponse implements Serializable {


    /**
     * returncode : 00000
     * msg : 处理成功！
     * data : {"1":{"0":"女","1":"男"},"2":{"0":"未婚","1":"已婚"},"3":{"1":"汉族","2":"蒙古族","3":"回族","4":"藏族","5":"维吾尔族","6":"苗族","7":"彝族","8":"壮族","9":"布依族","10":"朝鲜族","11":"满族","12":"侗族","13":"瑶族","14":"白族","15":"土家族","16":"哈尼族","17":"哈萨克族","18":"傣族","19":"黎族","20":"傈僳族","21":"佤族","22":"畲族","23":"高山族","24":"拉祜族","25":"水族","26":"东乡族","27":"纳西族","28":"景颇族","29":"柯尔克孜族","30":"土族","31":"达斡尔族","32":"仫佬族","33":"羌族","34":"布朗族","35":"撒拉族","36":"毛南族","37":"仡佬族","38":"锡伯族","39":"阿昌族","40":"普米族","41":"塔吉克族","42":"怒族","43":"乌孜别克族","44":"俄罗斯族","45":"鄂温克族","46":"德昂族","47":"保安族","48":"裕固族","49":"京族","50":"塔塔尔族","51":"独龙族","52":"鄂伦春族","53":"赫哲族","54":"门巴族","55":"珞巴族","56":"基诺族"},"4":{"1":"幼儿园","2":"小学","3":"初中","4":"高中","5":"大专","6":"本科","7":"研究生","8":"博士"},"5":{"1":"企事业单位人员","2":"在读学生","3":"个体工商户","4":"自由职业者","5":"党政机关","6":"待业","7":"自雇用人士","8":"公司合伙人","9":"各类专业人士","10":"新闻从业人员","11":"部队官兵","12":"教师教授","13":"公务人员","14":"其他"},"6":{"1":"[#中国大陆 China]","2":"[#香港]","3":"[#澳门]","4":"[#台湾]","5":"[#荷兰]","6":"[#日本]","7":"[#意大利]","8":"[#其它欧洲国家]","9":"[#爱尔兰]","10":"[#法国]","11":"[#加拿大]","12":"[#德国]","13":"[#奥地利]","14":"[#澳大利亚]","15":"[#瑞典]","16":"[#新西兰]","17":"[#英国]","18":"[#美国]","19":"[#墨西哥]","20":"[#南非]","21":"[#南美洲]","22":"[#新加坡]","23":"[#也门]","24":"[#塞尔维亚]","25":"[#韩国]","26":"[#西班牙]","27":"[#俄罗斯]","28":"[#比利时]","29":"[#瑞士]","30":"[#伊意伊斯兰伊拉克]","31":"[#ISIS]","32":"[#原苏联]"},"7":{"31":"中国共产党","33":"各民主党派","32":"共青团","34":"无组织"},"23":{"1":"北京市","2":"天津市","3":"河北省","4":"山西省","5":"内蒙古自治区","6":"辽宁省","7":"吉林省","8":"黑龙江省","9":"上海市","10":"江苏省","11":"浙江省","12":"安徽省","13":"福建省","14":"江西省","15":"山东省","16":"河南省","17":"湖北省","18":"湖南省","19":"广东省","20":"广西壮族自治区","21":"海南省","22":"重庆市","23":"四川省","24":"贵州省","25":"云南省","26":"西藏自治区","27":"陕西省","28":"甘肃省","29":"青海省","30":"宁夏回族自治区","31":"台湾省","32":"新疆维吾尔自治区","33":"香港特别行政区","34":"澳门特别行政区"},"24":{"1":"[#中国移动]","2":"[#中国联通]","3":"[#中国电信]","4":"[#中国铁通]"}}
     */


    /**
     * 1 : {"0":"女","1":"男"}
     * 2 : {"0":"未婚","1":"已婚"}
     * 3 : {"1":"汉族","2":"蒙古族","3":"回族","4":"藏族","5":"维吾尔族","6":"苗族","7":"彝族","8":"壮族","9":"布依族","10":"朝鲜族","11":"满族","12":"侗族","13":"瑶族","14":"白族","15":"土家族","16":"哈尼族","17":"哈萨克族","18":"傣族","19":"黎族","20":"傈僳族","21":"佤族","22":"畲族","23":"高山族","24":"拉祜族","25":"水族","26":"东乡族","27":"纳西族","28":"景颇族","29":"柯尔克孜族","30":"土族","31":"达斡尔族","32":"仫佬族","33":"羌族","34":"布朗族","35":"撒拉族","36":"毛南族","37":"仡佬族","38":"锡伯族","39":"阿昌族","40":"普米族","41":"塔吉克族","42":"怒族","43":"乌孜别克族","44":"俄罗斯族","45":"鄂温克族","46":"德昂族","47":"保安族","48":"裕固族","49":"京族","50":"塔塔尔族","51":"独龙族","52":"鄂伦春族","53":"赫哲族","54":"门巴族","55":"珞巴族","56":"基诺族"}
     * 4 : {"1":"幼儿园","2":"小学","3":"初中","4":"高中","5":"大专","6":"本科","7":"研究生","8":"博士"}
     * 5 : {"1":"企事业单位人员","2":"在读学生","3":"个体工商户","4":"自由职业者","5":"党政机关","6":"待业","7":"自雇用人士","8":"公司合伙人","9":"各类专业人士","10":"新闻从业人员","11":"部队官兵","12":"教师教授","13":"公务人员","14":"其他"}
     * 6 : {"1":"[#中国大陆 China]","2":"[#香港]","3":"[#澳门]","4":"[#台湾]","5":"[#荷兰]","6":"[#日本]","7":"[#意大利]","8":"[#其它欧洲国家]","9":"[#爱尔兰]","10":"[#法国]","11":"[#加拿大]","12":"[#德国]","13":"[#奥地利]","14":"[#澳大利亚]","15":"[#瑞典]","16":"[#新西兰]","17":"[#英国]","18":"[#美国]","19":"[#墨西哥]","20":"[#南非]","21":"[#南美洲]","22":"[#新加坡]","23":"[#也门]","24":"[#塞尔维亚]","25":"[#韩国]","26":"[#西班牙]","27":"[#俄罗斯]","28":"[#比利时]","29":"[#瑞士]","30":"[#伊意伊斯兰伊拉克]","31":"[#ISIS]","32":"[#原苏联]"}
     * 7 : {"31":"中国共产党","33":"各民主党派","32":"共青团","34":"无组织"}
     * 23 : {"1":"北京市","2":"天津市","3":"河北省","4":"山西省","5":"内蒙古自治区","6":"辽宁省","7":"吉林省","8":"黑龙江省","9":"上海市","10":"江苏省","11":"浙江省","12":"安徽省","13":"福建省","14":"江西省","15":"山东省","16":"河南省","17":"湖北省","18":"湖南省","19":"广东省","20":"广西壮族自治区","21":"海南省","22":"重庆市","23":"四川省","24":"贵州省","25":"云南省","26":"西藏自治区","27":"陕西省","28":"甘肃省","29":"青海省","30":"宁夏回族自治区","31":"台湾省","32":"新疆维吾尔自治区","33":"香港特别行政区","34":"澳门特别行政区"}
     * 24 : {"1":"[#中国移动]","2":"[#中国联通]","3":"[#中国电信]","4":"[#中国铁通]"}
     */

    private Map<String, Map<String, String>> data;

    public Map<String, Map<String, String>> getData() {
        return data;
    }

    public void setData(Map<String, Map<String, String>> data) {
        this.data = data;
    }


    /**
     * Looks for a row with the same type_dic and code. On a match only its name column is updated
     * and the passed bean is not saved; otherwise the bean itself is saved as a new row.
     */
    public static void insertOrUpdate(DictDatasModelBean item) {
        if (new Select().from(DictDatasModelBean.class).where("type_dic = ? and code = ?", item.type_dic, item.code).exists()) {
            new Update(DictDatasModelBean.class).set("name = ?", item.name)
                    .where("type_dic = ? and code = ?", item.type_dic, item.code).execute();
        } else {
            item.save();
        }
    }

    /**
     * 获取
     */
    public static DictDatasModelBean getItem(int typeDic, String code) {
        // Returns the first row matching both keys, or null when none does.
        return new Select().from(DictDatasModelBean.class).where("type_dic = ? and code = ?", typeDic, code).executeSingle();
    }

    /**
     * An unknown type or code yields an empty string rather than null, so callers never get null
     * from this method.
     */
    public static String getDataName(int typeDic, String code) {
        DictDatasModelBean bean = getItem(typeDic, code);
        return bean == null ? "" : bean.name;
    }

    public static List<DictDatasModelBean> getDicDataList(int typeDic) {
        // Sorts by code, which is a text column, so the order is lexical: codes "1", "2", "10"
        // come back as "1", "10", "2".
        return new Select().from(DictDatasModelBean.class).where("type_dic = ?", typeDic).orderBy("code").execute();
    }

    /**
     * Same filter as getDicDataList but without orderBy, so rows arrive in whatever order the
     * database returns them.
     */
    public static List<DictDatasModelBean> getAllByType(int typeDic) {
        return new Select().from(DictDatasModelBean.class).where("type_dic = ? ", typeDic).execute();
    }



    /**
     * 保存数据到数据库
     */
    public static void saveUpdateDataToDB(Map<String, Map<String, String>> dicDatas) {
        // One ActiveAndroid transaction wraps all writes, so the nested insertOrUpdate queries and
        // saves commit together or not at all.
        try {
            ActiveAndroid.beginTransaction();
            // A null dicDatas throws here, the catch swallows it, and nothing is written.
            for (String type : dicDatas.keySet()) {

                Map<String, String> dicData = dicDatas.get(type);
                // A null inner map for some type throws here, which rolls back every row already
                // written in this call.
                for (String code : dicData.keySet()) {
                    DictDatasModelBean item = new DictDatasModelBean();
                    // The outer key must parse as an int, so "23" becomes type_dic 23. A key such
                    // as "a" throws NumberFormatException and the whole call writes nothing.
                    item.type_dic = Integer.parseInt(type);
                    item.code = code;
                    item.name = dicData.get(code);
                    // Example: {"2": {"0": "x", "1": "y"}} gives two rows, type_dic 2 with codes
                    // "0" and "1". Running it again with "1": "z" only renames the second row.
                    insertOrUpdate(item);
                }

            }
            ActiveAndroid.setTransactionSuccessful();// 成功
        } catch (Exception e) {
        } finally {
            // Runs on both paths. Without the success mark from the try block it rolls back, and
            // the empty catch leaves no log of the cause.
            ActiveAndroid.endTransaction();
        }
    }

}
