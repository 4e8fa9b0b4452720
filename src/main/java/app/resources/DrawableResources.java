/*
 * Maps names to fixed int values through public static fields of an abstract class, so callers
 * read a value such as DrawableResources.ic_close straight from the class without an instance.
 * There are no methods; every value comes from a field initialiser that runs once, when the class
 * is first initialised. The values are distinct and strictly ascending in declaration order, laid
 * out as consecutive runs separated by gaps of unused numbers. Since no field is final, none is a
 * compile-time constant, so each read fetches the field's current value at run time and any code
 * with access can overwrite it.
 */
package app.resources;

/**
 * Being abstract with no declared constructor and no abstract methods, the class cannot be created
 * with new, yet a subclass could be; such a subclass would reach these same static fields, not
 * copies of them, so a write made through either class name is seen through both.
 */
public abstract class DrawableResources {
    /**
     * The four add_web values run consecutively from 2131230853 to 2131230856; the next field
     * jumps to 2131230909, leaving the 52 numbers 2131230857 to 2131230908 unused.
     */
    public static int add_web_bg = 2131230853;
    public static int add_web_bg_enable_false = 2131230854;
    public static int add_web_bg_selector = 2131230855;
    public static int add_web_disable_bg = 2131230856;
    /**
     * The two avatar values sit at 2131230909 and 2131230910; the following field starts at
     * 2131230913, so 2131230911 and 2131230912 are unused.
     */
    public static int avatar_no_sign = 2131230909;
    public static int avatar_signin = 2131230910;
    /**
     * From this field through bg_warn_radius_8 the 129 values are consecutive, 2131230913 to
     * 2131231041, so each value equals 2131230913 plus the field's zero-based position in the run;
     * for example bg_4k is eighth after this one, giving 2131230913 + 8 = 2131230921.
     */
    public static int bg_000_radius_60 = 2131230913;
    public static int bg_000_radius_63 = 2131230914;
    public static int bg_00a74d_100dp = 2131230915;
    public static int bg_00a74d_5dp = 2131230916;
    public static int bg_0dc003_radius_0_16 = 2131230917;
    public static int bg_0dc003_radius_16 = 2131230918;
    public static int bg_0dc003_radius_34 = 2131230919;
    public static int bg_0dc003_radius_8 = 2131230920;
    public static int bg_4k = 2131230921;
    public static int bg_7a8695_stroke = 2131230922;
    public static int bg_ab2ae2_radius_8 = 2131230923;
    public static int bg_access_ripple = 2131230924;
    public static int bg_access_selector = 2131230925;
    public static int bg_ad_flag_orange = 2131230926;
    public static int bg_ad_flag_red = 2131230927;
    public static int bg_ad_switch = 2131230928;
    public static int bg_ad_switch_thumb = 2131230929;
    public static int bg_advanced_top_card = 2131230930;
    public static int bg_bad_evaluate_01 = 2131230931;
    public static int bg_bad_evaluate_02 = 2131230932;
    public static int bg_banner_cta_ripple_100 = 2131230933;
    public static int bg_banner_cta_ripple_56 = 2131230934;
    public static int bg_banner_native = 2131230935;
    public static int bg_btn_cold_34 = 2131230936;
    public static int bg_btn_cold_selector_34 = 2131230937;
    public static int bg_btn_disable_52 = 2131230938;
    public static int bg_btn_ooa74d_odc003 = 2131230939;
    public static int bg_btn_pill_34 = 2131230940;
    public static int bg_btn_pill_37 = 2131230941;
    public static int bg_btn_ripple_34 = 2131230942;
    public static int bg_btn_ripple_52 = 2131230943;
    public static int bg_btn_ripple_not_now_34 = 2131230944;
    public static int bg_btn_selector_34 = 2131230945;
    public static int bg_btn_selector_52 = 2131230946;
    public static int bg_cb53ff_radius_0_16 = 2131230947;
    public static int bg_claim_discount = 2131230948;
    public static int bg_coffee_des_tv = 2131230949;
    /**
     * None of these fields is a constant expression, so a value like this one cannot be a switch
     * case label or an annotation argument; code that branches on it must compare with == in an if
     * chain, which also picks up any value reassigned at run time.
     */
    public static int bg_confirm_dialog = 2131230950;
    public static int bg_connect = 2131230951;
    public static int bg_contact_button = 2131230952;
    public static int bg_countdown_ad = 2131230953;
    public static int bg_cta_selector_100 = 2131230954;
    public static int bg_cta_selector_56 = 2131230955;
    public static int bg_delete_rule = 2131230956;
    public static int bg_delete_rule_combined = 2131230957;
    public static int bg_dia_speed_limit = 2131230958;
    public static int bg_dialog_centered = 2131230959;
    public static int bg_dialog_connect_failed_reply = 2131230960;
    public static int bg_dialog_connect_failed_retry = 2131230961;
    public static int bg_dialog_server = 2131230962;
    public static int bg_dot_red = 2131230963;
    public static int bg_ed7d1f_radius_8 = 2131230964;
    public static int bg_edit_website = 2131230965;
    public static int bg_f5f8f9_fff_radius_6 = 2131230966;
    public static int bg_f5f8f9_radius_16 = 2131230967;
    public static int bg_f5f8f9_radius_34 = 2131230968;
    public static int bg_f7f8f9_191a1d_radius_20 = 2131230969;
    public static int bg_f7f8f9_radius_12 = 2131230970;
    public static int bg_f7f8f9_radius_16 = 2131230971;
    public static int bg_f7f8f9_radius_34 = 2131230972;
    public static int bg_feed_request = 2131230973;
    public static int bg_feed_submit = 2131230974;
    public static int bg_feedback_survey_btn = 2131230975;
    public static int bg_feedback_survey_btn_ripple = 2131230976;
    public static int bg_ffe6e6_radius_34 = 2131230977;
    public static int bg_fff3f3_radius_34 = 2131230978;
    public static int bg_fff_191a1d_radius_16 = 2131230979;
    public static int bg_fff_radius_16 = 2131230980;
    public static int bg_fff_radius_20 = 2131230981;
    public static int bg_fff_stroke_2 = 2131230982;
    public static int bg_free_bar_white_29 = 2131230983;
    public static int bg_free_event_bar = 2131230984;
    public static int bg_free_tag = 2131230985;
    public static int bg_good_evaluate_01 = 2131230986;
    public static int bg_good_evaluate_02 = 2131230987;
    public static int bg_gradient_premium = 2131230988;
    public static int bg_greem_radius_12 = 2131230989;
    public static int bg_green_radius_44 = 2131230990;
    public static int bg_halloween_discount = 2131230991;
    public static int bg_image_shape = 2131230992;
    public static int bg_install_radius_56 = 2131230993;
    public static int bg_ip_querying = 2131230994;
    public static int bg_item_cold_premium = 2131230995;
    public static int bg_item_discount_product = 2131230996;
    public static int bg_item_halloween = 2131230997;
    public static int bg_item_premium = 2131230998;
    public static int bg_item_review = 2131230999;
    public static int bg_item_save_best = 2131231000;
    public static int bg_item_save_normal = 2131231001;
    /**
     * This value and bg_item_unselect_pay_list are four apart (2131231002 and 2131231006) because
     * bg_item_selected_pay_wall, bg_item_selected_stroke_blue and bg_item_tab_premium fall between
     * them in the consecutive run.
     */
    public static int bg_item_selected_pay_list = 2131231002;
    public static int bg_item_selected_pay_wall = 2131231003;
    public static int bg_item_selected_stroke_blue = 2131231004;
    public static int bg_item_tab_premium = 2131231005;
    public static int bg_item_unselect_pay_list = 2131231006;
    public static int bg_item_unselect_pay_wall = 2131231007;
    public static int bg_item_unselect_stroke_gray = 2131231008;
    public static int bg_login_google_button = 2131231009;
    public static int bg_ooa74d_odc003_radius_44 = 2131231010;
    public static int bg_operation_notice_clickable = 2131231011;
    public static int bg_operation_notice_normal = 2131231012;
    public static int bg_operation_snackbar = 2131231013;
    public static int bg_rate_radius_20 = 2131231014;
    public static int bg_reward_server_top_bar = 2131231015;
    public static int bg_rewarded_countdown_tv = 2131231016;
    public static int bg_rewarded_dialog = 2131231017;
    public static int bg_rewarded_entry = 2131231018;
    public static int bg_scroll_bar_radius_13 = 2131231019;
    public static int bg_scroll_thumb_radius_13 = 2131231020;
    public static int bg_search_box = 2131231021;
    public static int bg_select_vpn_list = 2131231022;
    public static int bg_server_refresh_status = 2131231023;
    public static int bg_server_status_bar = 2131231024;
    public static int bg_share_radius_34 = 2131231025;
    public static int bg_sign_in = 2131231026;
    public static int bg_speed_oval = 2131231027;
    public static int bg_survey_dialog_gradient = 2131231028;
    public static int bg_tab_server = 2131231029;
    public static int bg_timer_capsule = 2131231030;
    public static int bg_toast_selector = 2131231031;
    public static int bg_transport_selected = 2131231032;
    public static int bg_transport_unselected = 2131231033;
    public static int bg_tv_count_down = 2131231034;
    public static int bg_tv_count_down_halloween = 2131231035;
    public static int bg_ufo_premium = 2131231036;
    public static int bg_vip_expire_time = 2131231037;
    public static int bg_vip_golden_gradient = 2131231038;
    public static int bg_vip_radius_20 = 2131231039;
    public static int bg_vpn_connected_circles = 2131231040;
    /**
     * This field closes the run at 2131231041; the next value, 2131231186, leaves 144 unused
     * numbers, 2131231042 to 2131231185.
     */
    public static int bg_warn_radius_8 = 2131231041;
    /**
     * The five values from here to bottom_premium run 2131231186 to 2131231190 consecutively,
     * after which count_down_main_bg jumps to 2131231280.
     */
    public static int blue_label_background = 2131231186;
    public static int bottom_advanced = 2131231187;
    public static int bottom_home = 2131231188;
    public static int bottom_mine = 2131231189;
    public static int bottom_premium = 2131231190;
    /**
     * From here to follow_us_tab_bg each value stands alone or in a pair: 2131231280, then
     * 2131231298 and 2131231299, then 2131231302, then 2131231385, with the numbers between
     * unused.
     */
    public static int count_down_main_bg = 2131231280;
    public static int dia_top_gray_bar = 2131231298;
    public static int dialog_fff_28_top_radius = 2131231299;
    public static int drawable_feed_rb = 2131231302;
    public static int follow_us_tab_bg = 2131231385;
    /**
     * Values from here to ic_advanced_stealth_mode run 2131231388 to 2131231394; 2131231395 is
     * unused, and ic_arrow_dow_27 resumes at 2131231396.
     */
    public static int green_button_background = 2131231388;
    public static int home_free_bg = 2131231389;
    public static int ic_action_arrow_green = 2131231390;
    public static int ic_action_arrow_orange = 2131231391;
    public static int ic_ad_tracker_blocker = 2131231392;
    public static int ic_add = 2131231393;
    public static int ic_advanced_stealth_mode = 2131231394;
    /**
     * From this field to ic_bottom_premium_select the 24 values run 2131231396 to 2131231419
     * without gaps.
     */
    public static int ic_arrow_dow_27 = 2131231396;
    public static int ic_arrow_dow_white_27 = 2131231397;
    public static int ic_arrow_down_16 = 2131231398;
    public static int ic_arrow_down_18 = 2131231399;
    public static int ic_arrow_down_20 = 2131231400;
    public static int ic_arrow_down_24 = 2131231401;
    public static int ic_arrow_down_27 = 2131231402;
    public static int ic_arrow_down_white_24 = 2131231403;
    public static int ic_arrow_green = 2131231404;
    public static int ic_arrow_left_27 = 2131231405;
    public static int ic_arrow_right = 2131231406;
    public static int ic_arrow_skip_white = 2131231407;
    public static int ic_auto_pro_alter = 2131231408;
    public static int ic_bar_search = 2131231409;
    public static int ic_bg_halloween_bar_home = 2131231410;
    public static int ic_bg_halloween_discount = 2131231411;
    /**
     * The ic_bottom fields alternate plain and _select names in consecutive values, so each
     * _select value is its partner plus one; ic_bottom_home is 2131231414 and
     * ic_bottom_home_select 2131231415.
     */
    public static int ic_bottom_advanced = 2131231412;
    public static int ic_bottom_advanced_select = 2131231413;
    public static int ic_bottom_home = 2131231414;
    public static int ic_bottom_home_select = 2131231415;
    public static int ic_bottom_mine = 2131231416;
    public static int ic_bottom_mine_select = 2131231417;
    public static int ic_bottom_premium = 2131231418;
    public static int ic_bottom_premium_select = 2131231419;
    /**
     * The six numbers 2131231420 to 2131231425 between ic_bottom_premium_select and this field are
     * unused, as are 2131231429 and 2131231430 before ic_close.
     */
    public static int ic_check = 2131231426;
    public static int ic_check_white = 2131231427;
    public static int ic_clear = 2131231428;
    public static int ic_close = 2131231431;
    public static int ic_close_2312 = 2131231432;
    public static int ic_close_black = 2131231433;
    public static int ic_close_paid = 2131231434;
    public static int ic_close_paid_white = 2131231435;
    public static int ic_close_white = 2131231436;
    public static int ic_column_no = 2131231437;
    public static int ic_column_yes = 2131231438;
    public static int ic_con_fail_retry = 2131231439;
    public static int ic_contact_man = 2131231440;
    public static int ic_country_us = 2131231441;
    public static int ic_delete = 2131231442;
    public static int ic_dia_box = 2131231443;
    public static int ic_dia_gift_vip = 2131231444;
    public static int ic_dialog_close = 2131231445;
    public static int ic_diamond = 2131231446;
    public static int ic_diamond_large = 2131231447;
    public static int ic_diamond_vip_off = 2131231448;
    public static int ic_diamond_vip_on = 2131231449;
    public static int ic_discount_bg = 2131231450;
    public static int ic_email = 2131231451;
    public static int ic_email_delete = 2131231452;
    public static int ic_evaluate_bad = 2131231453;
    public static int ic_evaluate_good = 2131231454;
    public static int ic_faq_image = 2131231455;
    /**
     * Class initialisation is synchronised by the JVM, so every thread sees the declared values
     * once the class is initialised; a later assignment to a non-volatile static field like this
     * one carries no such visibility guarantee for other threads.
     */
    public static int ic_fast_servers = 2131231456;
    public static int ic_global_locations = 2131231457;
    public static int ic_google = 2131231458;
    public static int ic_grade_encryption = 2131231459;
    public static int ic_halloween_bar_right = 2131231460;
    public static int ic_help_logo = 2131231461;
    public static int ic_item_check = 2131231462;
    public static int ic_item_close = 2131231463;
    /**
     * This run resumes at 2131231465 after 2131231464 goes unused and continues to
     * ic_logged_in_logo at 2131231471; 2131231472 to 2131231474 are then unused before ic_menu.
     */
    public static int ic_launch_logo = 2131231465;
    public static int ic_launcher_background = 2131231466;
    public static int ic_launcher_foreground = 2131231467;
    public static int ic_lightning_white = 2131231468;
    public static int ic_list_arrow = 2131231469;
    public static int ic_loading_sunflower = 2131231470;
    public static int ic_logged_in_logo = 2131231471;
    public static int ic_menu = 2131231475;
    public static int ic_messge = 2131231476;
    public static int ic_more_areas = 2131231477;
    public static int ic_more_fast = 2131231478;
    public static int ic_more_safe = 2131231479;
    /**
     * This value, 2131231481, stands alone: 2131231480 before it and 2131231482 to 2131231485
     * after it are unused.
     */
    public static int ic_most_populor = 2131231481;
    public static int ic_net_secured = 2131231486;
    /**
     * The four ic_no_net values are consecutive, so ic_no_net_n equals 2131231487 + (n - 1);
     * ic_no_net_3, for instance, is 2131231487 + 2 = 2131231489.
     */
    public static int ic_no_net_1 = 2131231487;
    public static int ic_no_net_2 = 2131231488;
    public static int ic_no_net_3 = 2131231489;
    public static int ic_no_net_4 = 2131231490;
    public static int ic_notify_bar = 2131231491;
    public static int ic_notify_empty = 2131231492;
    public static int ic_open2_logo = 2131231493;
    public static int ic_page_back_downward = 2131231495;
    public static int ic_page_back_leftward = 2131231496;
    /**
     * From this field through ic_search_back the 46 values are consecutive, 2131231499 to
     * 2131231544; ic_page_back_leftward at 2131231496 precedes it, with 2131231497 and 2131231498
     * unused.
     */
    public static int ic_pay_crypto = 2131231499;
    public static int ic_pay_money = 2131231500;
    public static int ic_pay_sberpay = 2131231501;
    public static int ic_pay_success_logo = 2131231502;
    public static int ic_pay_t_bank = 2131231503;
    public static int ic_pay_wall_des = 2131231504;
    public static int ic_paywall_top_bg = 2131231505;
    public static int ic_pre_des = 2131231506;
    public static int ic_premium = 2131231507;
    public static int ic_premium_4k = 2131231508;
    public static int ic_premium_ad = 2131231509;
    public static int ic_premium_check = 2131231510;
    public static int ic_premium_des_flag = 2131231511;
    public static int ic_premium_lock = 2131231512;
    public static int ic_premium_rocket = 2131231513;
    public static int ic_premium_success = 2131231514;
    public static int ic_pro_vpn_settings = 2131231515;
    public static int ic_pumpkin_27 = 2131231516;
    public static int ic_pumpkin_36 = 2131231517;
    public static int ic_questionnaire_access = 2131231518;
    /**
     * The checked and unchecked pair here is one apart (2131231519, 2131231520), as are
     * ic_star_selected and ic_star_unselect further down (2131231552, 2131231553).
     */
    public static int ic_rate_star_checked = 2131231519;
    public static int ic_rate_star_unchecked = 2131231520;
    public static int ic_red_clock = 2131231521;
    public static int ic_redirecting_logo = 2131231522;
    public static int ic_refresh = 2131231523;
    public static int ic_refresh_arrow = 2131231524;
    public static int ic_refresh_fail = 2131231525;
    public static int ic_refresh_success = 2131231526;
    public static int ic_review_stars_bg = 2131231527;
    public static int ic_reward_1_day = 2131231528;
    public static int ic_reward_2_hours = 2131231529;
    public static int ic_reward_30_minutes = 2131231530;
    public static int ic_reward_close = 2131231531;
    /**
     * ic_reward_dia1 to ic_reward_dia3 take 2131231532 to 2131231534, so the digit suffix n maps
     * to 2131231531 + n; ic_reward_dia2 gives 2131231533.
     */
    public static int ic_reward_dia1 = 2131231532;
    public static int ic_reward_dia2 = 2131231533;
    public static int ic_reward_dia3 = 2131231534;
    public static int ic_reward_gift = 2131231535;
    public static int ic_reward_loading = 2131231536;
    public static int ic_rewarded_gif_18 = 2131231537;
    public static int ic_rewarded_gif_36 = 2131231538;
    public static int ic_rewarded_success = 2131231539;
    public static int ic_right_arrow = 2131231540;
    public static int ic_rocket_22 = 2131231541;
    public static int ic_routing_mode = 2131231542;
    public static int ic_search = 2131231543;
    public static int ic_search_back = 2131231544;
    public static int ic_selected = 2131231546;
    public static int ic_share = 2131231547;
    public static int ic_share_tg = 2131231548;
    public static int ic_share_white = 2131231549;
    public static int ic_sjssjjk = 2131231550;
    public static int ic_speed_lightning = 2131231551;
    public static int ic_star_selected = 2131231552;
    public static int ic_star_unselect = 2131231553;
    /**
     * The twelve ic_step fields pair each name with its _02 variant one value above it, for
     * example ic_step_bar_2 at 2131231556 and ic_step_bar_2_02 at 2131231557; the whole block runs
     * 2131231554 to 2131231565 without gaps.
     */
    public static int ic_step_bar_1 = 2131231554;
    public static int ic_step_bar_1_02 = 2131231555;
    public static int ic_step_bar_2 = 2131231556;
    public static int ic_step_bar_2_02 = 2131231557;
    public static int ic_step_bar_3 = 2131231558;
    public static int ic_step_bar_3_02 = 2131231559;
    public static int ic_step_iv_1 = 2131231560;
    public static int ic_step_iv_1_02 = 2131231561;
    public static int ic_step_iv_2 = 2131231562;
    public static int ic_step_iv_2_02 = 2131231563;
    public static int ic_step_iv_3 = 2131231564;
    public static int ic_step_iv_3_02 = 2131231565;
    public static int ic_survey_top_img = 2131231566;
    public static int ic_turtle_22 = 2131231567;
    public static int ic_ufo_vpn_premium = 2131231568;
    public static int ic_unselect = 2131231569;
    public static int ic_update_app = 2131231570;
    public static int ic_view_ad = 2131231571;
    public static int ic_vip_des_arrow_gray = 2131231572;
    public static int ic_vip_des_arrow_green = 2131231573;
    public static int ic_vip_des_arrow_red = 2131231574;
    public static int ic_warn = 2131231575;
    public static int ic_warning_sign = 2131231576;
    public static int icon_arrow_white = 2131231577;
    public static int icon_arrow_white_20 = 2131231578;
    /**
     * The five icon_button values are consecutive, 2131231579 to 2131231583, and the three
     * icon_logo fields continue the run to 2131231586.
     */
    public static int icon_button_connected = 2131231579;
    public static int icon_button_loading = 2131231580;
    public static int icon_button_off = 2131231581;
    public static int icon_button_off_new = 2131231582;
    public static int icon_button_successful = 2131231583;
    public static int icon_logo = 2131231584;
    public static int icon_logo_people = 2131231585;
    public static int icon_logo_title = 2131231586;
    /**
     * After icon_logo_title the numbers 2131231587 to 2131231596 are unused; the two indicator_dot
     * values take 2131231597 and 2131231598.
     */
    public static int indicator_dot_selected = 2131231597;
    public static int indicator_dot_unselected = 2131231598;
    public static int item_bg_transport_selector = 2131231599;
    public static int iv_close_ad = 2131231600;
    public static int iv_native_ad_tag = 2131231601;
    public static int laber_bg = 2131231602;
    /**
     * The 47 loading frames use consecutive values with the frame number as offset: loading_00000
     * is 2131231605 and frame k is 2131231605 + k, so loading_00017 is 2131231622 and
     * loading_00046 is 2131231651. Inserting a field inside this run or renumbering one would
     * break that offset relation.
     */
    public static int loading_00000 = 2131231605;
    public static int loading_00001 = 2131231606;
    public static int loading_00002 = 2131231607;
    public static int loading_00003 = 2131231608;
    public static int loading_00004 = 2131231609;
    public static int loading_00005 = 2131231610;
    public static int loading_00006 = 2131231611;
    public static int loading_00007 = 2131231612;
    public static int loading_00008 = 2131231613;
    public static int loading_00009 = 2131231614;
    public static int loading_00010 = 2131231615;
    public static int loading_00011 = 2131231616;
    public static int loading_00012 = 2131231617;
    public static int loading_00013 = 2131231618;
    public static int loading_00014 = 2131231619;
    public static int loading_00015 = 2131231620;
    public static int loading_00016 = 2131231621;
    public static int loading_00017 = 2131231622;
    public static int loading_00018 = 2131231623;
    public static int loading_00019 = 2131231624;
    public static int loading_00020 = 2131231625;
    public static int loading_00021 = 2131231626;
    public static int loading_00022 = 2131231627;
    public static int loading_00023 = 2131231628;
    public static int loading_00024 = 2131231629;
    public static int loading_00025 = 2131231630;
    public static int loading_00026 = 2131231631;
    public static int loading_00027 = 2131231632;
    public static int loading_00028 = 2131231633;
    public static int loading_00029 = 2131231634;
    public static int loading_00030 = 2131231635;
    public static int loading_00031 = 2131231636;
    public static int loading_00032 = 2131231637;
    public static int loading_00033 = 2131231638;
    public static int loading_00034 = 2131231639;
    public static int loading_00035 = 2131231640;
    public static int loading_00036 = 2131231641;
    public static int loading_00037 = 2131231642;
    public static int loading_00038 = 2131231643;
    public static int loading_00039 = 2131231644;
    public static int loading_00040 = 2131231645;
    public static int loading_00041 = 2131231646;
    public static int loading_00042 = 2131231647;
    public static int loading_00043 = 2131231648;
    public static int loading_00044 = 2131231649;
    public static int loading_00045 = 2131231650;
    public static int loading_00046 = 2131231651;
    /**
     * This value directly follows the last frame at 2131231652; the next field,
     * progress_horizontal, jumps to 2131231994, leaving 341 unused numbers.
     */
    public static int loading_animation = 2131231652;
    /**
     * The six values from here through speed_loading run consecutively from 2131231994 to
     * 2131231999.
     */
    public static int progress_horizontal = 2131231994;
    public static int redeem_code_bg_selector = 2131231995;
    public static int selector_item_check = 2131231996;
    public static int shimmer_mask_bg = 2131231997;
    public static int simple_bottom_container = 2131231998;
    public static int speed_loading = 2131231999;
    /**
     * This is the largest value, 2131232108, with the 108 numbers 2131232000 to 2131232107 unused
     * before it, and it lies 16251539 below Integer.MAX_VALUE, so small offsets added to any value
     * here stay in int range. A new field needs a number not already taken, since no two fields
     * currently share one.
     */
    public static int ufo_vpn = 2131232108;
}
