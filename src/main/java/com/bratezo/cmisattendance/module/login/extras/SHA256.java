/*
 * Stateless utility: the private constructor blocks instances, and getEncryptedValue is the only
 * entry point.
 */
package com.bratezo.cmisattendance.module.login.extras;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of a string's UTF-8 bytes, as lowercase hex.
 */
public final class SHA256 {

    private SHA256() {
    }

    public static String getEncryptedValue(String value) {
        try {
            // A null value throws NullPointerException from getBytes.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x pads each signed byte to two digits, so byte -1 becomes "ff" and 10 becomes
                // "0a", and the 32 digest bytes always give 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
