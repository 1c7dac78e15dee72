/*
 * Shows a settings row whose description shows the chosen label from a list of entries read from
 * the android:entries attribute. A click opens a fresh single-choice dialog with the current index
 * checked. Picking an item closes the dialog, updates the description through setSelectedItem and
 * then notifies the optional OnItemSelectedListener with the index. With no entries, clicks do
 * nothing.
 */
package pl.alvolin.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;

import pl.alvolin.R;

public class SettingsListButtonView extends SettingsButtonView {

    CharSequence[] entries;
    int selectedItem;
    OnItemSelectedListener onItemSelectedListener;

    public SettingsListButtonView(Context context) {
        super(context);
        initialize(null);
    }

    public SettingsListButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public SettingsListButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    public SettingsListButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SettingsListButtonView, 0, 0);
            entries = typedArray.getTextArray(R.styleable.SettingsListButtonView_android_entries);
            typedArray.recycle();
        }

        // Index 0 is selected by default, so a row with entries shows the first label before any
        // choice is made.
        setSelectedItem(0);

        setOnClickListener(v -> showDialog());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setSelectedItem(int item) {
        // The index is stored even when it is outside entries, but the description changes only
        // for an index within range. With 3 entries, setSelectedItem(5) stores 5 and leaves the
        // text as it was.
        selectedItem = item;
        if (entries != null && item < entries.length) {
            if (entries.length > 0) {
                setDescription(entries[item].toString());
            }
        }
    }

    private void showDialog() {
        if (entries == null || entries.length == 0) {
            return;
        }

        // A new dialog is built on each click, so its title and checked item reflect the state at
        // that moment.
        new AlertDialog.Builder(getContext())
                .setTitle(binding.title.getText())
                .setSingleChoiceItems(entries, selectedItem, (dialog, which) -> {
                    dialog.dismiss();
                    // The description is updated before the listener runs, so the listener sees
                    // the row already showing the new choice.
                    setSelectedItem(which);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(which);
                    }
                })
                .create()
                .show();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
