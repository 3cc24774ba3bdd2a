/*
 * Holds edits for the record with this id: text fields, region ids, tagIds and delImageUrls as
 * single Strings, cover and logo bytes, and a list of new description images.
 */
package com.mimedex.hxxt.bean.req;

import java.util.List;

public class Req137067 {

	public long id;

	public String name;

	public String provinceId;

	public String cityId;

	public String countyId;

	public String description;

	public String tagIds;

	public String delImageUrls;

	public byte[] coverImage;
	

	public byte[] logoImage;

	public List<DescriptionImage> newImages;

	public static class DescriptionImage {
		public byte[] descriptionImage;

	}

}
