/*
 * Builds the about dialog from a data-bound layout whose controller is this fragment, so taps in
 * the layout call showBeta and showNapiProjektSite, while the neutral button opens contact. Each
 * action logs an analytics event and then fires a view intent through IntentHelper, which shows a
 * toast instead when no app can handle it.
 */
package pl.alvolin.about;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import pl.alvolin.AlertDialogFragment;
import pl.alvolin.R;
import pl.alvolin.common.IntentHelper;
import pl.alvolin.core.utils.Analytics;
import pl.alvolin.databinding.DialogAboutBinding;

public class AboutDialogFragment extends AlertDialogFragment implements AboutDialogController {

    private static final String NAPIPROJEKT_URL = "http://www.napiprojekt.pl";
    private static final String BETA_TEST_LINK = "https://play.google.com/apps/testing/tk.alvolin";
    private static final String CONTACT_MAIL = "mailto: support@mail.example";

    public static final String TAG = AboutDialogFragment.class.getSimpleName();

    public static AboutDialogFragment newInstance() {
        return new AboutDialogFragment();
    }

    @Override
    public View onCreateDialogView(LayoutInflater inflater) {
        // The root is inflated without a parent and returned as the dialog content; binding the
        // controller is what routes layout clicks back into this fragment.
        DialogAboutBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_about,
                null, false);
        binding.setController(this);
        return binding.getRoot();
    }

    @Override
    protected int title() {
        return R.string.app_name;
    }

    @Override
    protected int positiveButton() {
        return R.string.close;
    }

    @Override
    protected int neutralButton() {
        return R.string.contact;
    }

    @Override
    protected void onNeutralButtonClick(DialogInterface dialog) {
        showContact();
    }

    @Override
    public void showNapiProjektSite() {
        Analytics.logEvent("napiproject_site_link_clicked");
        IntentHelper.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NAPIPROJEKT_URL)));
    }

    /**
     * Not part of the controller interface; here it is reached through the neutral button.
     */
    public void showContact() {
        Analytics.logEvent("contact_clicked");
        // The mailto URI in a view intent is handed to a mail app; if none resolves, IntentHelper
        // shows a toast and nothing starts.
        IntentHelper.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CONTACT_MAIL)));
    }

    @Override
    public void showBeta() {
        Analytics.logEvent("beta_clicked");
        IntentHelper.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BETA_TEST_LINK)));
    }
}
