/*
 * Keeps a code-to-name list in an ActiveAndroid table; with no @Table annotation, the table name
 * comes from ActiveAndroid's default. saveDataToDB passes each entry of a flat map to
 * insertOrUpdate inside one transaction, so a reload renames existing codes and adds new ones.
 * getNationList and getNationItem read rows back.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.mimedex.hxxt.util.LogUtils;

import java.util.List;
import java.util.Map;

public class NationListData extends Model {

    @Column(name = "code")
    public String code;// 民族代码
    @Column(name = "name")
    public String name;// 民族名称

    public NationListData(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static List<NationListData> getNationList() {
        return new Select().from(NationListData.class).execute();
    }

    public static NationListData getNationItem(String Code) {
        // Returns the first row whose code matches, or null.
        return new Select().from(NationListData.class).where("code=?", Code).executeSingle();
    }

    public NationListData() {
    }

    /**
     * 保存数据到数据库
     */
    public static void saveDataToDB(Map<String, String> map) {
        // Null or empty input returns before a transaction is opened.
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
            // Without the success mark, which an exception in the loop skips, ending the
            // transaction discards this call's writes.
            ActiveAndroid.endTransaction();
        }
    }

    public static void insertOrUpdate(String Code, String Name) {
        // For an existing code only the name is rewritten; otherwise a new row is saved, which
        // keeps one row per code as long as writes come through here.
        if (new Select().from(NationListData.class).where("code = ?", Code).exists()) {
            new Update(NationListData.class).set("name  = ?", Name).where("code= ?", Code).execute();
        } else {
            NationListData bean = new NationListData(Code, Name);
            bean.save();
        }
    }

    /*
     * 数据结构 { "a": "汉族", "b": "阿昌族", "d": "东乡族", }
     */
}
