/*
 * Row of table public_urls that pairs a code string with a url string through ActiveAndroid.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "public_urls")
public class UrlBean extends Model{
	@Column(name = "code")
	public String code;
	@Column(name = "url")
	public String url;
}
