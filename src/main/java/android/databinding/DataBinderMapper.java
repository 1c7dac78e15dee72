/*
 * Maps layout resource ids and layout tag strings to binding classes, and binding-field ids back
 * to their names. getDataBinder takes a layout id, such as one returned by getLayoutId for a tag,
 * and calls the matching binding class's static bind method, passing the view and component
 * through. convertBrIdToString reads the name table in InnerBrLookup, whose order matches the
 * integer constants in BR. An unknown id or tag gives null or 0, not an exception.
 */
package android.databinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * Returns the binding for a layout with a single root view. Any layout id without a case falls
   * through to the final return, so callers must handle a null result.
   */
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    switch(layoutId) {
        // Each case pairs one layout with its binding class. A layout added without a case here,
        // and without a tag case in getLayoutId, binds to null.
        case pl.alvolin.R.layout.activity_main:
            return pl.alvolin.databinding.ActivityMainBinding.bind(view, component);
        case pl.alvolin.R.layout.activity_scanned_folders:
            return pl.alvolin.databinding.ActivityScannedFoldersBinding.bind(view, component);
        case pl.alvolin.R.layout.activity_settings:
            return pl.alvolin.databinding.ActivitySettingsBinding.bind(view, component);
        case pl.alvolin.R.layout.dialog_about:
            return pl.alvolin.databinding.DialogAboutBinding.bind(view, component);
        case pl.alvolin.R.layout.fragment_explorer:
            return pl.alvolin.databinding.FragmentExplorerBinding.bind(view, component);
        case pl.alvolin.R.layout.fragment_explorer_integration:
            return pl.alvolin.databinding.FragmentExplorerIntegrationBinding.bind(view, component);
        case pl.alvolin.R.layout.fragment_file_grid:
            return pl.alvolin.databinding.FragmentFileGridBinding.bind(view, component);
        case pl.alvolin.R.layout.fragment_file_grid_empty_view:
            return pl.alvolin.databinding.FragmentFileGridEmptyViewBinding.bind(view, component);
        case pl.alvolin.R.layout.fragment_movie_info:
            return pl.alvolin.databinding.FragmentMovieInfoBinding.bind(view, component);
        case pl.alvolin.R.layout.fragment_movies:
            return pl.alvolin.databinding.FragmentMoviesBinding.bind(view, component);
        case pl.alvolin.R.layout.fragment_network_file_grid_empty_view:
            return pl.alvolin.databinding.FragmentNetworkFileGridEmptyViewBinding.bind(view, component);
        case pl.alvolin.R.layout.fragment_network_files:
            return pl.alvolin.databinding.FragmentNetworkFilesBinding.bind(view, component);
        case pl.alvolin.R.layout.toolbar:
            return pl.alvolin.databinding.ToolbarBinding.bind(view, component);
        case pl.alvolin.R.layout.view_ads:
            return pl.alvolin.databinding.ViewAdsBinding.bind(view, component);
        case pl.alvolin.R.layout.view_compact_napi_file:
            return pl.alvolin.databinding.ViewCompactNapiFileBinding.bind(view, component);
        case pl.alvolin.R.layout.view_file_folder:
            return pl.alvolin.databinding.ViewFileFolderBinding.bind(view, component);
        case pl.alvolin.R.layout.view_napi_file:
            return pl.alvolin.databinding.ViewNapiFileBinding.bind(view, component);
        case pl.alvolin.R.layout.view_scanned_folder:
            return pl.alvolin.databinding.ViewScannedFolderBinding.bind(view, component);
        case pl.alvolin.R.layout.view_selection:
            return pl.alvolin.databinding.ViewSelectionBinding.bind(view, component);
        case pl.alvolin.R.layout.view_settings_button:
            return pl.alvolin.databinding.ViewSettingsButtonBinding.bind(view, component);
        case pl.alvolin.R.layout.view_settings_input_button:
            return pl.alvolin.databinding.ViewSettingsInputButtonBinding.bind(view, component);
        case pl.alvolin.R.layout.view_settings_switch:
            return pl.alvolin.databinding.ViewSettingsSwitchBinding.bind(view, component);
    }
    return null;
  }

  /**
   * Takes an array of root views, but returns null for every input whatever layoutId is.
   */
  android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, android.view.View[] view, int layoutId) {
    return null;
  }

  /**
   * Turns a layout tag such as "layout/toolbar_0" into its layout resource id, or 0 when the tag
   * is null or matches nothing. Switching on hashCode narrows the search to at most one case. The
   * equals check is still needed because two different strings can share a hash code. A tag whose
   * hash hits a case but whose text differs breaks out of the switch and ends at 0.
   */
  int getLayoutId(java.lang.String tag) {
      // A null tag cannot be hashed, so it is handled before hashCode is called and returns the
      // same 0 as an unknown tag.
      if (tag == null) {
          return 0;
      }
    final int code = tag.hashCode();
    switch(code) {
        case -1968523335: {
            // Every tag here ends in "_0". A name with another suffix, such as "layout/toolbar_1",
            // fails every equals check and yields 0.
            if(tag.equals("layout/fragment_network_file_grid_empty_view_0")) {
                    return pl.alvolin.R.layout.fragment_network_file_grid_empty_view;
            }
            break;
        }
        case -1935262581: {
            if(tag.equals("layout/view_napi_file_0")) {
                    return pl.alvolin.R.layout.view_napi_file;
            }
            break;
        }
        case -1841155784: {
            if(tag.equals("layout/fragment_movie_info_0")) {
                    return pl.alvolin.R.layout.fragment_movie_info;
            }
            break;
        }
        case -1579967377: {
            if(tag.equals("layout/fragment_explorer_integration_0")) {
                    return pl.alvolin.R.layout.fragment_explorer_integration;
            }
            break;
        }
        case -1418834150: {
            if(tag.equals("layout/fragment_explorer_0")) {
                    return pl.alvolin.R.layout.fragment_explorer;
            }
            break;
        }
        case -1165170292: {
            if(tag.equals("layout/dialog_about_0")) {
                    return pl.alvolin.R.layout.dialog_about;
            }
            break;
        }
        case -1138919318: {
            if(tag.equals("layout/view_settings_button_0")) {
                    return pl.alvolin.R.layout.view_settings_button;
            }
            break;
        }
        case -1095199745: {
            if(tag.equals("layout/view_settings_input_button_0")) {
                    return pl.alvolin.R.layout.view_settings_input_button;
            }
            break;
        }
        case -568281363: {
            if(tag.equals("layout/view_file_folder_0")) {
                    return pl.alvolin.R.layout.view_file_folder;
            }
            break;
        }
        case -415786017: {
            if(tag.equals("layout/activity_settings_0")) {
                    return pl.alvolin.R.layout.activity_settings;
            }
            break;
        }
        case -258781048: {
            if(tag.equals("layout/fragment_file_grid_empty_view_0")) {
                    return pl.alvolin.R.layout.fragment_file_grid_empty_view;
            }
            break;
        }
        case -148572349: {
            if(tag.equals("layout/view_scanned_folder_0")) {
                    return pl.alvolin.R.layout.view_scanned_folder;
            }
            break;
        }
        case -116191252: {
            if(tag.equals("layout/view_settings_switch_0")) {
                    return pl.alvolin.R.layout.view_settings_switch;
            }
            break;
        }
        case 423753077: {
            if(tag.equals("layout/activity_main_0")) {
                    return pl.alvolin.R.layout.activity_main;
            }
            break;
        }
        case 519370695: {
            if(tag.equals("layout/toolbar_0")) {
                    return pl.alvolin.R.layout.toolbar;
            }
            break;
        }
        case 626239868: {
            if(tag.equals("layout/activity_scanned_folders_0")) {
                    return pl.alvolin.R.layout.activity_scanned_folders;
            }
            break;
        }
        case 1093358568: {
            if(tag.equals("layout/view_selection_0")) {
                    return pl.alvolin.R.layout.view_selection;
            }
            break;
        }
        case 1153457775: {
            if(tag.equals("layout/view_compact_napi_file_0")) {
                    return pl.alvolin.R.layout.view_compact_napi_file;
            }
            break;
        }
        case 1443740333: {
            if(tag.equals("layout/fragment_network_files_0")) {
                    return pl.alvolin.R.layout.fragment_network_files;
            }
            break;
        }
        case 1620475468: {
            if(tag.equals("layout/view_ads_0")) {
                    return pl.alvolin.R.layout.view_ads;
            }
            break;
        }
        case 1657380766: {
            if(tag.equals("layout/fragment_movies_0")) {
                    return pl.alvolin.R.layout.fragment_movies;
            }
            break;
        }
        case 2118311920: {
            if(tag.equals("layout/fragment_file_grid_0")) {
                    return pl.alvolin.R.layout.fragment_file_grid;
            }
            break;
        }
    }
    // Reached when no case's string equals the tag. 0 is never a valid Android resource id, so
    // callers can test for it.
    return 0;
  }

  /**
   * Looks the id up by array index. For example, id 3 reads sKeys[3] and gives "data", matching
   * BR.data. Ids below 0, or at or past the table length of 10, give null instead of throwing
   * ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

    /**
     * Being a nested class, it builds the array only when convertBrIdToString first touches it.
     * Index i must stay equal to the BR constant of the same name.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[] {
            "_all",
            "adapter",
            "controller",
            "data",
            "info",
            "listener",
            "name",
            "presenter",
            "progress",
            "selected"};
    }
}
