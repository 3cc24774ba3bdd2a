/*
 * Holds an education int, plus speciality, job, postcode, region ids, address and email strings,
 * and photo image bytes.
 */
package com.mimedex.hxxt.bean.req;

public class Req139008 {
	
	public int education;
	
	public String speciality;
	
	public String job;
	
	public String postcode;
	
	public String provinceId;
	
	public String cityId;
	
	public String countyId;
	
	public String address;
	
	public String email;
	
	public byte[] photoImage;
}
