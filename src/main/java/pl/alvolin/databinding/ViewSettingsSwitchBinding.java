/*
 * Holds typed references to the settings switch row's content, title, description and switch,
 * found once at construction. Five slots are mapped: the root in slot 0 with its tag cleared, and
 * the four views in slots 1 to 4 in id-table order. The binding then registers on the root and
 * flags itself dirty. With no variables or observed fields, a rebind only resets the flags.
 */
package pl.alvolin.databinding;

import android.view.View;

/**
 * Binding for view_settings_switch, the row of a SettingsSwitchView.
 */
public class ViewSettingsSwitchBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pl.alvolin.R.id.content, 1);
        sViewsWithIds.put(pl.alvolin.R.id.title, 2);
        sViewsWithIds.put(pl.alvolin.R.id.description, 3);
        // The highest number here, plus one for the root, gives the five slots requested in the
        // constructor.
        sViewsWithIds.put(pl.alvolin.R.id.value, 4);
    }
    // views
    public final android.widget.LinearLayout content;
    public final android.widget.TextView title;
    public final android.widget.TextView description;
    public final android.support.v7.widget.SwitchCompat value;
    private final android.view.View mboundView0;

    /**
     * Any nonzero value means a rebind is pending; all bits are set until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ViewSettingsSwitchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.content = (android.widget.LinearLayout) bindings[1];
        this.title = (android.widget.TextView) bindings[2];
        this.description = (android.widget.TextView) bindings[3];
        // Fails with a ClassCastException if the view with this id is not a SwitchCompat.
        this.value = (android.support.v7.widget.SwitchCompat) bindings[4];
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
    public static ViewSettingsSwitchBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a view lacking this layout's tag, including an untagged one.
        if (!"layout/view_settings_switch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSettingsSwitchBinding(bindingComponent, view);
    }
}
