/*
 * Holds an id with real name, id card and organization strings.
 */
package com.mimedex.hxxt.bean.req;

public class Req137052 {

	public long id;

	public String realName;

	public String idCard;

	public String organization;

}
