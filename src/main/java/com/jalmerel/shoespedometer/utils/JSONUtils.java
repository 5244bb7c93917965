/*
 * Hands JSON conversion to fastjson, turning objects into text and JSON arrays into typed arrays
 * or collections. The overloads that take an org.json JSONArray convert it to text and call the
 * String versions, so both paths parse the same way.
 */
package com.jalmerel.shoespedometer.utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * JSON 与对象互转，交给 fastjson，所以结果和 JSON.parseObject / JSON.parseArray 读到的一致
 */
public class JSONUtils {

	/**
	 * 对象（带getter或public字段的实体、List、数组、int[]）转成JSON文本，例如 int[]{1,2} 得到 "[1,2]"
	 */
	public static String toJSON(Object obj) {
		return JSON.toJSONString(obj);
	}

	public static <T> T parseObject(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}

	public static <T> T[] parseArray(JSONArray jsonArray, Class<T> clazz) {
		return parseArray(jsonArray == null ? null : jsonArray.toString(), clazz);
	}

	/**
	 * JSON数组文本转成数组，空文本得到 null
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] parseArray(String json, Class<T> clazz) {
		List<T> list = JSON.parseArray(json, clazz);
		if (list == null) {
			return null;
		}
		// Array.newInstance builds an array whose runtime type is clazz[], so the unchecked cast
		// to T[] holds when a caller stores it in a concrete element-typed array.
		return list.toArray((T[]) Array.newInstance(clazz, list.size()));
	}

	public static <T> Collection<T> parseCollection(JSONArray jsonArray, Class<? extends Collection> collectionClass,
			Class<T> clazz) throws JSONException {
		return parseCollection(jsonArray == null ? null : jsonArray.toString(), collectionClass, clazz);
	}

	/**
	 * JSON数组文本转成指定类型的集合（List 得到 ArrayList，Set 得到 HashSet），空文本得到 null
	 * 
	 * @throws JSONException 文本不是这种元素的JSON数组
	 */
	@SuppressWarnings("unchecked")
	public static <T> Collection<T> parseCollection(String json, Class<? extends Collection> collectionClass,
			Class<T> clazz) throws JSONException {
		List<T> list;
		try {
			// fastjson reports bad input with runtime exceptions; rethrowing them as the checked
			// JSONException gives callers one exception type to handle.
			list = JSON.parseArray(json, clazz);
		} catch (RuntimeException e) {
			throw new JSONException(e.getMessage());
		}
		if (list == null) {
			return null;
		}
		Collection<T> collection;
		// Any requested type that an ArrayList can stand in for, such as List or Collection, gets
		// an ArrayList; any type a HashSet fits, such as Set, gets a HashSet.
		if (collectionClass.isAssignableFrom(ArrayList.class)) {
			collection = new ArrayList<T>();
		} else if (collectionClass.isAssignableFrom(HashSet.class)) {
			collection = new HashSet<T>();
		} else {
			try {
				// Other types need a public no-argument constructor. An interface or abstract
				// type, such as SortedSet, ends up here and fails as a JSONException.
				collection = collectionClass.newInstance();
			} catch (Exception e) {
				throw new JSONException("cannot create " + collectionClass.getName());
			}
		}
		collection.addAll(list);
		return collection;
	}
}
