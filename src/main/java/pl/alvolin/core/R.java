package pl.alvolin.core;

public final class R {

    public static final class attr {
        public static final int buttonSize = 2130772239;
        public static final int circleCrop = 2130772204;
        public static final int colorScheme = 2130772240;
        public static final int imageAspectRatio = 2130772203;
        public static final int imageAspectRatioAdjust = 2130772202;
        public static final int scopeUris = 2130772241;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131558519;
        public static final int common_google_signin_btn_text_dark_default = 2131558428;
        public static final int common_google_signin_btn_text_dark_disabled = 2131558429;
        public static final int common_google_signin_btn_text_dark_focused = 2131558430;
        public static final int common_google_signin_btn_text_dark_pressed = 2131558431;
        public static final int common_google_signin_btn_text_light = 2131558520;
        public static final int common_google_signin_btn_text_light_default = 2131558432;
        public static final int common_google_signin_btn_text_light_disabled = 2131558433;
        public static final int common_google_signin_btn_text_light_focused = 2131558434;
        public static final int common_google_signin_btn_text_light_pressed = 2131558435;
        public static final int common_plus_signin_btn_text_dark = 2131558521;
        public static final int common_plus_signin_btn_text_dark_default = 2131558436;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131558437;
        public static final int common_plus_signin_btn_text_dark_focused = 2131558438;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131558439;
        public static final int common_plus_signin_btn_text_light = 2131558522;
        public static final int common_plus_signin_btn_text_light_default = 2131558440;
        public static final int common_plus_signin_btn_text_light_disabled = 2131558441;
        public static final int common_plus_signin_btn_text_light_focused = 2131558442;
        public static final int common_plus_signin_btn_text_light_pressed = 2131558443;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837592;
        public static final int common_google_signin_btn_icon_dark = 2130837593;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837594;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837595;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837596;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837597;
        public static final int common_google_signin_btn_icon_light = 2130837598;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837599;
        public static final int common_google_signin_btn_icon_light_focused = 2130837600;
        public static final int common_google_signin_btn_icon_light_normal = 2130837601;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837602;
        public static final int common_google_signin_btn_text_dark = 2130837603;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837604;
        public static final int common_google_signin_btn_text_dark_focused = 2130837605;
        public static final int common_google_signin_btn_text_dark_normal = 2130837606;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837607;
        public static final int common_google_signin_btn_text_light = 2130837608;
        public static final int common_google_signin_btn_text_light_disabled = 2130837609;
        public static final int common_google_signin_btn_text_light_focused = 2130837610;
        public static final int common_google_signin_btn_text_light_normal = 2130837611;
        public static final int common_google_signin_btn_text_light_pressed = 2130837612;
        public static final int common_ic_googleplayservices = 2130837613;
        public static final int common_plus_signin_btn_icon_dark = 2130837614;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837615;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837616;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837617;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837618;
        public static final int common_plus_signin_btn_icon_light = 2130837619;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837620;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837621;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837622;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837623;
        public static final int common_plus_signin_btn_text_dark = 2130837624;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837625;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837626;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837627;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837628;
        public static final int common_plus_signin_btn_text_light = 2130837629;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837630;
        public static final int common_plus_signin_btn_text_light_focused = 2130837631;
        public static final int common_plus_signin_btn_text_light_normal = 2130837632;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837633;
    }

    public static final class id {
        public static final int adjust_height = 2131623997;
        public static final int adjust_width = 2131623998;
        public static final int auto = 2131623974;
        public static final int crash_reporting_present = 2131623940;
        public static final int dark = 2131624007;
        public static final int icon_only = 2131624004;
        public static final int light = 2131624008;
        public static final int none = 2131623957;
        public static final int standard = 2131624005;
        public static final int wide = 2131624006;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427334;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131165203;
        public static final int common_google_play_services_enable_text = 2131165204;
        public static final int common_google_play_services_enable_title = 2131165205;
        public static final int common_google_play_services_install_button = 2131165206;
        public static final int common_google_play_services_install_text_phone = 2131165207;
        public static final int common_google_play_services_install_text_tablet = 2131165208;
        public static final int common_google_play_services_install_title = 2131165209;
        public static final int common_google_play_services_notification_ticker = 2131165210;
        public static final int common_google_play_services_unknown_issue = 2131165211;
        public static final int common_google_play_services_unsupported_text = 2131165212;
        public static final int common_google_play_services_unsupported_title = 2131165213;
        public static final int common_google_play_services_update_button = 2131165214;
        public static final int common_google_play_services_update_text = 2131165215;
        public static final int common_google_play_services_update_title = 2131165216;
        public static final int common_google_play_services_updating_text = 2131165217;
        public static final int common_google_play_services_updating_title = 2131165218;
        public static final int common_google_play_services_wear_update_text = 2131165219;
        public static final int common_open_on_phone = 2131165220;
        public static final int common_signin_button_text = 2131165221;
        public static final int common_signin_button_text_long = 2131165222;
        public static final int default_web_client_id = 2131165265;
        public static final int download_subtitles_failed = 2131165270;
        public static final int download_subtitles_no_connection = 2131165271;
        public static final int firebase_database_url = 2131165279;
        public static final int gcm_defaultSenderId = 2131165281;
        public static final int google_api_key = 2131165284;
        public static final int google_app_id = 2131165285;
        public static final int google_crash_reporting_api_key = 2131165286;
        public static final int google_storage_bucket = 2131165287;
        public static final int movie_data_download_failed = 2131165292;
        public static final int napiproject_server_error = 2131165294;
        public static final int save_subtitles_error = 2131165329;
        public static final int storage_permission_rationale = 2131165338;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {2130772202, 2130772203, 2130772204};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {2130772239, 2130772240, 2130772241};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
