/*
 * Groups a team id, title, content type, logo bytes, forwardInfo, content and nine image byte
 * slots; unset slots stay null and unset numbers stay 0.
 */
package com.mimedex.hxxt.bean.req;

public class Req137033 {
	public long teamId;

	public String title;

	public int contentType;
	
	public byte[] logoImage;

	public String forwardInfo;

	public String content;

	public byte[] contentImage1;

	public byte[] contentImage2;

	public byte[] contentImage3;

	public byte[] contentImage4;

	public byte[] contentImage5;

	public byte[] contentImage6;

	public byte[] contentImage7;

	public byte[] contentImage8;

	public byte[] contentImage9;
}
