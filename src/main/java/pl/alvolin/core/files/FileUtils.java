/*
 * Path and file-name helpers that work on plain strings. They split slash-separated paths,
 * recognise movie extensions, camera-style names and sample files, and compute an MD5 checksum
 * over at most the first 10 MiB of a stream. Every helper except the checksum is pure string work
 * with no file-system access.
 */
package pl.alvolin.core.files;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import pl.alvolin.core.utils.CrashUtils;

public class FileUtils {

    private static final String SAMPLE_PATTERN = "sample";

    /**
     * Anchored with ^ and $ and applied with matches(), so only a bare file name without
     * directories can match.
     */
    private static final String[] CAM_PATTERNS = {
            "^(vid|cam|video|)_{0,1}[0-9]{8}_{0,1}[0-9]{6}\\.[a-z0-9]{2,4}$",                       //[vid_]20111211_114736.3gp
            "^(vid|cam|video|)_{0,1}[0-9]{4,6}\\.[a-z0-9]{2,4}$",                                   //[vid_]00001.mpg
            "^ZOE_[0-9]{4}\\.[a-z0-9]{2,4}$",                                                       //ZOE_0001.flv
            "^FILE[0-9]{4}\\.[a-z0-9]{2,4}$",                                                       //FILE0001.wmv
            "^VIDEO_[0-9]{3}.[a-z0-9]{2,4}$",                                                       //VIDEO_001.avi
            "^video-[0-9a-f]{32}.[a-z0-9]{2,4}$",                                                   //video-0bde6575d7c097e71f1196c3af3ee51b.avi
            "^yanosik_[0-9]{2}-[0-9]{2}-[0-9]{4}\\s[0-9]{2}_[0-9]{2}_[0-9]{2}.[a-z0-9]{2,4}$" ,    //yanosik_21-03-2015 23_21_11.mp4
            "^video-[0-9a-f]{32}-V.[a-z0-9]{2,4}$"                                                  //video-57d721ae155a98f51c79116121f4b4f8-V.mp4

    };
    private static final List<String> MOVIE_EXTENSIONS = Arrays.asList("wmv", "avi", "rmvb", "mpg", "mpeg", "mp4", "mkv", "ogm", "webm", "3gp", "ts");

    /**
     * Adds a slash only when dir lacks one, e.g. ("/a","b.mp4") and ("/a/","b.mp4") both give
     * "/a/b.mp4".
     */
    public static String generateFilePath(String dir, String name) {
        return dir.endsWith("/") ? dir + name : dir + "/" + name;
    }

    public static String getFileName(String filePath) {
        // With no "/" the index is -1 + 1 = 0, so the whole string is returned.
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    public static String getFileFolder(String filePath) {
        // "/a/b.mp4" gives "/a/", a path ending in "/" is returned unchanged, and a path with no
        // slash gives "".
        return !filePath.endsWith("/") ? filePath.substring(0, filePath.lastIndexOf("/") + 1) : filePath;
    }

    public static String getFileExtension(String filePath) {
        String fileName = getFileName(filePath);
        // Only the file name is searched, so "dir.v/file" gives "", while "x.tar.MP4" gives "MP4"
        // with its case kept.
        return !fileName.contains(".") ? "" : fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    public static boolean isMovie(String fileName) {
        // The list lookup is exact, so only lowercase extensions are recognised.
        String extension = getFileExtension(fileName);
        return MOVIE_EXTENSIONS.contains(extension);
    }

    public static boolean isCamFile(String fileName) {
        boolean matched = false;
        for (String regex : CAM_PATTERNS) {
            // Patterns are compiled on every call and ignore case; the first full match ends the
            // loop.
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            if (pattern.matcher(fileName).matches()) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    public static boolean isSample(String fileName) {
        // Case-insensitive substring test, so "Sample.avi" and "mysamples.mkv" both count.
        return fileName.toLowerCase().contains(SAMPLE_PATTERN);
    }

    /**
     * 10 × 1024 × 1024 bytes, the most bytes fed into the checksum.
     */
    private static final int MAX_FILE_HASH_BYTES = 10485760;

    // MD5 of the first MAX_FILE_HASH_BYTES bytes of the stream, as 32 hex digits
    public static String calculateFileSum(InputStream inputStream) throws IOException {
        String checksum;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int offset;
            int bytesRead;

            // Reads up to 1024 bytes at a time and shrinks the last read so the total never
            // exceeds the cap. A shorter stream ends the loop when read returns -1.
            for (offset = 0; offset < MAX_FILE_HASH_BYTES; offset += bytesRead) {
                int maxBytesToRead = MAX_FILE_HASH_BYTES - offset;
                if (buffer.length <= maxBytesToRead) {
                    maxBytesToRead = buffer.length;
                }
                bytesRead = inputStream.read(buffer, 0, maxBytesToRead);
                if (bytesRead < 0) {
                    break;
                }
                md.update(buffer, 0, bytesRead);
            }
            // The caller's stream is closed here once hashing succeeds.
            inputStream.close();
            checksum = new BigInteger(1, md.digest()).toString(16);
            // BigInteger drops leading zeros, so a digest starting with 0x0f prints as 31 digits
            // and gets one "0" added.
            while (checksum.length() < 32) {
                checksum = "0" + checksum;
            }
            return checksum;
        } catch (NoSuchAlgorithmException e) {
            CrashUtils.logException(e);
            // Returns "" when the platform offers no MD5.
            checksum = "";
        }
        return checksum;
    }


}
