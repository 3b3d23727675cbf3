/*
 * Turns a Serializable object into a text string and back, using Java serialization and a
 * two-letters-per-byte encoding; deserialize reverses serialize and decodeBytes reverses
 * encodeBytes.
 */
package com.elbeza.qabas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {
    /**
     * Returns "" for null, the encoded bytes on success, and null if writing fails. Closing before
     * toByteArray flushes the object stream's buffered data.
     */
    public static String serialize(Serializable object) throws IOException {
        if (object == null) {
            return "";
        } else {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

                objectOutputStream.writeObject(object);
                objectOutputStream.close();

                return encodeBytes(byteArrayOutputStream.toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Null or empty input gives null, matching serialize's "" for null. Any decoding or class
     * error is printed and also yields null.
     */
    public static Object deserialize(String string) throws IOException {
        if (string == null || string.length() == 0) {
            return null;
        } else {
            try {
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decodeBytes(string));
                ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);

                return objectInputStream.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String encodeBytes(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();

        for (byte b : bytes) {
            // Each byte becomes two letters in 'a'..'p', high nibble first: 0x3C gives 'd' then
            // 'm', and -1 (0xFF) gives 'p','p'.
            stringBuilder.append((char) (((b >> 4) & 0xF) + 'a'));
            stringBuilder.append((char) ((b & 0xF) + 'a'));
        }

        return stringBuilder.toString();
    }

    public static byte[] decodeBytes(String string) {
        byte[] bytes = new byte[string.length() / 2];

        for (int i = 0; i < string.length(); i += 2) {
            // Rebuilds each byte from a letter pair. For 'd','m', 3<<4 = 48 plus 12 gives 60. For
            // 'p','p', the shift gives 240, which the cast makes -16, and += 15 yields -1. The
            // input must have even length, as encodeBytes produces.
            bytes[i / 2] = (byte) ((string.charAt(i) - 'a') << 4);
            bytes[i / 2] += string.charAt(i + 1) - 'a';
        }

        return bytes;
    }
}
