/*
 * Holds a code-to-url map from a response, and reads or writes UrlBean rows keyed by code.
 * insertOrUpdate rewrites only the url of an existing code and otherwise saves the bean.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.mimedex.hxxt.bean.BaseResponse;

import java.util.Map;

public class PublicUrls extends BaseResponse {
    public Map<String, String> data;

    public static UrlBean getItem(String code) {

        return new Select().from(UrlBean.class).where("code = ?", code).executeSingle();
    }

    public static void insertOrUpdate(UrlBean item) {
        if (new Select().from(UrlBean.class).where("code = ?", item.code).exists()) {
            new Update(UrlBean.class).set("url=?", item.url).where("code = ?", item.code).execute();
        } else {
            item.save();
        }
    }

}
