/*
 * Shows a settings row with a title, a description and a switch, configured from XML attributes.
 * Tapping anywhere on the content area flips the switch through setValue. The switch's
 * checked-change listener forwards every real change to the optional ValueChangedListener, whether
 * it comes from a tap, from the switch itself or from a call to setValue. Null title or
 * description text is ignored, so the layout's own text stays.
 */
package pl.alvolin.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import pl.alvolin.R;
import pl.alvolin.databinding.ViewSettingsSwitchBinding;

public class SettingsSwitchView extends FrameLayout {

    ViewSettingsSwitchBinding binding;
    ValueChangedListener valueChangedListener;

    public SettingsSwitchView(Context context) {
        super(context);
        initialize(null);
    }

    public SettingsSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public SettingsSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    /**
     * The four-argument FrameLayout constructor exists only from Lollipop, so this constructor is
     * marked for that level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SettingsSwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        setBackgroundColor(Color.WHITE);

        // Inflating with attachToRoot true places the row layout inside this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_settings_switch, this, true);

        // Toggling goes through setChecked, so it reaches the checked-change listener just like a
        // direct tap on the switch.
        binding.content.setOnClickListener(v -> setValue(!getValue()));

        if (attrs != null) {
            final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SettingsSwitchView, 0, 0);

            setTitle(typedArray.getString(R.styleable.SettingsSwitchView_rowTitle));
            setDescription(typedArray.getString(R.styleable.SettingsSwitchView_description));
            // The value from XML is applied before the checked-change listener is registered
            // below, so this initial value never reaches the listener.
            setValue(typedArray.getBoolean(R.styleable.SettingsSwitchView_value, false));

            typedArray.recycle();
        }

        binding.value.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (valueChangedListener != null) {
                valueChangedListener.onValueChanged(isChecked);
            }
        });
    }

    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    public void setTitle(String text) {
        if (text == null) {
            return;
        }

        binding.title.setText(text);
    }

    public void setDescription(String text) {
        if (text == null) {
            return;
        }

        binding.description.setText(text);
    }

    /**
     * CompoundButton calls its listener only when the checked state actually changes, so setting
     * the current value again does not notify anyone.
     */
    public void setValue(boolean value) {
        binding.value.setChecked(value);
    }

    public boolean getValue() {
        return binding.value.isChecked();
    }

    public interface ValueChangedListener {
        void onValueChanged(boolean value);
    }
}
