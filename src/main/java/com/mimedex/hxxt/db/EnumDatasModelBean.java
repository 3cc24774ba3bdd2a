/*
 * One enum_data row: code, name and a string type_dic, which EnumDatasModel looks up through the
 * type_dic and code pair.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "enum_data")
public class EnumDatasModelBean extends Model implements Serializable {

    @Column(name = "code")
    public String code;
    @Column(name = "name")
    public String name;
    @Column(name = "type_dic")
    public String type_dic;

}
