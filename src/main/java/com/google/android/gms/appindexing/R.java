package com.google.android.gms.appindexing;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int circleCrop = 2130968669;
    public static final int imageAspectRatio = 2130968804;
    public static final int imageAspectRatioAdjust = 2130968805;
  }

  public static final class color {
    private color() {}

    public static final int common_action_bar_splitter = 2131099778;
    public static final int common_signin_btn_dark_text_default = 2131099780;
    public static final int common_signin_btn_dark_text_disabled = 2131099781;
    public static final int common_signin_btn_dark_text_focused = 2131099782;
    public static final int common_signin_btn_dark_text_pressed = 2131099783;
    public static final int common_signin_btn_default_background = 2131099784;
    public static final int common_signin_btn_light_text_default = 2131099785;
    public static final int common_signin_btn_light_text_disabled = 2131099786;
    public static final int common_signin_btn_light_text_focused = 2131099787;
    public static final int common_signin_btn_light_text_pressed = 2131099788;
    public static final int common_signin_btn_text_dark = 2131099789;
    public static final int common_signin_btn_text_light = 2131099790;
  }

  public static final class drawable {
    private drawable() {}

    public static final int common_full_open_on_phone = 2131230965;
    public static final int common_ic_googleplayservices = 2131230966;
  }

  public static final class id {
    private id() {}

    public static final int adjust_height = 2131296368;
    public static final int adjust_width = 2131296369;
    public static final int match_parent = 2131297733;
    public static final int none = 2131297880;
    public static final int normal = 2131297883;
    public static final int wrap_content = 2131298987;
  }

  public static final class integer {
    private integer() {}

    public static final int google_play_services_version = 2131361805;
  }

  public static final class string {
    private string() {}

    public static final int auth_google_play_services_client_facebook_display_name = 2131689834;
    public static final int auth_google_play_services_client_google_display_name = 2131689835;
    public static final int common_android_wear_notification_needs_update_text = 2131689983;
    public static final int common_android_wear_update_text = 2131689984;
    public static final int common_android_wear_update_title = 2131689985;
    public static final int common_google_play_services_api_unavailable_text = 2131689986;
    public static final int common_google_play_services_enable_button = 2131689987;
    public static final int common_google_play_services_enable_text = 2131689988;
    public static final int common_google_play_services_enable_title = 2131689989;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131689990;
    public static final int common_google_play_services_install_button = 2131689991;
    public static final int common_google_play_services_install_text_phone = 2131689992;
    public static final int common_google_play_services_install_text_tablet = 2131689993;
    public static final int common_google_play_services_install_title = 2131689994;
    public static final int common_google_play_services_invalid_account_text = 2131689995;
    public static final int common_google_play_services_invalid_account_title = 2131689996;
    public static final int common_google_play_services_needs_enabling_title = 2131689997;
    public static final int common_google_play_services_network_error_text = 2131689998;
    public static final int common_google_play_services_network_error_title = 2131689999;
    public static final int common_google_play_services_notification_needs_update_title = 2131690000;
    public static final int common_google_play_services_notification_ticker = 2131690001;
    public static final int common_google_play_services_sign_in_failed_text = 2131690002;
    public static final int common_google_play_services_sign_in_failed_title = 2131690003;
    public static final int common_google_play_services_unknown_issue = 2131690004;
    public static final int common_google_play_services_unsupported_text = 2131690005;
    public static final int common_google_play_services_unsupported_title = 2131690006;
    public static final int common_google_play_services_update_button = 2131690007;
    public static final int common_google_play_services_update_text = 2131690008;
    public static final int common_google_play_services_update_title = 2131690009;
    public static final int common_google_play_services_updating_text = 2131690010;
    public static final int common_google_play_services_updating_title = 2131690011;
    public static final int common_open_on_phone = 2131690012;
  }

  public static final class styleable {
    private styleable() {}

    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int[] LoadingImageView = {
      2130968669, 2130968804, 2130968805
    };
  }

}
