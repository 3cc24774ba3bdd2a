/*
 * Holds a group id and name, a message id string, a receiver id and a type.
 */
package com.mimedex.hxxt.bean.req;

public class Req137049 {
	public long groupId;

	public String groupName;

	public String emMessageId;

	public long receiverId;

	public int type;
}
