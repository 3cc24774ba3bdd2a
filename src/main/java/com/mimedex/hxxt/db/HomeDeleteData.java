/*
 * Records data ids in tab_delete: insertData adds one row per call, and isInDeleteData checks
 * whether an id is present.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.mimedex.hxxt.util.ListUtils;

import java.io.Serializable;
import java.util.List;

@Table(name = "tab_delete")
public class HomeDeleteData extends Model implements Serializable {

    @Column(name = "dataId")
    public long dataId;

    public static List<HomeDeleteData> getData() {
        return new Select().from(HomeDeleteData.class).execute();
    }

    /**
     * There is no existence check, so inserting the same id twice leaves two rows; isInDeleteData
     * still answers true.
     */
    public static void insertData(long id) {
        HomeDeleteData item = new HomeDeleteData();
        item.dataId = id;
        item.save();
    }

    /**
     * Loads every row and scans them one by one rather than querying by id; an empty table returns
     * false.
     */
    public boolean isInDeleteData(long id) {
        List<HomeDeleteData> list = HomeDeleteData.getData();
        if (ListUtils.isNotEmpty(list)) {
            for (HomeDeleteData item : list) {
                if (item.dataId == id) {
                    return true;
                }
            }
        }
        return false;
    }
}
