/*
 * Binds the movie info fragment's layout to a NapiFile and a MovieInfoPresenter. It copies the
 * file's flags, its MovieInfo fields and a derived title into the views, and it wires nine click
 * targets to presenter actions. The static inflate and bind methods build an instance, and the
 * constructor pulls the views out of the inflated tree. setData and setPresenter set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads and clears those bits under the
 * lock and updates only the views whose inputs changed. Clicks come back through
 * _internalCallbackOnClick, which reads the current data and presenter when the click happens
 * rather than when the views were bound.
 */
package pl.alvolin.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.apmem.tools.layouts.FlowLayout;

import pl.alvolin.R;
import pl.alvolin.common.FixedSwipeRefreshLayout;
import pl.alvolin.core.model.MovieInfo;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.movie.MovieInfoPresenter;

/**
 * Implements the callback Listener so that each of the nine click listeners created in the
 * constructor routes to _internalCallbackOnClick with its own source id.
 */
public class FragmentMovieInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no binding expression to their slots in the
     * bindings array, so mapBindings can still find them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 26 and 27 come after the tagged views at slots 0 to 25, which is why the
        // constructor asks for 28 slots.
        sViewsWithIds.put(R.id.year, 26);
        sViewsWithIds.put(R.id.progress, 27);
    }
    // views
    public final ImageView cover;
    /**
     * The public fields are the views that have an id in the layout. The private mboundView fields
     * are named after their slot in the bindings array and can only be reached through this class.
     */
    public final TextView fileName;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final TextView mboundView12;
    private final TextView mboundView13;
    private final TextView mboundView14;
    private final TextView mboundView15;
    private final TextView mboundView16;
    private final TextView mboundView17;
    private final TextView mboundView18;
    private final FlowLayout mboundView19;
    private final ImageView mboundView20;
    private final ImageView mboundView21;
    private final ImageView mboundView22;
    private final ImageView mboundView23;
    private final ImageView mboundView24;
    private final ImageView mboundView25;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final android.widget.RatingBar mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    public final ProgressBar progress;
    public final FixedSwipeRefreshLayout refresh;
    public final TextView title;
    public final FlowLayout year;
    // variables
    private NapiFile mData;
    /**
     * Read only when a click arrives and never in executeBindings, so changing it needs no view
     * update.
     */
    private MovieInfoPresenter mPresenter;
    /**
     * Bit 0x1 means the presenter changed, 0x2 means the data changed and 0x4 asks for a full
     * rebind. The higher bits are set only inside executeBindings, to record which branch of each
     * condition was taken. Starting at -1 makes hasPendingBindings report true until the
     * constructor's invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each listener carries a fixed source id from 1 to 9. executeBindings attaches them to the
     * button and image views, and on a click the id selects the presenter action.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Expects the root of the fragment_movie_info layout; bind checks the root's tag before
     * calling this.
     */
    public FragmentMovieInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells ViewDataBinding that no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns an array of 28 views indexed by slot. Bound views
        // are found through their layout tags, and the two id-only views through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.cover = (android.widget.ImageView) bindings[1];
        // Clears the tag that mapBindings used to find each view, so the tag is free for other
        // use. progress and year, which are found by id, keep their tags.
        this.cover.setTag(null);
        this.fileName = (android.widget.TextView) bindings[3];
        this.fileName.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (org.apmem.tools.layouts.FlowLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.ImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RatingBar) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.progress = (android.widget.ProgressBar) bindings[27];
        this.refresh = (pl.alvolin.common.FixedSwipeRefreshLayout) bindings[0];
        this.refresh.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.year = (org.apmem.tools.layouts.FlowLayout) bindings[26];
        // Stores this binding on the root view so DataBindingUtil can return it later for the same
        // view.
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // The listeners are created once and reused; only attaching them depends on bit 0x4 in
        // executeBindings.
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Schedules the first full binding so the views show whatever data and presenter are set
        // before it runs.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. Bit 0x4 alone passes both the 0x6 test for view values and the 0x4
     * test for listeners, so every view is rebound and any pending 0x1 or 0x2 bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including a presenter-only change, even though
            // executeBindings updates nothing for bit 0x1 alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by its BR id and returns false for any id other than presenter and data,
     * telling the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case pl.alvolin.BR.presenter :
                setPresenter((MovieInfoPresenter) variable);
                break;
            case pl.alvolin.BR.data :
                setData((NapiFile) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the presenter and sets bit 0x1. No view value depends on it, because the click
     * handlers read mPresenter when the click happens.
     */
    public void setPresenter(MovieInfoPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers first, then schedules the binding pass, which runs later
        // rather than inside this call.
        notifyPropertyChanged(pl.alvolin.BR.presenter);
        super.requestRebind();
    }
    public MovieInfoPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Accepts null. executeBindings then treats every flag as false and every string as null, so
     * the status views and the movie info panel are hidden and the title text is set to null.
     */
    public void setData(NapiFile Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 drives the 0x6 branch in executeBindings, which recomputes every
            // data-derived value even when only one of them changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(pl.alvolin.BR.data);
        super.requestRebind();
    }
    public NapiFile getData() {
        return mData;
    }

    /**
     * Always false because no observable objects are registered; updates arrive only through
     * setData, setPresenter and invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Computes every value into locals first and writes them to the views in one block at the end,
     * so a getter that throws stops the pass before any view is changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads the bits and clears them in one locked step. A setter called while this pass runs
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGetFilePath = null;
        boolean dataViewed = false;
        java.lang.String dataGetFileName = null;
        boolean dataSample = false;
        boolean dataCam = false;
        boolean dataSubtitles = false;
        MovieInfo dataGetMovieInfo = null;
        int dataViewedViewVISIBLEViewGONE = 0;
        int dataSampleViewVISIBLEViewGONE = 0;
        int dataCamViewVISIBLEViewGONE = 0;
        int dataSubtitlesViewVISIBLEViewGONE = 0;
        int dataGetMovieInfoNotNullViewVISIBLEViewGONE = 0;
        boolean dataGetMovieInfoHasMovieLink1 = false;
        boolean dataGetMovieInfoHasMovieLink2 = false;
        boolean dataGetMovieInfoHasMovieLink3 = false;
        boolean dataGetMovieInfoHasMovieLink5 = false;
        boolean dataGetMovieInfoHasMovieLink6 = false;
        int dataGetMovieInfoHasMovieLink1ViewVISIBLEViewGONE = 0;
        int dataGetMovieInfoHasMovieLink2ViewVISIBLEViewGONE = 0;
        int dataGetMovieInfoHasMovieLink3ViewVISIBLEViewGONE = 0;
        int dataGetMovieInfoHasMovieLink5ViewVISIBLEViewGONE = 0;
        int dataGetMovieInfoHasMovieLink6ViewVISIBLEViewGONE = 0;
        java.lang.String dataGetMovieInfoGetMusic = null;
        float dataGetMovieInfoGetRate = 0.0F;
        java.lang.String dataGetMovieInfoGetDirection = null;
        java.lang.String dataGetMovieInfoGetYear = null;
        java.lang.String dataGetMovieInfoGetGenre = null;
        java.lang.String dataGetMovieInfoGetCinematography = null;
        java.lang.String dataGetMovieInfoGetTitle = null;
        java.lang.String dataGetMovieInfoGetScreenplay = null;
        java.lang.String dataGetMovieInfoGetCountry = null;
        boolean dataGetMovieInfoGetTitleNull = false;
        int dataGetMovieInfoGetYearNotNullViewVISIBLEViewGONE = 0;
        int dataGetMovieInfoGetCountryNotNullViewVISIBLEViewGONE = 0;
        java.lang.String dataGetName = null;
        java.lang.String titleText = null;
        // Reads mData once into a local so every value in this pass comes from the same object,
        // even if setData runs meanwhile.
        NapiFile data = mData;

        // True when the data changed (0x2) or a full rebind was requested (0x4); a presenter-only
        // change skips all of this.
        if ((dirtyFlags & 0x6L) != 0) {

                // With null data every value keeps its default: false flags, null strings, null
                // movie info and a rate of 0.
                if (data != null) {
                    dataGetFilePath = data.getFilePath();
                    dataViewed = data.isViewed();
                    dataGetFileName = data.getFileName();
                    dataSample = data.isSample();
                    dataCam = data.isCam();
                    dataGetMovieInfo = data.getMovieInfo();
                    dataSubtitles = data.isSubtitles();
                }

            // These ORs record which branch each condition took. Of all these branch bits, only
            // 0x100 (title is null) is tested later in this method.
            if ((dirtyFlags & 0x6L) != 0) {
                if(dataViewed) {
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(dataSample) {
                        dirtyFlags |= 0x4000000L;
                } else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(dataCam) {
                        dirtyFlags |= 0x10000000L;
                } else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(dataSubtitles) {
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // read data.viewed ? View.VISIBLE : View.GONE
            dataViewedViewVISIBLEViewGONE = ((dataViewed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read data.sample ? View.VISIBLE : View.GONE
            dataSampleViewVISIBLEViewGONE = ((dataSample) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read data.cam ? View.VISIBLE : View.GONE
            dataCamViewVISIBLEViewGONE = ((dataCam) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read data.movieInfo != null
            boolean dataGetMovieInfoNotNull = (dataGetMovieInfo != null);
            // read data.subtitles ? View.VISIBLE : View.GONE
            dataSubtitlesViewVISIBLEViewGONE = ((dataSubtitles) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // A null movie info still leaves the rest of the pass valid, because every
            // MovieInfo-derived value below keeps its default and so reads as absent.
            if ((dirtyFlags & 0x6L) != 0) {
                if(dataGetMovieInfoNotNull) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }

                // The link checks pair with the image views as follows: HasMovieLink1 controls
                // view 20, 3 controls view 21, 2 controls view 22, 5 controls view 23 and 6
                // controls view 24. In each case the link checked is the one that view's click
                // opens.
                if (dataGetMovieInfo != null) {
                    dataGetMovieInfoHasMovieLink3 = dataGetMovieInfo.hasMovieLink(MovieInfo.IMDB);
                    dataGetMovieInfoGetMusic = dataGetMovieInfo.getMusic();
                    dataGetMovieInfoHasMovieLink5 = dataGetMovieInfo.hasMovieLink(MovieInfo.STOPKLATKA);
                    dataGetMovieInfoGetRate = dataGetMovieInfo.getRate();
                    dataGetMovieInfoGetDirection = dataGetMovieInfo.getDirection();
                    dataGetMovieInfoGetYear = dataGetMovieInfo.getYear();
                    dataGetMovieInfoHasMovieLink1 = dataGetMovieInfo.hasMovieLink(MovieInfo.FILMWEB);
                    dataGetMovieInfoGetGenre = dataGetMovieInfo.getGenre();
                    dataGetMovieInfoHasMovieLink6 = dataGetMovieInfo.hasMovieLink(MovieInfo.WP);
                    dataGetMovieInfoGetCinematography = dataGetMovieInfo.getCinematography();
                    dataGetMovieInfoHasMovieLink2 = dataGetMovieInfo.hasMovieLink(MovieInfo.FDB);
                    dataGetMovieInfoGetTitle = dataGetMovieInfo.getTitle();
                    dataGetMovieInfoGetScreenplay = dataGetMovieInfo.getScreenplay();
                    dataGetMovieInfoGetCountry = dataGetMovieInfo.getCountry();
                }

            if ((dirtyFlags & 0x6L) != 0) {
                if(dataGetMovieInfoHasMovieLink3) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(dataGetMovieInfoHasMovieLink5) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(dataGetMovieInfoHasMovieLink1) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(dataGetMovieInfoHasMovieLink6) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(dataGetMovieInfoHasMovieLink2) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // read data.movieInfo != null ? View.VISIBLE : View.GONE
            dataGetMovieInfoNotNullViewVISIBLEViewGONE = ((dataGetMovieInfoNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Each link yields VISIBLE or GONE, so a missing link's image takes no space in the
            // layout instead of leaving a gap.
            dataGetMovieInfoHasMovieLink3ViewVISIBLEViewGONE = ((dataGetMovieInfoHasMovieLink3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            dataGetMovieInfoHasMovieLink5ViewVISIBLEViewGONE = ((dataGetMovieInfoHasMovieLink5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read data.movieInfo.year != null
            boolean dataGetMovieInfoGetYearNotNull = (dataGetMovieInfoGetYear != null);
            dataGetMovieInfoHasMovieLink1ViewVISIBLEViewGONE = ((dataGetMovieInfoHasMovieLink1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            dataGetMovieInfoHasMovieLink6ViewVISIBLEViewGONE = ((dataGetMovieInfoHasMovieLink6) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            dataGetMovieInfoHasMovieLink2ViewVISIBLEViewGONE = ((dataGetMovieInfoHasMovieLink2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read data.movieInfo.title == null
            dataGetMovieInfoGetTitleNull = (dataGetMovieInfoGetTitle == null);
            // read data.movieInfo.country != null
            boolean dataGetMovieInfoGetCountryNotNull = (dataGetMovieInfoGetCountry != null);

            if ((dirtyFlags & 0x6L) != 0) {
                if(dataGetMovieInfoGetYearNotNull) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Sets bit 0x100 whenever the title is missing. This includes a null movie info,
            // because the title then keeps its null default, and the block below depends on this
            // bit.
            if ((dirtyFlags & 0x6L) != 0) {
                if(dataGetMovieInfoGetTitleNull) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(dataGetMovieInfoGetCountryNotNull) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // read data.movieInfo.year != null ? View.VISIBLE : View.GONE
            dataGetMovieInfoGetYearNotNullViewVISIBLEViewGONE = ((dataGetMovieInfoGetYearNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read data.movieInfo.country != null ? View.VISIBLE : View.GONE
            dataGetMovieInfoGetCountryNotNullViewVISIBLEViewGONE = ((dataGetMovieInfoGetCountryNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // the file name is only needed when the movie info has no title
        if ((dirtyFlags & 0x100L) != 0) {

                // data.getName is called only when the title is missing, so for a file whose movie
                // info has a title the name is never read.
                if (data != null) {
                    dataGetName = data.getName();
                }
        }

        // Example: if the movie info's title is null and data.getName returns a name, that name
        // becomes the title. If the title is non-null, the title is used, and dataGetName stays
        // null but is not needed.
        if ((dirtyFlags & 0x6L) != 0) {
                // read data.movieInfo.title == null ? data.name : data.movieInfo.title
                titleText = ((dataGetMovieInfoGetTitleNull) ? (dataGetName) : (dataGetMovieInfoGetTitle));
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {
            // setTransitionName exists only from API 21, so older devices skip it and the cover
            // gets no shared-element name.
            if(getBuildSdkInt() >= 21) {

                    // Uses the file path as the transition name, so each file gets a distinct name
                    // as long as their paths differ.
                    this.cover.setTransitionName(dataGetFilePath);
            }
            TextViewBindingAdapter.setText(this.fileName, dataGetFileName);
            this.mboundView10.setVisibility(dataCamViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView14, dataGetMovieInfoGetGenre);
            TextViewBindingAdapter.setText(this.mboundView15, dataGetMovieInfoGetDirection);
            TextViewBindingAdapter.setText(this.mboundView16, dataGetMovieInfoGetScreenplay);
            TextViewBindingAdapter.setText(this.mboundView17, dataGetMovieInfoGetCinematography);
            TextViewBindingAdapter.setText(this.mboundView18, dataGetMovieInfoGetMusic);
            // Hides the whole movie info panel when the data has no movie info, regardless of the
            // visibility of the individual fields inside it.
            this.mboundView19.setVisibility(dataGetMovieInfoNotNullViewVISIBLEViewGONE);
            this.mboundView20.setVisibility(dataGetMovieInfoHasMovieLink1ViewVISIBLEViewGONE);
            this.mboundView21.setVisibility(dataGetMovieInfoHasMovieLink3ViewVISIBLEViewGONE);
            this.mboundView22.setVisibility(dataGetMovieInfoHasMovieLink2ViewVISIBLEViewGONE);
            this.mboundView23.setVisibility(dataGetMovieInfoHasMovieLink5ViewVISIBLEViewGONE);
            this.mboundView24.setVisibility(dataGetMovieInfoHasMovieLink6ViewVISIBLEViewGONE);
            // Unlike the other five links, this check runs here at write time, with the null test
            // guarding the call. It applies the same VISIBLE-or-GONE rule to the link that id 9
            // opens.
            this.mboundView25.setVisibility((dataGetMovieInfo != null && dataGetMovieInfo.hasMovieLink(MovieInfo.ONET)) ? android.view.View.VISIBLE : android.view.View.GONE);
            TextViewBindingAdapter.setText(this.mboundView4, dataGetMovieInfoGetYear);
            // The year and country views are hidden only when their string is null; an empty
            // string counts as present and stays visible.
            this.mboundView4.setVisibility(dataGetMovieInfoGetYearNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView5, dataGetMovieInfoGetCountry);
            this.mboundView5.setVisibility(dataGetMovieInfoGetCountryNotNullViewVISIBLEViewGONE);
            // With no movie info the rating falls back to its default of 0.
            RatingBarBindingAdapter.setRating(this.mboundView6, dataGetMovieInfoGetRate);
            this.mboundView7.setVisibility(dataViewedViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(dataSubtitlesViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(dataSampleViewVISIBLEViewGONE);
            // titleText is null only when data is null, or when both the movie info title and
            // data.getName are null.
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        // Only bit 0x4 attaches the listeners, so later setData calls never re-attach them. They
        // stay correct because each click looks up the data and presenter afresh.
        if ((dirtyFlags & 0x4L) != 0) {

            // Views 11 to 13 trigger play, download subtitles and show technical data; views 20 to
            // 25 open the links whose visibility was set above.
            this.mboundView11.setOnClickListener(mCallback1);
            this.mboundView12.setOnClickListener(mCallback2);
            this.mboundView13.setOnClickListener(mCallback3);
            this.mboundView20.setOnClickListener(mCallback4);
            this.mboundView21.setOnClickListener(mCallback5);
            this.mboundView22.setOnClickListener(mCallback6);
            this.mboundView23.setOnClickListener(mCallback7);
            this.mboundView24.setOnClickListener(mCallback8);
            this.mboundView25.setOnClickListener(mCallback9);
        }
    }

    /**
     * Receives the source id given to each listener in the constructor and dispatches to the
     * presenter; ids 1 to 3 are the action views and ids 4 to 9 are the link images.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case copies the fields into locals first, so a setter running at the same time
        // cannot swap the presenter between the null check and the call.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // data
                pl.alvolin.core.model.NapiFile data = mData;
                // presenter
                pl.alvolin.movie.MovieInfoPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterNotNull = false;

                presenterNotNull = presenter != null;
                // A null presenter makes the click do nothing. The data is passed on unchecked, so
                // it may be null.
                if (presenterNotNull) {

                    // Id 4 is attached to view 20, whose visibility comes from the same link
                    // check, so this image can only be clicked when the link exists.
                    presenter.openMovieLink(data, MovieInfo.FILMWEB);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // data
                pl.alvolin.core.model.NapiFile data = mData;
                // presenter
                pl.alvolin.movie.MovieInfoPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterNotNull = false;

                presenterNotNull = presenter != null;
                if (presenterNotNull) {

                    // Id 3 is attached to view 13. Like every case here, it acts on whatever data
                    // is current at click time, not what was bound.
                    presenter.showTechData(data);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // data
                pl.alvolin.core.model.NapiFile data = mData;
                // presenter
                pl.alvolin.movie.MovieInfoPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterNotNull = false;

                presenterNotNull = presenter != null;
                if (presenterNotNull) {

                    // Id 2 is attached to view 12.
                    presenter.downloadSubtitles(data);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // data
                pl.alvolin.core.model.NapiFile data = mData;
                // presenter
                pl.alvolin.movie.MovieInfoPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterNotNull = false;

                presenterNotNull = presenter != null;
                if (presenterNotNull) {

                    // Id 1 is attached to view 11.
                    presenter.playMovie(data);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // data
                pl.alvolin.core.model.NapiFile data = mData;
                // presenter
                pl.alvolin.movie.MovieInfoPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterNotNull = false;

                presenterNotNull = presenter != null;
                if (presenterNotNull) {

                    presenter.openMovieLink(data, MovieInfo.ONET);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // data
                pl.alvolin.core.model.NapiFile data = mData;
                // presenter
                pl.alvolin.movie.MovieInfoPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterNotNull = false;

                presenterNotNull = presenter != null;
                if (presenterNotNull) {

                    presenter.openMovieLink(data, MovieInfo.WP);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // data
                pl.alvolin.core.model.NapiFile data = mData;
                // presenter
                pl.alvolin.movie.MovieInfoPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterNotNull = false;

                presenterNotNull = presenter != null;
                if (presenterNotNull) {

                    presenter.openMovieLink(data, MovieInfo.STOPKLATKA);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // data
                pl.alvolin.core.model.NapiFile data = mData;
                // presenter
                pl.alvolin.movie.MovieInfoPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterNotNull = false;

                presenterNotNull = presenter != null;
                if (presenterNotNull) {

                    presenter.openMovieLink(data, MovieInfo.FDB);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // data
                pl.alvolin.core.model.NapiFile data = mData;
                // presenter
                pl.alvolin.movie.MovieInfoPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterNotNull = false;

                presenterNotNull = presenter != null;
                if (presenterNotNull) {

                    presenter.openMovieLink(data, MovieInfo.IMDB);
                }
                break;
            }
        }
    }
    /**
     * Uses the default DataBindingComponent; root and attachToRoot are passed through unchanged.
     */
    public static FragmentMovieInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMovieInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates inflation and binding to DataBindingUtil, passing the layout id so that it
        // returns a binding of this type.
        return DataBindingUtil.<FragmentMovieInfoBinding>inflate(inflater, R.layout.fragment_movie_info, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, using the default DataBindingComponent.
     */
    public static FragmentMovieInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMovieInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params declared on the root element are not applied,
        // then binds the result through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_movie_info, null, false), bindingComponent);
    }
    public static FragmentMovieInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMovieInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag marks the root of this layout. Any other view fails here, with the tag
        // it does carry shown in the message.
        if (!"layout/fragment_movie_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Creates a new binding on each call, even for a view that already has one.
        return new FragmentMovieInfoBinding(bindingComponent, view);
    }
}
