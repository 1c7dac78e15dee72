/*
 * Maps a source path to a file name in the app cache directory by hashing the path, with a
 * separate name for thumbnails.
 */
package pl.alvolin.core.utils;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import pl.alvolin.core.AlvoLinApplication;

public class BitmapHelper {
    public static File getCacheBitmapFile(String path) {
        final String cacheFileName = md5(path);
        return new File(AlvoLinApplication.getAppContext().getCacheDir(), cacheFileName);
    }

    public static File getCacheThumbnailFile(String path) {
        final String cacheFileName = md5(path) + "_thumbnail" ;
        return new File(AlvoLinApplication.getAppContext().getCacheDir(), cacheFileName);
    }

    private static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] messageDigest = digest.digest(s.getBytes());
            // Signum 1 reads the digest as a positive number, and the hex output drops leading
            // zeros, so names can be shorter than 32 characters.
            BigInteger number = new BigInteger(1, messageDigest);
            return number.toString(16);
        } catch (NoSuchAlgorithmException e) {
            CrashUtils.logException(e);
            return "";
        }
    }
}
