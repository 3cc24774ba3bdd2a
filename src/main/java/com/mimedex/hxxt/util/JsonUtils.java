/*
 * Wraps one shared Gson instance, built once in the static block, for turning objects into JSON
 * and back; malformed input makes the fromJson methods throw JsonSyntaxException.
 */
package com.mimedex.hxxt.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtils {
	private static Gson gson = null;
	static {
		GsonBuilder gsonBuilder = new GsonBuilder();
		/**
		 * 这里设置排除加 final、transient 和 static 修饰的属性
		 */
		gsonBuilder.excludeFieldsWithModifiers(16, 128, 8);
		// The modifiers set above replace Gson's default exclusion, so final fields are skipped
		// too; this date pattern is used when reading and writing Date fields.
		gson = gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	}

	public static <T> String toJson(T src) {
		return gson.toJson(src);
	}

	public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
		return gson.fromJson(json, classOfT);
	}

	public static <T> T fromJson(JsonObject json, Class<T> classOfT) throws JsonSyntaxException {
		return gson.fromJson(json, classOfT);
	}

	public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
		return gson.fromJson(json, typeOfT);
	}

}
