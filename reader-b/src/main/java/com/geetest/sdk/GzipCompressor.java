/*
 * Gzip-compresses data held in memory or read from a stream. The byte-array method wraps its input
 * and an in-memory output in streams, hands them to the stream method, and returns the collected
 * bytes. The stream method copies the input through a GZIPOutputStream in 1024-byte chunks and
 * then writes the gzip trailer. Checked exceptions on either path are rethrown unchanged rather
 * than wrapped.
 */
package com.geetest.sdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipCompressor {

    /**
     * Gzip压缩
     *
     */
    public static byte[] compress(byte[] data) {
        byte[] result = null;

        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        try {
            bais = new ByteArrayInputStream(data);
            baos = new ByteArrayOutputStream();
            compress(bais, baos);
            // The bytes are taken only after the stream method returns, because finish has written
            // the gzip trailer by then; closing a ByteArrayOutputStream does not discard its
            // contents.
            result = baos.toByteArray();
            baos.flush();
        } catch (Exception ex) {
            throw sneakyThrow(ex);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception ex) {
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (Exception ex) {
                }
            }
        }

        return result;
    }

    /**
     * 压缩(gzip)
     *
     */
    public static void compress(InputStream is, OutputStream os) {
        try {
            GZIPOutputStream gos = new GZIPOutputStream(os);
            byte[] byte_ = new byte[1024];
            int length = -1;
            while ((length = is.read(byte_, 0, 1024)) != -1) {
                gos.write(byte_, 0, length);
            }
            gos.finish();
            gos.close();
        } catch (Exception ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
