package com.elrelin.pdfviewer.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the converted PDFs' passwords reversibly in the database: AES with a key made once per
 * install and kept in the app's preferences (AppPrefs secret). A stored value is Base64 of the IV
 * followed by the cipher text. Needs PrefsManager.init first.
 */
public final class AesCrypto {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_SIZE = 16;

    private AesCrypto() {
    }

    public static String encryptStored(String plain) {
        try {
            byte[] iv = new byte[IV_SIZE];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_SIZE + data.length];
            System.arraycopy(iv, 0, out, 0, IV_SIZE);
            System.arraycopy(data, 0, out, IV_SIZE, data.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives "" for a value that cannot be read back, so it matches no typed password.
     */
    public static String decryptStored(String stored) {
        if (stored == null || stored.isEmpty()) return "";
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, IV_SIZE));
            return new String(cipher.doFinal(in, IV_SIZE, in.length - IV_SIZE),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static synchronized SecretKeySpec key() throws Exception {
        String secret = AppPrefs.getSecret();
        if (secret == null || secret.isEmpty()) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            secret = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            AppPrefs.setSecret(secret);
        }
        return new SecretKeySpec(Base64.decode(secret, Base64.NO_WRAP), "AES");
    }
}
