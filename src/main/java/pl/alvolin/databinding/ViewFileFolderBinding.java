/*
 * Binds one row view to a FileData item and a click listener, and keeps its four views in step
 * with those two values. Each setter stores its value, ORs in a dirty bit under the object lock
 * and requests a rebind. executeBindings takes and clears the bits in one locked step, then
 * touches only the views whose inputs changed. Bit 0x1 is the listener, 0x2 the data and 0x4 a
 * full refresh. A click on the root row goes through one callback that reads mListener and mData
 * at click time, so a new listener takes effect on the next click without any view update.
 */
package pl.alvolin.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import pl.alvolin.R;
import pl.alvolin.explorer.ExplorerAdapter;
import pl.alvolin.explorer.FileData;

public class ViewFileFolderBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * With no included layouts and no id-only views, mapBindings finds just the four tagged views,
     * in layout index order.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private ExplorerAdapter.ClickListener mListener;
    @Nullable
    private FileData mData;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewFileFolderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout and slots 1 to 3 are its children, cast below. Each
        // lookup tag is cleared once the view is captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, so pending 0x1 or 0x2 bits are dropped. That is harmless
                // because 0x4 alone passes both the 0x6 and the 0x4 checks in executeBindings, so
                // every view is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including before the first binding pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave the state untouched and return false, which tells the caller this
        // layout has no such variable.
        boolean variableSet = true;
        if (pl.alvolin.BR.listener == variableId) {
            setListener((ExplorerAdapter.ClickListener) variable);
        }
        else if (pl.alvolin.BR.data == variableId) {
            setData((FileData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable ExplorerAdapter.ClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // No view write depends on bit 0x1, because the click callback reads mListener
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(pl.alvolin.BR.listener);
        super.requestRebind();
    }
    @Nullable
    public ExplorerAdapter.ClickListener getListener() {
        return mListener;
    }
    public void setData(@Nullable FileData data) {
        this.mData = data;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so new data rebinds the visibility, icon and text
            // of all four views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(pl.alvolin.BR.data);
        super.requestRebind();
    }
    @Nullable
    public FileData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside FileData is observed, so changing its fields in place does not update the
        // row until setData is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock. A setter that runs during
            // binding sets fresh bits for another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsParent = false;
        pl.alvolin.explorer.ExplorerAdapter.ClickListener listener = mListener;
        pl.alvolin.explorer.FileData data = mData;
        java.lang.String dataName = null;
        java.lang.String dataIsParentMboundView3AndroidStringBackDataName = null;
        int dataIsParentViewGONEViewVISIBLE = 0;
        int dataIsParentViewVISIBLEViewGONE = 0;
        boolean dataIsNotNull = false;
        int dataIsNotNullViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable dataIsDirectoryMboundView2AndroidDrawableFolderMboundView2AndroidDrawableMovie = null;
        boolean dataIsDirectory = false;
        // With null data, isParent and isDirectory default to false and dataIsNotNull is false.
        // The root is then GONE, the back image GONE, and the icon VISIBLE with the movie
        // drawable, while the text is null.
        if ((dirtyFlags & 0x6L) != 0) {
                // read data.isParent
                dataIsParent = data != null ? data.isParent() : false;
                if((dirtyFlags & 0x6L) != 0) {
                    if(dataIsParent) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x1000L;
                    } else {
                            // Bit 0x8 marks the non-parent branch and controls whether the name is
                            // read below.
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800L;
                    }
                }
                // read data.isDirectory
                dataIsDirectory = data != null ? data.isDirectory() : false;
                if((dirtyFlags & 0x6L) != 0) {
                    if(dataIsDirectory) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read data != null
                dataIsNotNull = (data) != (null);
                if((dirtyFlags & 0x6L) != 0) {
                    if(dataIsNotNull) {
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(!dataIsParent) {
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read data.isParent() ? View.GONE : View.VISIBLE
                dataIsParentViewGONEViewVISIBLE = ((dataIsParent) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read data.isParent() ? View.VISIBLE : View.GONE
                dataIsParentViewVISIBLEViewGONE = ((dataIsParent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data != null ? View.VISIBLE : View.GONE
                dataIsNotNullViewVISIBLEViewGONE = ((dataIsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isDirectory ? @drawable/folder : @drawable/movie
                dataIsDirectoryMboundView2AndroidDrawableFolderMboundView2AndroidDrawableMovie = android.databinding.DynamicUtil.getDrawableFromResource(mboundView2, dataIsDirectory ? R.drawable.folder : R.drawable.movie);
        }
        // The name is fetched only for non-parent rows, because a parent row shows the back string
        // instead.
        if ((dirtyFlags & 0x8L) != 0 && data != null) {
                // read data.name
                dataName = data.getName();
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read data.isParent ? @string/back : data.name
                dataIsParentMboundView3AndroidStringBackDataName = ((dataIsParent) ? (mboundView3.getResources().getString(R.string.back)) : (dataName));
        }

        // For a parent row the back image becomes VISIBLE and the type icon GONE. Other rows get
        // the reverse, with a folder or movie icon chosen by isDirectory.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setVisibility(dataIsNotNullViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(dataIsParentViewVISIBLEViewGONE);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, dataIsDirectoryMboundView2AndroidDrawableFolderMboundView2AndroidDrawableMovie);
            this.mboundView2.setVisibility(dataIsParentViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataIsParentMboundView3AndroidStringBackDataName);
        }
        // The listener only needs attaching once, and bit 0x4 is set by invalidateAll, which runs
        // in the constructor.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        pl.alvolin.explorer.ExplorerAdapter.ClickListener listener = mListener;
        // data
        pl.alvolin.explorer.FileData data = mData;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A click with no listener set does nothing. If a listener is set, it receives mData as it
        // is now, which may be null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onFileClick(data);
        }
    }
    @NonNull
    public static ViewFileFolderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and passes root and attachToRoot through unchanged.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewFileFolderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding that matches it.
        return android.databinding.DataBindingUtil.<ViewFileFolderBinding>inflate(inflater, pl.alvolin.R.layout.view_file_folder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewFileFolderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewFileFolderBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the root.
        return bind(inflater.inflate(pl.alvolin.R.layout.view_file_folder, null, false), bindingComponent);
    }
    @NonNull
    public static ViewFileFolderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewFileFolderBinding bind(@NonNull android.view.View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Strict string equality on the root tag: a view from any other layout, or one with no
        // tag, causes a RuntimeException.
        if (!"layout/view_file_folder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewFileFolderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
