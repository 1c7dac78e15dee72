/*
 * Stores a SparseArray of strings in a single database column as "key|base64" entries joined by
 * ";". Base64 keeps values free of the separators, e.g. {3:"ab"} becomes "3|YWI=" plus the
 * encoder's trailing line break.
 */
package pl.alvolin.core.converters;

import android.util.Base64;
import android.util.SparseArray;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class SparseArrayTypeConverter extends TypeConverter<String, SparseArray<String>> {

    @Override
    public String getDBValue(SparseArray<String> model) {
        String result = "";
        for (int i = 0; i < model.size(); i++) {
            int key = model.keyAt(i);
            String value = model.get(key);
            // Null values are skipped, so those keys are absent after a round trip.
            if (value != null) {
                result += (!result.isEmpty() ? ";" : "") + key + "|" + Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
            }
        }
        return result;
    }

    @Override
    public SparseArray<String> getModelValue(String data) {
        SparseArray<String> result = new SparseArray<>();
        String[] dataArray = data.split(";");
        for (String entry : dataArray) {
            // An empty column splits into one empty entry, which is skipped, giving an empty
            // array.
            if(!entry.isEmpty()) {
                // The key is the text before the first "|", and the Base64 alphabet contains no
                // "|" or ";".
                int key = Integer.valueOf(entry.substring(0,entry.indexOf("|")));
                String value = new String(Base64.decode(entry.substring(entry.indexOf("|")+1), Base64.DEFAULT));
                result.put(key,value);
            }
        }
        return result;

    }
}
