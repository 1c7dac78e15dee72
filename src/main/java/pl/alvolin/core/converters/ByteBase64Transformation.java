/*
 * Simple XML transform, bound in ServiceGenerator, that reads and writes byte[] fields as Base64
 * text.
 */
package pl.alvolin.core.converters;

import android.util.Base64;

import org.simpleframework.xml.transform.Transform;

public class ByteBase64Transformation implements Transform<byte[]> {

    @Override
    public byte[] read(String value) throws Exception {
        return Base64.decode(value, Base64.DEFAULT);
    }

    @Override
    public String write(byte[] value) throws Exception {
        // Android's DEFAULT flag wraps output with line breaks.
        return Base64.encodeToString(value, Base64.DEFAULT);
    }
}
