/*
 * Turns an org.json object into plain Java collections. jsonToMap walks the keys and toJava
 * recurses into each value, so nested objects become HashMaps and arrays become ArrayLists.
 * Strings, numbers, booleans and JSONObject.NULL pass through unchanged.
 */
package com.zalvovan.nemous;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	/**
	 * Every key with its value; a nested object becomes a map and an array a list, at any depth.
	 */
	public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
		Map<String, Object> map = new HashMap<>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, toJava(json.get(key)));
		}
		return map;
	}

	/**
	 * Mutually recursive with jsonToMap; nesting depth is limited only by the stack.
	 */
	private static Object toJava(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			return jsonToMap((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toJava(array.get(i)));
			}
			return list;
		}
		return value;
	}
}
