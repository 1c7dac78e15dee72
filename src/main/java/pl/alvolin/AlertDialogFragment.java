/*
 * Builds a standard AlertDialog around a custom view supplied by a subclass. Subclasses override
 * the string-resource hooks to choose a title and buttons, and the click hooks to react to
 * presses. Each click hook just dismisses the dialog unless overridden.
 */
package pl.alvolin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import pl.alvolin.core.utils.Analytics;

/**
 * Fragment displaying alert dialog
 * Use it when you want to inflate custom view layout but with standard alert dialog layout (title and buttons bar)
 */
public abstract class AlertDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs only on first creation, not when the fragment is recreated from saved state.
        if (savedInstanceState == null) {
            Analytics.logFragment(this);
        }
    }

    /**
     * Returning 0 means no title. The same 0 sentinel on the button hooks leaves that button out
     * of the dialog.
     */
    @StringRes
    protected int title() {
        return 0;
    }

    @StringRes
    protected int negativeButton() {
        return 0;
    }

    @StringRes
    protected int positiveButton() {
        return 0;
    }

    @StringRes
    protected int neutralButton() {
        return 0;
    }

    protected abstract View onCreateDialogView(LayoutInflater layoutInflater);

    protected void onNegativeButtonClick(DialogInterface dialog) {
        dialog.dismiss();
    }

    protected void onNeutralButtonClick(DialogInterface dialog) {
        dialog.dismiss();
    }

    protected void onPositiveButtonClick(DialogInterface dialog) {
        dialog.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated first so onViewCreated below can receive it. The inflater comes
        // from the host activity, so the fragment must be attached here.
        final View view = onCreateDialogView(getActivity().getLayoutInflater());
        // getTheme hands the fragment's dialog theme to the builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        if (title() != 0) {
            builder.setTitle(title());
        }
        builder.setView(view);
        if (positiveButton() != 0) {
            builder.setPositiveButton(positiveButton(), (dialog, which) -> onPositiveButtonClick(dialog));
        }
        if (negativeButton() != 0) {
            builder.setNegativeButton(negativeButton(), (dialog, which) -> onNegativeButtonClick(dialog));
        }
        if (neutralButton() != 0) {
            builder.setNeutralButton(neutralButton(), (dialog, which) -> onNeutralButtonClick(dialog));
        }
        // Calls onViewCreated directly, with a null saved state, so subclasses can set up the
        // custom view there before the dialog is built.
        onViewCreated(view, null);
        return builder.create();
    }
}
