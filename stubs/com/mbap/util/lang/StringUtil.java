// Stand-in for the maker's com.mbap.util library, which can't be had.
package com.mbap.util.lang;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean isBlank(String s) {
		return s == null || s.isBlank();
	}
}
