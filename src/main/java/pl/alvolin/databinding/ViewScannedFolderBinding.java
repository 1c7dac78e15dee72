/*
 * Binds a row layout made of a container, a text view and an image button to two variables: an
 * adapter and a folder name. Each setter stores its value, sets a bit in a dirty mask and requests
 * a rebind. executeBindings copies and clears that mask under the lock, then writes the name into
 * the text view and attaches the click callback only when the matching bits are set. A button
 * click calls removeFolder with the current name on the adapter, if one is set. Static inflate and
 * bind methods create instances, and bind checks the root view's tag first.
 */
package pl.alvolin.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import pl.alvolin.settings.folders.FoldersAdapter;

public class ViewScannedFolderBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty mask bits: 0x1 is the adapter, 0x2 is the name and 0x4 is a full invalidate. It starts
     * at -1, so every bit is set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    private final android.support.v7.widget.AppCompatImageButton mboundView2;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private FoldersAdapter mAdapter;
    @Nullable
    private java.lang.String mName;

    public ViewScannedFolderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the three views by index 0 to 2, and each cast is tied to that index. Their
        // tags are reset to null afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatImageButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it. 0x4 alone is enough for
                // executeBindings to set both the text and the listener, because the text test 0x6
                // includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false.
        boolean variableSet = true;
        if (pl.alvolin.BR.adapter == variableId) {
            setAdapter((pl.alvolin.settings.folders.FoldersAdapter) variable);
        }
        else if (pl.alvolin.BR.name == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable FoldersAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so setting the adapter updates no view.
            // The click handler reads mAdapter directly at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(pl.alvolin.BR.adapter);
        super.requestRebind();
    }
    @Nullable
    public FoldersAdapter getAdapter() {
        return mAdapter;
    }
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings write the new name into the text view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(pl.alvolin.BR.name);
        super.requestRebind();
    }
    @Nullable
    public String getName() {
        return mName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the same lock, so a setter running during a rebind
        // keeps its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FoldersAdapter adapter = mAdapter;
        java.lang.String name = mName;

        // Example: after only setName the mask is 0x2. Since 0x2 & 0x6 is nonzero the text is set,
        // and since 0x2 & 0x4 is zero the listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        java.lang.String name = mName;
        FoldersAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;

        // Both fields are read at click time, so values set since the last rebind are already
        // used. With no adapter the click does nothing.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {
            adapter.removeFolder(name);
        }
    }
    @NonNull
    public static ViewScannedFolderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewScannedFolderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewScannedFolderBinding>inflate(inflater, pl.alvolin.R.layout.view_scanned_folder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewScannedFolderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewScannedFolderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the layout tag.
        return bind(inflater.inflate(pl.alvolin.R.layout.view_scanned_folder, null, false), bindingComponent);
    }
    @NonNull
    public static ViewScannedFolderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewScannedFolderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted. A view from any other layout raises
        // a RuntimeException.
        if (!"layout/view_scanned_folder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewScannedFolderBinding(bindingComponent, view);
    }
}
