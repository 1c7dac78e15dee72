/*
 * Binds the fragment_explorer_integration layout, whose only mapped view is a root LinearLayout
 * and which takes no variables. Callers get an instance from an inflate overload or from bind, and
 * bind checks the root's layout tag before the constructor maps the view and schedules a first
 * rebind. The flags still pass through invalidateAll, hasPendingBindings and executeBindings, but
 * there is nothing to apply, so a rebind only clears them.
 */
package pl.alvolin.databinding;

import android.view.View;

public class FragmentExplorerIntegrationBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true from the start; the
     * constructor's invalidateAll narrows it to 0x1 until executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;

    public FragmentExplorerIntegrationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0 being the root. The root's layout tag is cleared after mapping, so
        // calling bind again on the same view finds a null tag and throws.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // No variable id is recognised, so every call reports false and the value is dropped.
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
    public static FragmentExplorerIntegrationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentExplorerIntegrationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentExplorerIntegrationBinding>inflate(inflater, pl.alvolin.R.layout.fragment_explorer_integration, root, attachToRoot, bindingComponent);
    }
    public static FragmentExplorerIntegrationBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentExplorerIntegrationBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the inflated root must carry the
        // expected layout tag or a RuntimeException follows.
        return bind(inflater.inflate(pl.alvolin.R.layout.fragment_explorer_integration, null, false), bindingComponent);
    }
    public static FragmentExplorerIntegrationBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentExplorerIntegrationBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_explorer_integration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExplorerIntegrationBinding(bindingComponent, view);
    }
}
