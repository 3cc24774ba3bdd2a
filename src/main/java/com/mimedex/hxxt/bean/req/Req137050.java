/*
 * Carries one id and an array of ids to delete; the array stays null if unset.
 */
package com.mimedex.hxxt.bean.req;

public class Req137050 {

	public long id;

	public long[] deleteIds;

}
