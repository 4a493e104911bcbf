/*
 * Encrypts and decrypts strings with AES in GCM mode, under a key made from the UTF-8 bytes of the
 * constructor string.
 */
package net.lanlalix.mobile.fw.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 저장 정보 암복호화 (AES-256, 32자 키).
 * aesEncode 결과는 Base64(IV 12바이트 + 암호문 + 인증태그)이며,
 * aesDecode 는 이 키로 만든 값이 아니면 예외를 던진다 (호출부는 이것으로 평문 저장값을 구분한다).
 */
public class AES256Cipher {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final SecretKeySpec key;

    public AES256Cipher(String key) {
        // AES needs 16, 24 or 32 key bytes; another UTF-8 length makes Cipher.init throw in encode
        // or decode, not here.
        this.key = new SecretKeySpec(key.getBytes(UTF8), "AES");
    }

    public String aesEncode(String str) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV on each call makes the same text encrypt differently every time; GCM
        // must not reuse an IV under one key.
        new SecureRandom().nextBytes(iv);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        byte[] encrypted = cipher.doFinal(str.getBytes(UTF8));

        // The layout is the IV followed by the ciphertext with its 16-byte tag; for example, 5
        // bytes of text give 12 + 5 + 16 = 33 bytes, which is 44 Base64 characters.
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String aesDecode(String str) throws Exception {
        byte[] in = Base64.decode(str, Base64.NO_WRAP);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is read back from the first 12 bytes; doFinal checks the tag over the rest and
        // throws if the key or the data do not match.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF8);
    }
}
