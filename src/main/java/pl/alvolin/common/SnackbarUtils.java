/*
 * Makes Snackbars whose message text is set to white by looking up the snackbar_text view; the
 * resource variant first resolves the string through the view's context.
 */
package pl.alvolin.common;

import android.graphics.Color;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import pl.alvolin.R;

public class SnackbarUtils {

    public static Snackbar make(View view, String data, int duration) {
        Snackbar snackbar = Snackbar.make(view, data, duration);
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
        return snackbar;
    }

    public static Snackbar make(View view, @StringRes int data, int duration) {
        return make(view, view.getContext().getString(data), duration);
    }
}
