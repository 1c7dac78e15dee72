package pl.alvolin.core.subtitles.tasks;

import java.io.UnsupportedEncodingException;

import pl.alvolin.core.subtitles.SubtitleEncoding;

import rx.functions.Func1;

/**
 * Converts subtitle text into bytes in the given encoding, prepending a UTF-8 byte order mark when
 * encoding is UTF8_BOM.
 */
public class EncodeSubtitlesTask implements Func1<String, byte[]> {
    @SubtitleEncoding.Encoding
    int encoding;

    public EncodeSubtitlesTask(int encoding) {
        this.encoding = encoding;
    }

    @Override
    public byte[] call(String s) {
        return encode(s);
    }

    private byte[] encode(String s) {
        try {
            String encodingString = SubtitleEncoding.getEncodingString(encoding);
            byte[] bytes = s.getBytes(encodingString);
            return addBomMarker(bytes);
        } catch (UnsupportedEncodingException e) {
            // An unsupported encoding yields an empty array, which SaveSubtitlesTask treats as
            // failure and never writes.
            return new byte[0];
        }
    }

    private byte[] addBomMarker(byte[] bytes) {
        // UTF8_BOM is UTF-8 with a byte order mark prepended
        if (encoding == SubtitleEncoding.UTF8_BOM) {
            // The mark adds three bytes, so "ab" becomes 5 bytes: EF BB BF 61 62.
            byte[] utf8BOM = new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };
            byte[] result = new byte[bytes.length + utf8BOM.length];
            System.arraycopy(utf8BOM, 0, result, 0, utf8BOM.length);
            System.arraycopy(bytes, 0, result, utf8BOM.length, bytes.length);
            return result;
        }
        return bytes;
    }
}
