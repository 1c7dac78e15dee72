/*
 * Pages through a list of files with a ViewPager, one MovieInfoFragment per file, and names the
 * activity after the page shown. The list and the selected index are kept in the arguments bundle.
 * onPageSelected rewrites the index there, so onResume returns to the page viewed last.
 */
package pl.alvolin.movie;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

import pl.alvolin.BaseFragment;
import pl.alvolin.R;
import pl.alvolin.core.model.NapiFile;
import pl.alvolin.databinding.FragmentMoviesBinding;

public class MoviesFragment extends BaseFragment implements ViewPager.OnPageChangeListener
{

    private static final String FILES_LIST_TAG = "filelist";
    private static final String CURRENT_FILE_TAG = "current";
    private FragmentMoviesBinding binding;
    private ArrayList<NapiFile> files;

    public static MoviesFragment newInstance(NapiFile current, List<NapiFile> files)
    {
        MoviesFragment fragment = new MoviesFragment();
        Bundle args = new Bundle();
        args.putParcelable(FILES_LIST_TAG, Parcels.wrap(files));
        // The start page is found with indexOf, which compares entries by NapiFile.equals.
        args.putInt(CURRENT_FILE_TAG, files.indexOf(current));
        fragment.setArguments(args);
        return fragment;
    }

    public static MoviesFragment newInstance(NapiFile current)
    {
        MoviesFragment fragment = new MoviesFragment();
        Bundle args = new Bundle();
        // The single-file variant wraps the file into a one-element list at index 0, giving a
        // pager with one page.
        args.putParcelable(FILES_LIST_TAG, Parcels.wrap(new ArrayList<>(Collections.singleton(current))));
        args.putInt(CURRENT_FILE_TAG, 0);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_movies, container, false);
        // The list is rebuilt from the arguments on each view creation; the adapter and
        // onPageSelected share this same instance.
        files = Parcels.unwrap(getArguments().getParcelable(FILES_LIST_TAG));
        binding.viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), files));
        binding.viewPager.addOnPageChangeListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        int position = getArguments().getInt(CURRENT_FILE_TAG);
        binding.viewPager.setCurrentItem(position);
        // It is also called directly, so the title is set on resume whether or not the pager
        // reports a change for setCurrentItem.
        onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Storing the position in the arguments is what lets onResume restore it later; for
        // example, after swiping to page 2 and leaving, the pager reopens on page 2.
        getActivity().setTitle(files.get(position).getName());
        getArguments().putInt(CURRENT_FILE_TAG, position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    /**
     * Builds pages on demand from the file list; the state adapter may destroy pages far from the
     * current one and keep their saved state.
     */
    private static class ViewPagerAdapter extends FragmentStatePagerAdapter
    {
        private ArrayList<NapiFile> files;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<NapiFile> files)
        {
            super(fm);
            this.files = files;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Each page is a new fragment that receives its file through its own arguments bundle.
            return MovieInfoFragment.newInstance(files.get(position));
        }

        /**
         * Returns the file at a page position without creating a fragment.
         */
        public NapiFile getValue(int position)
        {
            return files.get(position);
        }

        @Override
        public int getCount()
        {
            return files.size();
        }
    }
}
