/*
 * Binds a compact NapiFile card to its views. The bound data is the name, the cover's transition
 * name, the rating, the viewed, cam, subtitles and sample labels, a progress bar and the card's
 * background color. Each of the three variables has a setter that stores the value, sets its own
 * dirty bit (info 0x1, progress 0x2, selected 0x4) and requests a rebind; invalidateAll sets 0x8.
 * executeBindings then updates only the view groups whose bit, or 0x8, is set. For example, a
 * change of selection alone tests 0xc and repaints only the card color.
 */
package pl.alvolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.alvolin.R;
import pl.alvolin.core.model.MovieInfo;
import pl.alvolin.core.model.NapiFile;

public class ViewCompactNapiFileBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The indicators container is mapped by its id into slot 9, which is why, unlike the other
        // views, its tag is not cleared below.
        sViewsWithIds.put(R.id.indicators, 9);
    }
    // views
    public final android.widget.ImageView cover;
    public final android.widget.LinearLayout indicators;
    private final android.support.v7.widget.CardView mCard;
    private final android.widget.TextView mSubtitles;
    private final android.widget.TextView mViewed;
    private final android.widget.TextView mSample;
    private final android.widget.TextView mCam;
    public final android.widget.TextView name;
    public final android.widget.ProgressBar progress;
    public final android.widget.RatingBar rating;
    // variables
    private Boolean mProgress;
    private Boolean mSelected;
    private NapiFile mInfo;

    /**
     * The start value of -1 has every bit set until the constructor's invalidateAll replaces it
     * with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ViewCompactNapiFileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 10 slots run from the card at 0 to the indicators at 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cover = (android.widget.ImageView) bindings[1];
        this.cover.setTag(null);
        this.indicators = (android.widget.LinearLayout) bindings[9];
        this.mCard = (android.support.v7.widget.CardView) bindings[0];
        this.mCard.setTag(null);
        this.mSubtitles = (android.widget.TextView) bindings[4];
        this.mSubtitles.setTag(null);
        this.mViewed = (android.widget.TextView) bindings[5];
        this.mViewed.setTag(null);
        this.mSample = (android.widget.TextView) bindings[6];
        this.mSample.setTag(null);
        this.mCam = (android.widget.TextView) bindings[7];
        this.mCam.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.name.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[8];
        this.progress.setTag(null);
        this.rating = (android.widget.RatingBar) bindings[3];
        this.rating.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but every mask in executeBindings includes it, so all three
                // view groups are rebound.
                mDirtyFlags = 0x8L;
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
            // Any other id is left unhandled and reported with false.
            switch(variableId) {
        
            // The casts accept null, which clears the variable; a value of the wrong type throws
            // ClassCastException.
            case pl.alvolin.BR.progress :
                setProgress((Boolean) variable);
                break;
            case pl.alvolin.BR.selected :
                setSelected((Boolean) variable);
                break;
            case pl.alvolin.BR.info :
                setInfo((NapiFile) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setProgress(Boolean Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(pl.alvolin.BR.progress);
        super.requestRebind();
    }
    public Boolean getProgress() {
        return mProgress;
    }
    public void setSelected(Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(pl.alvolin.BR.selected);
        super.requestRebind();
    }
    public Boolean getSelected() {
        return mSelected;
    }
    /**
     * Bit 0x1 makes the next pass read every field of the file again, even if only one of them
     * changed.
     */
    public void setInfo(NapiFile Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(pl.alvolin.BR.info);
        super.requestRebind();
    }
    public NapiFile getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during this pass sets fresh
        // bits for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when info is null: every indicator GONE, no name,
        // no transition name, and a rate of 0 that also hides the rating.
        boolean infoIsViewed = false;
        boolean infoIsCam = false;
        boolean infoIsSubtitles = false;
        boolean infoIsSample = false;
        int infoViewedVisibility = 0;
        int infoCamVisibility = 0;
        int infoSubtitlesVisibility = 0;
        int infoSampleVisibility = 0;
        int ratingVisibility = 0;
        int progressVisibility = 0;
        int selectedCardColor = 0;
        float infoMovieInfoRate = 0f;
        MovieInfo infoMovieInfo = null;
        String infoFilePath = null;
        String infoName = null;
        NapiFile info = mInfo;
        Boolean progress = mProgress;
        Boolean selected = mSelected;

        // The info group runs on a new file or a full rebind, and calls the file's getters only
        // when it is non-null.
        if ((dirtyFlags & 0x9L) != 0) {

                if (info != null) {
                    infoIsViewed = info.isViewed();
                    infoMovieInfo = info.getMovieInfo();
                    infoIsCam = info.isCam();
                    infoIsSubtitles = info.isSubtitles();
                    infoIsSample = info.isSample();
                    infoFilePath = info.getFilePath();
                    infoName = info.getName();
                }

            if ((dirtyFlags & 0x9L) != 0) {
                if(infoIsViewed) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(infoIsCam) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(infoIsSubtitles) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(infoIsSample) {
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x10000L;
                }
            }

                // A false indicator is GONE rather than INVISIBLE, so hidden labels take no room
                // in the indicators row.
                infoViewedVisibility = ((infoIsViewed) ? (View.VISIBLE) : (View.GONE));
                infoCamVisibility = ((infoIsCam) ? (View.VISIBLE) : (View.GONE));
                infoSubtitlesVisibility = ((infoIsSubtitles) ? (View.VISIBLE) : (View.GONE));
                infoSampleVisibility = ((infoIsSample) ? (View.VISIBLE) : (View.GONE));

                // A file without movie info keeps a rate of 0, which the threshold below treats as
                // no rating.
                if(infoMovieInfo != null) {
                    infoMovieInfoRate = infoMovieInfo.getRate();
                }
            // the rating is shown only from a rate of 1 upwards
            boolean infoRatingVisible = infoMovieInfoRate >= 1.0f;
            if ((dirtyFlags & 0x9L) != 0) {
                if(infoRatingVisible) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // For example, a rate of 0.5 gives GONE and 1.0 gives VISIBLE; the value is still
                // written to the bar even when it is hidden.
                ratingVisibility = ((infoRatingVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // The progress group, mask 0xa, runs on setProgress or a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if(progress != null && progress) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
                // A null progress counts as false. INVISIBLE rather than GONE keeps the progress
                // bar's space, so the card layout does not shift when loading starts or ends.
                progressVisibility = ((progress != null && progress) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // The selection group, mask 0xc, runs on setSelected or a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if(selected != null && selected) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // Colors are resolved from resources through the card each time the selection
                // changes. Unselected cards, and cards whose selection is not set, are plain white.
                selectedCardColor = ((selected != null && selected) ? (DynamicUtil.getColorFromResource(mCard, R.color.selection_color)) : (DynamicUtil.getColorFromResource(mCard, android.R.color.white)));
        }
        if ((dirtyFlags & 0x9L) != 0) {
        // setTransitionName exists only from API 21, so older devices skip just this call while
        // the other info views still update.
        if(getBuildSdkInt() >= 21) {

            // The file path is used as the transition name, so covers of files with different
            // paths get different names.
            this.cover.setTransitionName(infoFilePath);
            }
            this.mSubtitles.setVisibility(infoSubtitlesVisibility);
            this.mViewed.setVisibility(infoViewedVisibility);
            this.mSample.setVisibility(infoSampleVisibility);
            this.mCam.setVisibility(infoCamVisibility);
            // The adapter is used instead of a plain setText because it returns early when the new
            // text equals the current one.
            TextViewBindingAdapter.setText(this.name, infoName);
            RatingBarBindingAdapter.setRating(this.rating, infoMovieInfoRate);
            this.rating.setVisibility(ratingVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The color was resolved from the card's resources in the selection group above.
            this.mCard.setCardBackgroundColor(selectedCardColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.progress.setVisibility(progressVisibility);
        }
    }
    /**
     * With a parent, inflation goes through DataBindingUtil; without one, the layout is inflated
     * detached and passed to bind, which checks its tag.
     */
    public static ViewCompactNapiFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCompactNapiFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return DataBindingUtil.<ViewCompactNapiFileBinding>inflate(inflater, R.layout.view_compact_napi_file, root, attachToRoot, component);
    }
    public static ViewCompactNapiFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCompactNapiFileBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.view_compact_napi_file, null, false), component);
    }
    public static ViewCompactNapiFileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewCompactNapiFileBinding bind(View view, DataBindingComponent component) {
        // A view whose tag is not this layout's tag, or that has no tag, is rejected with a
        // RuntimeException before any field is assigned.
        if (!"layout/view_compact_napi_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCompactNapiFileBinding(component, view);
    }
}
