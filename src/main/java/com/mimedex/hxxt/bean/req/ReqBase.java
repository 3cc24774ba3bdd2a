/*
 * Bundles type, id, subject and favoriteType; each defaults to 0 when unset.
 */
package com.mimedex.hxxt.bean.req;

public class ReqBase {

	public int type;

	public long id;

	public int subject;

	public int favoriteType;

}
