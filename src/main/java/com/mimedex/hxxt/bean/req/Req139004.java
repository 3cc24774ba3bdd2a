/*
 * Holds a single mail string, which is null until the caller sets it.
 */
package com.mimedex.hxxt.bean.req;

public class Req139004 {
	public String mail;
}
