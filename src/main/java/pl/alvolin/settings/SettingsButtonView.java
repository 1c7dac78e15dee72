/*
 * A white settings row that inflates view_settings_button and shows a title and a description,
 * taken from the rowTitle and description XML attributes or set later in code. Clicks on the inner
 * content view are passed on to whatever listener was last given to setOnClickListener. That
 * listener therefore receives the inner view, not this FrameLayout.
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
import android.view.View;
import android.widget.FrameLayout;

import pl.alvolin.R;
import pl.alvolin.databinding.ViewSettingsButtonBinding;

public class SettingsButtonView extends FrameLayout {

    View.OnClickListener clickListener;
    ViewSettingsButtonBinding binding;

    public SettingsButtonView(Context context) {
        super(context);
        initialize(null);
    }

    public SettingsButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public SettingsButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SettingsButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(attrs);
    }

    /**
     * Every constructor ends here; attrs is null only for the code-only constructor, and then the
     * title and description stay as the layout defines them.
     */
    private void initialize(AttributeSet attrs) {
        setBackgroundColor(Color.WHITE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_settings_button, this, true);

        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SettingsButtonView, 0, 0);
            setTitle(typedArray.getString(R.styleable.SettingsButtonView_rowTitle));
            setDescription(typedArray.getString(R.styleable.SettingsButtonView_description));
            typedArray.recycle();
        }

        // Reads clickListener at click time, so a listener set or replaced after initialization
        // still takes effect, and with none set the click is dropped.
        binding.content.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
    }

    /**
     * Does not call super, so the FrameLayout itself never gets a listener and only clicks on
     * binding.content are handled.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public void setTitle(String text) {
        // A null text is ignored and keeps the previous title, so passing null cannot clear it.
        if (text != null) {
            binding.title.setText(text);
        }
    }

    public void setDescription(String text) {
        // As with the title, null leaves the current description unchanged.
        if (text != null) {
            binding.description.setText(text);
        }
    }
}
