/*
 * Pairs an id and a name, both kept as Strings.
 */
package com.mimedex.hxxt.bean.res;


public class Res00045Detail {

	public String id;
	public String name;

}
