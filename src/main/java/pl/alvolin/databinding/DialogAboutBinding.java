package pl.alvolin.databinding;

import android.view.View;

/**
 * Binding for dialog_about. Clicks on the site and beta links go to the controller's
 * showNapiProjektSite and showBeta. Dirty bits: 0x1 controller, 0x2 full rebind.
 */
public class DialogAboutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pl.alvolin.R.id.site, 1);
        sViewsWithIds.put(pl.alvolin.R.id.beta, 2);
    }
    // views
    public final android.widget.TextView site;
    public final android.widget.TextView beta;
    private final android.view.View mboundView0;
    // variables
    private pl.alvolin.about.AboutDialogController controller;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    private long mDirtyFlags = -1L;

    public DialogAboutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.site = (android.widget.TextView) bindings[1];
        this.beta = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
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
                setController((pl.alvolin.about.AboutDialogController) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setController(pl.alvolin.about.AboutDialogController Controller) {
        this.controller = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(pl.alvolin.BR.controller);
        super.requestRebind();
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
        // The callbacks read the controller at click time, so they are attached only once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.site.setOnClickListener(mCallback1);
            this.beta.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        pl.alvolin.about.AboutDialogController controller = this.controller;
        // A click before any controller is set does nothing.
        if (controller == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                controller.showNapiProjektSite();
                break;
            case 2:
                controller.showBeta();
                break;
        }
    }
    public static DialogAboutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAboutBinding(bindingComponent, view);
    }
}
