/*
 * Carries an application id, an int status and free-text opinion.
 */
package com.mimedex.hxxt.bean.req;

public class Req137045 {
	public long applicationId;

	public int status;

	public String opinion;
}
