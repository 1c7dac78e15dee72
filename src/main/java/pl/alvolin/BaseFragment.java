package pl.alvolin;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import pl.alvolin.core.utils.Analytics;

/**
 * Base of the main screens. They change the screen through the hosting activity, which must
 * implement ActivityController.
 */
public abstract class BaseFragment extends Fragment {

    protected ActivityController activityController;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityController = (ActivityController) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Analytics.logFragment(this);
        }
    }

    public interface ActivityController {
        /**
         * Shows the fragment in place of the current screen, which stays on the back stack.
         */
        void replaceContent(Fragment fragment);

        /**
         * As replaceContent(Fragment), with sharedView moving to the new screen's view named
         * sharedName.
         */
        void replaceContent(Fragment fragment, View sharedView, String sharedName);

        /**
         * Shows the fragment in place of the current screen, which is not kept on the back stack.
         */
        void switchFragment(Fragment fragment);
    }
}
