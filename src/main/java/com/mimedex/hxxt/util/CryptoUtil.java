/*
 * Turns server-enciphered quiz text back into readable text. decrypt builds a fresh key and cipher
 * on every call, so the class keeps no state and callers need no setup or call order. Any failure
 * ends in the original input coming back instead of an exception.
 */
package com.mimedex.hxxt.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Reads the quiz texts the server enciphers. The protocol: Triple DES ("DESede/ECB/PKCS5Padding");
 * the key string is Base64 and its decoded bytes are the key material, of which DESedeKeySpec takes
 * the first 24; the ciphertext is Base64 and the plain text UTF-8.
 */
public class CryptoUtil {

    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The plain text of text, enciphered as the class describes with key. Null gives null; text
     * that does not decipher with key is logged and returned unchanged.
     */
    public static String decrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            // A new Cipher each call: a Cipher holds per-operation state, so one shared between
            // threads calling decrypt would mix their work.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
            byte[] plain = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(plain, UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogUtils.error("decrypt failed: " + e.getMessage());
            return text;
        }
    }

    private static SecretKey secretKey(String key) throws GeneralSecurityException {
        // DESedeKeySpec rejects a decoded key of fewer than 24 bytes with InvalidKeyException,
        // which decrypt catches.
        DESedeKeySpec spec = new DESedeKeySpec(Base64.decode(key, Base64.DEFAULT));
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(spec);
    }
}
