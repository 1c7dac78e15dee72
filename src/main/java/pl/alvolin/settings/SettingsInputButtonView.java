/*
 * Shows a settings row that opens a text-input dialog and hands the confirmed text to a listener.
 * One inflated input layout and one dialog are built during construction and then reused, so the
 * edit field keeps its text between openings until setValue replaces it. A click on the row shows
 * the dialog. Each showing moves the caret to the end of the text and asks for the soft keyboard.
 * Pressing the positive button passes the field's current text to the OnResultListener.
 */
package pl.alvolin.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import pl.alvolin.R;
import pl.alvolin.databinding.ViewSettingsInputButtonBinding;

public class SettingsInputButtonView extends SettingsButtonView {

    ViewSettingsInputButtonBinding inputBinding;
    Dialog dialog;
    OnResultListener onResultListener;

    public SettingsInputButtonView(Context context) {
        super(context);
        initialize(null);
    }

    public SettingsInputButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public SettingsInputButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    public SettingsInputButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        // The layout is inflated with no parent and left unattached because its root becomes the
        // dialog's content through setView.
        inputBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_settings_input_button, null, false);


        if (attrs != null) {
            final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SettingsInputButtonView, 0, 0);
            final int inputType = typedArray.getInt(R.styleable.SettingsInputButtonView_android_inputType, 0);
            // OR-ing in TYPE_CLASS_TEXT keeps the field a text field when the attribute is absent:
            // 0 becomes TYPE_CLASS_TEXT.
            inputBinding.editText.setInputType(inputType | InputType.TYPE_CLASS_TEXT);
            typedArray.recycle();
        }

        // The dialog must be built before the description is hidden, because its title is copied
        // once from the description text that is present now.
        createDialog();

        binding.description.setVisibility(GONE);

        setOnClickListener(v -> dialog.show());
    }

    public void setValue(String value) {
        inputBinding.editText.setText(value);
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    private void createDialog() {
        dialog = new AlertDialog.Builder(getContext())
                .setTitle(binding.description.getText())
                .setView(inputBinding.getRoot())
                .setPositiveButton(R.string.choose, (di, which) -> {
                    // The listener is called without a null check, so setOnResultListener must be
                    // called before the user can confirm.
                    onResultListener.onResult(inputBinding.editText.getText().toString());
                    di.dismiss();
                })
                .setNegativeButton(R.string.cancel, null)
                .create();

        // The keyboard is requested only once the dialog is showing, so the edit field is on
        // screen when showSoftInput runs.
        dialog.setOnShowListener(di -> showKeyboard());
    }

    private void showKeyboard() {
        inputBinding.editText.setSelection(inputBinding.editText.getText().length());
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputBinding.editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public interface OnResultListener {
        void onResult(String result);
    }
}
