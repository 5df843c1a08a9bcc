package com.itextpdf.kernel.pdf;

import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for iText's com.itextpdf.kernel.pdf.WriterProperties (iText can't be used here): the
 * standard (password) encryption a PdfWriter writes with, as a pdfbox-android protection policy.
 */
public class WriterProperties {

    /** Bits the PDF spec wants set in every permission value (7-8 and 13-32). */
    private static final int RESERVED_PERMISSION_BITS = 0xFFFFF0C0;

    StandardProtectionPolicy protection;

    /**
     * permissions are the PDF permission bits (4 print, 8 modify, 16 copy, ..., 2048 full-quality
     * print). encryptionAlgorithm's low bits pick the cipher: 0 RC4 40-bit, 1 RC4 128-bit,
     * 2 AES 128-bit, 3 AES 256-bit.
     */
    public WriterProperties setStandardEncryption(byte[] userPassword, byte[] ownerPassword,
                                                  int permissions, int encryptionAlgorithm) {
        protection = new StandardProtectionPolicy(
                new String(ownerPassword, StandardCharsets.UTF_8),
                new String(userPassword, StandardCharsets.UTF_8),
                new AccessPermission(permissions | RESERVED_PERMISSION_BITS));
        int cipher = encryptionAlgorithm & 7;
        protection.setEncryptionKeyLength(cipher == 0 ? 40 : cipher == 3 ? 256 : 128);
        protection.setPreferAES(cipher >= 2);
        return this;
    }
}
