package com.telsara.tamilcalendar;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;

    public static int card_background_color = 0x7f050030;

    public static int carousel_card_bg_color_1 = 0x7f050035;

    public static int carousel_card_bg_color_2 = 0x7f050036;

    public static int carousel_card_bg_color_3 = 0x7f050037;

    public static int carousel_card_bg_color_4 = 0x7f050038;

    public static int carousel_card_bg_color_5 = 0x7f050039;

    public static int carousel_card_bg_color_6 = 0x7f05003a;

    public static int carousel_card_bg_color_7 = 0x7f05003b;

    public static int carousel_card_text_color_1 = 0x7f05003c;

    public static int carousel_card_text_color_2 = 0x7f05003d;

    public static int carousel_card_text_color_3 = 0x7f05003e;

    public static int carousel_card_text_color_4 = 0x7f05003f;

    public static int carousel_card_text_color_5 = 0x7f050040;

    public static int carousel_card_text_color_6 = 0x7f050041;

    public static int carousel_card_text_color_7 = 0x7f050042;

    public static int green = 0x7f05007c;

    public static int md_theme_light_onPrimary = 0x7f0502d6;

    public static int md_theme_light_onPrimaryContainer = 0x7f0502d7;

    public static int md_theme_light_onSecondary = 0x7f0502d8;

    public static int md_theme_light_onSecondaryContainer = 0x7f0502d9;

    public static int md_theme_light_primary = 0x7f0502da;

    public static int md_theme_light_primaryContainer = 0x7f0502db;

    public static int md_theme_light_secondary = 0x7f0502dc;

    public static int md_theme_light_secondaryContainer = 0x7f0502dd;

    public static int pro_version_header_color = 0x7f05031f;

    public static int purple_200 = 0x7f050320;

    public static int purple_500 = 0x7f050321;

    public static int purple_700 = 0x7f050322;

    public static int red = 0x7f050323;

    public static int seed = 0x7f05032a;

    public static int teal_200 = 0x7f050331;

    public static int teal_700 = 0x7f050332;

    public static int theme_color_bg_variant_1 = 0x7f050333;

    public static int theme_color_bg_variant_2 = 0x7f050334;

    public static int theme_color_bg_variant_3 = 0x7f050335;

    public static int theme_color_bg_variant_4 = 0x7f050336;

    public static int theme_color_bg_variant_5 = 0x7f050337;

    public static int theme_color_bg_variant_6 = 0x7f050338;

    public static int theme_color_primary_variant_1 = 0x7f050339;

    public static int theme_color_primary_variant_2 = 0x7f05033a;

    public static int theme_color_primary_variant_3 = 0x7f05033b;

    public static int theme_color_primary_variant_4 = 0x7f05033c;

    public static int theme_color_primary_variant_5 = 0x7f05033d;

    public static int theme_color_primary_variant_6 = 0x7f05033e;

    public static int transparent = 0x7f050341;

    public static int transparent_color = 0x7f050342;

    public static int white = 0x7f050343;

    public static int widget_header = 0x7f050344;

    public static int zodiac_aquarius_color = 0x7f050345;

    public static int zodiac_aries_color = 0x7f050346;

    public static int zodiac_cancer_color = 0x7f050347;

    public static int zodiac_capricorn_color = 0x7f050348;

    public static int zodiac_gemini_color = 0x7f050349;

    public static int zodiac_leo_color = 0x7f05034a;

    public static int zodiac_libra_color = 0x7f05034b;

    public static int zodiac_pisces_color = 0x7f05034c;

    public static int zodiac_sagittarius_color = 0x7f05034d;

    public static int zodiac_scorpio_color = 0x7f05034e;

    public static int zodiac_taurus_color = 0x7f05034f;

    public static int zodiac_virgo_color = 0x7f050350;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 0x7f060051;

    public static int activity_vertical_margin = 0x7f060052;

    public static int all_horoscope_image_size = 0x7f060053;

    public static int app_big_sub_heads_text_size = 0x7f060054;

    public static int app_body_type_1_text_size = 0x7f060055;

    public static int app_body_type_2_text_size = 0x7f060056;

    public static int app_buttons_text_size = 0x7f060057;

    public static int app_captions_text_size = 0x7f060058;

    public static int app_display_type_1_text_size = 0x7f060059;

    public static int app_display_type_2_text_size = 0x7f06005a;

    public static int app_display_type_3_text_size = 0x7f06005b;

    public static int app_display_type_4_text_size = 0x7f06005c;

    public static int app_headlines_text_size = 0x7f06005d;

    public static int app_sub_heads_text_size = 0x7f06005e;

    public static int app_titles_text_size = 0x7f06005f;

    public static int calendar_bottom_margin_phone = 0x7f060063;

    public static int calendar_tab_bottom_margin = 0x7f060064;

    public static int calendar_view_tile_height = 0x7f060065;

    public static int fab_margin = 0x7f0600a4;

    public static int half_quarter_margin_standard = 0x7f0600a8;

    public static int half_view_margin_standard = 0x7f0600a9;

    public static int home_icon_circle_padding_val = 0x7f0600b1;

    public static int home_share_image_size = 0x7f0600b2;

    public static int landing_logo_size = 0x7f0600b6;

    public static int month_view_images_size = 0x7f060260;

    public static int overall_health_progress_size = 0x7f060336;

    public static int profile_circle_image_size_big = 0x7f060337;

    public static int profile_home_circle_image_size_big = 0x7f060338;

    public static int quarter_margin_standard = 0x7f060339;

    public static int tiny_caption_text_size = 0x7f06033a;

    public static int view_margin_standard = 0x7f060343;

    public static int viratha_days_text_sizes = 0x7f060344;
  }

  public static final class drawable {
    private drawable() {}

    public static int app_icon_large = 0x7f07007b;

    public static int border_card_carousel = 0x7f07007e;

    public static int border_card_carousel_title_bg = 0x7f07007f;

    public static int border_drawable = 0x7f070080;

    public static int border_drawable_white = 0x7f070081;

    public static int border_drawable_white_thick = 0x7f070082;

    public static int circular_bg_home_icons = 0x7f07008b;

    public static int ic_action_back = 0x7f0700a7;

    public static int ic_action_calendar = 0x7f0700a8;

    public static int ic_action_copy = 0x7f0700a9;

    public static int ic_action_delete = 0x7f0700aa;

    public static int ic_action_done = 0x7f0700ab;

    public static int ic_action_home = 0x7f0700ac;

    public static int ic_action_mail = 0x7f0700ad;

    public static int ic_action_pencil = 0x7f0700ae;

    public static int ic_action_save = 0x7f0700af;

    public static int ic_action_settings = 0x7f0700b0;

    public static int ic_action_share = 0x7f0700b1;

    public static int ic_add_alarm = 0x7f0700b2;

    public static int ic_app_intro = 0x7f0700b3;

    public static int ic_baby = 0x7f0700b5;

    public static int ic_bmb_guru_128 = 0x7f0700b6;

    public static int ic_calendar_blank = 0x7f0700b7;

    public static int ic_calendar_left = 0x7f0700b8;

    public static int ic_calendar_month = 0x7f0700b9;

    public static int ic_calendar_next_year_48 = 0x7f0700ba;

    public static int ic_calendar_notify_festivals_64 = 0x7f0700bb;

    public static int ic_calendar_notify_highlights_64 = 0x7f0700bc;

    public static int ic_calendar_previous_year_48 = 0x7f0700bd;

    public static int ic_calendar_right = 0x7f0700be;

    public static int ic_calendar_search = 0x7f0700bf;

    public static int ic_calendar_today_48 = 0x7f0700c0;

    public static int ic_close_circle = 0x7f0700c9;

    public static int ic_daily_diesel = 0x7f0700ca;

    public static int ic_daily_gold = 0x7f0700cb;

    public static int ic_daily_petrol = 0x7f0700cc;

    public static int ic_daily_silver = 0x7f0700cd;

    public static int ic_fab_add = 0x7f0700ce;

    public static int ic_flat_no_ads = 0x7f0700cf;

    public static int ic_holiday_calendar = 0x7f0700d0;

    public static int ic_home = 0x7f0700d1;

    public static int ic_home_aathichoodi = 0x7f0700d2;

    public static int ic_home_baby_names = 0x7f0700d3;

    public static int ic_home_barathiyar_64 = 0x7f0700d4;

    public static int ic_home_date_calendar = 0x7f0700d5;

    public static int ic_home_graga_oraigal = 0x7f0700d6;

    public static int ic_home_holidays = 0x7f0700d7;

    public static int ic_home_house = 0x7f0700d8;

    public static int ic_home_lizard = 0x7f0700d9;

    public static int ic_home_marriage_match = 0x7f0700da;

    public static int ic_home_month_view = 0x7f0700db;

    public static int ic_home_notes = 0x7f0700dc;

    public static int ic_home_panchangam = 0x7f0700dd;

    public static int ic_home_peyarachi = 0x7f0700de;

    public static int ic_home_premium_kalasam_64 = 0x7f0700df;

    public static int ic_home_reminders = 0x7f0700e0;

    public static int ic_home_settings = 0x7f0700e1;

    public static int ic_home_suba_muhurtham_days = 0x7f0700e2;

    public static int ic_home_thirukural = 0x7f0700e3;

    public static int ic_home_timeline = 0x7f0700e4;

    public static int ic_home_viratha_days = 0x7f0700e5;

    public static int ic_home_zodiac = 0x7f0700e6;

    public static int ic_kalasam = 0x7f0700e7;

    public static int ic_keezh_nokku_naal = 0x7f0700e8;

    public static int ic_launcher_background = 0x7f0700ea;

    public static int ic_launcher_foreground = 0x7f0700eb;

    public static int ic_lizard = 0x7f0700ec;

    public static int ic_mel_nokku_naal = 0x7f0700f0;

    public static int ic_months_calendar = 0x7f0700f1;

    public static int ic_moon_full = 0x7f0700f2;

    public static int ic_moon_new = 0x7f0700f3;

    public static int ic_moon_theipirai = 0x7f0700f4;

    public static int ic_moon_valarpirai = 0x7f0700f5;

    public static int ic_nav_window_restore = 0x7f0700fa;

    public static int ic_no_internet = 0x7f0700fb;

    public static int ic_notes = 0x7f0700fc;

    public static int ic_pencil = 0x7f0700fd;

    public static int ic_rounded_corner = 0x7f0700fe;

    public static int ic_sama_nokku_naal = 0x7f0700ff;

    public static int ic_settings = 0x7f070101;

    public static int ic_sharing = 0x7f070102;

    public static int ic_splash_bottom_2_64 = 0x7f070103;

    public static int ic_star_anusam = 0x7f070104;

    public static int ic_star_ashwini = 0x7f070105;

    public static int ic_star_avittam = 0x7f070106;

    public static int ic_star_ayilyam = 0x7f070107;

    public static int ic_star_bharani = 0x7f070108;

    public static int ic_star_chittirai = 0x7f070109;

    public static int ic_star_hastham = 0x7f07010a;

    public static int ic_star_karthigai = 0x7f07010b;

    public static int ic_star_kettai = 0x7f07010c;

    public static int ic_star_magham = 0x7f07010d;

    public static int ic_star_moolam = 0x7f07010e;

    public static int ic_star_mrigashirsham = 0x7f07010f;

    public static int ic_star_pooram = 0x7f070110;

    public static int ic_star_punarpusam = 0x7f070111;

    public static int ic_star_puratam = 0x7f070112;

    public static int ic_star_purattathi = 0x7f070113;

    public static int ic_star_pusam = 0x7f070114;

    public static int ic_star_revathi = 0x7f070115;

    public static int ic_star_rohini = 0x7f070116;

    public static int ic_star_satayam = 0x7f070117;

    public static int ic_star_swati = 0x7f070118;

    public static int ic_star_thiruvathirai = 0x7f070119;

    public static int ic_star_tiruvonam = 0x7f07011a;

    public static int ic_star_uhirattathi = 0x7f07011b;

    public static int ic_star_uthiradam = 0x7f07011c;

    public static int ic_star_uthiram = 0x7f07011d;

    public static int ic_star_vishakha = 0x7f07011e;

    public static int ic_sun_raise = 0x7f07011f;

    public static int ic_sun_set = 0x7f070120;

    public static int ic_viratham_amavasai = 0x7f070121;

    public static int ic_viratham_ashtami = 0x7f070122;

    public static int ic_viratham_blank = 0x7f070123;

    public static int ic_viratham_chadurthi = 0x7f070124;

    public static int ic_viratham_chandhira_dharisanam = 0x7f070125;

    public static int ic_viratham_egadisi = 0x7f070126;

    public static int ic_viratham_kari_naal = 0x7f070127;

    public static int ic_viratham_kiruthigai = 0x7f070128;

    public static int ic_viratham_navami = 0x7f070129;

    public static int ic_viratham_powrnami = 0x7f07012a;

    public static int ic_viratham_pradosham = 0x7f07012b;

    public static int ic_viratham_shashti = 0x7f07012c;

    public static int ic_viratham_sivarathiri = 0x7f07012d;

    public static int ic_viratham_suba_mugurtham = 0x7f07012e;

    public static int ic_viratham_thasami = 0x7f07012f;

    public static int ic_viratham_thiruvonam = 0x7f070130;

    public static int ic_widget_next = 0x7f070131;

    public static int ic_widget_previous = 0x7f070132;

    public static int ic_widget_unit_down = 0x7f070133;

    public static int ic_widget_unit_up = 0x7f070134;

    public static int in_app_congrats = 0x7f070135;

    public static int in_app_crown = 0x7f070136;

    public static int pro_version_prompt_header = 0x7f070182;

    public static int widget_thumbnail = 0x7f070188;
  }

  public static final class font {
    private font() {}

    public static int kanchi_regular = 0x7f080000;

    public static int latha_bold = 0x7f080001;

    public static int latha_regular = 0x7f080002;

    public static int product_bold = 0x7f080003;

    public static int product_regular = 0x7f080004;

    public static int sundaram_main_title = 0x7f080005;

    public static int sundaram_regular = 0x7f080006;

    public static int sundaram_style_1 = 0x7f080007;

    public static int sundaram_sub_title = 0x7f080008;

    public static int sundaram_thin = 0x7f080009;

    public static int sundaram_title_variant = 0x7f08000a;

    public static int tam_heena_bold = 0x7f08000b;
  }

  public static final class id {
    private id() {}

    public static int TextView01 = 0x7f09000e;

    public static int abl_home = 0x7f09000f;

    public static int action_calendar = 0x7f090039;

    public static int action_copy = 0x7f09003c;

    public static int action_delete = 0x7f09003d;

    public static int action_save = 0x7f090045;

    public static int bt_done = 0x7f090065;

    public static int calendarRecyclerView = 0x7f090067;

    public static int carousel_item_container = 0x7f090069;

    public static int cb_iab_never_show = 0x7f09006a;

    public static int chip_group_months = 0x7f090074;

    public static int chip_month_item = 0x7f090075;

    public static int cl_home_parent = 0x7f090078;

    public static int ctl_home = 0x7f090088;

    public static int drag_handle = 0x7f0900a6;

    public static int fab_add_notes = 0x7f0900b8;

    public static int fl_bottom_sheet_parent = 0x7f0900c4;

    public static int fl_date_picker = 0x7f0900c5;

    public static int fl_parent = 0x7f0900c6;

    public static int fl_year_picker = 0x7f0900c7;

    public static int home_drawer_layout = 0x7f0900d9;

    public static int home_navigation_drawer = 0x7f0900da;

    public static int home_navigation_view = 0x7f0900db;

    public static int ic_logo_nav_header = 0x7f0900dd;

    public static int iv_books = 0x7f0900ec;

    public static int iv_calendar_left = 0x7f0900ed;

    public static int iv_calendar_right = 0x7f0900ee;

    public static int iv_daily_icon_1 = 0x7f0900ef;

    public static int iv_daily_icon_2 = 0x7f0900f0;

    public static int iv_daily_icon_3 = 0x7f0900f1;

    public static int iv_daily_icon_4 = 0x7f0900f2;

    public static int iv_features = 0x7f0900f3;

    public static int iv_intro_image = 0x7f0900f4;

    public static int iv_kanam_yes = 0x7f0900f5;

    public static int iv_mahendra_yes = 0x7f0900f6;

    public static int iv_mara_yes = 0x7f0900f7;

    public static int iv_menu_calendar_year_picker = 0x7f0900f8;

    public static int iv_moon_pirai = 0x7f0900f9;

    public static int iv_naddi_yes = 0x7f0900fa;

    public static int iv_no_ads = 0x7f0900fb;

    public static int iv_nokku_naal = 0x7f0900fc;

    public static int iv_premium_logo_nav_header = 0x7f0900fd;

    public static int iv_raasi_athipathi_yes = 0x7f0900fe;

    public static int iv_raasi_yes = 0x7f0900ff;

    public static int iv_rajji_yes = 0x7f090100;

    public static int iv_star = 0x7f090101;

    public static int iv_sthree_yes = 0x7f090102;

    public static int iv_thinam_yes = 0x7f090103;

    public static int iv_vasiya_yes = 0x7f090104;

    public static int iv_vetha_yes = 0x7f090105;

    public static int iv_viratham_data_icon = 0x7f090106;

    public static int iv_viratham_icon_1 = 0x7f090107;

    public static int iv_viratham_icon_2 = 0x7f090108;

    public static int iv_viratham_icon_3 = 0x7f090109;

    public static int iv_widget_next = 0x7f09010a;

    public static int iv_widget_previous = 0x7f09010b;

    public static int iv_yoni_yes = 0x7f09010c;

    public static int llParent = 0x7f09011a;

    public static int ll_add_note = 0x7f09011b;

    public static int ll_banner_ad = 0x7f09011c;

    public static int ll_carousel_day_view_parent = 0x7f09011d;

    public static int ll_date_parent = 0x7f09011e;

    public static int ll_left = 0x7f09011f;

    public static int ll_notes_label = 0x7f090120;

    public static int ll_parent = 0x7f090121;

    public static int ll_rec_notes = 0x7f090122;

    public static int ll_right = 0x7f090123;

    public static int ll_row_viaratham_day = 0x7f090124;

    public static int ll_star_parent = 0x7f090125;

    public static int ll_viratham_days_container = 0x7f090126;

    public static int ll_widget_calendar_parent = 0x7f090127;

    public static int lpi_loading = 0x7f090128;

    public static int mbt_purchase_premium = 0x7f090142;

    public static int mcv_aathichoodi = 0x7f090143;

    public static int mcv_baby_names_result = 0x7f090144;

    public static int mcv_baby_names_title = 0x7f090145;

    public static int mcv_date = 0x7f090146;

    public static int mcv_day_view_calendar_more_info = 0x7f090147;

    public static int mcv_festivals = 0x7f090148;

    public static int mcv_gowri_panchangam = 0x7f090149;

    public static int mcv_kocharam = 0x7f09014a;

    public static int mcv_lizard = 0x7f09014b;

    public static int mcv_month_parent = 0x7f09014c;

    public static int mcv_nalla_neram = 0x7f09014d;

    public static int mcv_raaghu_eman_kuligai = 0x7f09014e;

    public static int mcv_rasi_palangal = 0x7f09014f;

    public static int mcv_sheet_aathichoodi = 0x7f090150;

    public static int mcv_sheet_baby_names = 0x7f090151;

    public static int mcv_sheet_day_view = 0x7f090152;

    public static int mcv_sheet_festivals = 0x7f090153;

    public static int mcv_sheet_gowri_panchangam = 0x7f090154;

    public static int mcv_sheet_home_graga_oraigal = 0x7f090155;

    public static int mcv_sheet_home_lizard = 0x7f090156;

    public static int mcv_sheet_manai_sasthiram = 0x7f090157;

    public static int mcv_sheet_marriage_match = 0x7f090158;

    public static int mcv_sheet_month_view = 0x7f090159;

    public static int mcv_sheet_notes = 0x7f09015a;

    public static int mcv_sheet_rasi_palangal = 0x7f09015b;

    public static int mcv_sheet_suba_mugurtham_days = 0x7f09015c;

    public static int mcv_sheet_thirukural = 0x7f09015d;

    public static int mcv_sheet_viratham_days = 0x7f09015e;

    public static int mcv_sheet_world_history = 0x7f09015f;

    public static int mcv_thirukural = 0x7f090160;

    public static int mcv_thithi_star = 0x7f090161;

    public static int mcv_viratham_days = 0x7f090162;

    public static int mcv_yogam_chandhrastamam = 0x7f090163;

    public static int met_content = 0x7f090165;

    public static int met_title = 0x7f090166;

    public static int nav_item_0 = 0x7f090188;

    public static int nav_item_1 = 0x7f090189;

    public static int nav_item_12 = 0x7f09018a;

    public static int nav_item_13 = 0x7f09018b;

    public static int nav_item_2 = 0x7f09018c;

    public static int nav_item_3 = 0x7f09018d;

    public static int nav_item_4 = 0x7f09018e;

    public static int nav_item_5 = 0x7f09018f;

    public static int nav_item_6 = 0x7f090190;

    public static int nav_item_7 = 0x7f090191;

    public static int nav_item_9 = 0x7f090192;

    public static int ratingBar = 0x7f0901c9;

    public static int rec_aathichudi = 0x7f0901cb;

    public static int rec_lizard = 0x7f0901cc;

    public static int rec_notes_list = 0x7f0901cd;

    public static int rec_star_list = 0x7f0901ce;

    public static int rec_tamil_calendar_days = 0x7f0901cf;

    public static int rec_thirukural = 0x7f0901d0;

    public static int rec_world_history_data = 0x7f0901d1;

    public static int rl_kanam = 0x7f0901d9;

    public static int rl_mahendra = 0x7f0901da;

    public static int rl_mara = 0x7f0901db;

    public static int rl_naddi = 0x7f0901dc;

    public static int rl_premium_version_nav_header = 0x7f0901dd;

    public static int rl_raasi = 0x7f0901de;

    public static int rl_raasi_athipathi = 0x7f0901df;

    public static int rl_rajji = 0x7f0901e0;

    public static int rl_sthree = 0x7f0901e1;

    public static int rl_thinam = 0x7f0901e2;

    public static int rl_vasiya = 0x7f0901e3;

    public static int rl_vetha = 0x7f0901e4;

    public static int rl_yoni = 0x7f0901e5;

    public static int scroll_view_chip_group_month = 0x7f0901f1;

    public static int sp_man_horo = 0x7f09020b;

    public static int sp_man_star = 0x7f09020c;

    public static int sp_woman_horo = 0x7f09020d;

    public static int sp_woman_star = 0x7f09020e;

    public static int spring_dots_indicator = 0x7f090216;

    public static int sv_home_body = 0x7f090226;

    public static int tip_content = 0x7f090246;

    public static int tip_title = 0x7f090247;

    public static int tool_bar = 0x7f09024c;

    public static int toolbar = 0x7f09024d;

    public static int tv_amvasai = 0x7f09025c;

    public static int tv_app_name_nav_header = 0x7f09025d;

    public static int tv_app_name_splash = 0x7f09025e;

    public static int tv_app_name_tamil = 0x7f09025f;

    public static int tv_astami = 0x7f090260;

    public static int tv_bagam = 0x7f090261;

    public static int tv_books = 0x7f090262;

    public static int tv_chadurthi = 0x7f090263;

    public static int tv_christian_festivals = 0x7f090264;

    public static int tv_content = 0x7f090265;

    public static int tv_daily_health_tips = 0x7f090266;

    public static int tv_daily_price_diesel = 0x7f090267;

    public static int tv_daily_price_gold = 0x7f090268;

    public static int tv_daily_price_petrol = 0x7f090269;

    public static int tv_daily_price_silver = 0x7f09026a;

    public static int tv_date = 0x7f09026b;

    public static int tv_date_tamil = 0x7f09026c;

    public static int tv_day_view_calendar_more_info = 0x7f09026d;

    public static int tv_egadasi = 0x7f09026e;

    public static int tv_emakandam = 0x7f09026f;

    public static int tv_english_date = 0x7f090270;

    public static int tv_english_date_month_year = 0x7f090271;

    public static int tv_english_month_name = 0x7f090272;

    public static int tv_english_name = 0x7f090273;

    public static int tv_eve_name_1 = 0x7f090274;

    public static int tv_eve_name_2 = 0x7f090275;

    public static int tv_eve_name_3 = 0x7f090276;

    public static int tv_eve_name_4 = 0x7f090277;

    public static int tv_eve_name_5 = 0x7f090278;

    public static int tv_eve_name_6 = 0x7f090279;

    public static int tv_eve_name_7 = 0x7f09027a;

    public static int tv_eve_name_8 = 0x7f09027b;

    public static int tv_eve_time_1 = 0x7f09027c;

    public static int tv_eve_time_2 = 0x7f09027d;

    public static int tv_eve_time_3 = 0x7f09027e;

    public static int tv_eve_time_4 = 0x7f09027f;

    public static int tv_eve_time_5 = 0x7f090280;

    public static int tv_eve_time_6 = 0x7f090281;

    public static int tv_eve_time_7 = 0x7f090282;

    public static int tv_eve_time_8 = 0x7f090283;

    public static int tv_evening_1 = 0x7f090284;

    public static int tv_evening_10 = 0x7f090285;

    public static int tv_evening_11 = 0x7f090286;

    public static int tv_evening_12 = 0x7f090287;

    public static int tv_evening_2 = 0x7f090288;

    public static int tv_evening_3 = 0x7f090289;

    public static int tv_evening_4 = 0x7f09028a;

    public static int tv_evening_5 = 0x7f09028b;

    public static int tv_evening_6 = 0x7f09028c;

    public static int tv_evening_7 = 0x7f09028d;

    public static int tv_evening_8 = 0x7f09028e;

    public static int tv_evening_9 = 0x7f09028f;

    public static int tv_features = 0x7f090290;

    public static int tv_festival_names = 0x7f090291;

    public static int tv_government_holidays = 0x7f090292;

    public static int tv_head = 0x7f090293;

    public static int tv_health_tips = 0x7f090294;

    public static int tv_hindu_festivals = 0x7f090295;

    public static int tv_idathu = 0x7f090296;

    public static int tv_islam_date = 0x7f090297;

    public static int tv_islam_festivals = 0x7f090298;

    public static int tv_islam_month_name = 0x7f090299;

    public static int tv_islam_year_name = 0x7f09029a;

    public static int tv_kanam = 0x7f09029b;

    public static int tv_kanam_text = 0x7f09029c;

    public static int tv_kanam_yes = 0x7f09029d;

    public static int tv_karanam = 0x7f09029e;

    public static int tv_kari_naal = 0x7f09029f;

    public static int tv_kiruthigai = 0x7f0902a0;

    public static int tv_kocharam_c1 = 0x7f0902a1;

    public static int tv_kocharam_c10 = 0x7f0902a2;

    public static int tv_kocharam_c11 = 0x7f0902a3;

    public static int tv_kocharam_c12 = 0x7f0902a4;

    public static int tv_kocharam_c2 = 0x7f0902a5;

    public static int tv_kocharam_c3 = 0x7f0902a6;

    public static int tv_kocharam_c4 = 0x7f0902a7;

    public static int tv_kocharam_c5 = 0x7f0902a8;

    public static int tv_kocharam_c6 = 0x7f0902a9;

    public static int tv_kocharam_c7 = 0x7f0902aa;

    public static int tv_kocharam_c8 = 0x7f0902ab;

    public static int tv_kocharam_c9 = 0x7f0902ac;

    public static int tv_kocharam_m1 = 0x7f0902ad;

    public static int tv_kocharam_m2 = 0x7f0902ae;

    public static int tv_kocharam_m3 = 0x7f0902af;

    public static int tv_kocharam_m4 = 0x7f0902b0;

    public static int tv_kocharam_m5 = 0x7f0902b1;

    public static int tv_kuligai = 0x7f0902b2;

    public static int tv_left = 0x7f0902b3;

    public static int tv_line_1 = 0x7f0902b4;

    public static int tv_line_2 = 0x7f0902b5;

    public static int tv_loading = 0x7f0902b6;

    public static int tv_mahendra = 0x7f0902b7;

    public static int tv_mahendra_text = 0x7f0902b8;

    public static int tv_mahendra_yes = 0x7f0902b9;

    public static int tv_manai = 0x7f0902ba;

    public static int tv_mara = 0x7f0902bb;

    public static int tv_mara_text = 0x7f0902bc;

    public static int tv_mara_yes = 0x7f0902bd;

    public static int tv_meaning = 0x7f0902be;

    public static int tv_meaning_english = 0x7f0902bf;

    public static int tv_meaning_tamil = 0x7f0902c0;

    public static int tv_moon_pirai = 0x7f0902c1;

    public static int tv_morning_1 = 0x7f0902c2;

    public static int tv_morning_10 = 0x7f0902c3;

    public static int tv_morning_11 = 0x7f0902c4;

    public static int tv_morning_12 = 0x7f0902c5;

    public static int tv_morning_2 = 0x7f0902c6;

    public static int tv_morning_3 = 0x7f0902c7;

    public static int tv_morning_4 = 0x7f0902c8;

    public static int tv_morning_5 = 0x7f0902c9;

    public static int tv_morning_6 = 0x7f0902ca;

    public static int tv_morning_7 = 0x7f0902cb;

    public static int tv_morning_8 = 0x7f0902cc;

    public static int tv_morning_9 = 0x7f0902cd;

    public static int tv_morning_evening_time = 0x7f0902ce;

    public static int tv_mrng_name_1 = 0x7f0902cf;

    public static int tv_mrng_name_2 = 0x7f0902d0;

    public static int tv_mrng_name_3 = 0x7f0902d1;

    public static int tv_mrng_name_4 = 0x7f0902d2;

    public static int tv_mrng_name_5 = 0x7f0902d3;

    public static int tv_mrng_name_6 = 0x7f0902d4;

    public static int tv_mrng_name_7 = 0x7f0902d5;

    public static int tv_mrng_name_8 = 0x7f0902d6;

    public static int tv_mrng_time_1 = 0x7f0902d7;

    public static int tv_mrng_time_2 = 0x7f0902d8;

    public static int tv_mrng_time_3 = 0x7f0902d9;

    public static int tv_mrng_time_4 = 0x7f0902da;

    public static int tv_mrng_time_5 = 0x7f0902db;

    public static int tv_mrng_time_6 = 0x7f0902dc;

    public static int tv_mrng_time_7 = 0x7f0902dd;

    public static int tv_mrng_time_8 = 0x7f0902de;

    public static int tv_naddi = 0x7f0902df;

    public static int tv_naddi_text = 0x7f0902e0;

    public static int tv_naddi_yes = 0x7f0902e1;

    public static int tv_nalla_neram_title = 0x7f0902e2;

    public static int tv_nav_header_top_gap = 0x7f0902e3;

    public static int tv_navami = 0x7f0902e4;

    public static int tv_next_previous_year = 0x7f0902e5;

    public static int tv_no_ads = 0x7f0902e6;

    public static int tv_no_internet_content = 0x7f0902e7;

    public static int tv_no_vishesham = 0x7f0902e8;

    public static int tv_nokku_naal = 0x7f0902e9;

    public static int tv_nooku_naal = 0x7f0902ea;

    public static int tv_parigaram = 0x7f0902eb;

    public static int tv_part = 0x7f0902ec;

    public static int tv_powrnami = 0x7f0902ed;

    public static int tv_pradhosam = 0x7f0902ee;

    public static int tv_raagu = 0x7f0902ef;

    public static int tv_raasi = 0x7f0902f0;

    public static int tv_raasi_athipathi = 0x7f0902f1;

    public static int tv_raasi_athipathi_text = 0x7f0902f2;

    public static int tv_raasi_athipathi_yes = 0x7f0902f3;

    public static int tv_raasi_text = 0x7f0902f4;

    public static int tv_raasi_yes = 0x7f0902f5;

    public static int tv_rajji = 0x7f0902f6;

    public static int tv_rajji_text = 0x7f0902f7;

    public static int tv_rajji_yes = 0x7f0902f8;

    public static int tv_rating_text = 0x7f0902f9;

    public static int tv_right = 0x7f0902fa;

    public static int tv_sangada_chadurthi = 0x7f0902fb;

    public static int tv_shasti = 0x7f0902fc;

    public static int tv_sivarathiri = 0x7f0902fd;

    public static int tv_soolam = 0x7f0902fe;

    public static int tv_star_name = 0x7f0902ff;

    public static int tv_sthree = 0x7f090300;

    public static int tv_sthree_text = 0x7f090301;

    public static int tv_sthree_yes = 0x7f090302;

    public static int tv_subamugurtha_naatkal = 0x7f090303;

    public static int tv_sun_raise = 0x7f090304;

    public static int tv_sun_rise = 0x7f090305;

    public static int tv_sun_set = 0x7f090306;

    public static int tv_tamil_date = 0x7f090307;

    public static int tv_tamil_month_name = 0x7f090308;

    public static int tv_tamil_name = 0x7f090309;

    public static int tv_tamil_weekday = 0x7f09030a;

    public static int tv_tamil_year_month_date = 0x7f09030b;

    public static int tv_tamil_year_name = 0x7f09030c;

    public static int tv_thasami = 0x7f09030d;

    public static int tv_thinam = 0x7f09030e;

    public static int tv_thinam_text = 0x7f09030f;

    public static int tv_thinam_yes = 0x7f090310;

    public static int tv_thiruvonam = 0x7f090311;

    public static int tv_title = 0x7f090312;

    public static int tv_title_chandhrastamam = 0x7f090313;

    public static int tv_title_ema_kandam = 0x7f090314;

    public static int tv_title_gowri_nalla_neram = 0x7f090315;

    public static int tv_title_kocharam = 0x7f090316;

    public static int tv_title_kuligai_kalam = 0x7f090317;

    public static int tv_title_nalla_neram_evening = 0x7f090318;

    public static int tv_title_nalla_neram_morning = 0x7f090319;

    public static int tv_title_raaghu_kaalam = 0x7f09031a;

    public static int tv_title_rasi_palangal = 0x7f09031b;

    public static int tv_title_star = 0x7f09031c;

    public static int tv_title_thithi = 0x7f09031d;

    public static int tv_title_value_danusu = 0x7f09031e;

    public static int tv_title_value_kadagam = 0x7f09031f;

    public static int tv_title_value_kanni = 0x7f090320;

    public static int tv_title_value_kumbam = 0x7f090321;

    public static int tv_title_value_magaram = 0x7f090322;

    public static int tv_title_value_meenam = 0x7f090323;

    public static int tv_title_value_mesham = 0x7f090324;

    public static int tv_title_value_mithunam = 0x7f090325;

    public static int tv_title_value_rishabam = 0x7f090326;

    public static int tv_title_value_simmam = 0x7f090327;

    public static int tv_title_value_thulam = 0x7f090328;

    public static int tv_title_value_viruchagam = 0x7f090329;

    public static int tv_title_yogam = 0x7f09032a;

    public static int tv_today_history = 0x7f09032b;

    public static int tv_translation_head = 0x7f09032c;

    public static int tv_valadhu = 0x7f09032d;

    public static int tv_value_chandhrastamam = 0x7f09032e;

    public static int tv_value_ema_kandam = 0x7f09032f;

    public static int tv_value_gowri_nalla_neram_evening = 0x7f090330;

    public static int tv_value_gowri_nalla_neram_morning = 0x7f090331;

    public static int tv_value_kuligai_kalam = 0x7f090332;

    public static int tv_value_nalla_neram_evening = 0x7f090333;

    public static int tv_value_nalla_neram_morning = 0x7f090334;

    public static int tv_value_raaghu_kalam = 0x7f090335;

    public static int tv_value_star = 0x7f090336;

    public static int tv_value_thithi = 0x7f090337;

    public static int tv_value_yogam = 0x7f090338;

    public static int tv_vasiya = 0x7f090339;

    public static int tv_vasiya_text = 0x7f09033a;

    public static int tv_vasiya_yes = 0x7f09033b;

    public static int tv_version = 0x7f09033c;

    public static int tv_version_nav_header = 0x7f09033d;

    public static int tv_vetha = 0x7f09033e;

    public static int tv_vetha_text = 0x7f09033f;

    public static int tv_vetha_yes = 0x7f090340;

    public static int tv_view_pager_top_gap = 0x7f090341;

    public static int tv_viratham_additional_details = 0x7f090342;

    public static int tv_viratham_festival_names = 0x7f090343;

    public static int tv_viratham_name = 0x7f090344;

    public static int tv_weekday = 0x7f090345;

    public static int tv_yoni = 0x7f090346;

    public static int tv_yoni_text = 0x7f090347;

    public static int tv_yoni_yes = 0x7f090348;

    public static int viewPager = 0x7f09034e;

    public static int view_border_1 = 0x7f09034f;

    public static int view_border_10 = 0x7f090350;

    public static int view_border_2 = 0x7f090351;

    public static int view_border_3 = 0x7f090352;

    public static int view_border_4 = 0x7f090353;

    public static int view_border_5 = 0x7f090354;

    public static int view_border_6 = 0x7f090355;

    public static int view_border_7 = 0x7f090356;

    public static int view_border_8 = 0x7f090357;

    public static int view_border_9 = 0x7f090358;
  }

  public static final class layout {
    private layout() {}

    public static int dialog_no_internet = 0x7f0c002f;

    public static int dialog_prompt_pro_version = 0x7f0c0030;

    public static int dialog_purchase_success = 0x7f0c0031;

    public static int field_banner_ads = 0x7f0c0033;

    public static int field_chip_months = 0x7f0c0034;

    public static int field_karanam_soolam = 0x7f0c0035;

    public static int field_kocharam = 0x7f0c0036;

    public static int field_mv_astami_navami = 0x7f0c0037;

    public static int field_mv_christian_festival = 0x7f0c0038;

    public static int field_mv_government_holidays = 0x7f0c0039;

    public static int field_mv_hindu_festival = 0x7f0c003a;

    public static int field_mv_muslim_festival = 0x7f0c003b;

    public static int field_mv_suba_mugurtham = 0x7f0c003c;

    public static int field_mv_viratha_thinangal = 0x7f0c003d;

    public static int field_panchangam = 0x7f0c003e;

    public static int field_sun_rise = 0x7f0c003f;

    public static int form_aathichudi = 0x7f0c0040;

    public static int form_baby_name_result = 0x7f0c0041;

    public static int form_day_view = 0x7f0c0042;

    public static int form_festivals = 0x7f0c0043;

    public static int form_gowri_panchangam = 0x7f0c0044;

    public static int form_graga_orai = 0x7f0c0045;

    public static int form_home = 0x7f0c0046;

    public static int form_home_body = 0x7f0c0047;

    public static int form_home_container = 0x7f0c0048;

    public static int form_home_header_page_1 = 0x7f0c0049;

    public static int form_home_header_page_2 = 0x7f0c004a;

    public static int form_home_header_page_3 = 0x7f0c004b;

    public static int form_home_header_page_4 = 0x7f0c004c;

    public static int form_home_header_page_5 = 0x7f0c004d;

    public static int form_home_header_parent = 0x7f0c004e;

    public static int form_lizard_palan = 0x7f0c004f;

    public static int form_manai = 0x7f0c0050;

    public static int form_month_view = 0x7f0c0051;

    public static int form_notes_add = 0x7f0c0052;

    public static int form_notes_detail = 0x7f0c0053;

    public static int form_notes_edit = 0x7f0c0054;

    public static int form_porutham_home = 0x7f0c0055;

    public static int form_porutham_result = 0x7f0c0056;

    public static int form_raasi_palangal = 0x7f0c0057;

    public static int form_star_select = 0x7f0c0058;

    public static int form_start = 0x7f0c0059;

    public static int form_subamugurtham_days = 0x7f0c005a;

    public static int form_thirukural = 0x7f0c005b;

    public static int form_viratham_days = 0x7f0c005c;

    public static int form_world_history = 0x7f0c005d;

    public static int home_bottom_sheet_items = 0x7f0c005e;

    public static int home_carousel_date_items = 0x7f0c005f;

    public static int home_carousel_date_list_container = 0x7f0c0060;

    public static int home_navigation_header = 0x7f0c0061;

    public static int row_aathichudi = 0x7f0c009e;

    public static int row_lizard_palan = 0x7f0c009f;

    public static int row_month_view_calendar_item = 0x7f0c00a0;

    public static int row_notes_list = 0x7f0c00a1;

    public static int row_star_select = 0x7f0c00a2;

    public static int row_tamil_calendar_days = 0x7f0c00a3;

    public static int row_thirukural = 0x7f0c00a4;

    public static int row_viratham_item = 0x7f0c00a5;

    public static int row_viratham_item_home = 0x7f0c00a6;

    public static int row_world_history_day = 0x7f0c00a7;

    public static int textviewspinner = 0x7f0c00ad;

    public static int widget_tamil_calendar = 0x7f0c00ae;
  }

  public static final class menu {
    private menu() {}

    public static int menu_date_picker = 0x7f0e0000;

    public static int menu_navigation_drawer = 0x7f0e0001;

    public static int menu_notes_edit = 0x7f0e0002;

    public static int menu_notes_save = 0x7f0e0003;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_background = 0x7f0f0001;

    public static int ic_launcher_foreground = 0x7f0f0002;

    public static int ic_launcher_round = 0x7f0f0003;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f12001c;

    public static int common_conn_problem_text = 0x7f12002f;

    public static int common_data_conn_error_description = 0x7f120030;

    public static int common_go_back_alternate_text = 0x7f120031;

    public static int common_go_back_text = 0x7f120032;

    public static int common_not_purchasing_text = 0x7f120042;

    public static int common_purchase_text = 0x7f120044;

    public static int common_reviews_text = 0x7f120045;

    public static int drawer_close = 0x7f120049;

    public static int drawer_open = 0x7f12004a;

    public static int email_action = 0x7f12004b;

    public static int loading_message = 0x7f120057;

    public static int notify_channel_description = 0x7f1200c2;

    public static int notify_channel_id = 0x7f1200c3;

    public static int notify_channel_name = 0x7f1200c4;

    public static int share_text = 0x7f1200dd;

    public static int version_text = 0x7f1200e1;
  }

  public static final class style {
    private style() {}

    public static int ShapeAppearanceOverlay_MaterialCardView_Cut = 0x7f13018b;

    public static int Theme_TamilCalendar = 0x7f130277;

    public static int common_scroll_bar_style = 0x7f13046a;

    public static int date_text_style = 0x7f13046b;

    public static int home_menu_calendar_year_text_style = 0x7f13046c;

    public static int toolBarTheme = 0x7f13046d;

    public static int toolbar_style = 0x7f13046e;

    public static int toolbar_text_style = 0x7f13046f;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f150000;

    public static int data_extraction_rules = 0x7f150002;

    public static int tamil_calendar_widget_info = 0x7f150005;
  }
}
