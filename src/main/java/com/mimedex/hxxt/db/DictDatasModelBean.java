/*
 * One dict_data row: a text code and name grouped under an int type_dic, which DictDatasModel uses
 * together with code as the lookup key.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "dict_data")
public class DictDatasModelBean extends Model implements Serializable {

	@Column(name = "code")
	public String code;
	@Column(name = "name")
	public String name;
	@Column(name = "type_dic")
	public int type_dic;
}
