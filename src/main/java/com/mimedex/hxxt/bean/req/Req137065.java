/*
 * Holds subject, id and type; each defaults to 0 if not set.
 */
package com.mimedex.hxxt.bean.req;

public class Req137065 {
	
	public int subject;
	
	public long id;
	
	public int type;

}
