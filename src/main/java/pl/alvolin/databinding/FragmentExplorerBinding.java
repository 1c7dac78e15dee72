/*
 * Holds direct references to the explorer layout's list, progress bar and path text, found once
 * when the binding is built. The constructor maps the view tree into four slots, keeps the root in
 * slot 0 and clears its tag, then marks the binding dirty so a first rebind is requested. The
 * layout has no variables or observed fields, so a rebind only clears the dirty flags.
 */
package pl.alvolin.databinding;

import android.view.View;

/**
 * Binding for fragment_explorer: the file list, the progress bar and the current path.
 */
public class FragmentExplorerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 is the root, which is why mapBindings asks for
        // four slots.
        sViewsWithIds.put(pl.alvolin.R.id.recycler_view, 1);
        sViewsWithIds.put(pl.alvolin.R.id.progress, 2);
        sViewsWithIds.put(pl.alvolin.R.id.path, 3);
    }
    // views
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.ProgressBar progress;
    public final android.widget.TextView path;
    private final android.view.View mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to the one flag
     * this layout uses; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentExplorerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.progress = (android.widget.ProgressBar) bindings[2];
        this.path = (android.widget.TextView) bindings[3];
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
    public static FragmentExplorerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag also fails, since equals on a literal returns false for null.
        if (!"layout/fragment_explorer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExplorerBinding(bindingComponent, view);
    }
}
