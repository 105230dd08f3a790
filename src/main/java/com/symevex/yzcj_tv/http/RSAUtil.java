/*
 * Encrypts a string with the embedded RSA public key: the UTF-8 bytes are cut into blocks of at
 * most 117, each block is encrypted separately with PKCS#1 padding, and the joined ciphertext is
 * Base64 encoded without line breaks.
 */
package com.symevex.yzcj_tv.http;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
	/** 设备接口的公钥(X.509) */
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCy976ZcGwQ4WfPhwAwf/DF7OrQuN4zWzVC0T43Swoju7CsFfo+Fqd+wGH5BBacZoAwwGVSHfgiSj0rT1eeGZNtwgrVOKl8L1TxlRJnIHO680/los8EQOGqTL5E0abb8coN6nqSco/j9Rd6uOFaWtENBIa5djWblH7A1UW1/tln9QIDAQAB";
	/** 1024位密钥每段最多加密117字节 */
	private static final int MAX_ENCRYPT_BLOCK = 117;

	/**
	 * 公钥分段加密
	 *
	 * @return Base64密文
	 */
	public static String encryptByPublicKey(String data) throws Exception {
		// The key is rebuilt from its Base64 X.509 form on every call.
		PublicKey key = KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] input = data.getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each doFinal call encrypts one block on its own, since PKCS#1 v1.5 fits at most key size
		// minus 11 bytes; for example, 250 bytes give blocks of 117, 117 and 16, and with the
		// 1024-bit key the output is 3 × 128 = 384 bytes before Base64.
		for (int offset = 0; offset < input.length; offset += MAX_ENCRYPT_BLOCK) {
			out.write(cipher.doFinal(input, offset, Math.min(MAX_ENCRYPT_BLOCK, input.length - offset)));
		}
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
