/*
 * Defines a flat table of named int values as public static fields of an abstract class, with no
 * methods, no declared constructor and no logic. Each field holds one hexadecimal literal and is
 * read by name. Names are sorted in character-code order: upper case (65–90) comes before
 * underscore (95), which comes before lower case (97–122). Values rise strictly with that order,
 * so as written no two fields share a value. No field is final, so any code can reassign one at
 * run time, and every later read in the same class loader sees the new value.
 */
package app.resources;

/**
 * The class is abstract but has no abstract members, so it cannot be created with new, though a
 * subclass could be. Every member is static, so callers write ViewIds.name and never need an
 * instance. The fields lack final, so they are not constant expressions. They cannot be case
 * labels in a switch, and the compiler does not inline them, so each use reads the field's current
 * value when it runs.
 */
public abstract class ViewIds {

	/**
	 * 0x7f0a003d is 2,131,361,853 in decimal. The upper half 0x7f0a is 32,522, and 32,522 times
	 * 65,536 is 2,131,361,792; adding 0x3d (61) gives the total. The leading hex digit 7 keeps the
	 * sign bit clear, so every value in the table is a positive int. This field holds the smallest
	 * value, and the low halves run from 61 here up to 2,208 at the end.
	 */
	public static int action_bar = 0x7f0a003d;

	/**
	 * The _01 suffix does not feed into the value. This field equals action_bar + 1 only because
	 * no other name sorts between the two; _02 and _03 continue the same way as 0x3f and 0x40.
	 */
	public static int action_bar_01 = 0x7f0a003e;

	public static int action_bar_02 = 0x7f0a003f;

	public static int action_bar_03 = 0x7f0a0040;

	/**
	 * The sequence jumps from 0x40 to 0x55 here, so 20 values (0x41 through 0x54) are held by no
	 * field in this class. One value therefore cannot be derived from its neighbour by adding a
	 * fixed step.
	 */
	public static int adBlockerCl = 0x7f0a0055;

	public static int adTv = 0x7f0a0056;

	/**
	 * adBlockerCl (0x55) and this field (0x59) differ only in naming style, but they are separate
	 * ints, and reading one tells nothing about the other. adTv (0x56) sorts between them because
	 * T (84) comes before underscore (95).
	 */
	public static int ad_blocker_cs = 0x7f0a0059;

	public static int ad_blocker_des = 0x7f0a005a;

	public static int ad_blocker_tv = 0x7f0a005b;

	public static int ad_body = 0x7f0a005c;

	public static int ad_call_to_action = 0x7f0a005d;

	public static int ad_container = 0x7f0a005e;

	/**
	 * ad_headline at 0x61 follows ad_container at 0x5e, so 0x5f and 0x60 are held by no field.
	 * ad_media_view below likewise skips 0x64 after ad_label at 0x63.
	 */
	public static int ad_headline = 0x7f0a0061;

	public static int ad_icon = 0x7f0a0062;

	public static int ad_label = 0x7f0a0063;

	public static int ad_media_view = 0x7f0a0065;

	/**
	 * ad_speed_light sits at 0x69, four above ad_media_view at 0x65, with three values between
	 * them left empty.
	 */
	public static int ad_speed_light = 0x7f0a0069;

	public static int ad_star_rating = 0x7f0a006a;

	/**
	 * add_btn sorts after every ad_ name because d (100) outranks underscore (95), which places it
	 * at 0x6d after ad_star_rating at 0x6a.
	 */
	public static int add_btn = 0x7f0a006d;

	public static int add_rule_back = 0x7f0a006e;

	public static int admob = 0x7f0a0071;

	public static int admob_native = 0x7f0a0072;

	public static int adsTv = 0x7f0a0073;

	public static int adsTv2 = 0x7f0a0074;

	/**
	 * The four aggressive_item fields take the consecutive values 0x7b to 0x7e, one apart, because
	 * their names sort next to each other with nothing between.
	 */
	public static int aggressive_item = 0x7f0a007b;

	public static int aggressive_item_content = 0x7f0a007c;

	public static int aggressive_item_name = 0x7f0a007d;

	public static int aggressive_item_select = 0x7f0a007e;

	/**
	 * allowAllCl, allowAllSwitch and allowAllTv run 0x83, 0x84 and 0x85. The next field,
	 * alwaysOnCl, is 0x87, so 0x86 belongs to no field.
	 */
	public static int allowAllCl = 0x7f0a0083;

	public static int allowAllSwitch = 0x7f0a0084;

	public static int allowAllTv = 0x7f0a0085;

	public static int alwaysOnCl = 0x7f0a0087;

	public static int alwaysOnDes = 0x7f0a0088;

	public static int alwaysOnIv = 0x7f0a0089;

	public static int alwaysOnTitle = 0x7f0a008a;

	public static int animTest = 0x7f0a008c;

	public static int answer_is_helpful = 0x7f0a008f;

	public static int app_icon_card = 0x7f0a0092;

	/**
	 * From app_icon_card at 0x92 the values leap to 0xac here, 26 apart, leaving 25 values between
	 * that no field holds.
	 */
	public static int autoProtectLl = 0x7f0a00ac;

	public static int autoProtectTv = 0x7f0a00ad;

	public static int auto_dns_cl = 0x7f0a00ae;

	public static int auto_tv = 0x7f0a00af;

	/**
	 * back, backIv and back_btn are three distinct fields at 0xb1, 0xb2 and 0xb3. Java identifiers
	 * are case-sensitive and exact, so each caller gets only the value under the spelling it
	 * writes.
	 */
	public static int back = 0x7f0a00b1;

	public static int backIv = 0x7f0a00b2;

	public static int back_btn = 0x7f0a00b3;

	public static int bad_helpful_ll = 0x7f0a00b4;

	/**
	 * The banlanced_ spelling is the field name as it stands, and code must use it exactly. Its
	 * four fields fill 0xb5 to 0xb8 with no gap.
	 */
	public static int banlanced_item = 0x7f0a00b5;

	public static int banlanced_item_content = 0x7f0a00b6;

	public static int banlanced_item_name = 0x7f0a00b7;

	public static int banlanced_item_select = 0x7f0a00b8;

	/**
	 * bannerIndicator and bannerPager are 0xb9 and 0xba. banner_barrier follows at 0xbc, leaving
	 * 0xbb empty.
	 */
	public static int bannerIndicator = 0x7f0a00b9;

	public static int bannerPager = 0x7f0a00ba;

	public static int banner_barrier = 0x7f0a00bc;

	public static int banner_container = 0x7f0a00bd;

	public static int bar = 0x7f0a00c1;

	/**
	 * bottomBar jumps to 0x112 from bar at 0xc1, a difference of 0x51 (81), so the 80 values
	 * between them belong to no field here.
	 */
	public static int bottomBar = 0x7f0a0112;

	public static int bottomDivider = 0x7f0a0113;

	public static int bottomLay = 0x7f0a0114;

	public static int bottom_content = 0x7f0a0115;

	/**
	 * bt_cancel, bt_pay and bt_sure sort before every btn name because underscore (95) is lower
	 * than n (110). That gives them 0x120 to 0x122, and btnAdd follows at 0x123.
	 */
	public static int bt_cancel = 0x7f0a0120;

	public static int bt_pay = 0x7f0a0121;

	public static int bt_sure = 0x7f0a0122;

	public static int btnAdd = 0x7f0a0123;

	public static int btnConfirm = 0x7f0a0124;

	public static int btnNotNow = 0x7f0a0125;

	public static int btnUpdate = 0x7f0a0126;

	public static int btn_action = 0x7f0a0127;

	/**
	 * btn_close at 0x12a follows btn_action at 0x127, leaving two values empty. btn_upgrade at
	 * 0x12f leaves 0x12d and 0x12e empty after btn_container.
	 */
	public static int btn_close = 0x7f0a012a;

	public static int btn_contact = 0x7f0a012b;

	public static int btn_container = 0x7f0a012c;

	public static int btn_upgrade = 0x7f0a012f;

	/**
	 * cancel at 0x136 is seven above btn_upgrade at 0x12f, with six values between held by no
	 * field.
	 */
	public static int cancel = 0x7f0a0136;

	public static int card = 0x7f0a0139;

	public static int card_bg = 0x7f0a013a;

	public static int cas = 0x7f0a013c;

	/**
	 * checkAd at 0x169 is 45 above cas at 0x13c, so 44 values in between belong to no field in
	 * this class.
	 */
	public static int checkAd = 0x7f0a0169;

	public static int checkedIv = 0x7f0a016c;

	public static int cityTv = 0x7f0a016f;

	/**
	 * cityTv, cityTvIng, city_tv and city_tv_ing are four separate fields from 0x16f to 0x172. The
	 * camel-case pair sorts first because upper-case T (84) precedes underscore (95).
	 */
	public static int cityTvIng = 0x7f0a0170;

	public static int city_tv = 0x7f0a0171;

	public static int city_tv_ing = 0x7f0a0172;

	public static int claim_discount = 0x7f0a0173;

	/**
	 * closeIV, closeIv and close_iv differ only by letter case or an underscore, yet hold 0x17d,
	 * 0x17e and 0x17f. V (86) sorts before v (118), and I (73) before underscore. Mixing up the
	 * spellings still compiles and quietly yields a different number.
	 */
	public static int closeIV = 0x7f0a017d;

	public static int closeIv = 0x7f0a017e;

	public static int close_iv = 0x7f0a017f;

	public static int close_tv = 0x7f0a0181;

	/**
	 * cnCheckSwitch at 0x183 follows close_tv at 0x181, and close_tv itself follows close_iv at
	 * 0x17f. That leaves 0x180 and 0x182 held by no field.
	 */
	public static int cnCheckSwitch = 0x7f0a0183;

	public static int cnTv = 0x7f0a0184;

	public static int code_edit = 0x7f0a0185;

	/**
	 * columnTv1 to columnTv5 are consecutive, 0x187 to 0x18b, so with the values as written
	 * columnTv1 + 4 equals columnTv5. That holds only while no name sorts inside the run and no
	 * field is reassigned.
	 */
	public static int columnTv1 = 0x7f0a0187;

	public static int columnTv2 = 0x7f0a0188;

	public static int columnTv3 = 0x7f0a0189;

	public static int columnTv4 = 0x7f0a018a;

	public static int columnTv5 = 0x7f0a018b;

	/**
	 * combo1 at 0x196 sits 11 above columnTv5 at 0x18b. The digit suffixes of the two runs
	 * therefore give no way to compute one run from the other.
	 */
	public static int combo1 = 0x7f0a0196;

	public static int combo2 = 0x7f0a0197;

	public static int comboDesTv = 0x7f0a0198;

	public static int comboGroupDes = 0x7f0a0199;

	/**
	 * conContinue at 0x19c follows comboGroupDes at 0x199, so 0x19a and 0x19b belong to no field.
	 */
	public static int conContinue = 0x7f0a019c;

	public static int connectBar = 0x7f0a019f;

	public static int connect_state = 0x7f0a01a0;

	public static int connectedAnimView = 0x7f0a01a1;

	public static int connectedInnerCircle = 0x7f0a01a2;

	public static int connectedLay = 0x7f0a01a3;

	public static int connectingLay = 0x7f0a01a4;

	public static int contact_ll = 0x7f0a01a7;

	/**
	 * content1 to content5 fill 0x1aa to 0x1ae one apart; their neighbours contact_ll (0x1a7) and
	 * continueTv (0x1b2) each leave small gaps.
	 */
	public static int content1 = 0x7f0a01aa;

	public static int content2 = 0x7f0a01ab;

	public static int content3 = 0x7f0a01ac;

	public static int content4 = 0x7f0a01ad;

	public static int content5 = 0x7f0a01ae;

	public static int continueTv = 0x7f0a01b2;

	public static int countDownTv = 0x7f0a01b6;

	public static int count_down_bar = 0x7f0a01b7;

	public static int count_down_ll = 0x7f0a01b8;

	/**
	 * countdownBar (0x1b9) and count_down_bar (0x1b7) are separate fields two apart, with
	 * count_down_ll between them. Here the underscore spelling sorts first, because _ (95)
	 * precedes lower-case d (100).
	 */
	public static int countdownBar = 0x7f0a01b9;

	public static int countdownLabelTv = 0x7f0a01ba;

	public static int countdownTv = 0x7f0a01bb;

	/**
	 * The three countdown_tv fields take 0x1bc, 0x1bd and 0x1be in suffix order, since 0, 1, 2, 3
	 * sort by their digit codes.
	 */
	public static int countdown_tv_01 = 0x7f0a01bc;

	public static int countdown_tv_02 = 0x7f0a01bd;

	public static int countdown_tv_03 = 0x7f0a01be;

	/**
	 * countryFlag, countryFlagCard and countryFlagIng (0x1c0 to 0x1c2) come before the underscore
	 * forms country_flag, country_flag_fail and country_flag_ing (0x1c3 to 0x1c5). All six are
	 * distinct ints.
	 */
	public static int countryFlag = 0x7f0a01c0;

	public static int countryFlagCard = 0x7f0a01c1;

	public static int countryFlagIng = 0x7f0a01c2;

	public static int country_flag = 0x7f0a01c3;

	public static int country_flag_fail = 0x7f0a01c4;

	public static int country_flag_ing = 0x7f0a01c5;

	public static int country_tv = 0x7f0a01c6;

	public static int country_tv_ing = 0x7f0a01c7;

	/**
	 * csIv at 0x1c9 skips 0x1c8 after country_tv_ing at 0x1c7.
	 */
	public static int csIv = 0x7f0a01c9;

	public static int curr_product_des = 0x7f0a01ca;

	public static int custom_des_tv = 0x7f0a01ce;

	public static int custom_dns_cl = 0x7f0a01cf;

	public static int custom_dns_ll = 0x7f0a01d0;

	public static int custom_dns_tv = 0x7f0a01d1;

	public static int custom_dns_type = 0x7f0a01d2;

	public static int custom_group = 0x7f0a01d3;

	public static int custom_tv = 0x7f0a01d4;

	public static int cycleDesTv = 0x7f0a01d6;

	public static int dailyPrice = 0x7f0a01d7;

	public static int dailyTv = 0x7f0a01d8;

	/**
	 * delete_account at 0x1e0 comes eight above dailyTv at 0x1d8, with seven values between held
	 * by no field.
	 */
	public static int delete_account = 0x7f0a01e0;

	public static int delete_btn = 0x7f0a01e1;

	public static int des = 0x7f0a01e4;

	public static int desTv = 0x7f0a01e5;

	/**
	 * device_myself at 0x1ec is seven above desTv at 0x1e5, so six values between them are empty.
	 */
	public static int device_myself = 0x7f0a01ec;

	public static int device_name = 0x7f0a01ed;

	public static int device_remove = 0x7f0a01ee;

	public static int device_setting = 0x7f0a01ef;

	public static int device_time = 0x7f0a01f0;

	public static int devices_back = 0x7f0a01f1;

	public static int devices_recycler = 0x7f0a01f2;

	public static int devices_title = 0x7f0a01f3;

	/**
	 * dialogTitle at 0x1f4 and dialog_title at 0x201 are 13 apart, with eleven dialog_ fields
	 * between them. The two names are not interchangeable.
	 */
	public static int dialogTitle = 0x7f0a01f4;

	public static int dialog_container = 0x7f0a01f6;

	public static int dialog_content = 0x7f0a01f7;

	public static int dialog_image = 0x7f0a01f8;

	public static int dialog_notification_close = 0x7f0a01f9;

	public static int dialog_notification_content = 0x7f0a01fa;

	public static int dialog_notification_scroll = 0x7f0a01fb;

	public static int dialog_notification_title = 0x7f0a01fc;

	/**
	 * dialog_rb1 to dialog_rb3 are 0x1fd to 0x1ff, and dialog_rg follows at 0x200. That last step
	 * is plain addition carrying into the next hex digit, so the order is unaffected.
	 */
	public static int dialog_rb1 = 0x7f0a01fd;

	public static int dialog_rb2 = 0x7f0a01fe;

	public static int dialog_rb3 = 0x7f0a01ff;

	public static int dialog_rg = 0x7f0a0200;

	public static int dialog_title = 0x7f0a0201;

	public static int diamond_iv_01 = 0x7f0a0202;

	public static int diamond_iv_02 = 0x7f0a0203;

	public static int diamond_tv_01 = 0x7f0a0204;

	public static int diamond_tv_02 = 0x7f0a0205;

	/**
	 * discountFlag at 0x20d is eight above diamond_tv_02 at 0x205, with seven values held by no
	 * field.
	 */
	public static int discountFlag = 0x7f0a020d;

	public static int discountInfoLay = 0x7f0a020e;

	public static int discountNum = 0x7f0a020f;

	public static int discountTv = 0x7f0a0210;

	public static int discount_num_title = 0x7f0a0211;

	/**
	 * divider_line, divider_line0 and divider_line2 are 0x225, 0x226 and 0x227. There is no
	 * divider_line1, so the trailing digit is not an index into a run.
	 */
	public static int divider_line = 0x7f0a0225;

	public static int divider_line0 = 0x7f0a0226;

	public static int divider_line2 = 0x7f0a0227;

	public static int dividing_kill_switch = 0x7f0a0228;

	/**
	 * dividing_line_1 to dividing_line_5 are consecutive from 0x229 to 0x22d.
	 * dividing_line_adblock follows at 0x22e because digits (48–57) sort before letters.
	 */
	public static int dividing_line_1 = 0x7f0a0229;

	public static int dividing_line_2 = 0x7f0a022a;

	public static int dividing_line_3 = 0x7f0a022b;

	public static int dividing_line_4 = 0x7f0a022c;

	public static int dividing_line_5 = 0x7f0a022d;

	public static int dividing_line_adblock = 0x7f0a022e;

	/**
	 * domain_edit at 0x230 skips 0x22f after dividing_line_adblock.
	 */
	public static int domain_edit = 0x7f0a0230;

	public static int downloadKey = 0x7f0a0232;

	public static int downloadValue = 0x7f0a0233;

	/**
	 * editTextWebsite at 0x243 is 16 above downloadValue at 0x233, leaving 15 values between.
	 */
	public static int editTextWebsite = 0x7f0a0243;

	public static int email_continue = 0x7f0a0247;

	public static int equalTv = 0x7f0a0250;

	public static int et_search = 0x7f0a0252;

	/**
	 * faq_back at 0x289 is 0x37 (55) above et_search at 0x252, so 54 values between them belong to
	 * no field.
	 */
	public static int faq_back = 0x7f0a0289;

	public static int faq_image = 0x7f0a028a;

	public static int faq_recycler = 0x7f0a028b;

	public static int faq_title = 0x7f0a028c;

	public static int feed_add_image = 0x7f0a028f;

	public static int feed_back = 0x7f0a0290;

	public static int feed_comments = 0x7f0a0291;

	public static int feed_email = 0x7f0a0292;

	public static int feed_image = 0x7f0a0293;

	public static int feed_request_arrow = 0x7f0a0295;

	public static int feed_request_ll = 0x7f0a0296;

	public static int feed_request_type_tv = 0x7f0a0297;

	public static int feed_submit = 0x7f0a0298;

	public static int feed_title = 0x7f0a0299;

	public static int feedback_entry_iv = 0x7f0a029b;

	/**
	 * first_connect_cl at 0x2a0 follows feedback_entry_iv at 0x29b, four values later.
	 */
	public static int first_connect_cl = 0x7f0a02a0;

	public static int first_connect_content = 0x7f0a02a1;

	public static int first_connect_title = 0x7f0a02a2;

	public static int follow_us_tv = 0x7f0a02af;

	public static int foot_tell = 0x7f0a02b0;

	public static int foot_title = 0x7f0a02b1;

	public static int freeDesTv = 0x7f0a02b4;

	public static int freeProductLay = 0x7f0a02b5;

	/**
	 * freeTagLoggedIn and freeTagUnLogin take 0x2b6 and 0x2b7, because L (76) sorts before U (85).
	 * The uidTag, vipTag and tagBarrier pairs below follow the same pattern.
	 */
	public static int freeTagLoggedIn = 0x7f0a02b6;

	public static int freeTagUnLogin = 0x7f0a02b7;

	public static int free_event_bar = 0x7f0a02b8;

	public static int free_hint_sub = 0x7f0a02b9;

	public static int free_hint_title = 0x7f0a02ba;

	public static int free_trial_text = 0x7f0a02bb;

	public static int fresh_state_tv = 0x7f0a02bc;

	public static int get_reward_tv = 0x7f0a02bf;

	/**
	 * globalCl through globalTv occupy 0x2c4 to 0x2c8 in name order, not in any screen order.
	 */
	public static int globalCl = 0x7f0a02c4;

	public static int globalDes = 0x7f0a02c5;

	public static int globalLine = 0x7f0a02c6;

	public static int globalSelect = 0x7f0a02c7;

	public static int globalTv = 0x7f0a02c8;

	public static int go_premium = 0x7f0a02c9;

	public static int good_helpful_ll = 0x7f0a02cb;

	public static int goodsInfoLay = 0x7f0a02cc;

	public static int goodsList = 0x7f0a02cd;

	/**
	 * group1 to group3 are 0x2d0 to 0x2d2. groupReset and groupTv follow because digits sort
	 * before upper-case letters.
	 */
	public static int group1 = 0x7f0a02d0;

	public static int group2 = 0x7f0a02d1;

	public static int group3 = 0x7f0a02d2;

	public static int groupReset = 0x7f0a02d3;

	public static int groupTv = 0x7f0a02d4;

	public static int group_layout = 0x7f0a02d6;

	public static int group_select_lay = 0x7f0a02d7;

	public static int guide_horizontal = 0x7f0a02da;

	public static int guide_line = 0x7f0a02db;

	public static int guide_vertical = 0x7f0a02dc;

	/**
	 * guide_vertical is 0x2dc, and guide_vertical01 and guide_vertical02 follow as 0x2dd and
	 * 0x2de. A name that is a prefix of another always sorts first.
	 */
	public static int guide_vertical01 = 0x7f0a02dd;

	public static int guide_vertical02 = 0x7f0a02de;

	public static int guideline_home_title = 0x7f0a02df;

	public static int guideline_home_vpn_off_end = 0x7f0a02e0;

	public static int guideline_home_vpn_off_start = 0x7f0a02e1;

	public static int halloween_discount = 0x7f0a02e2;

	public static int halloween_event_bar = 0x7f0a02e3;

	public static int halloween_off = 0x7f0a02e4;

	public static int halloween_spooktacular = 0x7f0a02e5;

	public static int halloween_subtitle = 0x7f0a02e6;

	public static int halloween_upgrade = 0x7f0a02e7;

	/**
	 * hint_bar_fl at 0x2ef is eight above the previous field at 0x2e7, with seven values between
	 * held by no field.
	 */
	public static int hint_bar_fl = 0x7f0a02ef;

	public static int homeCity = 0x7f0a02f3;

	public static int homeConnectLayout = 0x7f0a02f4;

	public static int homeConnectingTv = 0x7f0a02f5;

	public static int homeCountryIcon = 0x7f0a02f6;

	public static int homeCountryName = 0x7f0a02f7;

	public static int homeNoConnectLl = 0x7f0a02f8;

	public static int home_connect_cancel = 0x7f0a02f9;

	public static int home_connecting_ll = 0x7f0a02fa;

	public static int home_no_click_view = 0x7f0a02fb;

	public static int home_title = 0x7f0a02fc;

	public static int horizontalScrollView = 0x7f0a02fe;

	public static int html_text = 0x7f0a0300;

	public static int hub_bg = 0x7f0a0301;

	public static int hub_content = 0x7f0a0302;

	public static int hub_event_bar = 0x7f0a0303;

	public static int hub_switch = 0x7f0a0304;

	public static int hub_switch_card = 0x7f0a0305;

	public static int hub_title = 0x7f0a0306;

	/**
	 * ic_home to ic_title run 0x307 to 0x30b; icon follows at 0x30c because underscore (95) sorts
	 * before o (111).
	 */
	public static int ic_home = 0x7f0a0307;

	public static int ic_mine = 0x7f0a0308;

	public static int ic_people = 0x7f0a0309;

	public static int ic_premium = 0x7f0a030a;

	public static int ic_title = 0x7f0a030b;

	public static int icon = 0x7f0a030c;

	public static int idleLay = 0x7f0a0314;

	public static int image_card = 0x7f0a031a;

	public static int image_delete = 0x7f0a031b;

	public static int image_line1 = 0x7f0a031c;

	public static int image_line2 = 0x7f0a031d;

	public static int infoLay = 0x7f0a0324;

	public static int infoLine = 0x7f0a0325;

	public static int inlinePayNoSub = 0x7f0a0327;

	public static int inlinePayWay = 0x7f0a0328;

	public static int inlinePayWayList = 0x7f0a0329;

	public static int inlinePayWayTitle = 0x7f0a032a;

	/**
	 * invite_back at 0x40b is 0xe1 (225) above inlinePayWayTitle at 0x32a. The 224 values between
	 * them form the widest gap in the table.
	 */
	public static int invite_back = 0x7f0a040b;

	public static int invite_c1 = 0x7f0a040c;

	public static int invite_c2 = 0x7f0a040d;

	public static int invite_c3 = 0x7f0a040e;

	public static int invite_content1 = 0x7f0a040f;

	public static int invite_content2 = 0x7f0a0410;

	public static int invite_content3 = 0x7f0a0411;

	public static int invite_date_des = 0x7f0a0412;

	public static int invite_image = 0x7f0a0413;

	public static int invite_title = 0x7f0a0414;

	/**
	 * ipInfoBar at 0x416 skips 0x415 after invite_title at 0x414.
	 */
	public static int ipInfoBar = 0x7f0a0416;

	public static int ipTvIng = 0x7f0a0417;

	public static int ip_edit = 0x7f0a0418;

	public static int ip_tv = 0x7f0a0419;

	public static int ip_tv_ing = 0x7f0a041a;

	public static int irTv = 0x7f0a041b;

	public static int is_vip_cl = 0x7f0a041d;

	public static int itemDivider = 0x7f0a0420;

	/**
	 * itemIv1 to itemIv6 are consecutive, 0x421 to 0x426, so itemIv1 + 5 equals itemIv6 as
	 * written.
	 */
	public static int itemIv1 = 0x7f0a0421;

	public static int itemIv2 = 0x7f0a0422;

	public static int itemIv3 = 0x7f0a0423;

	public static int itemIv4 = 0x7f0a0424;

	public static int itemIv5 = 0x7f0a0425;

	public static int itemIv6 = 0x7f0a0426;

	public static int item_arrow = 0x7f0a0429;

	public static int item_content = 0x7f0a042b;

	public static int item_dialog_content = 0x7f0a042c;

	public static int item_dialog_continue = 0x7f0a042d;

	public static int item_dialog_image = 0x7f0a042e;

	public static int item_dialog_no = 0x7f0a042f;

	public static int item_dialog_ok = 0x7f0a0430;

	public static int item_dialog_root = 0x7f0a0431;

	public static int item_dialog_switch = 0x7f0a0432;

	public static int item_dialog_title = 0x7f0a0433;

	/**
	 * item_language_line at 0x438 follows item_dialog_title at 0x433, leaving four values between
	 * empty.
	 */
	public static int item_language_line = 0x7f0a0438;

	public static int item_language_name = 0x7f0a0439;

	public static int item_language_select = 0x7f0a043a;

	public static int item_name = 0x7f0a043d;

	public static int item_notification_content = 0x7f0a043e;

	public static int item_notification_time = 0x7f0a043f;

	public static int item_notification_title = 0x7f0a0440;

	public static int item_notification_unread_dot = 0x7f0a0441;

	public static int item_premium_discount = 0x7f0a0442;

	public static int item_premium_now_price = 0x7f0a0443;

	public static int item_premium_order_price = 0x7f0a0444;

	public static int item_premium_price = 0x7f0a0445;

	public static int item_premium_title = 0x7f0a0446;

	public static int item_select = 0x7f0a0447;

	public static int item_text = 0x7f0a044a;

	public static int item_title = 0x7f0a044b;

	/**
	 * The eight item_vpn_ fields fill 0x44d to 0x454 without a gap.
	 */
	public static int item_vpn_arrow = 0x7f0a044d;

	public static int item_vpn_cl = 0x7f0a044e;

	public static int item_vpn_diamond = 0x7f0a044f;

	public static int item_vpn_icon = 0x7f0a0450;

	public static int item_vpn_list = 0x7f0a0451;

	public static int item_vpn_name = 0x7f0a0452;

	public static int item_vpn_num = 0x7f0a0453;

	public static int item_vpn_select = 0x7f0a0454;

	public static int iv = 0x7f0a0456;

	public static int ivUpdate = 0x7f0a0457;

	/**
	 * iv_1 to iv_6 are 0x458 to 0x45d and are distinct from itemIv1 to itemIv6 above, even though
	 * the suffixes match.
	 */
	public static int iv_1 = 0x7f0a0458;

	public static int iv_2 = 0x7f0a0459;

	public static int iv_3 = 0x7f0a045a;

	public static int iv_4 = 0x7f0a045b;

	public static int iv_5 = 0x7f0a045c;

	public static int iv_6 = 0x7f0a045d;

	public static int iv_back = 0x7f0a0462;

	public static int iv_bad = 0x7f0a0463;

	public static int iv_btn_icon = 0x7f0a0466;

	public static int iv_clear = 0x7f0a0467;

	public static int iv_diamond = 0x7f0a0469;

	public static int iv_expand = 0x7f0a046a;

	public static int iv_gift_box = 0x7f0a046b;

	public static int iv_good = 0x7f0a046c;

	public static int iv_logo = 0x7f0a046e;

	public static int iv_search = 0x7f0a0471;

	public static int iv_status_icon = 0x7f0a0472;

	/**
	 * The kill_ word suffixes sort alphabetically, so kill_four (0x476) comes before kill_one
	 * (0x478), and kill_two (0x47e) is the highest. The number a word names has no bearing on the
	 * field's value.
	 */
	public static int kill_back = 0x7f0a0475;

	public static int kill_four = 0x7f0a0476;

	public static int kill_go_to_setting = 0x7f0a0477;

	public static int kill_one = 0x7f0a0478;

	public static int kill_switch_arrow = 0x7f0a0479;

	public static int kill_switch_cl = 0x7f0a047a;

	public static int kill_switch_des = 0x7f0a047b;

	public static int kill_switch_tv = 0x7f0a047c;

	public static int kill_three = 0x7f0a047d;

	public static int kill_two = 0x7f0a047e;

	/**
	 * language_arrow_right to language_title fill 0x480 to 0x484 one apart.
	 */
	public static int language_arrow_right = 0x7f0a0480;

	public static int language_confirm = 0x7f0a0481;

	public static int language_list = 0x7f0a0482;

	public static int language_statusBar = 0x7f0a0483;

	public static int language_title = 0x7f0a0484;

	public static int latencyKey = 0x7f0a0486;

	public static int latencyValue = 0x7f0a0487;

	public static int leftGroup = 0x7f0a0494;

	public static int line = 0x7f0a0499;

	/**
	 * line and line1 to line6 fill 0x499 to 0x49f, seven consecutive values, so line + 6 equals
	 * line6 as written.
	 */
	public static int line1 = 0x7f0a049a;

	public static int line2 = 0x7f0a049b;

	public static int line3 = 0x7f0a049c;

	public static int line4 = 0x7f0a049d;

	public static int line5 = 0x7f0a049e;

	public static int line6 = 0x7f0a049f;

	/**
	 * loading_iv at 0x4a6 is seven above line6 at 0x49f, leaving six values between empty.
	 */
	public static int loading_iv = 0x7f0a04a6;

	public static int local_dns_cl = 0x7f0a04a8;

	public static int local_tv = 0x7f0a04a9;

	public static int loginHintDes = 0x7f0a04aa;

	public static int login_arrow = 0x7f0a04ab;

	public static int login_back = 0x7f0a04ac;

	public static int login_bt_email = 0x7f0a04ad;

	public static int login_bt_google = 0x7f0a04ae;

	public static int login_content = 0x7f0a04af;

	public static int login_edit_code = 0x7f0a04b0;

	public static int login_edit_email = 0x7f0a04b1;

	public static int login_edite_delete = 0x7f0a04b2;

	public static int login_hint_tv = 0x7f0a04b3;

	public static int login_title = 0x7f0a04b4;

	public static int logoIv = 0x7f0a04b5;

	public static int logo_show = 0x7f0a04b6;

	public static int logout = 0x7f0a04b7;

	public static int lottie = 0x7f0a04b8;

	public static int lottie_launch = 0x7f0a04b9;

	public static int lottie_ll = 0x7f0a04bb;

	public static int main = 0x7f0a04bd;

	public static int main_bottom = 0x7f0a04be;

	public static int main_bottom_divider = 0x7f0a04bf;

	public static int main_frame = 0x7f0a04c0;

	/**
	 * message_back at 0x59b is 0xdb (219) above main_frame at 0x4c0, the second widest gap in the
	 * table.
	 */
	public static int message_back = 0x7f0a059b;

	public static int message_content = 0x7f0a059c;

	public static int message_name = 0x7f0a059d;

	public static int message_recycler = 0x7f0a059e;

	public static int message_time = 0x7f0a059f;

	public static int message_title = 0x7f0a05a0;

	/**
	 * The 33 mine_ fields occupy every value from 0x5a3 to 0x5c3 without a gap. mine_line,
	 * mine_line1 and mine_line3 have no line2 between them, so their digits are not indexes.
	 */
	public static int mine_account_cl = 0x7f0a05a3;

	public static int mine_account_free_ll = 0x7f0a05a4;

	public static int mine_account_rl = 0x7f0a05a5;

	public static int mine_account_tv = 0x7f0a05a6;

	public static int mine_arrow = 0x7f0a05a7;

	public static int mine_back = 0x7f0a05a8;

	public static int mine_delete_rl = 0x7f0a05a9;

	public static int mine_devices_right = 0x7f0a05aa;

	public static int mine_devices_rl = 0x7f0a05ab;

	public static int mine_devices_tv = 0x7f0a05ac;

	public static int mine_email_copy = 0x7f0a05ad;

	public static int mine_email_rl = 0x7f0a05ae;

	public static int mine_email_tv = 0x7f0a05af;

	public static int mine_feedback_rl = 0x7f0a05b0;

	public static int mine_help_rl = 0x7f0a05b1;

	public static int mine_icon = 0x7f0a05b2;

	public static int mine_invite_right = 0x7f0a05b3;

	public static int mine_invite_rl = 0x7f0a05b4;

	public static int mine_line = 0x7f0a05b5;

	public static int mine_line1 = 0x7f0a05b6;

	public static int mine_line3 = 0x7f0a05b7;

	public static int mine_logout_rl = 0x7f0a05b8;

	public static int mine_privacy_policy = 0x7f0a05b9;

	public static int mine_rate_us_rl = 0x7f0a05ba;

	public static int mine_restore_purchase_rl = 0x7f0a05bb;

	public static int mine_settings_rl = 0x7f0a05bc;

	public static int mine_sing_ll = 0x7f0a05bd;

	public static int mine_special_features_rl = 0x7f0a05be;

	public static int mine_terms_of_service = 0x7f0a05bf;

	public static int mine_version_tv = 0x7f0a05c0;

	public static int mine_vip_expire_tv = 0x7f0a05c1;

	public static int mine_vip_time_rl = 0x7f0a05c2;

	public static int mine_vip_time_tv = 0x7f0a05c3;

	/**
	 * moreAreasDes at 0x5d3 is 16 above mine_vip_time_tv at 0x5c3, with 15 values between held by
	 * no field.
	 */
	public static int moreAreasDes = 0x7f0a05d3;

	public static int moreAreasTitle = 0x7f0a05d4;

	public static int moreFastDes = 0x7f0a05d5;

	public static int moreFastLine = 0x7f0a05d6;

	public static int moreFastTitle = 0x7f0a05d7;

	public static int moreSafeDes = 0x7f0a05d8;

	public static int moreSafeLine = 0x7f0a05d9;

	public static int moreSafeTitle = 0x7f0a05da;

	public static int more_devices_des = 0x7f0a05db;

	/**
	 * myIpTv at 0x5f8 is 29 above more_devices_des at 0x5db. It is also a separate field from
	 * my_ip_tv at 0x5f9.
	 */
	public static int myIpTv = 0x7f0a05f8;

	public static int my_ip_tv = 0x7f0a05f9;

	public static int name = 0x7f0a05fa;

	public static int nativeAdContainer = 0x7f0a05fb;

	public static int needAdSwitch = 0x7f0a060d;

	public static int nested_scroll_view = 0x7f0a060e;

	public static int newPriceTv = 0x7f0a0613;

	public static int no_login_cl = 0x7f0a0616;

	public static int no_results_ll = 0x7f0a0617;

	public static int not_vip_cl = 0x7f0a061b;

	public static int notificationArrow = 0x7f0a061c;

	public static int notificationRl = 0x7f0a061d;

	public static int notificationUnreadCount = 0x7f0a061e;

	public static int notification_back = 0x7f0a061f;

	public static int notification_empty_view = 0x7f0a0621;

	public static int notification_expiration_warning = 0x7f0a0622;

	public static int notification_recycler = 0x7f0a0625;

	public static int notification_title = 0x7f0a0626;

	/**
	 * now_price1 to now_price3 are 0x627 to 0x629, adjacent to the notification fields that end at
	 * 0x626.
	 */
	public static int now_price1 = 0x7f0a0627;

	public static int now_price2 = 0x7f0a0628;

	public static int now_price3 = 0x7f0a0629;

	public static int null_iv = 0x7f0a062a;

	public static int offProductLay = 0x7f0a062c;

	public static int off_02_tv = 0x7f0a062d;

	public static int off_item = 0x7f0a062e;

	public static int off_item_content = 0x7f0a062f;

	public static int off_item_name = 0x7f0a0630;

	public static int off_item_select = 0x7f0a0631;

	public static int oldPriceTv = 0x7f0a0635;

	/**
	 * The twelve operation_ fields fill 0x648 to 0x653 with no gap, after oldPriceTv at 0x635
	 * leaves 18 values between.
	 */
	public static int operation_banner_card = 0x7f0a0648;

	public static int operation_banner_pager = 0x7f0a0649;

	public static int operation_connect_top_barrier = 0x7f0a064a;

	public static int operation_notice_arrow = 0x7f0a064b;

	public static int operation_notice_bar = 0x7f0a064c;

	public static int operation_notice_tv = 0x7f0a064d;

	public static int operation_snackbar_action = 0x7f0a064e;

	public static int operation_snackbar_action_arrow = 0x7f0a064f;

	public static int operation_snackbar_card = 0x7f0a0650;

	public static int operation_snackbar_content = 0x7f0a0651;

	public static int operation_snackbar_title = 0x7f0a0652;

	public static int operation_top_barrier = 0x7f0a0653;

	public static int pageBadge = 0x7f0a065a;

	public static int page_back = 0x7f0a065b;

	public static int payCycleTv = 0x7f0a0664;

	public static int payDes = 0x7f0a0665;

	public static int payTest = 0x7f0a0666;

	public static int payWaySberpay = 0x7f0a0667;

	public static int payWaySberpayIcon = 0x7f0a0668;

	public static int payWaySberpayName = 0x7f0a0669;

	public static int payWayTBank = 0x7f0a066a;

	public static int payWayTBankIcon = 0x7f0a066b;

	public static int payWayTBankName = 0x7f0a066c;

	public static int payWayYoomoney = 0x7f0a066d;

	public static int payWayYoomoneyIcon = 0x7f0a066e;

	public static int payWayYoomoneyName = 0x7f0a066f;

	public static int pay_hint = 0x7f0a0670;

	public static int pay_hint_cl = 0x7f0a0671;

	public static int payment_hint = 0x7f0a0672;

	public static int point = 0x7f0a0676;

	public static int port_ll = 0x7f0a0679;

	public static int port_tv = 0x7f0a067a;

	public static int port_type = 0x7f0a067b;

	/**
	 * premiumBar through premium_upgrade are 37 fields on every value from 0x67e to 0x6a2. All
	 * camel-case premium names come before the premium_ ones.
	 */
	public static int premiumBar = 0x7f0a067e;

	public static int premiumContent1 = 0x7f0a067f;

	public static int premiumContent2 = 0x7f0a0680;

	public static int premiumContinue = 0x7f0a0681;

	public static int premiumContinue2 = 0x7f0a0682;

	public static int premiumDesBar = 0x7f0a0683;

	public static int premiumIv = 0x7f0a0684;

	public static int premiumLay = 0x7f0a0685;

	public static int premiumList = 0x7f0a0686;

	public static int premiumTitle1 = 0x7f0a0687;

	public static int premiumTitle2 = 0x7f0a0688;

	public static int premiumTv = 0x7f0a0689;

	public static int premium_back = 0x7f0a068a;

	public static int premium_buy_ll1 = 0x7f0a068b;

	public static int premium_buy_ll2 = 0x7f0a068c;

	public static int premium_buy_ll3 = 0x7f0a068d;

	public static int premium_buy_ll4 = 0x7f0a068e;

	/**
	 * premium_con1 to premium_con7 are 0x68f to 0x695, so premium_con1 + 6 equals premium_con7
	 * with the values as written.
	 */
	public static int premium_con1 = 0x7f0a068f;

	public static int premium_con2 = 0x7f0a0690;

	public static int premium_con3 = 0x7f0a0691;

	public static int premium_con4 = 0x7f0a0692;

	public static int premium_con5 = 0x7f0a0693;

	public static int premium_con6 = 0x7f0a0694;

	public static int premium_con7 = 0x7f0a0695;

	public static int premium_continue = 0x7f0a0696;

	public static int premium_list = 0x7f0a0697;

	public static int premium_point_tv = 0x7f0a0698;

	public static int premium_restore_tv = 0x7f0a0699;

	public static int premium_sign_tv = 0x7f0a069a;

	public static int premium_simple_content1 = 0x7f0a069b;

	public static int premium_simple_content2 = 0x7f0a069c;

	public static int premium_simple_content3 = 0x7f0a069d;

	public static int premium_simple_image = 0x7f0a069e;

	public static int premium_simple_title = 0x7f0a069f;

	public static int premium_terms_tv = 0x7f0a06a0;

	public static int premium_title = 0x7f0a06a1;

	public static int premium_upgrade = 0x7f0a06a2;

	public static int priceDes = 0x7f0a06a5;

	public static int priceStr = 0x7f0a06a6;

	public static int priceSyTv = 0x7f0a06a7;

	public static int priceTv = 0x7f0a06a8;

	public static int privacyTv = 0x7f0a06a9;

	public static int privacy_icon = 0x7f0a06aa;

	public static int product = 0x7f0a06ac;

	public static int product_list = 0x7f0a06ad;

	/**
	 * progressBar (0x6ae) and progress_bar (0x6b1) are distinct fields three apart, with
	 * progressThumb and progressTrack between them.
	 */
	public static int progressBar = 0x7f0a06ae;

	public static int progressThumb = 0x7f0a06af;

	public static int progressTrack = 0x7f0a06b0;

	public static int progress_bar = 0x7f0a06b1;

	public static int progress_tv = 0x7f0a06b4;

	public static int protectValueTv = 0x7f0a06b5;

	public static int protocol_ll = 0x7f0a06b6;

	public static int protocol_tv = 0x7f0a06b7;

	public static int protocol_type = 0x7f0a06b8;

	public static int pushIv = 0x7f0a06b9;

	public static int pushNotifyRl = 0x7f0a06ba;

	public static int pushNotifyTypeTv = 0x7f0a06bb;

	public static int queried_group = 0x7f0a06be;

	public static int queryLayout = 0x7f0a06bf;

	public static int querying_group = 0x7f0a06c0;

	/**
	 * radio is 0x6c1, and radio_auto, radio_custom and radio_local follow at 0x6c2 to 0x6c4.
	 */
	public static int radio = 0x7f0a06c1;

	public static int radio_auto = 0x7f0a06c2;

	public static int radio_custom = 0x7f0a06c3;

	public static int radio_local = 0x7f0a06c4;

	public static int rateBar = 0x7f0a06c5;

	public static int rateDes = 0x7f0a06c6;

	public static int rateTv = 0x7f0a06c7;

	public static int recycler = 0x7f0a06cd;

	public static int recyclerView = 0x7f0a06ce;

	/**
	 * redeem_btn at 0x6d0 follows recyclerView at 0x6ce, so 0x6cf belongs to no field.
	 */
	public static int redeem_btn = 0x7f0a06d0;

	public static int redeem_code_rl = 0x7f0a06d1;

	public static int redirectingDes = 0x7f0a06d2;

	public static int redirectingDes2 = 0x7f0a06d3;

	public static int redirectingTv = 0x7f0a06d4;

	public static int refreshStatusCard = 0x7f0a06d5;

	public static int refreshStatusIcon = 0x7f0a06d6;

	public static int refreshStatusText = 0x7f0a06d7;

	public static int refresh_iv = 0x7f0a06d8;

	public static int render_view = 0x7f0a06d9;

	public static int replace_account = 0x7f0a06da;

	public static int resetTv = 0x7f0a06dd;

	public static int restore_purchase = 0x7f0a06df;

	public static int retryTv = 0x7f0a06e0;

	public static int reviewBanner = 0x7f0a06e3;

	public static int reviewFlag = 0x7f0a06e4;

	public static int reviewScore = 0x7f0a06e5;

	public static int reward_gift_iv = 0x7f0a06e7;

	public static int rewarded_countdown_ll = 0x7f0a06ea;

	public static int rewarded_entry_cl = 0x7f0a06eb;

	public static int rewarded_showing_cl = 0x7f0a06ec;

	public static int rewarded_title = 0x7f0a06ed;

	public static int ringView = 0x7f0a06f3;

	public static int routingModeBar = 0x7f0a06f7;

	public static int routingModeIcon = 0x7f0a06f8;

	public static int routingModeName = 0x7f0a06f9;

	public static int routingModeValue = 0x7f0a06fa;

	public static int ruTv = 0x7f0a06fc;

	public static int rule_title = 0x7f0a06fd;

	public static int rv_faq = 0x7f0a06fe;

	public static int rv_questions = 0x7f0a06ff;

	public static int rv_search_results = 0x7f0a0700;

	public static int saveBestTv = 0x7f0a0701;

	public static int saveNormalTv = 0x7f0a0702;

	public static int scrollContent = 0x7f0a0709;

	public static int search_bar = 0x7f0a070f;

	public static int securedIv = 0x7f0a0719;

	public static int securedTv = 0x7f0a071a;

	public static int send_code = 0x7f0a071e;

	public static int send_code_continue = 0x7f0a071f;

	public static int serverFlagFree = 0x7f0a0720;

	public static int serverFlagVip = 0x7f0a0721;

	public static int server_drag_area = 0x7f0a0722;

	public static int server_statusBar = 0x7f0a0723;

	public static int server_tab = 0x7f0a0724;

	public static int server_title = 0x7f0a0725;

	public static int server_viewpager = 0x7f0a0726;

	public static int setting_btn = 0x7f0a0727;

	/**
	 * settings_back to settings_title fill 0x728 to 0x72f one apart; setting_btn precedes them at
	 * 0x727 because underscore sorts before s.
	 */
	public static int settings_back = 0x7f0a0728;

	public static int settings_language_rl = 0x7f0a0729;

	public static int settings_language_tv = 0x7f0a072a;

	public static int settings_notification_rl = 0x7f0a072b;

	public static int settings_sw_notification = 0x7f0a072c;

	public static int settings_theme_rl = 0x7f0a072d;

	public static int settings_theme_tv = 0x7f0a072e;

	public static int settings_title = 0x7f0a072f;

	public static int seversRefreshIv = 0x7f0a0730;

	public static int shareBar = 0x7f0a0731;

	public static int shareContent = 0x7f0a0732;

	public static int shareIv = 0x7f0a0733;

	public static int shareScan = 0x7f0a0734;

	public static int shareTv = 0x7f0a0735;

	public static int signTv = 0x7f0a073e;

	public static int simCnTv = 0x7f0a073f;

	public static int simIrTv = 0x7f0a0740;

	public static int simResetTv = 0x7f0a0741;

	public static int simRuTv = 0x7f0a0742;

	public static int simUsTv = 0x7f0a0743;

	public static int sizeProbeTest = 0x7f0a0745;

	/**
	 * skipBtn (0x746) and skip_btn (0x748) are separate fields. 0x747 between them is held by no
	 * field.
	 */
	public static int skipBtn = 0x7f0a0746;

	public static int skip_btn = 0x7f0a0748;

	public static int skip_free_page = 0x7f0a0749;

	public static int skip_num = 0x7f0a074a;

	public static int skip_rule_ll = 0x7f0a074b;

	public static int skip_rule_tv = 0x7f0a074c;

	public static int skip_switch = 0x7f0a074d;

	public static int skip_vpn_des = 0x7f0a074e;

	public static int skip_vpn_rl = 0x7f0a074f;

	public static int skip_vpn_title = 0x7f0a0750;

	/**
	 * slashAdContainer (0x752) and slash_ad_container (0x753) are distinct ints, even though the
	 * names differ only in style.
	 */
	public static int slashAdContainer = 0x7f0a0752;

	public static int slash_ad_container = 0x7f0a0753;

	public static int smartCl = 0x7f0a0756;

	public static int smartDes = 0x7f0a0757;

	public static int smartSelect = 0x7f0a0758;

	public static int smartTv = 0x7f0a0759;

	public static int smart_hob_rl = 0x7f0a075a;

	public static int smart_hob_view = 0x7f0a075b;

	public static int smart_title = 0x7f0a075c;

	public static int smart_type = 0x7f0a075d;

	public static int special_back = 0x7f0a0765;

	public static int special_content = 0x7f0a0766;

	public static int special_image = 0x7f0a0768;

	public static int special_recycler = 0x7f0a0769;

	public static int special_title = 0x7f0a076a;

	public static int special_title1 = 0x7f0a076b;

	public static int speed_light = 0x7f0a076c;

	public static int spilt_back = 0x7f0a076e;

	public static int spilt_title = 0x7f0a076f;

	public static int split_tunnel_rl = 0x7f0a0776;

	/**
	 * stageAnimView at 0x782 is 12 above split_tunnel_rl at 0x776, leaving 11 values between
	 * empty.
	 */
	public static int stageAnimView = 0x7f0a0782;

	public static int stageDesTv = 0x7f0a0783;

	public static int stageRotationView = 0x7f0a0784;

	public static int star1 = 0x7f0a0786;

	public static int star2 = 0x7f0a0787;

	public static int star3 = 0x7f0a0788;

	public static int star4 = 0x7f0a0789;

	public static int star5 = 0x7f0a078a;

	/**
	 * star_list follows star5 directly at 0x78b because digits (48–57) sort before underscore.
	 */
	public static int star_list = 0x7f0a078b;

	public static int start_free_tv = 0x7f0a0790;

	public static int startedTv = 0x7f0a0791;

	public static int startingTv = 0x7f0a0792;

	public static int startupSwitch = 0x7f0a0793;

	public static int startup_tv = 0x7f0a0794;

	public static int status_bar = 0x7f0a0797;

	public static int stopTv = 0x7f0a079b;

	public static int storeCnTv = 0x7f0a079c;

	public static int storeIrTv = 0x7f0a079d;

	public static int storeResetTv = 0x7f0a079e;

	public static int storeRuTv = 0x7f0a079f;

	public static int storeUsTv = 0x7f0a07a0;

	public static int subTv = 0x7f0a07a2;

	public static int sub_terms_tv = 0x7f0a07a3;

	public static int subtitleTv = 0x7f0a07a6;

	public static int successAnim = 0x7f0a07a7;

	public static int successTv1 = 0x7f0a07a8;

	public static int successTv2 = 0x7f0a07a9;

	public static int sureBtn = 0x7f0a07ab;

	/**
	 * The five survey_ fields take 0x7ad to 0x7b1, after sureBtn at 0x7ab leaves 0x7ac empty.
	 */
	public static int survey_action_tv = 0x7f0a07ad;

	public static int survey_close_iv = 0x7f0a07ae;

	public static int survey_content_tv = 0x7f0a07af;

	public static int survey_title_tv = 0x7f0a07b0;

	public static int survey_top_img = 0x7f0a07b1;

	public static int symbolTv = 0x7f0a07b2;

	public static int tab_icon = 0x7f0a07b5;

	public static int tab_indicator = 0x7f0a07b6;

	public static int tab_layout = 0x7f0a07b7;

	public static int tab_red_dot = 0x7f0a07b8;

	public static int tab_text = 0x7f0a07ba;

	public static int tagBarrierLoggedIn = 0x7f0a07bb;

	public static int tagBarrierUnLogin = 0x7f0a07bc;

	public static int termsTv = 0x7f0a07ca;

	public static int terms_tv = 0x7f0a07cb;

	public static int testBtn = 0x7f0a07cc;

	public static int testCard = 0x7f0a07cd;

	/**
	 * This value, 0x7e0, sits 19 above testCard at 0x7cd, leaving 18 values between held by no
	 * field.
	 */
	public static int tg_iv = 0x7f0a07e0;

	public static int tg_rl = 0x7f0a07e1;

	public static int tg_share_button = 0x7f0a07e2;

	public static int tg_share_close = 0x7f0a07e3;

	public static int tg_share_content = 0x7f0a07e4;

	public static int tg_share_icon = 0x7f0a07e5;

	public static int tg_share_title = 0x7f0a07e6;

	public static int tg_sub_button = 0x7f0a07e7;

	public static int tg_sub_close = 0x7f0a07e8;

	public static int tg_sub_content = 0x7f0a07e9;

	public static int tg_sub_title = 0x7f0a07ea;

	public static int theme_arrow_right = 0x7f0a07eb;

	public static int thirdPaySwitch = 0x7f0a07ec;

	/**
	 * title to title5 are 0x7f0 to 0x7f5. titleTv follows at 0x7f7, so 0x7f6 is empty.
	 */
	public static int title = 0x7f0a07f0;

	public static int title1 = 0x7f0a07f1;

	public static int title2 = 0x7f0a07f2;

	public static int title3 = 0x7f0a07f3;

	public static int title4 = 0x7f0a07f4;

	public static int title5 = 0x7f0a07f5;

	public static int titleTv = 0x7f0a07f7;

	public static int titleTv1 = 0x7f0a07f8;

	public static int titleTv2 = 0x7f0a07f9;

	public static int tmTv = 0x7f0a07fb;

	public static int toast_message = 0x7f0a07fc;

	public static int toast_root = 0x7f0a07fd;

	public static int toast_title = 0x7f0a07fe;

	/**
	 * topBar (0x804) and top_bar (0x808) are distinct fields four apart. Reading one never yields
	 * the other's value.
	 */
	public static int topBar = 0x7f0a0804;

	public static int topBgIv = 0x7f0a0805;

	public static int topIv = 0x7f0a0806;

	public static int top_bar = 0x7f0a0808;

	public static int top_bg = 0x7f0a0809;

	public static int topon = 0x7f0a080a;

	/**
	 * transport_hint_tv at 0x818 is 14 above the previous field at 0x80a, with 13 values between.
	 */
	public static int transport_hint_tv = 0x7f0a0818;

	public static int transport_rv = 0x7f0a0819;

	public static int try_login = 0x7f0a081b;

	public static int tv1 = 0x7f0a081c;

	public static int tv2 = 0x7f0a081d;

	public static int tvContent = 0x7f0a081e;

	public static int tvPayZero = 0x7f0a081f;

	public static int tvPort = 0x7f0a0820;

	public static int tvTitle = 0x7f0a0821;

	public static int tvUserName = 0x7f0a0822;

	public static int tvVersion = 0x7f0a0823;

	/**
	 * tv_01 to tv_06 are 0x824 to 0x829 and differ from tv1 and tv2 at 0x81c and 0x81d.
	 */
	public static int tv_01 = 0x7f0a0824;

	public static int tv_02 = 0x7f0a0825;

	public static int tv_03 = 0x7f0a0826;

	public static int tv_04 = 0x7f0a0827;

	public static int tv_05 = 0x7f0a0828;

	public static int tv_06 = 0x7f0a0829;

	public static int tv_answer = 0x7f0a082d;

	public static int tv_btn_text = 0x7f0a082e;

	public static int tv_category_title = 0x7f0a082f;

	public static int tv_continue_limited = 0x7f0a0834;

	public static int tv_discount = 0x7f0a0836;

	public static int tv_faq = 0x7f0a0837;

	public static int tv_feedback = 0x7f0a0838;

	public static int tv_line = 0x7f0a083b;

	public static int tv_maybe_later = 0x7f0a083c;

	public static int tv_message = 0x7f0a083d;

	public static int tv_off = 0x7f0a083f;

	public static int tv_pay_zero = 0x7f0a0840;

	public static int tv_question = 0x7f0a0841;

	public static int tv_search_question = 0x7f0a0842;

	public static int tv_subtitle = 0x7f0a0843;

	public static int tv_tag = 0x7f0a0844;

	public static int tv_timer = 0x7f0a0845;

	public static int tv_title = 0x7f0a0846;

	public static int tv_try_premium = 0x7f0a0847;

	public static int typeIv = 0x7f0a0848;

	public static int typeName = 0x7f0a0849;

	public static int ufoVpn = 0x7f0a084a;

	public static int ufo_vpn_premium = 0x7f0a084b;

	public static int ufo_vpn_premium_des = 0x7f0a084c;

	public static int ufo_vpn_premium_des_02 = 0x7f0a084d;

	/**
	 * uidTagLoggedIn and uidTagUnLogin are 0x84e and 0x84f, ordered by L before U like the other
	 * LoggedIn and UnLogin pairs.
	 */
	public static int uidTagLoggedIn = 0x7f0a084e;

	public static int uidTagUnLogin = 0x7f0a084f;

	public static int unsecureSwitch = 0x7f0a0854;

	public static int unsecuredCl = 0x7f0a0855;

	public static int unsecuredDes = 0x7f0a0856;

	public static int unsecuredTv = 0x7f0a0857;

	public static int upgrade_now_btn = 0x7f0a0859;

	public static int uploadKey = 0x7f0a085a;

	public static int uploadValue = 0x7f0a085b;

	public static int usTv = 0x7f0a085c;

	public static int useDesIv = 0x7f0a085d;

	public static int useDesTv = 0x7f0a085e;

	public static int use_num = 0x7f0a0860;

	public static int use_rule_ll = 0x7f0a0861;

	public static int use_rule_tv = 0x7f0a0862;

	public static int use_switch = 0x7f0a0863;

	public static int use_vpn_des = 0x7f0a0864;

	public static int use_vpn_rl = 0x7f0a0865;

	public static int use_vpn_title = 0x7f0a0866;

	/**
	 * userCountryTv at 0x867 continues the use_ block one higher. upper-case C (67) sorts before
	 * underscore, so user names with a capital come after use_ only because r (114) outranks
	 * underscore.
	 */
	public static int userCountryTv = 0x7f0a0867;

	public static int userInfoBarrier = 0x7f0a0868;

	public static int userSimLocationTv = 0x7f0a0869;

	public static int userStoreLocationTv = 0x7f0a086a;

	public static int view_bg = 0x7f0a0872;

	public static int view_pager = 0x7f0a0875;

	public static int view_shadow = 0x7f0a0876;

	public static int view_state = 0x7f0a0877;

	/**
	 * vipDiamondIv (0x87d) and vip_diamond (0x884) are seven apart and unrelated in value despite
	 * the similar names.
	 */
	public static int vipDiamondIv = 0x7f0a087d;

	public static int vipStateArrow = 0x7f0a087e;

	public static int vipStateLayout = 0x7f0a087f;

	public static int vipStatePoint = 0x7f0a0880;

	public static int vipStateTv = 0x7f0a0881;

	public static int vipTagLoggedIn = 0x7f0a0882;

	public static int vipTagUnLogin = 0x7f0a0883;

	public static int vip_diamond = 0x7f0a0884;

	public static int vip_show_ll = 0x7f0a0885;

	public static int vpn_list = 0x7f0a0888;

	/**
	 * warnCl (0x889) and warn_cl (0x88a) are adjacent but separate ints.
	 */
	public static int warnCl = 0x7f0a0889;

	public static int warn_cl = 0x7f0a088a;

	public static int warn_text = 0x7f0a088b;

	public static int warning_sign = 0x7f0a088d;

	public static int watch_ad_bar = 0x7f0a088e;

	public static int watch_ad_hint = 0x7f0a088f;

	public static int wayList = 0x7f0a0890;

	public static int youtube_iv = 0x7f0a089f;

	/**
	 * 0x7f0a08a0 is the largest value: 2,131,361,792 plus 0x8a0 (2,208) gives 2,131,364,000. That
	 * is still 16,119,647 below Integer.MAX_VALUE, so further values past it stay positive ints.
	 */
	public static int youtube_rl = 0x7f0a08a0;
}
