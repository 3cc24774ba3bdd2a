/*
 * ActiveAndroid model for tab_province, with its id stored in column p_id. The child list of
 * cities has no @Column, so it is never written to the table.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 省数据
 */
@Table(name = "tab_province")
public class ProvinceData extends Model implements Serializable{

    /**
     * id : 467
     * name : 河北省
     */

    @Column(name = "p_id")
    public String id;
    @Column(name = "p_name")
    public String name;

    public List<CityData> child;

    public String getPickerViewText() {
        return name;
    }
}
