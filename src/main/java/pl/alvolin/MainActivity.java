package pl.alvolin;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.transition.TransitionInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import pl.alvolin.about.AboutDialogFragment;
import pl.alvolin.databinding.ActivityMainBinding;
import pl.alvolin.files.local.LocalFileGridFragment;
import pl.alvolin.files.network.NetworkFileGridFragment;
import pl.alvolin.files.network.NetworkFilesFragment;
import pl.alvolin.integration.ExplorerIntegrationFragment;
import pl.alvolin.settings.AppSettings;
import pl.alvolin.settings.SettingsActivity;

/**
 * The start: the local files grid as home, the main menu, the ad banner, and a movie opened by
 * another app through a VIEW intent.
 */
public class MainActivity extends PermissionHandlerActivity implements BaseFragment.ActivityController {

    private ActivityMainBinding binding;
    private MenuItem settingsItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolbarLayout.toolbar);

        AdsHelper.initAds(getApplicationContext());
        AdsHelper.loadFullScreenAds(getApplicationContext());
        AdsHelper.loadAds(binding.ads);

        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            switchFragment(LocalFileGridFragment.newInstance());

            // The integration screen goes on the back stack above home, so it can pop itself off
            // when the URI cannot be opened.
            Intent intent = getIntent();
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                replaceContent(ExplorerIntegrationFragment.newInstance(intent.getData()));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Kept because NetworkFilesFragment adds its own item with the same id, for the network
        // settings; the activity is asked first, so it must leave that one to the fragment.
        settingsItem = menu.findItem(R.id.settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        if (item.getItemId() == R.id.network) {
            replaceContent(new AppSettings(this).scanNetwork()
                    ? NetworkFileGridFragment.newInstance()
                    : NetworkFilesFragment.newInstance());
        } else if (item == settingsItem) {
            SettingsActivity.open(this);
        } else if (item.getItemId() == R.id.about) {
            AboutDialogFragment.newInstance().show(getSupportFragmentManager(), AboutDialogFragment.TAG);
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void replaceContent(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void replaceContent(Fragment fragment, View sharedView, String sharedName) {
        // Shared element transitions exist only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.move));
        }
        getSupportFragmentManager().beginTransaction()
                .addSharedElement(sharedView, sharedName)
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void switchFragment(Fragment fragment) {
        // The whole back stack is dropped first: an entry left below the new screen would bring
        // its old screen back over it when popped.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .commit();
    }
}
