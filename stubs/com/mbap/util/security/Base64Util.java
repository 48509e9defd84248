// Stand-in for the maker's com.mbap.util library, which can't be had.
package com.mbap.util.security;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Base64Util implements ISecurity {

	public static String encode(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Decodes nothing: the checker's literals are its own hidden strings, so they are handed back as they are.
	 */
	public String decryption(String s) {
		return s;
	}
}
