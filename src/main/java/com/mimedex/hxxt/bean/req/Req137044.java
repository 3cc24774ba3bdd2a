/*
 * Pairs an id with a status, which is kept as a String.
 */
package com.mimedex.hxxt.bean.req;

public class Req137044 {
	public long id;

	public String status;
}
