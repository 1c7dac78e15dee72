/*
 * Binds the fragment_file_grid layout and exposes its swipe-refresh container, recycler view and
 * scrolling empty view as public fields that the owning code configures directly. The views are
 * found through the static id-to-slot table. The constructor then clears the root's layout tag and
 * requests a first rebind. A controller variable is accepted by setVariable and setController but
 * never stored, and executeBindings only clears the dirty flags, so no view property is driven by
 * bindings.
 */
package pl.alvolin.databinding;

import android.view.View;

public class FragmentFileGridBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(pl.alvolin.R.id.swipe_refresh, 1);
        viewsWithIds.put(pl.alvolin.R.id.recycler_view, 2);
        viewsWithIds.put(pl.alvolin.R.id.empty_view, 3);
    }
    // views
    public final android.widget.ScrollView emptyView;
    private final android.widget.FrameLayout rootLayout;
    public final pl.alvolin.files.views.AutoFitRecyclerView recyclerView;
    public final pl.alvolin.common.FixedSwipeRefreshLayout swipeRefresh;

    private long mDirtyFlags = -1L;

    public FragmentFileGridBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.emptyView = (android.widget.ScrollView) bindings[3];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (pl.alvolin.files.views.AutoFitRecyclerView) bindings[2];
        this.swipeRefresh = (pl.alvolin.common.FixedSwipeRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only the 0x2 bit is ever set by this class, so once executeBindings runs the
                // flags stay zero until the next invalidateAll.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // The controller is reported as set so callers passing it do not fail. The value is
            // discarded.
            case pl.alvolin.BR.controller :
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    // The controller is accepted but not used by this layout.
    public void setController(pl.alvolin.files.FileGridPresenter Controller) {
    }
    /**
     * Returns null whatever was passed to setController or setVariable.
     */
    public pl.alvolin.files.FileGridPresenter getController() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing happen in one synchronized block, so hasPendingBindings turns false
        // as soon as this runs. The layout has no expressions to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentFileGridBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFileGridBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentFileGridBinding>inflate(inflater, pl.alvolin.R.layout.fragment_file_grid, root, attachToRoot, bindingComponent);
    }
    public static FragmentFileGridBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFileGridBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(pl.alvolin.R.layout.fragment_file_grid, null, false), bindingComponent);
    }
    public static FragmentFileGridBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFileGridBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Example: a view inflated from fragment_file_grid carries the tag
        // "layout/fragment_file_grid_0". A view from any other layout throws here, and so does a
        // view already bound, whose tag is now null.
        if (!"layout/fragment_file_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFileGridBinding(bindingComponent, view);
    }
}
