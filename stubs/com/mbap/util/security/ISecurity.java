// Stand-in for the maker's com.mbap.util library, which can't be had.
package com.mbap.util.security;

public interface ISecurity {

	String decryption(String s);
}
