/*
 * Holds integer identifiers for the app's drawable images, one public static field per image, for
 * passing to Android calls that take a drawable resource ID. The class is abstract and declares
 * only static fields, so callers read the fields directly and never need an instance. Because the
 * fields are not final, the compiler cannot inline them, and each read fetches the current value
 * at run time. Values rise in step with the alphabetical order of the names, with gaps between
 * some neighbours.
 */
package app.resources;

/**
 * Values are all distinct and ascend field by field, so comparing two fields by value is enough to
 * tell images apart.
 */
public abstract class DrawableRes {
  public static int app_msg = 2131755009;

  public static int arrow_left = 2131755011;

  public static int arrow_right = 2131755012;

  public static int avatar_no_sign = 2131755015;

  public static int avatar_signin = 2131755016;

  public static int bg_home = 2131755019;

  public static int bg_laber = 2131755020;

  public static int bg_premium_buy = 2131755021;

  public static int bg_premium_hub = 2131755022;

  public static int bg_premium_simple = 2131755023;

  public static int bg_special = 2131755024;

  public static int ic_ad = 2131755047;

  public static int ic_all_iran_sites = 2131755048;

  public static int ic_all_russia_sites = 2131755049;

  public static int ic_all_tm_sites = 2131755050;

  public static int ic_app_setting = 2131755051;

  public static int ic_back = 2131755053;

  /**
   * The bottom-bar icons come in pairs, a plain one and a _select one whose value is the next
   * integer, such as 2131755055 and 2131755056 for home, so a tab can swap between the two when it
   * is chosen.
   */
  public static int ic_bottom_home = 2131755055;

  public static int ic_bottom_home_select = 2131755056;

  public static int ic_bottom_mine = 2131755057;

  public static int ic_bottom_mine_select = 2131755058;

  public static int ic_bottom_premium = 2131755059;

  public static int ic_bottom_premium_select = 2131755060;

  /**
   * The main button has images for the connected, ideal, loading and ufo forms, several with a
   * matching _bg background, while the disconnecting state appears only as a background.
   */
  public static int ic_button_connected = 2131755061;

  public static int ic_button_disconnecting_bg = 2131755062;

  public static int ic_button_ideal = 2131755063;

  public static int ic_button_ideal_bg = 2131755064;

  public static int ic_button_loading = 2131755065;

  public static int ic_button_loading_bg = 2131755066;

  public static int ic_button_ufo = 2131755067;

  public static int ic_chat_gpt = 2131755068;

  public static int ic_close = 2131755069;

  public static int ic_close_page = 2131755070;

  public static int ic_default_web = 2131755072;

  public static int ic_download = 2131755073;

  public static int ic_drawer = 2131755074;

  public static int ic_drawer_logo = 2131755075;

  public static int ic_enjoy_bp = 2131755077;

  public static int ic_facebook = 2131755078;

  public static int ic_faq = 2131755079;

  public static int ic_feedback = 2131755081;

  public static int ic_flash = 2131755082;

  public static int ic_fr = 2131755083;

  public static int ic_ge = 2131755084;

  public static int ic_google_youtube = 2131755085;

  public static int ic_jp = 2131755088;

  /**
   * The numbered kill-switch icons are consecutive, 2131755090 to 2131755093, so the value of
   * variant n equals ic_kill_switch plus n for n from 1 to 4.
   */
  public static int ic_kill_switch = 2131755089;

  public static int ic_kill_switch_1 = 2131755090;

  public static int ic_kill_switch_2 = 2131755091;

  public static int ic_kill_switch_3 = 2131755092;

  public static int ic_kill_switch_4 = 2131755093;

  public static int ic_language = 2131755094;

  public static int ic_language_normal = 2131755095;

  public static int ic_language_selected = 2131755096;

  /**
   * Three launcher images share the ic_launcher prefix: the base, a foreground and a round form,
   * at consecutive values 2131755097 to 2131755099.
   */
  public static int ic_launcher = 2131755097;

  public static int ic_launcher_foreground = 2131755098;

  public static int ic_launcher_round = 2131755099;

  public static int ic_loading_app_name = 2131755100;

  public static int ic_loading_bg = 2131755101;

  public static int ic_loading_icon = 2131755102;

  public static int ic_location_check = 2131755103;

  public static int ic_location_top = 2131755104;

  public static int ic_more = 2131755106;

  public static int ic_more_black = 2131755107;

  public static int ic_more_black_1 = 2131755108;

  public static int ic_more_server = 2131755109;

  public static int ic_netflix = 2131755110;

  public static int ic_null_rules = 2131755111;

  public static int ic_off = 2131755112;

  public static int ic_on = 2131755113;

  public static int ic_pay_info_bg = 2131755114;

  public static int ic_pornhub = 2131755116;

  public static int ic_privacy_policy = 2131755117;

  public static int ic_rate = 2131755119;

  public static int ic_rate_us = 2131755120;

  public static int ic_restore = 2131755121;

  public static int ic_result_connected = 2131755122;

  public static int ic_result_disconnect = 2131755123;

  public static int ic_rotate = 2131755125;

  public static int ic_setting_un_subscribe = 2131755126;

  public static int ic_setting_vip_bg = 2131755127;

  public static int ic_sg = 2131755128;

  public static int ic_share = 2131755129;

  /**
   * The numbered signal levels 1, 3 and 4 hold consecutive values 2131755130 to 2131755132, so a
   * level's suffix is not its offset from the first value.
   */
  public static int ic_signal_1 = 2131755130;

  public static int ic_signal_3 = 2131755131;

  public static int ic_signal_4 = 2131755132;

  public static int ic_signal_blue = 2131755133;

  public static int ic_signal_red = 2131755134;

  public static int ic_signal_yelow = 2131755135;

  public static int ic_smart_bg = 2131755137;

  public static int ic_speed = 2131755138;

  public static int ic_star = 2131755139;

  public static int ic_star_stoken = 2131755140;

  public static int ic_state_disconnected = 2131755141;

  public static int ic_state_ideal = 2131755142;

  public static int ic_subscribe = 2131755143;

  public static int ic_telegram = 2131755144;

  public static int ic_telegram_mine = 2131755145;

  public static int ic_uk = 2131755146;

  public static int ic_unselected = 2131755147;

  public static int ic_upload = 2131755148;

  public static int ic_us = 2131755149;

  public static int ic_vip = 2131755150;

  public static int ic_vip_icon = 2131755151;

  public static int ic_vip_text = 2131755152;

  public static int ic_x = 2131755153;

  public static int ic_youtube_mine = 2131755154;

  public static int icon_add_rules = 2131755156;

  public static int icon_app_default = 2131755157;

  public static int icon_app_using = 2131755158;

  public static int icon_diamond = 2131755159;

  public static int icon_finger = 2131755160;

  public static int icon_logo = 2131755161;

  public static int icon_more_server_1 = 2131755162;

  public static int icon_server_more_white = 2131755164;

  public static int image_account_conflict = 2131755168;

  public static int image_connect_failed_reply = 2131755169;

  public static int image_devices_limit = 2131755170;

  public static int image_dialog_rate_server = 2131755171;

  public static int image_faq = 2131755172;

  public static int image_help_us_grow = 2131755173;

  public static int image_invite = 2131755174;

  public static int image_invite_dialog = 2131755175;

  public static int image_premium = 2131755176;

  public static int image_premium_4k = 2131755177;

  public static int image_premium_buy = 2131755178;

  public static int image_premium_simple = 2131755179;

  public static int image_premium_simple_start = 2131755180;

  public static int image_premium_success = 2131755181;

  public static int image_service_unavaliable = 2131755182;

  public static int image_special = 2131755183;

  public static int images_devices_limit = 2131755184;

  /**
   * The kill_ images are named by word, so their values follow the alphabetical order of the words
   * rather than counting order: four is 2131755191 and two is 2131755194.
   */
  public static int kill_four = 2131755191;

  public static int kill_one = 2131755192;

  public static int kill_three = 2131755193;

  public static int kill_two = 2131755194;

  /**
   * pic through pic5 hold consecutive values from 2131755209 to 2131755214, so pic plus n gives
   * picn for n from 1 to 5.
   */
  public static int pic = 2131755209;

  public static int pic1 = 2131755210;

  public static int pic2 = 2131755211;

  public static int pic3 = 2131755212;

  public static int pic4 = 2131755213;

  public static int pic5 = 2131755214;

  public static int refresh = 2131755220;

  /**
   * state_disconnected (2131755229) and ic_state_disconnected (2131755141) are separate images
   * despite their similar names.
   */
  public static int state_connected = 2131755228;

  public static int state_disconnected = 2131755229;

  public static int upload_bg = 2131755236;
}
