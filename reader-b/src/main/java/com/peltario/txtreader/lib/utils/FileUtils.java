/*
 * Detects the character encoding of a text file given by path. getCharset runs the universal
 * charset detector over the file's bytes and falls back to guessCharset only when the detector
 * reports nothing. guessCharset checks for a byte order mark, then scans for UTF-8 multi-byte
 * sequences, and otherwise returns GBK. Each method opens and closes its own stream on every call.
 */
package com.peltario.txtreader.lib.utils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

import org.mozilla.universalchardet.UniversalDetector;

public class FileUtils {

    public static String getCharset(String fileName) throws IOException {

        FileInputStream fis = new FileInputStream(fileName);
        byte[] buf = new byte[4096];
        UniversalDetector detector = new UniversalDetector(null);

        int nread;
        try {
            // Feeds 4096-byte chunks until end of file or until the detector has decided, so a
            // detector that decides early stops before the whole file is read.
            while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
                detector.handleData(buf, 0, nread);
            }
        } finally {
            fis.close();
        }

        // dataEnd lets the detector settle on a result from what it has seen. getDetectedCharset
        // is null when it could not decide, and that null triggers the fallback below.
        detector.dataEnd();
        String encoding = detector.getDetectedCharset();


        detector.reset();

        if (encoding == null) {
            encoding = guessCharset(fileName);
        }

        return encoding;
    }

    public static String guessCharset(String fileName) {
        // GBK is the result for an empty file, for a read failure before any match, and whenever
        // the scan finds no three-byte UTF-8 sequence.
        String charset = "GBK";
        byte[] first3Bytes = new byte[3];
        BufferedInputStream bis = null;
        boolean checked = false;
        try {
            bis = new BufferedInputStream(new FileInputStream(fileName));
            bis.mark(0);
            int read = bis.read(first3Bytes, 0, 3);
            if (read == -1) return charset; // 文件编码为 ANSI
            if (first3Bytes[0] == (byte) 0xFF && first3Bytes[1] == (byte) 0xFE) { // 文件编码为 Unicode
                charset = "UTF-16LE";
                checked = true;
            } else if (first3Bytes[0] == (byte) 0xFE && first3Bytes[1] == (byte) 0xFF) { // 文件编码为 Unicode big endian
                charset = "UTF-16BE";
                checked = true;
            } else if (first3Bytes[0] == (byte) 0xEF && first3Bytes[1] == (byte) 0xBB
                    && first3Bytes[2] == (byte) 0xBF) { // 文件编码为 UTF-8
                charset = "UTF-8";
                checked = true;
            }
            // The scan resumes after the three bytes already consumed by the BOM check. It stops
            // and keeps GBK at a byte of 0xF0 or above or at a lone continuation byte. It skips
            // well-formed two-byte sequences and reports UTF-8 at the first three-byte sequence,
            // such as E4 B8 AD.
            if (!checked) {
                bis.mark(0);
                while ((read = bis.read()) != -1) {
                    if (read >= 0xF0) break;
                    if (0x80 <= read && read <= 0xBF) // 单独出现BF以下的，也算是GBK
                        break;
                    if (0xC0 <= read && read <= 0xDF) {
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF) // 双字节 (0xC0 - 0xDF)
                            // [0x80 - 0xBF],也可能在GB编码内
                            continue;
                        else break;
                    } else if (0xE0 <= read && read <= 0xEF) {// 也有可能出错，但是几率较小
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF) {
                            read = bis.read();
                            if (0x80 <= read && read <= 0xBF) {
                                charset = "UTF-8";
                                break;
                            } else break;
                        } else
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // On an exception the charset chosen so far is returned.
            e.printStackTrace();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return charset;
    }
}
