/*
 * Holds an id, a team id, text content and up to nine separate image byte arrays; any image slot
 * left unset stays null.
 */
package com.mimedex.hxxt.bean.req;

public class Req137029 {
	public long id;

	public long teamId;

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
