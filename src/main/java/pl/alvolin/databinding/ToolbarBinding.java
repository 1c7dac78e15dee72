/*
 * Wraps a layout whose root view is itself the toolbar, so there is no id table and a single
 * mapped slot. The constructor takes the toolbar from slot 0, clears its tag, registers the
 * binding on the root and requests a first rebind. With no variables, a rebind only clears the
 * dirty flags.
 */
package pl.alvolin.databinding;

import android.view.View;

/**
 * Binding for the toolbar layout, whose root is the toolbar itself.
 */
public class ToolbarBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view bound is the root, which the constructor reads from slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.support.v7.widget.Toolbar toolbar;

    private long mDirtyFlags = -1L;

    public ToolbarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The cast requires the root to be a toolbar; a root of any other type fails here with a
        // ClassCastException.
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[0];
        this.toolbar.setTag(null);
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
    public static ToolbarBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check comes first, so a mismatched view never reaches the constructor.
        if (!"layout/toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(bindingComponent, view);
    }
}
