/*
 * Pairs a comment id with an int subject value.
 */
package com.mimedex.hxxt.bean.req;

public class Req138006 {
	public long commentId;
	
	public int subject;
}
