/*
 * Keeps a code-to-name lookup in tab_country_list through ActiveAndroid. saveDataToDB walks a flat
 * map inside one transaction and hands each pair to insertOrUpdate. That method renames an
 * existing code or saves a new row, so repeated loads refresh names instead of adding rows.
 * getCountryList and getCountryItem read the table back.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.mimedex.hxxt.util.LogUtils;

import java.util.List;
import java.util.Map;

@Table(name = "tab_country_list")
public class CountryListData extends Model {

    @Column(name = "code")
    public String code;// 国籍代码
    @Column(name = "name")
    public String name;//  国籍名称

    public CountryListData(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static List<CountryListData> getCountryList() {
        return new Select().from(CountryListData.class).execute();
    }

    public static CountryListData getCountryItem(String Code) {
        return new Select().from(CountryListData.class).where("code=?", Code).executeSingle();
    }

    public CountryListData() {

    }

    /**
     * 保存数据到数据库
     */
    public static void saveDataToDB(Map<String, String> map) {
        // A null or empty map returns before any transaction is opened, so nothing is written.
        if (map == null || map.size() == 0)
            return;
        try {
            ActiveAndroid.beginTransaction();
            for (String key : map.keySet()) {
                System.out.println("key= " + key + " and value= " + map.get(key));
                insertOrUpdate(key, map.get(key));
            }
            ActiveAndroid.setTransactionSuccessful();// 成功
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        } finally {
            // Runs whether or not the loop threw. If an exception skipped
            // setTransactionSuccessful, ending the transaction discards every row written in this
            // call.
            ActiveAndroid.endTransaction();
        }
    }

    public static void insertOrUpdate(String Code, String Name) {
        if (new Select().from(CountryListData.class).where("code = ?", Code).exists()) {
            new Update(CountryListData.class).set("name  = ?", Name).where("code= ?", Code).execute();
        } else {
            CountryListData bean = new CountryListData(Code, Name);
            bean.save();
        }
    }

    /*
     * 数据结构
     * 
     * { "11": "北京市", "12": "天津市", }
     */
}
