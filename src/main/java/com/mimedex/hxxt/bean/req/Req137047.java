/*
 * Holds an id and cover image bytes, which stay null when none are given.
 */
package com.mimedex.hxxt.bean.req;

public class Req137047 {
	public long id;
	
	public byte[] coverImage;
}
