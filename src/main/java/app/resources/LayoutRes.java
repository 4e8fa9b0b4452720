/*
 * Holds integer identifiers for the app's layout files, one public static int per layout, to be
 * handed to Android calls that inflate a layout or set an activity's content view. Names group by
 * prefix into act_ and activity_ screens, dialogs, fragments, item_ entries, ad layouts and a few
 * standalone views, and values rise with the alphabetical order of the names. The class is
 * abstract with only static members, so callers never construct it. The fields are not final, so
 * each read takes the current value at run time instead of a compiled-in copy.
 */
package app.resources;

/**
 * Values are all distinct and ascend field by field, so each prefix group, such as the dialog_
 * fields from 2131558723 to 2131558752, falls within one value range.
 */
public abstract class LayoutRes {
  /**
   * The act_ fields sort before the activity_ fields, so act_redirect (2131558433) has a lower
   * value than activity_ad_native (2131558434).
   */
  public static int act_pay_success = 2131558428;

  public static int act_pay_wall = 2131558429;

  public static int act_pay_wall_trail = 2131558430;

  public static int act_pay_wall_upgrade = 2131558431;

  public static int act_premium_2 = 2131558432;

  public static int act_redirect = 2131558433;

  public static int activity_ad_native = 2131558434;

  public static int activity_add_rules = 2131558435;

  public static int activity_auto_protect = 2131558436;

  public static int activity_connect_started = 2131558437;

  public static int activity_custom_dns = 2131558438;

  public static int activity_discount_redemption = 2131558440;

  public static int activity_faq_details = 2131558441;

  public static int activity_feed_back = 2131558442;

  public static int activity_halloween_event = 2131558443;

  public static int activity_invite = 2131558444;

  public static int activity_kill_switch = 2131558445;

  public static int activity_language = 2131558446;

  public static int activity_launch = 2131558447;

  /**
   * activity_launch and activity_launch_222 are separate layouts with consecutive values
   * 2131558447 and 2131558448; choosing one does not select the other.
   */
  public static int activity_launch_222 = 2131558448;

  public static int activity_loading_ad = 2131558449;

  public static int activity_login = 2131558450;

  public static int activity_login_email = 2131558451;

  public static int activity_main = 2131558452;

  public static int activity_message_center = 2131558453;

  public static int activity_mine = 2131558454;

  public static int activity_my_devices = 2131558455;

  public static int activity_notification = 2131558456;

  public static int activity_paid_popup_second = 2131558457;

  public static int activity_premium = 2131558458;

  public static int activity_premium_buy = 2131558459;

  public static int activity_premium_for4k = 2131558460;

  public static int activity_premium_paid_popoup = 2131558461;

  public static int activity_premium_simple = 2131558462;

  public static int activity_premium_success = 2131558463;

  public static int activity_privacy_comes_first = 2131558464;

  public static int activity_privacy_policy = 2131558465;

  public static int activity_protocol = 2131558466;

  public static int activity_protocol_option = 2131558467;

  public static int activity_push_notify = 2131558468;

  public static int activity_question = 2131558469;

  public static int activity_rate_feed_back = 2131558470;

  public static int activity_routing_mode = 2131558471;

  public static int activity_send_email_code = 2131558472;

  public static int activity_server = 2131558473;

  public static int activity_setting = 2131558474;

  public static int activity_smart_hob = 2131558475;

  public static int activity_special_features = 2131558476;

  public static int activity_speed_anim = 2131558477;

  public static int activity_spilt_tun = 2131558478;

  public static int activity_test_switch = 2131558479;

  /**
   * Native ad banners come in big and small sizes, each with an admob and a cas form, plus one
   * full-size cas layout; the four banner values run consecutively from 2131558485 to 2131558488.
   */
  public static int ad_native_banner_big_admob = 2131558485;

  public static int ad_native_banner_big_cas = 2131558486;

  public static int ad_native_banner_small_admob = 2131558487;

  public static int ad_native_banner_small_cas = 2131558488;

  public static int ad_native_full_cas = 2131558489;

  /**
   * Its value follows the literal spelling of the name, placing it at 2131558689 between the
   * ad_native_ fields and custom_toast, well apart from the activity_ range.
   */
  public static int ccitivity_premium_cold = 2131558689;

  public static int custom_toast = 2131558697;

  /**
   * dia_vip_one_hour uses a shorter prefix than the dialog_ fields and sorts just before them, at
   * 2131558722.
   */
  public static int dia_vip_one_hour = 2131558722;

  public static int dialog_account_conflict = 2131558723;

  public static int dialog_add_website = 2131558724;

  public static int dialog_app_install = 2131558725;

  public static int dialog_change_theme = 2131558726;

  public static int dialog_con_fail_retry = 2131558727;

  public static int dialog_connect_failed = 2131558728;

  public static int dialog_connect_fast_failed = 2131558729;

  public static int dialog_devices_limit = 2131558730;

  public static int dialog_feedback_survey = 2131558731;

  public static int dialog_help_us_grow = 2131558732;

  public static int dialog_high_score = 2131558733;

  public static int dialog_invite_success = 2131558734;

  public static int dialog_loading = 2131558735;

  public static int dialog_logout = 2131558736;

  public static int dialog_low_score = 2131558737;

  public static int dialog_no_internet_refresh = 2131558738;

  public static int dialog_notification_detail = 2131558739;

  public static int dialog_notify_request = 2131558740;

  public static int dialog_notify_setting = 2131558741;

  public static int dialog_pay_way_choose = 2131558742;

  public static int dialog_premium_success = 2131558743;

  public static int dialog_premium_success_for_4k = 2131558744;

  public static int dialog_rate_server = 2131558745;

  public static int dialog_rate_stars = 2131558746;

  public static int dialog_redeem_code = 2131558747;

  public static int dialog_refresh_server = 2131558748;

  public static int dialog_server_unavailable = 2131558749;

  public static int dialog_tg_share = 2131558750;

  public static int dialog_tg_subscribe = 2131558751;

  public static int dialog_version_update = 2131558752;

  /**
   * Fragment layouts use both the fra_ and fragment_ prefixes; fra_premium (2131558764) and
   * fragment_premium (2131558769) are distinct layouts.
   */
  public static int faq_help_activity = 2131558763;

  public static int fra_premium = 2131558764;

  public static int fragment_add_rules = 2131558765;

  public static int fragment_advanced = 2131558766;

  public static int fragment_home = 2131558767;

  public static int fragment_mine = 2131558768;

  public static int fragment_premium = 2131558769;

  public static int fragment_vpn_list = 2131558770;

  /**
   * The item_ fields run from 2131558774 for item_add_rule to 2131558813 for item_vpn_list, in
   * name order.
   */
  public static int item_add_rule = 2131558774;

  public static int item_banner_review = 2131558775;

  public static int item_bottom = 2131558776;

  public static int item_devices = 2131558777;

  public static int item_discount_product = 2131558778;

  public static int item_faq_category = 2131558779;

  public static int item_faq_question = 2131558780;

  public static int item_faq_search_result = 2131558781;

  public static int item_feed_back = 2131558782;

  public static int item_feedback_request_add = 2131558783;

  public static int item_feedback_request_images = 2131558784;

  public static int item_feedback_requst = 2131558785;

  public static int item_foot_vpn = 2131558786;

  public static int item_goods_cold = 2131558787;

  public static int item_goods_discount = 2131558788;

  public static int item_halloween_goods = 2131558789;

  public static int item_horizontal_staggered = 2131558790;

  public static int item_language = 2131558791;

  public static int item_message = 2131558792;

  public static int item_notification = 2131558793;

  public static int item_pay_goods_list = 2131558794;

  public static int item_pay_wall_goods = 2131558795;

  public static int item_pay_wall_trail = 2131558796;

  public static int item_pay_wall_upgrade = 2131558797;

  public static int item_pay_way = 2131558798;

  public static int item_port_option = 2131558799;

  /**
   * item_premium and item_premium_cold are consecutive, 2131558800 and 2131558801, and distinct
   * from item_goods_cold at 2131558787.
   */
  public static int item_premium = 2131558800;

  public static int item_premium_cold = 2131558801;

  public static int item_protect_option = 2131558802;

  public static int item_protocol = 2131558803;

  public static int item_protocol_option = 2131558804;

  public static int item_question = 2131558805;

  public static int item_rate_feed_back = 2131558806;

  public static int item_special_features = 2131558807;

  public static int item_star = 2131558808;

  public static int item_tab_server = 2131558809;

  public static int item_type1_vpn_list = 2131558810;

  public static int item_vpn_country_list = 2131558811;

  public static int item_vpn_fast = 2131558812;

  public static int item_vpn_list = 2131558813;

  /**
   * The three layout_ fields hold consecutive values, 2131558814 to 2131558816.
   */
  public static int layout_banner_view = 2131558814;

  public static int layout_custom_tab = 2131558815;

  public static int layout_inline_pay_way = 2131558816;

  /**
   * native_ad_layout and port_picker_bottom_sheet sort after the layout_ fields and carry the
   * largest values in the class, 2131558972 and 2131558989.
   */
  public static int native_ad_layout = 2131558972;

  public static int port_picker_bottom_sheet = 2131558989;
}
