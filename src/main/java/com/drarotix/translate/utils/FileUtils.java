/*
 * Reads a file fully into a byte array in 8 KB chunks; an empty file gives an empty array.
 */
package com.drarotix.translate.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Reads the whole file at path into memory.
     */
    public static byte[] readFileBytes(String path) throws IOException {
        // try-with-resources closes the stream both on success and on a thrown IOException.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Only the n bytes this read filled are copied.
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

}
