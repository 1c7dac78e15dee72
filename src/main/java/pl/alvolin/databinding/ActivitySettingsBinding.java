package pl.alvolin.databinding;

import android.view.View;

/**
 * Binding for activity_settings: the toolbar and one view per setting.
 */
public class ActivitySettingsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {pl.alvolin.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pl.alvolin.R.id.scroll, 2);
        sViewsWithIds.put(pl.alvolin.R.id.network, 3);
        sViewsWithIds.put(pl.alvolin.R.id.open_movie, 4);
        sViewsWithIds.put(pl.alvolin.R.id.scanned_folders, 5);
        sViewsWithIds.put(pl.alvolin.R.id.file_list_style, 6);
        sViewsWithIds.put(pl.alvolin.R.id.network_scan, 7);
        sViewsWithIds.put(pl.alvolin.R.id.subtitles_language, 8);
        sViewsWithIds.put(pl.alvolin.R.id.subtitles_format, 9);
        sViewsWithIds.put(pl.alvolin.R.id.subtitles_encoding, 10);
        sViewsWithIds.put(pl.alvolin.R.id.subtitles_folder, 11);
        sViewsWithIds.put(pl.alvolin.R.id.subtitles_folder_select, 12);
        sViewsWithIds.put(pl.alvolin.R.id.network_login, 13);
        sViewsWithIds.put(pl.alvolin.R.id.network_password, 14);
        sViewsWithIds.put(pl.alvolin.R.id.network_ip, 15);
        sViewsWithIds.put(pl.alvolin.R.id.network_path, 16);
    }
    // views
    public final ToolbarBinding toolbarLayout;
    public final android.widget.ScrollView scroll;
    public final android.widget.LinearLayout network;
    public final pl.alvolin.settings.SettingsSwitchView openMovie;
    public final pl.alvolin.settings.SettingsButtonView scannedFolders;
    public final pl.alvolin.settings.SettingsListButtonView fileListStyle;
    public final pl.alvolin.settings.SettingsSwitchView networkScan;
    public final pl.alvolin.settings.SettingsListButtonView subtitlesLanguage;
    public final pl.alvolin.settings.SettingsListButtonView subtitlesFormat;
    public final pl.alvolin.settings.SettingsListButtonView subtitlesEncoding;
    public final pl.alvolin.settings.SettingsSwitchView subtitlesFolder;
    public final pl.alvolin.settings.SettingsButtonView subtitlesFolderSelect;
    public final pl.alvolin.settings.SettingsInputButtonView networkLogin;
    public final pl.alvolin.settings.SettingsInputButtonView networkPassword;
    public final pl.alvolin.settings.SettingsInputButtonView networkIp;
    public final pl.alvolin.settings.SettingsButtonView networkPath;
    private final android.view.View mboundView0;

    private long mDirtyFlags = -1L;

    public ActivitySettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarLayout);
        this.scroll = (android.widget.ScrollView) bindings[2];
        this.network = (android.widget.LinearLayout) bindings[3];
        this.openMovie = (pl.alvolin.settings.SettingsSwitchView) bindings[4];
        this.scannedFolders = (pl.alvolin.settings.SettingsButtonView) bindings[5];
        this.fileListStyle = (pl.alvolin.settings.SettingsListButtonView) bindings[6];
        this.networkScan = (pl.alvolin.settings.SettingsSwitchView) bindings[7];
        this.subtitlesLanguage = (pl.alvolin.settings.SettingsListButtonView) bindings[8];
        this.subtitlesFormat = (pl.alvolin.settings.SettingsListButtonView) bindings[9];
        this.subtitlesEncoding = (pl.alvolin.settings.SettingsListButtonView) bindings[10];
        this.subtitlesFolder = (pl.alvolin.settings.SettingsSwitchView) bindings[11];
        this.subtitlesFolderSelect = (pl.alvolin.settings.SettingsButtonView) bindings[12];
        this.networkLogin = (pl.alvolin.settings.SettingsInputButtonView) bindings[13];
        this.networkPassword = (pl.alvolin.settings.SettingsInputButtonView) bindings[14];
        this.networkIp = (pl.alvolin.settings.SettingsInputButtonView) bindings[15];
        this.networkPath = (pl.alvolin.settings.SettingsButtonView) bindings[16];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return false;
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
        executeBindingsOn(toolbarLayout);
    }
    public static ActivitySettingsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }
}
