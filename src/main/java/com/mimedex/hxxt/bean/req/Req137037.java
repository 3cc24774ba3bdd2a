/*
 * Holds a team id, text content and nine detail image byte arrays; any slot not filled stays null.
 */
package com.mimedex.hxxt.bean.req;

public class Req137037 {
	public long teamId;

	public String content;

	public byte[] detailImage1;

	public byte[] detailImage2;

	public byte[] detailImage3;

	public byte[] detailImage4;

	public byte[] detailImage5;

	public byte[] detailImage6;

	public byte[] detailImage7;

	public byte[] detailImage8;

	public byte[] detailImage9;

}
