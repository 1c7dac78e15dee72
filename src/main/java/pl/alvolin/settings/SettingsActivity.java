/*
 * Builds the settings screen: each row view is filled with a stored value from AppSettings,
 * SubtitlesSettings or NetworkSettings, and a listener is attached that writes the user's change
 * back. onCreate inflates the layout and then runs the setup methods. Each of those methods needs
 * its settings object to exist first. The two folder pickers open as dialog fragments under
 * NETWORK_PATH_TAG or SUBTITLE_FOLDER_TAG, and the chosen path comes back through onFileSelected,
 * which picks a branch by that tag. The network host row and path row are kept in step in both
 * directions through the stored path.
 */
package pl.alvolin.settings;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import pl.alvolin.PermissionHandlerActivity;
import pl.alvolin.R;
import pl.alvolin.core.settings.SubtitlesSettings;
import pl.alvolin.databinding.ActivitySettingsBinding;
import pl.alvolin.explorer.ExploreFragment;
import pl.alvolin.explorer.FileExplorerFragment;
import pl.alvolin.explorer.SmbFileExplorerFragment;
import pl.alvolin.settings.folders.ScannedFoldersActivity;

public class SettingsActivity extends PermissionHandlerActivity implements ExploreFragment.FileResult {
    public static final String NETWORK_SETTINGS_EXTRA = "NETWORK_SETTINGS";
    /**
     * Tag given to the network picker dialog and matched in onFileSelected. It must differ from
     * SUBTITLE_FOLDER_TAG, or both results would land in the first matching branch.
     */
    public static final String NETWORK_PATH_TAG = SmbFileExplorerFragment.class.getName();
    public static final String SUBTITLE_FOLDER_TAG = FileExplorerFragment.class.getSimpleName();

    /**
     * Set in onCreate before any setup method runs; every setup method and onFileSelected reach
     * their rows through it.
     */
    ActivitySettingsBinding binding;
    AppSettings appSettings;
    NetworkSettings networkSettings;
    SubtitlesSettings subtitlesSettings;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    public static void openNetwork(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(NETWORK_SETTINGS_EXTRA, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        setSupportActionBar(binding.toolbarLayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appSettings = new AppSettings(getApplicationContext());
        binding.openMovie.setValue(appSettings.openMovieAfterDownload());
        binding.openMovie.setValueChangedListener(value -> appSettings.setOpenMovieAfterDownload(value));
        binding.scannedFolders.setOnClickListener(view -> startActivity(new Intent(this, ScannedFoldersActivity.class)));

        binding.fileListStyle.setSelectedItem(appSettings.getFileListStyle());
        binding.fileListStyle.setOnItemSelectedListener(index -> appSettings.setFileListStyle(index));

        binding.networkScan.setValue(appSettings.scanNetwork());
        binding.networkScan.setValueChangedListener(value -> appSettings.setScanNetwork(value));


        // Created before the subtitle setup calls below, because each of them reads from it.
        subtitlesSettings = new SubtitlesSettings();

        subtitleLanguageSetup();
        subtitleFormatSetup();
        subtitleEncodingSetup();
        subtitleFolderSetup();


        // Must exist before networkConnectionSetup, which reads and saves through it.
        networkSettings = new NetworkSettings(getApplicationContext());
        networkConnectionSetup();


        // Jump straight to the network section when opened via openNetwork()
        if (getIntent().getExtras() != null
                && getIntent().getExtras().getBoolean(NETWORK_SETTINGS_EXTRA)) {
            // Posted so the scroll happens after layout. Before layout, binding.network.getTop()
            // would still be 0 and the view would not move.
            binding.scroll.post(() -> binding.scroll.scrollTo(0, binding.network.getTop()));
        }
    }

    private void networkConnectionSetup() {
        binding.networkLogin.setValue(networkSettings.getLogin());
        binding.networkLogin.setOnResultListener(data -> networkSettings.saveLogin(data));

        binding.networkPassword.setValue(networkSettings.getPassword());
        binding.networkPassword.setOnResultListener(data -> networkSettings.savePassword(data));

        Uri pathUri = Uri.parse(networkSettings.getPath());
        binding.networkIp.setValue(pathUri.getHost());
        binding.networkIp.setOnResultListener(data -> {
            networkSettings.savePath("smb://" + data);
            binding.networkPath.setDescription(networkSettings.getPath());
        });


        binding.networkPath.setDescription(networkSettings.getPath());
        // Opens the browser at the currently stored path; the choice returns through
        // onFileSelected under NETWORK_PATH_TAG.
        binding.networkPath.setOnClickListener(view -> SmbFileExplorerFragment
                .newInstance(networkSettings.getPath())
                .show(getSupportFragmentManager(), NETWORK_PATH_TAG));
    }

    private void subtitleFolderSetup() {
        binding.subtitlesFolder.setValue(subtitlesSettings.getUseSubtitlesFolder());
        binding.subtitlesFolder.setValueChangedListener(value -> subtitlesSettings.setUseSubtitleFolder(value));
        binding.subtitlesFolderSelect.setDescription(subtitlesSettings.getSubtitleFolderPath());
        binding.subtitlesFolderSelect.setOnClickListener(view -> FileExplorerFragment.newInstance(
                subtitlesSettings.getSubtitleFolderPath())
                .show(getSupportFragmentManager(), SUBTITLE_FOLDER_TAG));
    }

    @Override
    public void onFileSelected(String path, String tag) {
        // Picks the branch by the tag the dialog was shown with. Any other tag is ignored.
        if (NETWORK_PATH_TAG.equals(tag)) {
            networkSettings.savePath(path);
            binding.networkPath.setDescription(path);
            // The host is read back from the saved path rather than from the argument, so the IP
            // row shows what is actually stored.
            Uri uri = Uri.parse(networkSettings.getPath());
            binding.networkIp.setValue(uri.getHost());
        } else if (SUBTITLE_FOLDER_TAG.equals(tag)) {
            subtitlesSettings.setSubtitleFolderPath(path);
            binding.subtitlesFolderSelect.setDescription(path);
        }
    }

    private void subtitleEncodingSetup() {
        // Stored encoding values start at 1, list positions at 0
        binding.subtitlesEncoding.setSelectedItem(subtitlesSettings.getSubtitlesEncoding() - 1);
        // Adds the 1 back before saving, e.g. list position 2 is stored as 3.
        binding.subtitlesEncoding.setOnItemSelectedListener(index -> subtitlesSettings.setSubtitlesEncoding(index + 1));
    }

    private void subtitleFormatSetup() {
        binding.subtitlesFormat.setSelectedItem(subtitlesSettings.getSubtitlesFormat());
        binding.subtitlesFormat.setOnItemSelectedListener(index -> subtitlesSettings.setSubtitlesFormat(index));
    }


    private void subtitleLanguageSetup() {
        // The stored language array is joined with commas so it can be compared with the resource
        // entries. indexOf is -1 unless one entry matches exactly, including order: ["pl","en"]
        // becomes "pl,en" and does not match "en,pl".
        String value = TextUtils.join(",", subtitlesSettings.getSubtitlesLanguage());
        List<String> langOptions = Arrays.asList(getResources().getStringArray(R.array.subtitles_language));
        binding.subtitlesLanguage.setSelectedItem(langOptions.indexOf(value));
        binding.subtitlesLanguage.setOnItemSelectedListener(index -> {
            // Splits the chosen entry back into the array form that setSubtitlesLanguage stores.
            String[] langs = langOptions.get(index)
                    .split(",");
            subtitlesSettings.setSubtitlesLanguage(langs);
        });
    }

}
