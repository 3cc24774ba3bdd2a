/*
 * Carries telephone, mail and detailAddress strings, each null until set.
 */
package com.mimedex.hxxt.bean.req;

public class Req139005 {
	public String telephone;
	
	public String mail;
	
	public String detailAddress;
}
