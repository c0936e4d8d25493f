/*
 * Treats null and zero-length strings alike as empty; a string of only whitespace is not empty.
 */
package com.bralemex.framework.util;

public class FrameUtil {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
