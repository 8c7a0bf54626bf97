package com.geetest.sdk;

/**
 * A Base64-style encoder with a custom alphabet, a scrambled bit layout and '.' as padding, so
 * standard decoders cannot read its output.
 */
public class Base64Encoder {
    // Mapping table from 6-bit nibbles to Base64 characters.
    private static char[] alphabet = new char[64];

    // Mapping table from Base64 characters to 6-bit nibbles.
    private static byte[] decodeTable = new byte[128];

    static {
        int i;
        for (i = 0; i <= 25; i++)
            alphabet[i] = (char) ('A' + i);

        // The first assignment is overwritten; the loop always starts from zero and offsets by 26.
        for (i = 26, i = 0; i <= 25; i++)
            alphabet[i + 26] = (char) ('a' + i);

        for (i = 52, i = 0; i <= 9; i++)
            alphabet[i + 52] = (char) ('0' + i);

        // Index 62 maps to '(' and index 63 maps to ')' in place of '+' and '/'.
        alphabet[62] = '(';
        alphabet[63] = ')';

        for (i = 0; i < decodeTable.length; i++)
            decodeTable[i] = -1;

        // Characters outside the alphabet keep -1 in the decode table.
        for (i = 0; i < 64; i++)
            decodeTable[alphabet[i]] = (byte) i;
    }

    public static char[] encode(byte[] data) {
        return encode(data, data.length);
    }

    public static char[] encode(byte[] data, int len) {
        // The count of meaningful characters; for example, a 4-byte input gives olen 6, while out
        // holds 8.
        int olen = (len * 4 + 2) / 3;	// 3-byte blocks to 4-char output
        char out[] = new char[(len + 2) / 3 * 4];	// output buffer

        // Start at beginning of input stream.
        int i = 0;

        // Start at beginning of output stream.
        int p = 0;

        // The last block is zero-filled when fewer than three bytes remain.
        while (i < len) {
            // Collect 3 bytes (8*3 = 24 bits) into int.
            int v0 = data[i++] & 0xff;
            int v1or2 = 0;
            if (i < len) {
                v1or2 = data[i++] & 0xff;
            }
            int v2 = 0;
            if (i < len) {
                v2 = data[i++] & 0xff;
            }

            // Scatter the 24 input bits into four 6-bit table indices
            // using a fixed bit permutation.
            int b0 = (v0 & 0x60) >>> 1 | v0 & 0x0F;
            int b1 = v0 & 0x10 | (v0 & 0x80) >>> 2 | (v1or2 & 0x80) >>> 4 | (v1or2 & 0x30) >>> 3 | (v1or2 & 0x04) >>> 2;
            int b2 = (v1or2 & 0x03) << 2 | (v1or2 & 0x40) >>> 1 | (v1or2 & 0x08) << 1 | (v2 & 0x10) >>> 3 | (v2 & 0x04) >>> 2;
            int b3 = v2 & 0x03 | (v2 & 0xE0) >>> 2 | (v2 & 0x08) >> 1;

            out[p++] = alphabet[b0];
            out[p++] = alphabet[b1];
            // Positions past olen are padded with '.', so a 1-byte tail ends with "..".
            if (p < olen) {
                out[p++] = alphabet[b2];
            }
            else {
                out[p++] = '.';
            }
            if (p < olen) {
                out[p++] = alphabet[b3];
            }
            else {
                out[p++] = '.';
            }
        }

        return out;
    }
}
