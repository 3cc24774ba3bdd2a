/*
 * Pairs an id with tag ids packed into one String rather than a list.
 */
package com.mimedex.hxxt.bean.req;

public class Req137055 {

	public long id;

	public String tagIds;

}
