/*
 * Binds a card view to a NapiFile plus two Boolean flags, progress and selected. Each setter
 * stores its value, sets its own dirty bit under the lock and requests a rebind: info 0x1,
 * progress 0x2, selected 0x4. invalidateAll sets 0x8, which every group mask includes.
 * executeBindings snapshots and clears the bits, then computes values only for the groups whose
 * mask matches: 0x9 for info, 0xa for progress and 0xc for selected. Because it writes only those
 * views, toggling one flag leaves the others untouched. The cover, progress and rating views are
 * public so callers can reach them directly.
 */
package pl.alvolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.alvolin.R;
import pl.alvolin.core.model.MovieInfo;
import pl.alvolin.core.model.NapiFile;

public class ViewNapiFileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView cover;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.RatingBar rating;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    @Nullable
    private NapiFile mInfo;
    @Nullable
    private Boolean mProgress;
    @Nullable
    private Boolean mSelected;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewNapiFileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 is the card, 1 the cover, 2 to 6 the text views, 7 the rating and 8 the
        // progress bar. Note that rating and progress are not in field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cover = (android.widget.ImageView) bindings[1];
        this.cover.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[8];
        this.progress.setTag(null);
        this.rating = (android.widget.RatingBar) bindings[7];
        this.rating.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, which drops pending bits 0x1 to 0x4. That is harmless
                // because 0x8 falls inside all three group masks, so a full refresh rebinds every
                // view.
                mDirtyFlags = 0x8L;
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
        // Matches the variable id in turn against selected, progress and info, and returns false
        // for any other id.
        boolean variableSet = true;
        if (pl.alvolin.BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else if (pl.alvolin.BR.progress == variableId) {
            setProgress((Boolean) variable);
        }
        else if (pl.alvolin.BR.info == variableId) {
            setInfo((NapiFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable NapiFile info) {
        this.mInfo = info;
        synchronized(this) {
            // Bit 0x1 triggers the info group: the badges, name, rating and cover transition name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(pl.alvolin.BR.info);
        super.requestRebind();
    }
    @Nullable
    public NapiFile getInfo() {
        return mInfo;
    }
    public void setProgress(@Nullable Boolean progress) {
        this.mProgress = progress;
        synchronized(this) {
            // Bit 0x2 triggers only the progress bar visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(pl.alvolin.BR.progress);
        super.requestRebind();
    }
    @Nullable
    public Boolean getProgress() {
        return mProgress;
    }
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            // Bit 0x4 triggers only the card background color.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(pl.alvolin.BR.selected);
        super.requestRebind();
    }
    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside NapiFile is observed, so in-place changes show only after setInfo is
        // called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock. A setter that runs during
            // binding sets fresh bits, which lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean infoIsViewed = false;
        int infoIsSubtitlesViewVISIBLEViewGONE = 0;
        int infoIsCamViewVISIBLEViewGONE = 0;
        MovieInfo infoMovieInfo = null;
        int infoIsViewedViewVISIBLEViewGONE = 0;
        float infoMovieInfoRate = 0f;
        NapiFile info = mInfo;
        int progressViewVISIBLEViewINVISIBLE = 0;
        boolean infoIsCam = false;
        boolean infoIsSubtitles = false;
        int infoMovieInfoRateAtLeastOneViewVISIBLEViewGONE = 0;
        java.lang.Boolean progress = mProgress;
        int selectedMboundView0AndroidColorSelectionColorMboundView0AndroidColorWhite = 0;
        boolean infoIsSample = false;
        java.lang.String infoFilePath = null;
        int infoIsSampleViewVISIBLEViewGONE = 0;
        java.lang.String infoName = null;
        java.lang.Boolean selected = mSelected;
        // With null info every flag is false, the name and path are null and the rate is 0. All
        // badges and the rating bar then become GONE, and the title text becomes null.
        if ((dirtyFlags & 0x9L) != 0) {
                // read info.isViewed()
                infoIsViewed = info != null ? info.isViewed() : false;
                // read info.movieInfo
                infoMovieInfo = info != null ? info.getMovieInfo() : null;
                // read info.isCam()
                infoIsCam = info != null ? info.isCam() : false;
                // read info.isSubtitles()
                infoIsSubtitles = info != null ? info.isSubtitles() : false;
                // read info.isSample()
                infoIsSample = info != null ? info.isSample() : false;
                // read info.filePath
                infoFilePath = info != null ? info.getFilePath() : null;
                // read info.name
                infoName = info != null ? info.getName() : null;
                if((dirtyFlags & 0x9L) != 0) {
                    if(infoIsViewed) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(infoIsCam) {
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(infoIsSubtitles) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(infoIsSample) {
                            dirtyFlags |= 0x20000L;
                    } else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read info.isViewed() ? View.VISIBLE : View.GONE
                infoIsViewedViewVISIBLEViewGONE = ((infoIsViewed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read info.isCam() ? View.VISIBLE : View.GONE
                infoIsCamViewVISIBLEViewGONE = ((infoIsCam) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read info.isSubtitles() ? View.VISIBLE : View.GONE
                infoIsSubtitlesViewVISIBLEViewGONE = ((infoIsSubtitles) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read info.isSample() ? View.VISIBLE : View.GONE
                infoIsSampleViewVISIBLEViewGONE = ((infoIsSample) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read info.movieInfo.rate
                infoMovieInfoRate = (infoMovieInfo != null) ? (infoMovieInfo.getRate()) : (0.0f);
                // read info.movieInfo.rate >= 1
                boolean infoMovieInfoRateAtLeastOne = infoMovieInfoRate >= 1.0f;
                if((dirtyFlags & 0x9L) != 0) {
                    if(infoMovieInfoRateAtLeastOne) {
                            dirtyFlags |= 0x2000L;
                    } else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read info.movieInfo.rate >= 1 ? View.VISIBLE : View.GONE
                infoMovieInfoRateAtLeastOneViewVISIBLEViewGONE = ((infoMovieInfoRateAtLeastOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when progress changes or on a full refresh.
        if ((dirtyFlags & 0xaL) != 0) {
                if((dirtyFlags & 0xaL) != 0) {
                    if(progress != null && progress) {
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // A null progress counts as false, so the bar is hidden. INVISIBLE rather than GONE
                // keeps its layout space when hidden.
                // read progress ? View.VISIBLE : View.INVISIBLE
                progressViewVISIBLEViewINVISIBLE = ((progress != null && progress) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Runs when selected changes or on a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
                if((dirtyFlags & 0xcL) != 0) {
                    if(selected != null && selected) {
                            dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // A null selected counts as false, so the card background is white.
                // read selected ? R.color.selection_color : android.R.color.white
                selectedMboundView0AndroidColorSelectionColorMboundView0AndroidColorWhite = DynamicUtil.getColorFromResource(mboundView0, (selected != null && selected) ? (R.color.selection_color) : (android.R.color.white));
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // transition names need API 21
            if (getBuildSdkInt() >= 21) {
                // When info is null the path is null, so any earlier transition name is cleared.
                this.cover.setTransitionName(infoFilePath);
            }
            // The four badges in order are viewed, subtitles, sample and cam. The last text view
            // holds the name.
            this.mboundView2.setVisibility(infoIsViewedViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(infoIsSubtitlesViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(infoIsSampleViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(infoIsCamViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView6, infoName);
            // The rating value is written even when the bar is hidden, so it is correct if the bar
            // becomes visible later.
            RatingBarBindingAdapter.setRating(this.rating, infoMovieInfoRate);
            this.rating.setVisibility(infoMovieInfoRateAtLeastOneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Writes the color already resolved from the card's resources above.
            this.mboundView0.setCardBackgroundColor(selectedMboundView0AndroidColorSelectionColorMboundView0AndroidColorWhite);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Only this view depends on progress, so a progress change updates nothing else.
            this.progress.setVisibility(progressViewVISIBLEViewINVISIBLE);
        }
    }
    @NonNull
    public static ViewNapiFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and passes root and attachToRoot through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewNapiFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding that matches it.
        return DataBindingUtil.<ViewNapiFileBinding>inflate(inflater, R.layout.view_napi_file, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewNapiFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewNapiFileBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the root.
        return bind(inflater.inflate(R.layout.view_napi_file, null, false), bindingComponent);
    }
    @NonNull
    public static ViewNapiFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewNapiFileBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Strict string equality on the root tag: a view from any other layout, or one with no
        // tag, causes a RuntimeException.
        if (!"layout/view_napi_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNapiFileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): progress
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
    flag mapping end*/
}
