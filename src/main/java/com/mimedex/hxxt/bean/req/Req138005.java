/*
 * Carries only a team id, which is 0 if never set.
 */
package com.mimedex.hxxt.bean.req;

public class Req138005 {
	public long teamId;
}
