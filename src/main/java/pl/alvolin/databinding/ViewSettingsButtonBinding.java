/*
 * Exposes the settings button row's content, title and description as typed fields, found once at
 * construction. The root takes slot 0 of four and loses its tag, and the three views fill slots 1
 * to 3 in id-table order. The binding then registers on the root and marks itself dirty. With no
 * variables or observed fields, a rebind only takes and clears the dirty flags.
 */
package pl.alvolin.databinding;

import android.view.View;

/**
 * Binding for view_settings_button, the row of a SettingsButtonView.
 */
public class ViewSettingsButtonBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pl.alvolin.R.id.content, 1);
        sViewsWithIds.put(pl.alvolin.R.id.title, 2);
        sViewsWithIds.put(pl.alvolin.R.id.description, 3);
    }
    // views
    public final android.widget.LinearLayout content;
    public final android.widget.TextView title;
    public final android.widget.TextView description;
    private final android.view.View mboundView0;

    /**
     * Begins with every bit set; invalidateAll narrows it to 0x1 and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ViewSettingsButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.content = (android.widget.LinearLayout) bindings[1];
        this.title = (android.widget.TextView) bindings[2];
        this.description = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True whenever any flag is set, so it stays true from construction until the
                // first rebind runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ViewSettingsButtonBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view with another tag, or with no tag at all, throws here before the constructor runs.
        if (!"layout/view_settings_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSettingsButtonBinding(bindingComponent, view);
    }
}
