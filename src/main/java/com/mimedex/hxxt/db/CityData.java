/*
 * ActiveAndroid model for one row of tab_city. The child list of counties has no @Column, so it
 * lives only in memory, and getPickerViewText returns name unchanged.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;
import java.util.List;

@Table(name = "tab_city")
public class CityData extends Model implements Serializable{

    /**
     * id : 10239
     * name : 仙桃市
     */

    @Column(name = "p_id")
    public String p_id;//省:"pId":1
    @Column(name = "city_id")
    public String id;
    @Column(name = "city_name")
    public String name;
    public List<CountyData> child;

    public String getPickerViewText() {
        return name;
    }


}
