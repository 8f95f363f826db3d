/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 hex characters, in lower or upper case
 * depending on the digit table passed to hex.
 */
package com.ixvevio.kdtg.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要：字符串按 UTF-8 取 MD5，返回 32 位十六进制。
 */
public class MD5 {

	/** 小写十六进制 MD5 */
	public static String lowMD5(String s) {
		return hex(s, "0123456789abcdef");
	}

	/** 大写十六进制 MD5 */
	public static String getMD5(String s) {
		return hex(s, "0123456789ABCDEF");
	}

	private static String hex(String s, String digits) {
		// Null is hashed the same as the empty string.
		if (s == null) s = "";
		byte[] md;
		try {
			md = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
		StringBuilder sb = new StringBuilder(md.length * 2);
		for (byte b : md) {
			// Masking after the shift handles negative bytes: -1 gives two 'f' digits instead of a
			// sign-extended index.
			sb.append(digits.charAt((b >> 4) & 0x0f));
			sb.append(digits.charAt(b & 0x0f));
		}
		return sb.toString();
	}
}
