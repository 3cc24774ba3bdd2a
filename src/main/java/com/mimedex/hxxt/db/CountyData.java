/*
 * ActiveAndroid model for one row of tab_county, holding a parent id, its own id and a name;
 * getPickerViewText returns that name unchanged.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "tab_county")
public class CountyData extends Model implements Serializable{

    /**
     * id : 101885
     * name : 其他县
     */

    @Column(name = "p_id")
    public String p_id;//省:"pId":1
    @Column(name = "c_id")
    public String id;
    @Column(name = "c_name")
    public String name;

    public String getPickerViewText() {
        return name;
    }

}
