/*
 * Holds forwardTarget, id and type; unset numbers stay at 0.
 */
package com.mimedex.hxxt.bean.req;

public class Req139009 {

	public int forwardTarget;

	public long id;

	public int type;

}
