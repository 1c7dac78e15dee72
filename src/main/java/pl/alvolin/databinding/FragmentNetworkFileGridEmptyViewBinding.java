/*
 * Binds the network file grid's empty-state layout (a frame and two buttons) to a
 * NetworkFileGridPresenter, so that a filter click calls showFilterDialog and a settings click
 * calls openNetworkSettings. The static factories build the binding, which maps the views and
 * marks itself dirty. setController stores the presenter, and executeBindings attaches two
 * listeners that send each click, by source id, to _internalCallbackOnClick, which reads the
 * current presenter only when the click happens.
 */
package pl.alvolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.alvolin.R;
import pl.alvolin.files.network.NetworkFileGridPresenter;

public class FragmentNetworkFileGridEmptyViewBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mFrameLayout;
    private final android.widget.Button mFilterButton;
    private final android.widget.Button mSettingsButton;
    // variables
    private NetworkFileGridPresenter mController;
    private final android.view.View.OnClickListener mSettingsClickListener;
    private final android.view.View.OnClickListener mFilterClickListener;

    /**
     * Bit 0x1 marks a new controller and 0x2 a full rebind; the start value of -1 has every bit
     * set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentNetworkFileGridEmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.mFrameLayout.setTag(null);
        this.mFilterButton = (android.widget.Button) bindings[1];
        this.mFilterButton.setTag(null);
        this.mSettingsButton = (android.widget.Button) bindings[2];
        this.mSettingsButton.setTag(null);
        setRootTag(root);
        // listeners
        mSettingsClickListener = new OnClickListener(this, 2);
        // These ids, 1 for filter and 2 for settings, must match the cases in
        // _internalCallbackOnClick or a click runs the wrong action or none.
        mFilterClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1, which changes nothing because
                // executeBindings only tests 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch(variableId) {
        
            // Only the controller id is handled; any other id leaves the binding as it is and
            // returns false.
            case pl.alvolin.BR.controller :
                setController((NetworkFileGridPresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setController(NetworkFileGridPresenter Controller) {
        this.mController = Controller;
        // Only 0x1 is set, so the listeners are not attached again; a new presenter still takes
        // effect because each click reads mController when it fires.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(pl.alvolin.BR.controller);
        super.requestRebind();
    }
    public NetworkFileGridPresenter getController() {
        return mController;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for another pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NetworkFileGridPresenter controller = mController;
        // Listeners are attached only on a full rebind, which is the first pass after construction
        // or any pass after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mFilterButton.setOnClickListener(mFilterClickListener);
            this.mSettingsButton.setOnClickListener(mSettingsClickListener);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // controller != null
        boolean controllerJavaLangObjectNull = false;
        // Reading mController once keeps the null check and the call on the same object; with no
        // presenter set, a click does nothing.
        NetworkFileGridPresenter controller = mController;

        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    controller.showFilterDialog();
                    break;
                }
                case 2: {
                    controller.openNetworkSettings();
                    break;
                }
            }
        }
    }
    /**
     * Overloads without a component use the default one, and those without a parent inflate the
     * layout detached and hand it to bind.
     */
    public static FragmentNetworkFileGridEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNetworkFileGridEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return DataBindingUtil.<FragmentNetworkFileGridEmptyViewBinding>inflate(inflater, R.layout.fragment_network_file_grid_empty_view, root, attachToRoot, component);
    }
    public static FragmentNetworkFileGridEmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNetworkFileGridEmptyViewBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.fragment_network_file_grid_empty_view, null, false), component);
    }
    public static FragmentNetworkFileGridEmptyViewBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNetworkFileGridEmptyViewBinding bind(android.view.View view, DataBindingComponent component) {
        // A view whose tag is not this layout's tag, or that has no tag, is rejected with a
        // RuntimeException before any field is assigned.
        if (!"layout/fragment_network_file_grid_empty_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNetworkFileGridEmptyViewBinding(component, view);
    }
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
}
