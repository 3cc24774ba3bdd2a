/*
 * Gathers a team id with a name, a type, three time values kept as plain Strings, several int
 * counts and flags, an address with region ids, detail text, a content type, logo bytes,
 * forwardInfo, nine detail image slots and a tag id.
 */
package com.mimedex.hxxt.bean.req;

public class Req137038 {
	public long teamId;

	public String name;

	public int type;

	public String proceedBeginTime;

	public String proceedEndTime;

	public String recruitEndTime;

	public int outPositiveEnergy;

	public int isDeadline;

	public int needPerson;

	public String detailAddress;

	public String provinceId;

	public String cityId;

	public String countyId;

	public String detail;

	public int contentType;
	
	public byte[] logoImage;

	public String forwardInfo;

	public byte[] detailImage1;

	public byte[] detailImage2;

	public byte[] detailImage3;

	public byte[] detailImage4;

	public byte[] detailImage5;

	public byte[] detailImage6;

	public byte[] detailImage7;

	public byte[] detailImage8;

	public byte[] detailImage9;

	public long tagId;

}
