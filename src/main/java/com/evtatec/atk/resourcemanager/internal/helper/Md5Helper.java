/*
 * Computes MD5 digests of a file path, an input stream or a string and formats each as lowercase
 * hex. The path variant opens a stream and hands it to the stream variant, which reads and closes
 * it. The string variant hashes the string's bytes directly.
 */
package com.evtatec.atk.resourcemanager.internal.helper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Helper {

    private static final String ALGORITHM = "MD5";

    public static String getMd5(String path) throws IOException, NoSuchAlgorithmException {
        File file = new File(path);
        // The stream opened here is closed inside getMd5(InputStream).
        return Md5Helper.getMd5(new FileInputStream(file));
    }

    /**
     * Reads 8 KB chunks until read returns -1, feeding each chunk into the digest, then closes the
     * stream it was given.
     */
    public static String getMd5(InputStream is) throws IOException, NoSuchAlgorithmException {
        int nread;

        MessageDigest messageDigest = MessageDigest.getInstance(ALGORITHM);

        BufferedInputStream bufferedInputStream = new BufferedInputStream(is);

        byte[] cur = new byte[8192];
        nread = bufferedInputStream.read(cur);
        while (nread >= 0) {
            messageDigest.update(cur, 0, nread);
            nread = bufferedInputStream.read(cur);
        }

        is.close();
        bufferedInputStream.close();

        byte[] digest = messageDigest.digest();

        StringBuilder md5sum = new StringBuilder();
        for (byte item : digest) {
            String hex = Integer.toHexString(0xFF & item);
            // Pads single-digit hex so each byte gives two characters: 0x0A becomes "0a". The 16
            // digest bytes therefore give 32 characters.
            if (hex.length() == 1) {
                md5sum.append("0");
            }
            md5sum.append(hex);
        }
        return md5sum.toString();

    }

    public static String getMd5ForString(String s) throws NoSuchAlgorithmException {
        MessageDigest messageDigest;

        messageDigest = MessageDigest.getInstance(ALGORITHM);
        // getBytes() uses the platform default charset, so for non-ASCII strings the hash depends
        // on that charset.
        messageDigest.update(s.getBytes());

        byte[] digest = messageDigest.digest();
        StringBuilder md5sum = new StringBuilder();
        for (byte item : digest) {
            String hex = Integer.toHexString(0xFF & item);
            if (hex.length() == 1) {
                md5sum.append("0");
            }
            md5sum.append(hex);
        }

        return md5sum.toString();
    }

}
