/*
 * Gives direct access to the movies layout's pager, looked up once at construction. The root goes
 * to slot 0 of the two mapped slots and its tag is cleared, and the pager goes to slot 1. Then
 * invalidateAll flags the binding dirty and requests a rebind. With no variables or observed
 * fields, executeBindings only takes and clears the dirty flags under the lock.
 */
package pl.alvolin.databinding;

import android.view.View;

/**
 * Binding for fragment_movies: the pager over the movie screens.
 */
public class FragmentMoviesBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pl.alvolin.R.id.view_pager, 1);
    }
    // views
    public final android.support.v4.view.ViewPager viewPager;
    private final android.view.View mboundView0;

    /**
     * Starts with every bit set; invalidateAll replaces it with 0x1, and executeBindings resets it
     * to zero, after which hasPendingBindings reports false.
     */
    private long mDirtyFlags = -1L;

    public FragmentMoviesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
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
    public static FragmentMoviesBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, including a view with no tag,
        // before any child is cast.
        if (!"layout/fragment_movies_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMoviesBinding(bindingComponent, view);
    }
}
