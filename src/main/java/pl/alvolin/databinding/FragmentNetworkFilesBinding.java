/*
 * Exposes the network files layout's configure button, empty view and container as typed fields.
 * The constructor maps the tree into four slots, takes the root from slot 0 and clears its tag,
 * and assigns slots 1 to 3 in the order the id table lists them. It then registers itself on the
 * root and requests a first rebind. No variables or observed fields exist, so setVariable and
 * onFieldChange return false and a rebind only resets the dirty flags.
 */
package pl.alvolin.databinding;

import android.view.View;

/**
 * Binding for fragment_network_files: the "configure now" view and the share browser container.
 */
public class FragmentNetworkFilesBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These numbers must match the indices read from bindings in the constructor; changing one
        // without the other puts a view in the wrong field or fails its cast.
        sViewsWithIds.put(pl.alvolin.R.id.configure_now, 1);
        sViewsWithIds.put(pl.alvolin.R.id.empty_view, 2);
        sViewsWithIds.put(pl.alvolin.R.id.container, 3);
    }
    // views
    public final android.widget.Button configureNow;
    public final android.widget.LinearLayout emptyView;
    public final android.widget.FrameLayout container;
    private final android.view.View mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentNetworkFilesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.configureNow = (android.widget.Button) bindings[1];
        this.emptyView = (android.widget.LinearLayout) bindings[2];
        this.container = (android.widget.FrameLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets the single flag under the lock so hasPendingBindings sees it before
                // requestRebind schedules the work.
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
    public static FragmentNetworkFilesBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a view with another tag or with none.
        if (!"layout/fragment_network_files_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNetworkFilesBinding(bindingComponent, view);
    }
}
