/*
 * Binds the fragment_file_grid_empty_view layout, whose filter and add-folder buttons forward
 * clicks to a LocalFileGridPresenter held in the controller variable. The constructor maps the
 * root and both buttons and creates two OnClickListener callbacks, numbered 1 and 2, that route
 * back into _internalCallbackOnClick. The first executeBindings after invalidateAll attaches them
 * to the buttons. The controller is read at click time rather than at bind time, so setController
 * can replace or clear it without reattaching listeners. Dirty bit 0x1 marks a controller change
 * and bit 0x2 a full invalidation.
 */
package pl.alvolin.databinding;

import android.view.View;

public class FragmentFileGridEmptyViewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.Button filterButton;
    private final android.widget.Button addMovieFolderButton;
    // variables
    private pl.alvolin.files.local.LocalFileGridPresenter controller;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public FragmentFileGridEmptyViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 the filter button and 2 the add-folder button. Each view's
        // tag is cleared once it is mapped.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.filterButton = (android.widget.Button) bindings[1];
        this.filterButton.setTag(null);
        this.addMovieFolderButton = (android.widget.Button) bindings[2];
        this.addMovieFolderButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Both listeners are created before invalidateAll, so they exist when the rebind it
        // requests attaches them.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            case pl.alvolin.BR.controller :
                // The cast throws ClassCastException for a value of another type. A null value
                // passes and leaves both buttons doing nothing on click.
                setController((pl.alvolin.files.local.LocalFileGridPresenter) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setController(pl.alvolin.files.local.LocalFileGridPresenter Controller) {
        this.controller = Controller;
        synchronized(this) {
            // Sets only the controller bit, which executeBindings does not act on. The listeners
            // already read the current controller on each click, so the rebind requested here
            // changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(pl.alvolin.BR.controller);
        super.requestRebind();
    }
    public pl.alvolin.files.local.LocalFileGridPresenter getController() {
        return controller;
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
        // Example: construction leaves the flags at 0x2, so the first pass attaches both
        // listeners. A later setController sets 0x1, and 0x1 & 0x2 is 0, so the listeners are not
        // reassigned, yet the next click still reaches the new controller.
        if ((dirtyFlags & 0x2L) != 0) {
                this.filterButton.setOnClickListener(mCallback1);
                this.addMovieFolderButton.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller
        pl.alvolin.files.local.LocalFileGridPresenter controller = this.controller;
        // controller != null
        boolean controllerJavaLangObjectNull = false;



        // Ids other than 1 and 2 match no case, so the click is ignored. With a null controller,
        // either case also does nothing.
        switch(sourceId) {
            case 1: {
                // controller.showFilterDialog()
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {



                    controller.showFilterDialog();
                }
                break;
            }
            case 2: {
                // controller.addMovieFolder()
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {



                    controller.addMovieFolder();
                }
                break;
            }
        }
    }
    public static FragmentFileGridEmptyViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFileGridEmptyViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentFileGridEmptyViewBinding>inflate(inflater, pl.alvolin.R.layout.fragment_file_grid_empty_view, root, attachToRoot, bindingComponent);
    }
    public static FragmentFileGridEmptyViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFileGridEmptyViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, which requires the
        // "layout/fragment_file_grid_empty_view_0" tag on the inflated root.
        return bind(inflater.inflate(pl.alvolin.R.layout.fragment_file_grid_empty_view, null, false), bindingComponent);
    }
    public static FragmentFileGridEmptyViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFileGridEmptyViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view that has been bound once has had its tag cleared, so binding it again fails here
        // with null in the message.
        if (!"layout/fragment_file_grid_empty_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFileGridEmptyViewBinding(bindingComponent, view);
    }
}
