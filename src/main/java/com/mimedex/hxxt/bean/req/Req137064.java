/*
 * Carries a single id, which defaults to 0 when left unset.
 */
package com.mimedex.hxxt.bean.req;

public class Req137064 {
	public long id;
	
}
