/*
 * Hex MD5 helper: hashes the string's UTF-8 bytes and writes each digest byte as two lowercase hex
 * digits, giving 32 characters.
 */
package com.symevex.yzcj_tv.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

	/**
	 * @return 32位小写16进制的MD5
	 */
	public static String getMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking maps each byte into 0 to 255, so -1 becomes 255 and prints as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is a required MessageDigest algorithm on Java platforms, so this path is not
			// reached in practice.
			throw new IllegalStateException(e);
		}
	}
}
