/*
 * Holds a flat table of named int identifiers as public static fields of one abstract class, which
 * other code reads by name. Each field gets a literal value in its declaration and then receives a
 * literal again from the class's static initializer block, so the value seen after class
 * initialization is the one the block stores. The declared values rise in the same order as the
 * field names sorted by character code, from 2131951617 at the first declaration to 2131953116 at
 * the last, with unused numbers between some neighbours. Nothing here computes, validates or looks
 * up a value; the class only stores literals.
 */
package app.resources;

/**
 * Declared abstract with no abstract methods and no explicit constructor, so it cannot be created
 * with new; all members are static and are reached through the class name, as in
 * StringResourceIds.cancel. The fields are not final, so none of them is a constant variable in
 * the Java sense. Callers therefore read the current value at run time instead of having it
 * inlined, and these names cannot serve as case labels in a switch statement.
 */
public abstract class StringResourceIds
{
    /**
     * 2131951617
     */
    public static int Illegal_behavior_in_laws = 2131951617;

    /**
     * 2131951618
     */
    public static int _300 = 2131951618;

    /**
     * 2131951619
     */
    public static int _3x_fastest_location = 2131951619;

    /**
     * 2131951620
     */
    public static int _4k = 2131951620;

    /**
     * 2131951621
     */
    public static int _50 = 2131951621;

    /**
     * 2131951622
     */
    public static int _6000 = 2131951622;

    /**
     * 2131951650
     */
    public static int access = 2131951650;

    /**
     * 2131951651
     */
    public static int account = 2131951651;

    /**
     * 2131951652
     */
    public static int account_conflict = 2131951652;

    /**
     * 2131951653
     */
    public static int account_conflict_content = 2131951653;

    /**
     * 2131951654
     */
    public static int account_deleted_successfully = 2131951654;

    /**
     * 2131951655
     */
    public static int account_deletion_failed = 2131951655;

    /**
     * 2131951656
     */
    public static int account_has_been_blocked_for_10_minets = 2131951656;

    /**
     * 2131951657
     */
    public static int account_subscription = 2131951657;

    /**
     * 2131951658
     */
    public static int activating_premium_access = 2131951658;

    /**
     * 2131951659
     */
    public static int ad_block = 2131951659;

    /**
     * 2131951660
     */
    public static int ad_blocker = 2131951660;

    /**
     * 2131951661
     */
    public static int ad_free = 2131951661;

    /**
     * 2131951663
     */
    public static int ad_tracker_blocker = 2131951663;

    /**
     * 2131951664
     */
    public static int add = 2131951664;

    /**
     * 2131951665
     */
    public static int add_rules = 2131951665;

    /**
     * 2131951666
     */
    public static int add_website = 2131951666;

    /**
     * 2131951667
     */
    public static int add_website_des = 2131951667;

    /**
     * 2131951668
     */
    public static int added = 2131951668;

    /**
     * 2131951669
     */
    public static int ads_temporarily_unavailable = 2131951669;

    /**
     * 2131951670
     */
    public static int advanced_fast_secure_vpn = 2131951670;

    /**
     * 2131951671
     */
    public static int advanced_stealth_mode = 2131951671;

    /**
     * 2131951672
     */
    public static int after_the_first_hint = 2131951672;

    /**
     * 2131951673
     */
    public static int after_the_ordinal_hint = 2131951673;

    /**
     * 2131951674
     */
    public static int aggressive = 2131951674;

    /**
     * 2131951675
     */
    public static int aggressive_des = 2131951675;

    /**
     * 2131951676
     */
    public static int agree_continue = 2131951676;

    /**
     * 2131951677
     */
    public static int all_are_used = 2131951677;

    /**
     * 2131951679
     */
    public static int all_traffic_uses_the_vpn = 2131951679;

    /**
     * 2131951680
     */
    public static int all_wifi = 2131951680;

    /**
     * 2131951681
     */
    public static int all_wifi_networks = 2131951681;

    /**
     * 2131951682
     */
    public static int allow_all_notifications = 2131951682;

    /**
     * 2131951683
     */
    public static int allow_this_time_retry = 2131951683;

    /**
     * 2131951684
     */
    public static int already_been_invited = 2131951684;

    /**
     * 2131951685
     */
    public static int already_registered = 2131951685;

    /**
     * 2131951686
     */
    public static int always_on = 2131951686;

    /**
     * 2131951690
     */
    public static int annually = 2131951690;

    /**
     * 2131951691
     */
    public static int answer_01 = 2131951691;

    /**
     * 2131951692
     */
    public static int answer_02 = 2131951692;

    /**
     * 2131951693
     */
    public static int answer_03 = 2131951693;

    /**
     * 2131951694
     */
    public static int answer_04 = 2131951694;

    /**
     * 2131951695
     */
    public static int answer_05 = 2131951695;

    /**
     * 2131951696
     */
    public static int answer_06 = 2131951696;

    /**
     * 2131951697
     */
    public static int answer_07 = 2131951697;

    /**
     * 2131951698
     */
    public static int answer_08 = 2131951698;

    /**
     * 2131951699
     */
    public static int answer_09 = 2131951699;

    /**
     * 2131951700
     */
    public static int answer_10 = 2131951700;

    /**
     * 2131951701
     */
    public static int answer_11 = 2131951701;

    /**
     * 2131951702
     */
    public static int answer_12 = 2131951702;

    /**
     * 2131951703
     */
    public static int answer_13 = 2131951703;

    /**
     * 2131951704
     */
    public static int answer_14 = 2131951704;

    /**
     * 2131951705
     */
    public static int answer_15 = 2131951705;

    /**
     * 2131951706
     */
    public static int answer_16 = 2131951706;

    /**
     * 2131951707
     */
    public static int answer_17 = 2131951707;

    /**
     * 2131951708
     */
    public static int answer_18 = 2131951708;

    /**
     * 2131951709
     */
    public static int answer_19 = 2131951709;

    /**
     * 2131951710
     */
    public static int answer_20 = 2131951710;

    /**
     * 2131951711
     */
    public static int answer_is_helpful = 2131951711;

    /**
     * 2131951712
     */
    public static int app_Required = 2131951712;

    /**
     * 2131951713
     */
    public static int app_Required_des = 2131951713;

    /**
     * 2131951714
     */
    public static int app_language = 2131951714;

    /**
     * 2131951715
     */
    public static int app_name = 2131951715;

    /**
     * 2131951716
     */
    public static int app_theme = 2131951716;

    /**
     * 2131951717
     */
    public static int app_using_vpn = 2131951717;

    /**
     * 2131951731
     */
    public static int apps = 2131951731;

    /**
     * 2131951732
     */
    public static int auto = 2131951732;

    /**
     * 2131951733
     */
    public static int auto_choose_the_most = 2131951733;

    /**
     * 2131951734
     */
    public static int auto_connect_fully_protected = 2131951734;

    /**
     * 2131951735
     */
    public static int auto_connect_join_any_wifi = 2131951735;

    /**
     * 2131951736
     */
    public static int auto_connect_join_public_wifi = 2131951736;

    /**
     * 2131951737
     */
    public static int auto_connect_may_be_exposed = 2131951737;

    /**
     * 2131951738
     */
    public static int auto_content = 2131951738;

    /**
     * 2131951739
     */
    public static int auto_protect = 2131951739;

    /**
     * 2131951740
     */
    public static int auto_recommended = 2131951740;

    /**
     * 2131951741
     */
    public static int auto_simple = 2131951741;

    /**
     * 2131951742
     */
    public static int automatically_choose_best_dns = 2131951742;

    /**
     * 2131951743
     */
    public static int badnet_boost_content = 2131951743;

    /**
     * 2131951744
     */
    public static int banlanced = 2131951744;

    /**
     * 2131951745
     */
    public static int banlanced_des = 2131951745;

    /**
     * 2131951797
     */
    public static int billing_cycle_first = 2131951797;

    /**
     * 2131951798
     */
    public static int billing_cycle_second = 2131951798;

    /**
     * 2131951799
     */
    public static int block_ads_and_trackers = 2131951799;

    /**
     * 2131951806
     */
    public static int built_for_speed_stealth = 2131951806;

    /**
     * 2131951807
     */
    public static int buy_ufovpn_premium = 2131951807;

    /**
     * 2131951819
     */
    public static int cancel = 2131951819;

    /**
     * 2131951820
     */
    public static int cancel_login = 2131951820;

    /**
     * 2131951821
     */
    public static int cannot_access_apps_sites = 2131951821;

    /**
     * 2131951822
     */
    public static int cannot_resend_within_60_seconds = 2131951822;

    /**
     * 2131951834
     */
    public static int checking_network_status = 2131951834;

    /**
     * 2131951835
     */
    public static int city = 2131951835;

    /**
     * 2131951836
     */
    public static int claim_my_discount = 2131951836;

    /**
     * 2131951837
     */
    public static int claim_s_discount = 2131951837;

    /**
     * 2131951839
     */
    public static int close = 2131951839;

    /**
     * 2131951843
     */
    public static int code_already = 2131951843;

    /**
     * 2131951844
     */
    public static int code_expired = 2131951844;

    /**
     * 2131951845
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951845;

    /**
     * 2131951887
     */
    public static int config_creating = 2131951887;

    /**
     * 2131951888
     */
    public static int config_creating_try_later = 2131951888;

    /**
     * 2131951889
     */
    public static int confirm = 2131951889;

    /**
     * 2131951890
     */
    public static int congratulations = 2131951890;

    /**
     * 2131951891
     */
    public static int congratulations_earned_2_hours = 2131951891;

    /**
     * 2131951892
     */
    public static int congratulations_earned_2_hours_sub = 2131951892;

    /**
     * 2131951893
     */
    public static int connect_failed_content = 2131951893;

    /**
     * 2131951894
     */
    public static int connect_failed_reply_content = 2131951894;

    /**
     * 2131951895
     */
    public static int connect_failed_retry_later = 2131951895;

    /**
     * 2131951896
     */
    public static int connect_failed_toast = 2131951896;

    /**
     * 2131951897
     */
    public static int connect_fastest_location = 2131951897;

    /**
     * 2131951898
     */
    public static int connect_now = 2131951898;

    /**
     * 2131951899
     */
    public static int connect_on_startup = 2131951899;

    /**
     * 2131951900
     */
    public static int connected = 2131951900;

    /**
     * 2131951901
     */
    public static int connected_secure = 2131951901;

    /**
     * 2131951902
     */
    public static int connecting = 2131951902;

    /**
     * 2131951903
     */
    public static int connecting_to = 2131951903;

    /**
     * 2131951904
     */
    public static int connection_failed = 2131951904;

    /**
     * 2131951905
     */
    public static int connection_interrupted = 2131951905;

    /**
     * 2131951906
     */
    public static int connection_lost = 2131951906;

    /**
     * 2131951907
     */
    public static int contact_us = 2131951907;

    /**
     * 2131951908
     */
    public static int continue_text = 2131951908;

    /**
     * 2131951909
     */
    public static int continue_with_ads = 2131951909;

    /**
     * 2131951910
     */
    public static int continue_with_limited = 2131951910;

    /**
     * 2131951911
     */
    public static int copied = 2131951911;

    /**
     * 2131951912
     */
    public static int copied_email_to_clipboard = 2131951912;

    /**
     * 2131951914
     */
    public static int county = 2131951914;

    /**
     * 2131951915
     */
    public static int current = 2131951915;

    /**
     * 2131951916
     */
    public static int custom = 2131951916;

    /**
     * 2131951917
     */
    public static int custom_dns = 2131951917;

    /**
     * 2131951918
     */
    public static int customize = 2131951918;

    /**
     * 2131951919
     */
    public static int daily_ru = 2131951919;

    /**
     * 2131951920
     */
    public static int day = 2131951920;

    /**
     * 2131951921
     */
    public static int day_unit = 2131951921;

    /**
     * 2131951922
     */
    public static int days = 2131951922;

    /**
     * 2131951960
     */
    public static int decide_which_apps_or_websites = 2131951960;

    /**
     * 2131951963
     */
    public static int default_web_client_id = 2131951963;

    /**
     * 2131951965
     */
    public static int delete = 2131951965;

    /**
     * 2131951966
     */
    public static int delete_account = 2131951966;

    /**
     * 2131951967
     */
    public static int detected_that_you_free = 2131951967;

    /**
     * 2131951968
     */
    public static int detected_that_you_vip = 2131951968;

    /**
     * 2131951969
     */
    public static int device_limit_reached = 2131951969;

    /**
     * 2131951970
     */
    public static int devices_6 = 2131951970;

    /**
     * 2131951971
     */
    public static int devices_limit_content = 2131951971;

    /**
     * 2131951972
     */
    public static int disconnect = 2131951972;

    /**
     * 2131951973
     */
    public static int disconnected = 2131951973;

    /**
     * 2131951974
     */
    public static int disconnecting = 2131951974;

    /**
     * 2131951977
     */
    public static int dns_request_transport = 2131951977;

    /**
     * 2131951978
     */
    public static int dns_server_address_eg = 2131951978;

    /**
     * 2131951979
     */
    public static int don_t_have_the_service_you_want = 2131951979;

    /**
     * 2131951980
     */
    public static int download = 2131951980;

    /**
     * 2131951982
     */
    public static int due_to_server_congestion_ = 2131951982;

    /**
     * 2131952000
     */
    public static int earn_free_access = 2131952000;

    /**
     * 2131952001
     */
    public static int earn_free_access_01 = 2131952001;

    /**
     * 2131952002
     */
    public static int earn_free_access_02 = 2131952002;

    /**
     * 2131952003
     */
    public static int email = 2131952003;

    /**
     * 2131952005
     */
    public static int email_adress = 2131952005;

    /**
     * 2131952006
     */
    public static int email_code_content = 2131952006;

    /**
     * 2131952007
     */
    public static int email_login_failed = 2131952007;

    /**
     * 2131952008
     */
    public static int emoji_diamond = 2131952008;

    /**
     * 2131952009
     */
    public static int enable_notifications = 2131952009;

    /**
     * 2131952010
     */
    public static int encapsulates_traffic_in_websocket = 2131952010;

    /**
     * 2131952011
     */
    public static int encapsulates_traffic_inside = 2131952011;

    /**
     * 2131952012
     */
    public static int encrypted_over_standard_https = 2131952012;

    /**
     * 2131952013
     */
    public static int enhanced_privacy_protection = 2131952013;

    /**
     * 2131952014
     */
    public static int enjoy_best_ufo = 2131952014;

    /**
     * 2131952016
     */
    public static int enjoy_ufo_vpn_premium = 2131952016;

    /**
     * 2131952017
     */
    public static int enjoy_vip_treatment = 2131952017;

    /**
     * 2131952018
     */
    public static int enter_a_domain_name = 2131952018;

    /**
     * 2131952019
     */
    public static int enter_a_url_hint = 2131952019;

    /**
     * 2131952020
     */
    public static int enter_code = 2131952020;

    /**
     * 2131952021
     */
    public static int enter_dns_server_address = 2131952021;

    /**
     * 2131952022
     */
    public static int enter_redeem_code = 2131952022;

    /**
     * 2131952023
     */
    public static int error = 2131952023;

    /**
     * 2131952026
     */
    public static int error_network = 2131952026;

    /**
     * 2131952027
     */
    public static int error_unknown = 2131952027;

    /**
     * 2131952028
     */
    public static int exceeded_the_limit_of_incorrect_verification_code_attempts = 2131952028;

    /**
     * 2131952082
     */
    public static int extreme_fast = 2131952082;

    /**
     * 2131952085
     */
    public static int facebook_app_id = 2131952085;

    /**
     * 2131952086
     */
    public static int facebook_client_token = 2131952086;

    /**
     * 2131952087
     */
    public static int failed_to_not_space = 2131952087;

    /**
     * 2131952088
     */
    public static int failed_to_open = 2131952088;

    /**
     * 2131952089
     */
    public static int failed_to_send_verification_code = 2131952089;

    /**
     * 2131952093
     */
    public static int faq = 2131952093;

    /**
     * 2131952094
     */
    public static int faq_10_a = 2131952094;

    /**
     * 2131952095
     */
    public static int faq_10_q = 2131952095;

    /**
     * 2131952096
     */
    public static int faq_11_a = 2131952096;

    /**
     * 2131952097
     */
    public static int faq_11_q = 2131952097;

    /**
     * 2131952098
     */
    public static int faq_1_a = 2131952098;

    /**
     * 2131952099
     */
    public static int faq_1_q = 2131952099;

    /**
     * 2131952100
     */
    public static int faq_2_a = 2131952100;

    /**
     * 2131952101
     */
    public static int faq_2_q = 2131952101;

    /**
     * 2131952102
     */
    public static int faq_3_a = 2131952102;

    /**
     * 2131952103
     */
    public static int faq_3_q = 2131952103;

    /**
     * 2131952104
     */
    public static int faq_4_a = 2131952104;

    /**
     * 2131952105
     */
    public static int faq_4_q = 2131952105;

    /**
     * 2131952106
     */
    public static int faq_5_a = 2131952106;

    /**
     * 2131952107
     */
    public static int faq_5_q = 2131952107;

    /**
     * 2131952108
     */
    public static int faq_6_a = 2131952108;

    /**
     * 2131952109
     */
    public static int faq_6_q = 2131952109;

    /**
     * 2131952110
     */
    public static int faq_7_a = 2131952110;

    /**
     * 2131952111
     */
    public static int faq_7_q = 2131952111;

    /**
     * 2131952112
     */
    public static int faq_8_a = 2131952112;

    /**
     * 2131952113
     */
    public static int faq_8_q = 2131952113;

    /**
     * 2131952114
     */
    public static int faq_9_a = 2131952114;

    /**
     * 2131952115
     */
    public static int faq_9_q = 2131952115;

    /**
     * 2131952116
     */
    public static int fast_and_secure_with_advanced = 2131952116;

    /**
     * 2131952117
     */
    public static int faster_speeds_locations = 2131952117;

    /**
     * 2131952118
     */
    public static int faster_speeds_sub = 2131952118;

    /**
     * 2131952119
     */
    public static int fastest_location = 2131952119;

    /**
     * 2131952121
     */
    public static int feed_rate_content = 2131952121;

    /**
     * 2131952122
     */
    public static int feedback = 2131952122;

    /**
     * 2131952123
     */
    public static int fetch = 2131952123;

    /**
     * 2131952124
     */
    public static int finding_the_best_route = 2131952124;

    /**
     * 2131952125
     */
    public static int first_connect_content = 2131952125;

    /**
     * 2131952126
     */
    public static int first_free = 2131952126;

    /**
     * 2131952127
     */
    public static int first_free_then = 2131952127;

    /**
     * 2131952128
     */
    public static int fix_with_3x_speed = 2131952128;

    /**
     * 2131952129
     */
    public static int follow_us_on = 2131952129;

    /**
     * 2131952130
     */
    public static int for_special_occasions_only = 2131952130;

    /**
     * 2131952131
     */
    public static int free = 2131952131;

    /**
     * 2131952132
     */
    public static int free_7_day_trail_for_unlimited_internet = 2131952132;

    /**
     * 2131952133
     */
    public static int free_for_3_days = 2131952133;

    /**
     * 2131952134
     */
    public static int free_locations = 2131952134;

    /**
     * 2131952135
     */
    public static int free_of_ufo_vpn = 2131952135;

    /**
     * 2131952136
     */
    public static int free_servers_crowded = 2131952136;

    /**
     * 2131952137
     */
    public static int free_servers_crowded_sub = 2131952137;

    /**
     * 2131952138
     */
    public static int free_tier = 2131952138;

    /**
     * 2131952139
     */
    public static int free_trial_replenish_text = 2131952139;

    /**
     * 2131952140
     */
    public static int free_trial_works = 2131952140;

    /**
     * 2131952141
     */
    public static int game = 2131952141;

    /**
     * 2131952142
     */
    public static int gcm_defaultSenderId = 2131952142;

    /**
     * 2131952143
     */
    public static int general_questions = 2131952143;

    /**
     * 2131952144
     */
    public static int geosite_category_Turk = 2131952144;

    /**
     * 2131952145
     */
    public static int geosite_category_iran = 2131952145;

    /**
     * 2131952146
     */
    public static int geosite_category_russia = 2131952146;

    /**
     * 2131952147
     */
    public static int get_1_month_free = 2131952147;

    /**
     * 2131952148
     */
    public static int get_3_days_free = 2131952148;

    /**
     * 2131952149
     */
    public static int get_faster_connection = 2131952149;

    /**
     * 2131952150
     */
    public static int get_in_free_world = 2131952150;

    /**
     * 2131952151
     */
    public static int get_many_reward = 2131952151;

    /**
     * 2131952152
     */
    public static int get_reward_time = 2131952152;

    /**
     * 2131952153
     */
    public static int getting_things_ready = 2131952153;

    /**
     * 2131952154
     */
    public static int give_up_3x_speed_boost = 2131952154;

    /**
     * 2131952155
     */
    public static int global = 2131952155;

    /**
     * 2131952156
     */
    public static int global_100_locations = 2131952156;

    /**
     * 2131952157
     */
    public static int go_premium = 2131952157;

    /**
     * 2131952158
     */
    public static int go_premium_route = 2131952158;

    /**
     * 2131952159
     */
    public static int go_to_setting = 2131952159;

    /**
     * 2131952160
     */
    public static int go_to_settings = 2131952160;

    /**
     * 2131952161
     */
    public static int go_unlimited = 2131952161;

    /**
     * 2131952162
     */
    public static int google_api_key = 2131952162;

    /**
     * 2131952163
     */
    public static int google_app_id = 2131952163;

    /**
     * 2131952164
     */
    public static int google_crash_reporting_api_key = 2131952164;

    /**
     * 2131952165
     */
    public static int google_login_failed = 2131952165;

    /**
     * 2131952166
     */
    public static int google_storage_bucket = 2131952166;

    /**
     * 2131952167
     */
    public static int great = 2131952167;

    /**
     * 2131952168
     */
    public static int halloween_spooktacular = 2131952168;

    /**
     * 2131952169
     */
    public static int having_trouble_connecting = 2131952169;

    /**
     * 2131952170
     */
    public static int help_ufo_vpn = 2131952170;

    /**
     * 2131952171
     */
    public static int help_us_fix_this_issue = 2131952171;

    /**
     * 2131952172
     */
    public static int help_us_grow = 2131952172;

    /**
     * 2131952173
     */
    public static int help_use_grow_content = 2131952173;

    /**
     * 2131952175
     */
    public static int high_speed = 2131952175;

    /**
     * 2131952176
     */
    public static int highly_rated = 2131952176;

    /**
     * 2131952177
     */
    public static int hours_for_input = 2131952177;

    /**
     * 2131952178
     */
    public static int hours_more = 2131952178;

    /**
     * 2131952179
     */
    public static int how_was_your_connection = 2131952179;

    /**
     * 2131952180
     */
    public static int i_love_it = 2131952180;

    /**
     * 2131952181
     */
    public static int i_need_help = 2131952181;

    /**
     * 2131952182
     */
    public static int i_need_more_servers = 2131952182;

    /**
     * 2131952184
     */
    public static int illegal_request = 2131952184;

    /**
     * 2131952188
     */
    public static int install = 2131952188;

    /**
     * 2131952189
     */
    public static int invalid_code = 2131952189;

    /**
     * 2131952190
     */
    public static int invalid_dns_address = 2131952190;

    /**
     * 2131952191
     */
    public static int invite = 2131952191;

    /**
     * 2131952192
     */
    public static int invite_bottom_t = 2131952192;

    /**
     * 2131952193
     */
    public static int invite_c1 = 2131952193;

    /**
     * 2131952194
     */
    public static int invite_c1_3_days = 2131952194;

    /**
     * 2131952195
     */
    public static int invite_c1_c1 = 2131952195;

    /**
     * 2131952196
     */
    public static int invite_c1_c2 = 2131952196;

    /**
     * 2131952197
     */
    public static int invite_c1_c2_3_days = 2131952197;

    /**
     * 2131952198
     */
    public static int invite_c2 = 2131952198;

    /**
     * 2131952199
     */
    public static int invite_c2_3_days = 2131952199;

    /**
     * 2131952200
     */
    public static int invite_c2_c1 = 2131952200;

    /**
     * 2131952201
     */
    public static int invite_c2_c1_3_days = 2131952201;

    /**
     * 2131952202
     */
    public static int invite_c3 = 2131952202;

    /**
     * 2131952203
     */
    public static int invite_code_new_users = 2131952203;

    /**
     * 2131952204
     */
    public static int invite_dialog_content = 2131952204;

    /**
     * 2131952205
     */
    public static int invite_dialog_content_3_days = 2131952205;

    /**
     * 2131952206
     */
    public static int invite_friends = 2131952206;

    /**
     * 2131952208
     */
    public static int invite_in_free_world = 2131952208;

    /**
     * 2131952209
     */
    public static int invite_in_unlimited_world = 2131952209;

    /**
     * 2131952210
     */
    public static int invite_message1 = 2131952210;

    /**
     * 2131952211
     */
    public static int invite_message1_3_days = 2131952211;

    /**
     * 2131952212
     */
    public static int invite_message2 = 2131952212;

    /**
     * 2131952213
     */
    public static int invite_message3 = 2131952213;

    /**
     * 2131952214
     */
    public static int invite_title = 2131952214;

    /**
     * 2131952215
     */
    public static int ip = 2131952215;

    /**
     * 2131952217
     */
    public static int join_vip_for_permanent_ = 2131952217;

    /**
     * 2131952218
     */
    public static int join_vip_for_stable_connection_ = 2131952218;

    /**
     * 2131952219
     */
    public static int join_vip_to_solve_connection_ = 2131952219;

    /**
     * 2131952220
     */
    public static int keep_your_vpn_running = 2131952220;

    /**
     * 2131952221
     */
    public static int keeps_ufo_vpn_active = 2131952221;

    /**
     * 2131952222
     */
    public static int kill_content = 2131952222;

    /**
     * 2131952223
     */
    public static int kill_four_text = 2131952223;

    /**
     * 2131952224
     */
    public static int kill_one_text = 2131952224;

    /**
     * 2131952225
     */
    public static int kill_switch = 2131952225;

    /**
     * 2131952226
     */
    public static int kill_switch1 = 2131952226;

    /**
     * 2131952227
     */
    public static int kill_switch_des = 2131952227;

    /**
     * 2131952228
     */
    public static int kill_switch_desc = 2131952228;

    /**
     * 2131952229
     */
    public static int kill_switch_desc_1 = 2131952229;

    /**
     * 2131952230
     */
    public static int kill_switch_desc_2 = 2131952230;

    /**
     * 2131952231
     */
    public static int kill_switch_desc_3 = 2131952231;

    /**
     * 2131952232
     */
    public static int kill_switch_desc_4 = 2131952232;

    /**
     * 2131952233
     */
    public static int kill_switch_toast = 2131952233;

    /**
     * 2131952234
     */
    public static int kill_three_text = 2131952234;

    /**
     * 2131952235
     */
    public static int kill_title = 2131952235;

    /**
     * 2131952236
     */
    public static int kill_two_text = 2131952236;

    /**
     * 2131952237
     */
    public static int language = 2131952237;

    /**
     * 2131952238
     */
    public static int last_login = 2131952238;

    /**
     * 2131952239
     */
    public static int latency = 2131952239;

    /**
     * 2131952241
     */
    public static int limited = 2131952241;

    /**
     * 2131952242
     */
    public static int limited_speed_watch_ads = 2131952242;

    /**
     * 2131952243
     */
    public static int limited_speed_watch_ads_sub1 = 2131952243;

    /**
     * 2131952244
     */
    public static int limited_speed_watch_ads_sub2 = 2131952244;

    /**
     * 2131952245
     */
    public static int loading = 2131952245;

    /**
     * 2131952246
     */
    public static int loading_ = 2131952246;

    /**
     * 2131952247
     */
    public static int loading_dots = 2131952247;

    /**
     * 2131952248
     */
    public static int local = 2131952248;

    /**
     * 2131952249
     */
    public static int location = 2131952249;

    /**
     * 2131952250
     */
    public static int location_check = 2131952250;

    /**
     * 2131952251
     */
    public static int location_permission_denied = 2131952251;

    /**
     * 2131952252
     */
    public static int locations = 2131952252;

    /**
     * 2131952253
     */
    public static int locations_size = 2131952253;

    /**
     * 2131952254
     */
    public static int log_out = 2131952254;

    /**
     * 2131952334
     */
    public static int manage_account = 2131952334;

    /**
     * 2131952357
     */
    public static int maybe_later = 2131952357;

    /**
     * 2131952405
     */
    public static int message_center = 2131952405;

    /**
     * 2131952406
     */
    public static int messages_expire_after_30 = 2131952406;

    /**
     * 2131952408
     */
    public static int military_grade_encryption = 2131952408;

    /**
     * 2131952409
     */
    public static int military_grade_encryption_02 = 2131952409;

    /**
     * 2131952410
     */
    public static int min_more = 2131952410;

    /**
     * 2131952411
     */
    public static int minutes_for_input = 2131952411;

    /**
     * 2131952412
     */
    public static int minutes_more = 2131952412;

    /**
     * 2131952413
     */
    public static int modern_efficient_and_secure_protocol = 2131952413;

    /**
     * 2131952464
     */
    public static int month = 2131952464;

    /**
     * 2131952465
     */
    public static int monthly = 2131952465;

    /**
     * 2131952466
     */
    public static int monthly_premium_1_coffee = 2131952466;

    /**
     * 2131952467
     */
    public static int months = 2131952467;

    /**
     * 2131952468
     */
    public static int more_areas_des = 2131952468;

    /**
     * 2131952469
     */
    public static int more_areas_title = 2131952469;

    /**
     * 2131952470
     */
    public static int more_fast_des = 2131952470;

    /**
     * 2131952471
     */
    public static int more_fast_title = 2131952471;

    /**
     * 2131952472
     */
    public static int more_safe_des = 2131952472;

    /**
     * 2131952473
     */
    public static int more_safe_title = 2131952473;

    /**
     * 2131952474
     */
    public static int ms = 2131952474;

    /**
     * 2131952537
     */
    public static int my_devices = 2131952537;

    /**
     * 2131952538
     */
    public static int my_devices_6 = 2131952538;

    /**
     * 2131952540
     */
    public static int my_ip = 2131952540;

    /**
     * 2131952547
     */
    public static int need_help = 2131952547;

    /**
     * 2131952548
     */
    public static int network_anomaly_detected = 2131952548;

    /**
     * 2131952549
     */
    public static int network_secured = 2131952549;

    /**
     * 2131952550
     */
    public static int no = 2131952550;

    /**
     * 2131952551
     */
    public static int no_ads = 2131952551;

    /**
     * 2131952552
     */
    public static int no_available_server = 2131952552;

    /**
     * 2131952553
     */
    public static int no_email_app = 2131952553;

    /**
     * 2131952554
     */
    public static int no_gp_app = 2131952554;

    /**
     * 2131952556
     */
    public static int no_internet_connection = 2131952556;

    /**
     * 2131952557
     */
    public static int no_internet_question = 2131952557;

    /**
     * 2131952558
     */
    public static int no_internet_refresh_message = 2131952558;

    /**
     * 2131952559
     */
    public static int no_net_connected = 2131952559;

    /**
     * 2131952560
     */
    public static int no_news_yet = 2131952560;

    /**
     * 2131952561
     */
    public static int no_trackers = 2131952561;

    /**
     * 2131952562
     */
    public static int not_found_to_feedback = 2131952562;

    /**
     * 2131952563
     */
    public static int not_found_to_feedback_sub = 2131952563;

    /**
     * 2131952564
     */
    public static int not_premium = 2131952564;

    /**
     * 2131952565
     */
    public static int not_ready_pay_try_free = 2131952565;

    /**
     * 2131952567
     */
    public static int not_support_protocol = 2131952567;

    /**
     * 2131952568
     */
    public static int note_changing_dns_setting = 2131952568;

    /**
     * 2131952569
     */
    public static int notification = 2131952569;

    /**
     * 2131952573
     */
    public static int notify_request_des = 2131952573;

    /**
     * 2131952574
     */
    public static int notify_required = 2131952574;

    /**
     * 2131952575
     */
    public static int notify_unsecured_wifi = 2131952575;

    /**
     * 2131952576
     */
    public static int off = 2131952576;

    /**
     * 2131952577
     */
    public static int off_02 = 2131952577;

    /**
     * 2131952578
     */
    public static int off_des = 2131952578;

    /**
     * 2131952587
     */
    public static int ok = 2131952587;

    /**
     * 2131952588
     */
    public static int on = 2131952588;

    /**
     * 2131952590
     */
    public static int one_star = 2131952590;

    /**
     * 2131952591
     */
    public static int only_day = 2131952591;

    /**
     * 2131952592
     */
    public static int only_international_traffic_uses = 2131952592;

    /**
     * 2131952595
     */
    public static int optimizing_your_fast_lane = 2131952595;

    /**
     * 2131952596
     */
    public static int other = 2131952596;

    /**
     * 2131952597
     */
    public static int others = 2131952597;

    /**
     * 2131952603
     */
    public static int pay_0_today = 2131952603;

    /**
     * 2131952604
     */
    public static int pay_0_today_cancel = 2131952604;

    /**
     * 2131952605
     */
    public static int pay_way = 2131952605;

    /**
     * 2131952606
     */
    public static int payment_auto_charged_hint = 2131952606;

    /**
     * 2131952607
     */
    public static int payment_billing_issues = 2131952607;

    /**
     * 2131952609
     */
    public static int please_enter_a_domain = 2131952609;

    /**
     * 2131952610
     */
    public static int please_enter_email_address = 2131952610;

    /**
     * 2131952611
     */
    public static int please_write_your_comments = 2131952611;

    /**
     * 2131952612
     */
    public static int point = 2131952612;

    /**
     * 2131952613
     */
    public static int policy_details = 2131952613;

    /**
     * 2131952614
     */
    public static int port = 2131952614;

    /**
     * 2131952615
     */
    public static int premium = 2131952615;

    /**
     * 2131952616
     */
    public static int premium_buy_c1 = 2131952616;

    /**
     * 2131952617
     */
    public static int premium_buy_c2 = 2131952617;

    /**
     * 2131952618
     */
    public static int premium_buy_c3 = 2131952618;

    /**
     * 2131952619
     */
    public static int premium_buy_title = 2131952619;

    /**
     * 2131952620
     */
    public static int premium_con1_2 = 2131952620;

    /**
     * 2131952621
     */
    public static int premium_con1_3 = 2131952621;

    /**
     * 2131952622
     */
    public static int premium_con2_2 = 2131952622;

    /**
     * 2131952623
     */
    public static int premium_con2_3 = 2131952623;

    /**
     * 2131952624
     */
    public static int premium_con3_1 = 2131952624;

    /**
     * 2131952625
     */
    public static int premium_con3_2 = 2131952625;

    /**
     * 2131952626
     */
    public static int premium_con4 = 2131952626;

    /**
     * 2131952627
     */
    public static int premium_con5 = 2131952627;

    /**
     * 2131952628
     */
    public static int premium_con6 = 2131952628;

    /**
     * 2131952629
     */
    public static int premium_con7 = 2131952629;

    /**
     * 2131952630
     */
    public static int premium_continue = 2131952630;

    /**
     * 2131952631
     */
    public static int premium_gives_faster = 2131952631;

    /**
     * 2131952632
     */
    public static int premium_gives_faster_sub = 2131952632;

    /**
     * 2131952633
     */
    public static int premium_hub_buy_content = 2131952633;

    /**
     * 2131952634
     */
    public static int premium_hub_trial_content = 2131952634;

    /**
     * 2131952635
     */
    public static int premium_protection_for_every = 2131952635;

    /**
     * 2131952636
     */
    public static int premium_redeem_success = 2131952636;

    /**
     * 2131952637
     */
    public static int premium_simple_c1 = 2131952637;

    /**
     * 2131952638
     */
    public static int premium_simple_c2 = 2131952638;

    /**
     * 2131952639
     */
    public static int premium_simple_c3 = 2131952639;

    /**
     * 2131952640
     */
    public static int premium_simple_content = 2131952640;

    /**
     * 2131952641
     */
    public static int premium_simple_content1 = 2131952641;

    /**
     * 2131952642
     */
    public static int premium_simple_content2 = 2131952642;

    /**
     * 2131952643
     */
    public static int premium_simple_content3 = 2131952643;

    /**
     * 2131952644
     */
    public static int premium_simple_t2 = 2131952644;

    /**
     * 2131952645
     */
    public static int premium_simple_t3 = 2131952645;

    /**
     * 2131952646
     */
    public static int premium_simple_t4 = 2131952646;

    /**
     * 2131952647
     */
    public static int premium_simple_t5 = 2131952647;

    /**
     * 2131952648
     */
    public static int premium_simple_title = 2131952648;

    /**
     * 2131952649
     */
    public static int premium_title = 2131952649;

    /**
     * 2131952650
     */
    public static int premium_unlocked = 2131952650;

    /**
     * 2131952651
     */
    public static int premium_user = 2131952651;

    /**
     * 2131952652
     */
    public static int preparing_first_connection = 2131952652;

    /**
     * 2131952653
     */
    public static int price_monthly = 2131952653;

    /**
     * 2131952654
     */
    public static int privacy_content = 2131952654;

    /**
     * 2131952655
     */
    public static int privacy_first_content = 2131952655;

    /**
     * 2131952656
     */
    public static int privacy_policy = 2131952656;

    /**
     * 2131952657
     */
    public static int pro_vpn_settings = 2131952657;

    /**
     * 2131952658
     */
    public static int proceed_with_ads_and_limits = 2131952658;

    /**
     * 2131952659
     */
    public static int project_id = 2131952659;

    /**
     * 2131952660
     */
    public static int protocol = 2131952660;

    /**
     * 2131952661
     */
    public static int purchase_failed_error = 2131952661;

    /**
     * 2131952662
     */
    public static int purchase_failed_try_it_again = 2131952662;

    /**
     * 2131952663
     */
    public static int push_notifications = 2131952663;

    /**
     * 2131952664
     */
    public static int query_failed = 2131952664;

    /**
     * 2131952665
     */
    public static int querying = 2131952665;

    /**
     * 2131952666
     */
    public static int question_01 = 2131952666;

    /**
     * 2131952667
     */
    public static int question_02 = 2131952667;

    /**
     * 2131952668
     */
    public static int question_03 = 2131952668;

    /**
     * 2131952669
     */
    public static int question_04 = 2131952669;

    /**
     * 2131952670
     */
    public static int question_05 = 2131952670;

    /**
     * 2131952671
     */
    public static int question_06 = 2131952671;

    /**
     * 2131952672
     */
    public static int question_07 = 2131952672;

    /**
     * 2131952673
     */
    public static int question_08 = 2131952673;

    /**
     * 2131952674
     */
    public static int question_09 = 2131952674;

    /**
     * 2131952675
     */
    public static int question_10 = 2131952675;

    /**
     * 2131952676
     */
    public static int question_11 = 2131952676;

    /**
     * 2131952677
     */
    public static int question_12 = 2131952677;

    /**
     * 2131952678
     */
    public static int question_13 = 2131952678;

    /**
     * 2131952679
     */
    public static int question_14 = 2131952679;

    /**
     * 2131952680
     */
    public static int question_15 = 2131952680;

    /**
     * 2131952681
     */
    public static int question_16 = 2131952681;

    /**
     * 2131952682
     */
    public static int question_17 = 2131952682;

    /**
     * 2131952683
     */
    public static int question_18 = 2131952683;

    /**
     * 2131952684
     */
    public static int question_19 = 2131952684;

    /**
     * 2131952685
     */
    public static int question_20 = 2131952685;

    /**
     * 2131952688
     */
    public static int rate_app = 2131952688;

    /**
     * 2131952689
     */
    public static int rate_us = 2131952689;

    /**
     * 2131952690
     */
    public static int recommended_02 = 2131952690;

    /**
     * 2131952691
     */
    public static int redeem_code = 2131952691;

    /**
     * 2131952692
     */
    public static int redeem_my_code = 2131952692;

    /**
     * 2131952693
     */
    public static int refresh_failed = 2131952693;

    /**
     * 2131952694
     */
    public static int refresh_list = 2131952694;

    /**
     * 2131952695
     */
    public static int refreshing_server_list = 2131952695;

    /**
     * 2131952696
     */
    public static int region = 2131952696;

    /**
     * 2131952697
     */
    public static int remaining_rewarded_time = 2131952697;

    /**
     * 2131952698
     */
    public static int remove = 2131952698;

    /**
     * 2131952699
     */
    public static int remove_error = 2131952699;

    /**
     * 2131952700
     */
    public static int remove_success = 2131952700;

    /**
     * 2131952701
     */
    public static int replace_account = 2131952701;

    /**
     * 2131952702
     */
    public static int reply = 2131952702;

    /**
     * 2131952703
     */
    public static int report_bugs = 2131952703;

    /**
     * 2131952704
     */
    public static int request_type = 2131952704;

    /**
     * 2131952705
     */
    public static int resend = 2131952705;

    /**
     * 2131952706
     */
    public static int restore_failed = 2131952706;

    /**
     * 2131952707
     */
    public static int restore_purchase = 2131952707;

    /**
     * 2131952708
     */
    public static int restore_purchase_terms_of_service = 2131952708;

    /**
     * 2131952709
     */
    public static int restore_subscription = 2131952709;

    /**
     * 2131952710
     */
    public static int restore_success = 2131952710;

    /**
     * 2131952711
     */
    public static int restoring = 2131952711;

    /**
     * 2131952712
     */
    public static int result = 2131952712;

    /**
     * 2131952713
     */
    public static int result_connected = 2131952713;

    /**
     * 2131952714
     */
    public static int result_disconnect = 2131952714;

    /**
     * 2131952715
     */
    public static int retry = 2131952715;

    /**
     * 2131952716
     */
    public static int retry_refresh = 2131952716;

    /**
     * 2131952719
     */
    public static int reward_unlocked = 2131952719;

    /**
     * 2131952720
     */
    public static int routing_mode = 2131952720;

    /**
     * 2131952721
     */
    public static int rules_added = 2131952721;

    /**
     * 2131952729
     */
    public static int search = 2131952729;

    /**
     * 2131952734
     */
    public static int secure_all_your_devices = 2131952734;

    /**
     * 2131952735
     */
    public static int secure_and_unlimited_vpn = 2131952735;

    /**
     * 2131952736
     */
    public static int securing_stable_connection = 2131952736;

    /**
     * 2131952738
     */
    public static int server_connection_issues = 2131952738;

    /**
     * 2131952739
     */
    public static int server_list_updated = 2131952739;

    /**
     * 2131952740
     */
    public static int server_malfunction = 2131952740;

    /**
     * 2131952741
     */
    public static int server_refresh_error = 2131952741;

    /**
     * 2131952742
     */
    public static int server_refresh_success = 2131952742;

    /**
     * 2131952743
     */
    public static int servers = 2131952743;

    /**
     * 2131952744
     */
    public static int service_unavaliable = 2131952744;

    /**
     * 2131952745
     */
    public static int service_unavaliable_content = 2131952745;

    /**
     * 2131952746
     */
    public static int setting = 2131952746;

    /**
     * 2131952747
     */
    public static int settings = 2131952747;

    /**
     * 2131952748
     */
    public static int severs = 2131952748;

    /**
     * 2131952749
     */
    public static int shadowsocks = 2131952749;

    /**
     * 2131952750
     */
    public static int share = 2131952750;

    /**
     * 2131952751
     */
    public static int share_ufo_vpn = 2131952751;

    /**
     * 2131952752
     */
    public static int share_ufo_vpn_with_friends = 2131952752;

    /**
     * 2131952754
     */
    public static int showing_ad_process = 2131952754;

    /**
     * 2131952757
     */
    public static int sign_in = 2131952757;

    /**
     * 2131952758
     */
    public static int sign_in_sign_up = 2131952758;

    /**
     * 2131952759
     */
    public static int sign_in_with_email = 2131952759;

    /**
     * 2131952760
     */
    public static int sign_in_with_google = 2131952760;

    /**
     * 2131952761
     */
    public static int simple_3_days_free = 2131952761;

    /**
     * 2131952763
     */
    public static int skip_trial_get_premium = 2131952763;

    /**
     * 2131952764
     */
    public static int skip_vip = 2131952764;

    /**
     * 2131952765
     */
    public static int skip_vip_des = 2131952765;

    /**
     * 2131952766
     */
    public static int slow_speed = 2131952766;

    /**
     * 2131952767
     */
    public static int smart = 2131952767;

    /**
     * 2131952768
     */
    public static int smart_hob_des = 2131952768;

    /**
     * 2131952769
     */
    public static int smart_hop = 2131952769;

    /**
     * 2131952770
     */
    public static int smart_server = 2131952770;

    /**
     * 2131952771
     */
    public static int special = 2131952771;

    /**
     * 2131952772
     */
    public static int special_content2 = 2131952772;

    /**
     * 2131952773
     */
    public static int special_content3 = 2131952773;

    /**
     * 2131952774
     */
    public static int special_content4 = 2131952774;

    /**
     * 2131952775
     */
    public static int special_content5 = 2131952775;

    /**
     * 2131952776
     */
    public static int special_content6 = 2131952776;

    /**
     * 2131952777
     */
    public static int special_content7 = 2131952777;

    /**
     * 2131952778
     */
    public static int special_content8 = 2131952778;

    /**
     * 2131952779
     */
    public static int special_offer = 2131952779;

    /**
     * 2131952780
     */
    public static int special_title1 = 2131952780;

    /**
     * 2131952781
     */
    public static int special_title2 = 2131952781;

    /**
     * 2131952782
     */
    public static int special_title3 = 2131952782;

    /**
     * 2131952783
     */
    public static int special_title4 = 2131952783;

    /**
     * 2131952784
     */
    public static int special_title5 = 2131952784;

    /**
     * 2131952785
     */
    public static int special_title6 = 2131952785;

    /**
     * 2131952786
     */
    public static int special_title7 = 2131952786;

    /**
     * 2131952787
     */
    public static int special_title8 = 2131952787;

    /**
     * 2131952788
     */
    public static int speed = 2131952788;

    /**
     * 2131952789
     */
    public static int split_tunnel = 2131952789;

    /**
     * 2131952790
     */
    public static int split_tunnel_des = 2131952790;

    /**
     * 2131952792
     */
    public static int stabilize_with_3x_speed = 2131952792;

    /**
     * 2131952793
     */
    public static int start_free = 2131952793;

    /**
     * 2131952794
     */
    public static int start_free_trial = 2131952794;

    /**
     * 2131952795
     */
    public static int start_your_free_3_day_trial = 2131952795;

    /**
     * 2131952796
     */
    public static int state_connected = 2131952796;

    /**
     * 2131952797
     */
    public static int state_connected_secure = 2131952797;

    /**
     * 2131952802
     */
    public static int sub_terms_intro = 2131952802;

    /**
     * 2131952803
     */
    public static int sub_terms_trial = 2131952803;

    /**
     * 2131952804
     */
    public static int submit = 2131952804;

    /**
     * 2131952805
     */
    public static int subscribe_now = 2131952805;

    /**
     * 2131952806
     */
    public static int subscribed_successfully = 2131952806;

    /**
     * 2131952807
     */
    public static int subscription_action_des = 2131952807;

    /**
     * 2131952808
     */
    public static int subscription_plan = 2131952808;

    /**
     * 2131952809
     */
    public static int subscription_rules = 2131952809;

    /**
     * 2131952810
     */
    public static int success = 2131952810;

    /**
     * 2131952811
     */
    public static int success_exclamation = 2131952811;

    /**
     * 2131952812
     */
    public static int suggetstions = 2131952812;

    /**
     * 2131952813
     */
    public static int sure_logout = 2131952813;

    /**
     * 2131952814
     */
    public static int sure_remove = 2131952814;

    /**
     * 2131952815
     */
    public static int sure_unbound = 2131952815;

    /**
     * 2131952816
     */
    public static int switch_back_to_4k_line = 2131952816;

    /**
     * 2131952818
     */
    public static int switch_server = 2131952818;

    /**
     * 2131952819
     */
    public static int t_copy = 2131952819;

    /**
     * 2131952821
     */
    public static int take_moment_to_watch = 2131952821;

    /**
     * 2131952822
     */
    public static int take_moment_to_watch_sub1 = 2131952822;

    /**
     * 2131952823
     */
    public static int take_moment_to_watch_sub2 = 2131952823;

    /**
     * 2131952824
     */
    public static int tap_the_stars_to_rate = 2131952824;

    /**
     * 2131952825
     */
    public static int tap_to_connect = 2131952825;

    /**
     * 2131952826
     */
    public static int tap_to_connect_and_protect = 2131952826;

    /**
     * 2131952827
     */
    public static int tap_to_reconnect = 2131952827;

    /**
     * 2131952828
     */
    public static int telegram = 2131952828;

    /**
     * 2131952829
     */
    public static int tell_us = 2131952829;

    /**
     * 2131952830
     */
    public static int tell_us_you_need = 2131952830;

    /**
     * 2131952832
     */
    public static int terms_of_servers = 2131952832;

    /**
     * 2131952833
     */
    public static int terms_of_service = 2131952833;

    /**
     * 2131952834
     */
    public static int terms_of_service_privacy_policy = 2131952834;

    /**
     * 2131952835
     */
    public static int tg_share_button = 2131952835;

    /**
     * 2131952836
     */
    public static int tg_share_content = 2131952836;

    /**
     * 2131952837
     */
    public static int tg_share_title = 2131952837;

    /**
     * 2131952838
     */
    public static int tg_sub_button = 2131952838;

    /**
     * 2131952839
     */
    public static int tg_sub_content = 2131952839;

    /**
     * 2131952840
     */
    public static int tg_sub_title = 2131952840;

    /**
     * 2131952841
     */
    public static int thank_for_your_feedback = 2131952841;

    /**
     * 2131952842
     */
    public static int thanks_feedback = 2131952842;

    /**
     * 2131952843
     */
    public static int the_email_address_has_been_bound = 2131952843;

    /**
     * 2131952844
     */
    public static int theme_dark = 2131952844;

    /**
     * 2131952845
     */
    public static int theme_light = 2131952845;

    /**
     * 2131952846
     */
    public static int theme_system = 2131952846;

    /**
     * 2131952847
     */
    public static int third_pay_error_network = 2131952847;

    /**
     * 2131952848
     */
    public static int third_pay_error_payment = 2131952848;

    /**
     * 2131952850
     */
    public static int title_1 = 2131952850;

    /**
     * 2131952851
     */
    public static int title_10 = 2131952851;

    /**
     * 2131952852
     */
    public static int title_11 = 2131952852;

    /**
     * 2131952853
     */
    public static int title_12 = 2131952853;

    /**
     * 2131952854
     */
    public static int title_13 = 2131952854;

    /**
     * 2131952855
     */
    public static int title_14 = 2131952855;

    /**
     * 2131952856
     */
    public static int title_15 = 2131952856;

    /**
     * 2131952857
     */
    public static int title_16 = 2131952857;

    /**
     * 2131952858
     */
    public static int title_17 = 2131952858;

    /**
     * 2131952859
     */
    public static int title_2 = 2131952859;

    /**
     * 2131952860
     */
    public static int title_3 = 2131952860;

    /**
     * 2131952861
     */
    public static int title_4 = 2131952861;

    /**
     * 2131952862
     */
    public static int title_5 = 2131952862;

    /**
     * 2131952863
     */
    public static int title_6 = 2131952863;

    /**
     * 2131952864
     */
    public static int title_7 = 2131952864;

    /**
     * 2131952865
     */
    public static int title_8 = 2131952865;

    /**
     * 2131952866
     */
    public static int title_9 = 2131952866;

    /**
     * 2131952867
     */
    public static int too_soon_try_later = 2131952867;

    /**
     * 2131952870
     */
    public static int top_speed = 2131952870;

    /**
     * 2131952871
     */
    public static int trial_time = 2131952871;

    /**
     * 2131952872
     */
    public static int trial_time_end = 2131952872;

    /**
     * 2131952873
     */
    public static int triple_my_speed = 2131952873;

    /**
     * 2131952874
     */
    public static int try_again = 2131952874;

    /**
     * 2131952875
     */
    public static int try_again_later = 2131952875;

    /**
     * 2131952876
     */
    public static int try_another_login = 2131952876;

    /**
     * 2131952877
     */
    public static int try_free_for_days = 2131952877;

    /**
     * 2131952878
     */
    public static int try_later = 2131952878;

    /**
     * 2131952879
     */
    public static int try_unlimited_server = 2131952879;

    /**
     * 2131952880
     */
    public static int try_unlimited_server_sub = 2131952880;

    /**
     * 2131953040
     */
    public static int ufo_official_email = 2131953040;

    /**
     * 2131953041
     */
    public static int ufo_official_website = 2131953041;

    /**
     * 2131953042
     */
    public static int ufo_vpn_premium = 2131953042;

    /**
     * 2131953043
     */
    public static int ultra_fast_servers = 2131953043;

    /**
     * 2131953044
     */
    public static int ultra_unblock = 2131953044;

    /**
     * 2131953045
     */
    public static int unblock_content = 2131953045;

    /**
     * 2131953046
     */
    public static int unbound = 2131953046;

    /**
     * 2131953047
     */
    public static int unlimited_bandwidth_fast_connections = 2131953047;

    /**
     * 2131953048
     */
    public static int unlimited_flow = 2131953048;

    /**
     * 2131953049
     */
    public static int unlock_4k_pleasure = 2131953049;

    /**
     * 2131953050
     */
    public static int unlocks_more_servers = 2131953050;

    /**
     * 2131953051
     */
    public static int unlocks_more_servers_sub = 2131953051;

    /**
     * 2131953052
     */
    public static int unsecure_wi_fi_detected = 2131953052;

    /**
     * 2131953053
     */
    public static int unsecured_wifi = 2131953053;

    /**
     * 2131953054
     */
    public static int unsecured_wifi_alerts = 2131953054;

    /**
     * 2131953055
     */
    public static int unsecured_wifi_networks = 2131953055;

    /**
     * 2131953056
     */
    public static int up_to_6_devices = 2131953056;

    /**
     * 2131953057
     */
    public static int up_to_6_devices_sub = 2131953057;

    /**
     * 2131953058
     */
    public static int update = 2131953058;

    /**
     * 2131953059
     */
    public static int updating = 2131953059;

    /**
     * 2131953060
     */
    public static int upgrade = 2131953060;

    /**
     * 2131953061
     */
    public static int upgrade_anytime_sub_title = 2131953061;

    /**
     * 2131953062
     */
    public static int upgrade_anytime_title = 2131953062;

    /**
     * 2131953063
     */
    public static int upgrade_now = 2131953063;

    /**
     * 2131953064
     */
    public static int upgrade_to_full_premium = 2131953064;

    /**
     * 2131953065
     */
    public static int upgrade_to_full_premium_sub = 2131953065;

    /**
     * 2131953066
     */
    public static int upload = 2131953066;

    /**
     * 2131953067
     */
    public static int usage_issues = 2131953067;

    /**
     * 2131953068
     */
    public static int use_system_default_dns = 2131953068;

    /**
     * 2131953069
     */
    public static int use_vip_only = 2131953069;

    /**
     * 2131953070
     */
    public static int use_vip_only_des = 2131953070;

    /**
     * 2131953071
     */
    public static int use_vpn_only = 2131953071;

    /**
     * 2131953072
     */
    public static int verification_code_has_been_sent = 2131953072;

    /**
     * 2131953073
     */
    public static int verification_failed = 2131953073;

    /**
     * 2131953074
     */
    public static int version = 2131953074;

    /**
     * 2131953075
     */
    public static int version_not_now = 2131953075;

    /**
     * 2131953076
     */
    public static int version_update_now = 2131953076;

    /**
     * 2131953077
     */
    public static int video = 2131953077;

    /**
     * 2131953078
     */
    public static int video_stream = 2131953078;

    /**
     * 2131953079
     */
    public static int vip_expiration_time = 2131953079;

    /**
     * 2131953080
     */
    public static int vip_node_tip = 2131953080;

    /**
     * 2131953083
     */
    public static int vpn_connectivity_issue = 2131953083;

    /**
     * 2131953084
     */
    public static int vpn_special_features = 2131953084;

    /**
     * 2131953085
     */
    public static int watch_a_video_to_unlock_ = 2131953085;

    /**
     * 2131953086
     */
    public static int watch_ads_unlock_days = 2131953086;

    /**
     * 2131953087
     */
    public static int watch_ads_unlock_hours = 2131953087;

    /**
     * 2131953088
     */
    public static int watch_ads_unlock_mins = 2131953088;

    /**
     * 2131953089
     */
    public static int watch_video_to_unlock_sub = 2131953089;

    /**
     * 2131953091
     */
    public static int we_detected_not_connect_ = 2131953091;

    /**
     * 2131953092
     */
    public static int website_example = 2131953092;

    /**
     * 2131953093
     */
    public static int website_inut_toast = 2131953093;

    /**
     * 2131953094
     */
    public static int week = 2131953094;

    /**
     * 2131953095
     */
    public static int weeks = 2131953095;

    /**
     * 2131953096
     */
    public static int welcome_to_the_umlimited = 2131953096;

    /**
     * 2131953097
     */
    public static int what_is_kill_switch = 2131953097;

    /**
     * 2131953098
     */
    public static int what_went_wrong = 2131953098;

    /**
     * 2131953099
     */
    public static int world_wide_countries = 2131953099;

    /**
     * 2131953100
     */
    public static int wrong_error = 2131953100;

    /**
     * 2131953101
     */
    public static int wrong_verification_code_please_retry = 2131953101;

    /**
     * 2131953106
     */
    public static int year = 2131953106;

    /**
     * 2131953107
     */
    public static int years = 2131953107;

    /**
     * 2131953109
     */
    public static int you_earned_times_of_reward = 2131953109;

    /**
     * 2131953110
     */
    public static int you_re = 2131953110;

    /**
     * 2131953111
     */
    public static int you_re_premium = 2131953111;

    /**
     * 2131953112
     */
    public static int you_ve_been_invited = 2131953112;

    /**
     * 2131953114
     */
    public static int your_privacy_comes_first = 2131953114;

    /**
     * 2131953116
     */
    public static int youtube = 2131953116;
    /**
     * Runs once when the class is initialized, after the field initializers above it, because Java
     * executes static initializers and static blocks in textual order. Each line here therefore
     * overwrites the value given in the declaration. For example, _300 ends up holding 2131951618
     * from this block even if its declaration were edited to another number, so an identifier has
     * to be changed in both places for the class to stay consistent.
     */
    static
    {
        // The first six assignments do not follow declaration order: _3x_fastest_location is
        // written before _300, and Illegal_behavior_in_laws, declared first, is written sixth.
        // Order inside the block does not change any result, since each line stores an independent
        // literal and no line reads another field.
        _3x_fastest_location = 2131951619;
        _300 = 2131951618;
        _50 = 2131951621;
        _4k = 2131951620;
        _6000 = 2131951622;
        Illegal_behavior_in_laws = 2131951617;
        // From here the block follows declaration order. The jump from _6000 at 2131951622 to
        // access at 2131951650 leaves 27 numbers unused, so adjacent names do not imply adjacent
        // values, and an identifier cannot be derived from its neighbour by adding one.
        access = 2131951650;
        account = 2131951651;
        account_conflict = 2131951652;
        account_conflict_content = 2131951653;
        account_deleted_successfully = 2131951654;
        account_deletion_failed = 2131951655;
        account_has_been_blocked_for_10_minets = 2131951656;
        account_subscription = 2131951657;
        activating_premium_access = 2131951658;
        ad_block = 2131951659;
        ad_blocker = 2131951660;
        ad_free = 2131951661;
        // ad_free holds 2131951661 and ad_tracker_blocker holds 2131951663, and no field here has
        // 2131951662. This is another case where an identifier has to be looked up by name rather
        // than reached by an offset.
        ad_tracker_blocker = 2131951663;
        add = 2131951664;
        add_rules = 2131951665;
        add_website = 2131951666;
        add_website_des = 2131951667;
        added = 2131951668;
        ads_temporarily_unavailable = 2131951669;
        advanced_fast_secure_vpn = 2131951670;
        advanced_stealth_mode = 2131951671;
        after_the_first_hint = 2131951672;
        after_the_ordinal_hint = 2131951673;
        aggressive = 2131951674;
        aggressive_des = 2131951675;
        agree_continue = 2131951676;
        all_are_used = 2131951677;
        // all_are_used is 2131951677 and all_traffic_uses_the_vpn is 2131951679, skipping
        // 2131951678. all_are_used sorts first because 'a' precedes 't' once the shared all_
        // prefix is passed.
        all_traffic_uses_the_vpn = 2131951679;
        all_wifi = 2131951680;
        all_wifi_networks = 2131951681;
        allow_all_notifications = 2131951682;
        allow_this_time_retry = 2131951683;
        already_been_invited = 2131951684;
        already_registered = 2131951685;
        always_on = 2131951686;
        // annually starts at 2131951690, four above always_on at 2131951686, which leaves three
        // numbers unused between them.
        annually = 2131951690;
        // answer_01 through answer_20 fill an unbroken run from 2131951691 to 2131951710, so in
        // this run the suffix and the value line up: answer_07 = 2131951691 + (7 - 1) =
        // 2131951697. The two-digit zero padding keeps character-code order equal to numeric order
        // here, which the unpadded title_ run further down does not do.
        answer_01 = 2131951691;
        answer_02 = 2131951692;
        answer_03 = 2131951693;
        answer_04 = 2131951694;
        answer_05 = 2131951695;
        answer_06 = 2131951696;
        answer_07 = 2131951697;
        answer_08 = 2131951698;
        answer_09 = 2131951699;
        answer_10 = 2131951700;
        answer_11 = 2131951701;
        answer_12 = 2131951702;
        answer_13 = 2131951703;
        answer_14 = 2131951704;
        answer_15 = 2131951705;
        answer_16 = 2131951706;
        answer_17 = 2131951707;
        answer_18 = 2131951708;
        answer_19 = 2131951709;
        answer_20 = 2131951710;
        // answer_is_helpful lands directly after answer_20, at 2131951711, because the character
        // '2' (code 50) sorts before 'i' (code 105), so the numbered answers come first.
        answer_is_helpful = 2131951711;
        // app_Required precedes app_language because uppercase 'R' (code 82) sorts before
        // lowercase 'l' (code 108). The ordering is by raw character code and is not
        // case-insensitive.
        app_Required = 2131951712;
        app_Required_des = 2131951713;
        app_language = 2131951714;
        app_name = 2131951715;
        app_theme = 2131951716;
        app_using_vpn = 2131951717;
        // apps begins at 2131951731, fourteen above app_using_vpn at 2131951717, which leaves
        // thirteen numbers unused. apps sorts after the app_ names because 's' (115) follows '_'
        // (95).
        apps = 2131951731;
        auto = 2131951732;
        auto_choose_the_most = 2131951733;
        auto_connect_fully_protected = 2131951734;
        auto_connect_join_any_wifi = 2131951735;
        auto_connect_join_public_wifi = 2131951736;
        auto_connect_may_be_exposed = 2131951737;
        auto_content = 2131951738;
        auto_protect = 2131951739;
        auto_recommended = 2131951740;
        auto_simple = 2131951741;
        automatically_choose_best_dns = 2131951742;
        badnet_boost_content = 2131951743;
        banlanced = 2131951744;
        banlanced_des = 2131951745;
        // billing_cycle_first at 2131951797 follows banlanced_des at 2131951745. This is one of
        // the larger gaps: the 51 numbers between them belong to no field here.
        billing_cycle_first = 2131951797;
        billing_cycle_second = 2131951798;
        block_ads_and_trackers = 2131951799;
        built_for_speed_stealth = 2131951806;
        buy_ufovpn_premium = 2131951807;
        // cancel at 2131951819 comes after eleven unused numbers following the previous value,
        // 2131951807.
        cancel = 2131951819;
        cancel_login = 2131951820;
        cannot_access_apps_sites = 2131951821;
        cannot_resend_within_60_seconds = 2131951822;
        // checking_network_status at 2131951834 again skips eleven values after
        // cannot_resend_within_60_seconds at 2131951822.
        checking_network_status = 2131951834;
        city = 2131951835;
        claim_my_discount = 2131951836;
        claim_s_discount = 2131951837;
        close = 2131951839;
        code_already = 2131951843;
        code_expired = 2131951844;
        com_google_firebase_crashlytics_mapping_file_id = 2131951845;
        // config_creating at 2131951887 is 42 above the previous identifier, 2131951845, so 41
        // numbers in between are unused.
        config_creating = 2131951887;
        config_creating_try_later = 2131951888;
        confirm = 2131951889;
        congratulations = 2131951890;
        congratulations_earned_2_hours = 2131951891;
        congratulations_earned_2_hours_sub = 2131951892;
        connect_failed_content = 2131951893;
        connect_failed_reply_content = 2131951894;
        connect_failed_retry_later = 2131951895;
        connect_failed_toast = 2131951896;
        connect_fastest_location = 2131951897;
        connect_now = 2131951898;
        connect_on_startup = 2131951899;
        connected = 2131951900;
        connected_secure = 2131951901;
        connecting = 2131951902;
        connecting_to = 2131951903;
        connection_failed = 2131951904;
        connection_interrupted = 2131951905;
        connection_lost = 2131951906;
        contact_us = 2131951907;
        continue_text = 2131951908;
        continue_with_ads = 2131951909;
        continue_with_limited = 2131951910;
        copied = 2131951911;
        copied_email_to_clipboard = 2131951912;
        county = 2131951914;
        current = 2131951915;
        custom = 2131951916;
        custom_dns = 2131951917;
        customize = 2131951918;
        daily_ru = 2131951919;
        // day, day_unit and days take 2131951920, 2131951921 and 2131951922. A name that is a
        // prefix of another sorts first, and '_' (95) sorts before 's' (115), which places
        // day_unit between day and days.
        day = 2131951920;
        day_unit = 2131951921;
        days = 2131951922;
        // decide_which_apps_or_websites jumps to 2131951960, 38 above days at 2131951922, which
        // leaves 37 numbers unused.
        decide_which_apps_or_websites = 2131951960;
        default_web_client_id = 2131951963;
        delete = 2131951965;
        delete_account = 2131951966;
        detected_that_you_free = 2131951967;
        detected_that_you_vip = 2131951968;
        device_limit_reached = 2131951969;
        devices_6 = 2131951970;
        devices_limit_content = 2131951971;
        disconnect = 2131951972;
        disconnected = 2131951973;
        disconnecting = 2131951974;
        dns_request_transport = 2131951977;
        dns_server_address_eg = 2131951978;
        don_t_have_the_service_you_want = 2131951979;
        download = 2131951980;
        due_to_server_congestion_ = 2131951982;
        // earn_free_access at 2131952000 is 18 above due_to_server_congestion_ at 2131951982. The
        // trailing underscore is part of that field's name and must be kept when referring to it.
        earn_free_access = 2131952000;
        earn_free_access_01 = 2131952001;
        earn_free_access_02 = 2131952002;
        email = 2131952003;
        email_adress = 2131952005;
        email_code_content = 2131952006;
        email_login_failed = 2131952007;
        emoji_diamond = 2131952008;
        enable_notifications = 2131952009;
        encapsulates_traffic_in_websocket = 2131952010;
        encapsulates_traffic_inside = 2131952011;
        encrypted_over_standard_https = 2131952012;
        enhanced_privacy_protection = 2131952013;
        enjoy_best_ufo = 2131952014;
        enjoy_ufo_vpn_premium = 2131952016;
        enjoy_vip_treatment = 2131952017;
        enter_a_domain_name = 2131952018;
        enter_a_url_hint = 2131952019;
        enter_code = 2131952020;
        enter_dns_server_address = 2131952021;
        enter_redeem_code = 2131952022;
        error = 2131952023;
        error_network = 2131952026;
        error_unknown = 2131952027;
        exceeded_the_limit_of_incorrect_verification_code_attempts = 2131952028;
        // extreme_fast at 2131952082 follows 2131952028, with 53 unused numbers in between.
        extreme_fast = 2131952082;
        facebook_app_id = 2131952085;
        facebook_client_token = 2131952086;
        failed_to_not_space = 2131952087;
        failed_to_open = 2131952088;
        failed_to_send_verification_code = 2131952089;
        faq = 2131952093;
        // The faq entries sort by character code, not by number. faq_10_a (2131952094) and
        // faq_11_a (2131952096) come before faq_1_a (2131952098) because '0' and '1' sort before
        // '_'. Within each pair the a entry comes before the q entry, since 'a' precedes 'q'.
        faq_10_a = 2131952094;
        faq_10_q = 2131952095;
        faq_11_a = 2131952096;
        faq_11_q = 2131952097;
        // In this run each faq_N_q is exactly one above its faq_N_a, for example faq_1_a =
        // 2131952098 and faq_1_q = 2131952099, and faq_2_a follows at 2131952100.
        faq_1_a = 2131952098;
        faq_1_q = 2131952099;
        faq_2_a = 2131952100;
        faq_2_q = 2131952101;
        faq_3_a = 2131952102;
        faq_3_q = 2131952103;
        faq_4_a = 2131952104;
        faq_4_q = 2131952105;
        faq_5_a = 2131952106;
        faq_5_q = 2131952107;
        faq_6_a = 2131952108;
        faq_6_q = 2131952109;
        faq_7_a = 2131952110;
        faq_7_q = 2131952111;
        faq_8_a = 2131952112;
        faq_8_q = 2131952113;
        faq_9_a = 2131952114;
        faq_9_q = 2131952115;
        // fast_and_secure_with_advanced follows faq_9_q directly at 2131952116, because after the
        // shared "fa", 'q' (113) sorts before 's' (115).
        fast_and_secure_with_advanced = 2131952116;
        faster_speeds_locations = 2131952117;
        faster_speeds_sub = 2131952118;
        fastest_location = 2131952119;
        feed_rate_content = 2131952121;
        feedback = 2131952122;
        fetch = 2131952123;
        finding_the_best_route = 2131952124;
        first_connect_content = 2131952125;
        first_free = 2131952126;
        first_free_then = 2131952127;
        fix_with_3x_speed = 2131952128;
        follow_us_on = 2131952129;
        for_special_occasions_only = 2131952130;
        free = 2131952131;
        free_7_day_trail_for_unlimited_internet = 2131952132;
        free_for_3_days = 2131952133;
        free_locations = 2131952134;
        free_of_ufo_vpn = 2131952135;
        free_servers_crowded = 2131952136;
        free_servers_crowded_sub = 2131952137;
        free_tier = 2131952138;
        free_trial_replenish_text = 2131952139;
        free_trial_works = 2131952140;
        game = 2131952141;
        gcm_defaultSenderId = 2131952142;
        general_questions = 2131952143;
        // geosite_category_Turk (2131952144) sorts ahead of geosite_category_iran (2131952145) and
        // geosite_category_russia (2131952146) because uppercase 'T' (84) precedes lowercase 'i'
        // (105).
        geosite_category_Turk = 2131952144;
        geosite_category_iran = 2131952145;
        geosite_category_russia = 2131952146;
        get_1_month_free = 2131952147;
        get_3_days_free = 2131952148;
        get_faster_connection = 2131952149;
        get_in_free_world = 2131952150;
        get_many_reward = 2131952151;
        get_reward_time = 2131952152;
        getting_things_ready = 2131952153;
        give_up_3x_speed_boost = 2131952154;
        global = 2131952155;
        global_100_locations = 2131952156;
        go_premium = 2131952157;
        go_premium_route = 2131952158;
        // go_to_setting and go_to_settings differ only by a final letter, yet they hold the
        // distinct values 2131952159 and 2131952160, so callers must use the exact name they mean.
        go_to_setting = 2131952159;
        go_to_settings = 2131952160;
        go_unlimited = 2131952161;
        google_api_key = 2131952162;
        google_app_id = 2131952163;
        google_crash_reporting_api_key = 2131952164;
        google_login_failed = 2131952165;
        google_storage_bucket = 2131952166;
        great = 2131952167;
        halloween_spooktacular = 2131952168;
        having_trouble_connecting = 2131952169;
        help_ufo_vpn = 2131952170;
        help_us_fix_this_issue = 2131952171;
        help_us_grow = 2131952172;
        help_use_grow_content = 2131952173;
        high_speed = 2131952175;
        highly_rated = 2131952176;
        hours_for_input = 2131952177;
        hours_more = 2131952178;
        how_was_your_connection = 2131952179;
        i_love_it = 2131952180;
        i_need_help = 2131952181;
        i_need_more_servers = 2131952182;
        // illegal_request at 2131952184 is a different field from Illegal_behavior_in_laws at
        // 2131951617. Java names are case-sensitive, and the capitalised name sorted to the very
        // front of the table.
        illegal_request = 2131952184;
        // install at 2131952188 follows illegal_request after three unused numbers.
        install = 2131952188;
        invalid_code = 2131952189;
        invalid_dns_address = 2131952190;
        invite = 2131952191;
        invite_bottom_t = 2131952192;
        // The invite_c entries interleave by character code: invite_c1 (2131952193),
        // invite_c1_3_days (2131952194), then invite_c1_c1 (2131952195), because '3' (51) precedes
        // 'c' (99). A suffixed variant is a separate identifier with its own literal and is not
        // derived from the base one.
        invite_c1 = 2131952193;
        invite_c1_3_days = 2131952194;
        invite_c1_c1 = 2131952195;
        invite_c1_c2 = 2131952196;
        invite_c1_c2_3_days = 2131952197;
        invite_c2 = 2131952198;
        invite_c2_3_days = 2131952199;
        invite_c2_c1 = 2131952200;
        invite_c2_c1_3_days = 2131952201;
        invite_c3 = 2131952202;
        invite_code_new_users = 2131952203;
        invite_dialog_content = 2131952204;
        invite_dialog_content_3_days = 2131952205;
        // invite_friends at 2131952206 and invite_in_free_world at 2131952208 skip one number
        // between them.
        invite_friends = 2131952206;
        invite_in_free_world = 2131952208;
        invite_in_unlimited_world = 2131952209;
        invite_message1 = 2131952210;
        invite_message1_3_days = 2131952211;
        invite_message2 = 2131952212;
        invite_message3 = 2131952213;
        invite_title = 2131952214;
        ip = 2131952215;
        join_vip_for_permanent_ = 2131952217;
        join_vip_for_stable_connection_ = 2131952218;
        join_vip_to_solve_connection_ = 2131952219;
        keep_your_vpn_running = 2131952220;
        keeps_ufo_vpn_active = 2131952221;
        kill_content = 2131952222;
        kill_four_text = 2131952223;
        // The kill_ text entries do not follow the order of their words. kill_one_text is
        // 2131952224, kill_two_text is 2131952236 and kill_three_text is 2131952234, because
        // alphabetical order places four, one, switch, three, title and two in that sequence. The
        // values therefore cannot be used to order these entries numerically.
        kill_one_text = 2131952224;
        kill_switch = 2131952225;
        // kill_switch1 (2131952226) sorts between kill_switch and kill_switch_des because '1' (49)
        // precedes '_' (95).
        kill_switch1 = 2131952226;
        kill_switch_des = 2131952227;
        kill_switch_desc = 2131952228;
        kill_switch_desc_1 = 2131952229;
        kill_switch_desc_2 = 2131952230;
        kill_switch_desc_3 = 2131952231;
        kill_switch_desc_4 = 2131952232;
        kill_switch_toast = 2131952233;
        kill_three_text = 2131952234;
        kill_title = 2131952235;
        kill_two_text = 2131952236;
        language = 2131952237;
        last_login = 2131952238;
        latency = 2131952239;
        limited = 2131952241;
        limited_speed_watch_ads = 2131952242;
        limited_speed_watch_ads_sub1 = 2131952243;
        limited_speed_watch_ads_sub2 = 2131952244;
        loading = 2131952245;
        // loading, loading_ and loading_dots hold 2131952245, 2131952246 and 2131952247. loading_
        // differs from loading only by its trailing underscore, and it is a separate field.
        loading_ = 2131952246;
        loading_dots = 2131952247;
        local = 2131952248;
        location = 2131952249;
        location_check = 2131952250;
        location_permission_denied = 2131952251;
        locations = 2131952252;
        locations_size = 2131952253;
        log_out = 2131952254;
        // manage_account at 2131952334 follows log_out at 2131952254, the widest gap so far: 79
        // numbers unused.
        manage_account = 2131952334;
        // maybe_later at 2131952357 and message_center at 2131952405 each come after further gaps,
        // of 22 and 47 unused numbers respectively.
        maybe_later = 2131952357;
        message_center = 2131952405;
        messages_expire_after_30 = 2131952406;
        military_grade_encryption = 2131952408;
        military_grade_encryption_02 = 2131952409;
        min_more = 2131952410;
        minutes_for_input = 2131952411;
        minutes_more = 2131952412;
        modern_efficient_and_secure_protocol = 2131952413;
        // month starts at 2131952464, 51 above 2131952413, which leaves 50 numbers unused. month,
        // monthly, monthly_premium_1_coffee and months then take 2131952464 through 2131952467,
        // since 'l' (108) sorts before 's' (115).
        month = 2131952464;
        monthly = 2131952465;
        monthly_premium_1_coffee = 2131952466;
        months = 2131952467;
        more_areas_des = 2131952468;
        more_areas_title = 2131952469;
        more_fast_des = 2131952470;
        more_fast_title = 2131952471;
        more_safe_des = 2131952472;
        more_safe_title = 2131952473;
        ms = 2131952474;
        // my_devices at 2131952537 follows ms at 2131952474 after 62 unused numbers. my_devices_6
        // and my_ip then take 2131952538 and 2131952540.
        my_devices = 2131952537;
        my_devices_6 = 2131952538;
        my_ip = 2131952540;
        need_help = 2131952547;
        network_anomaly_detected = 2131952548;
        network_secured = 2131952549;
        no = 2131952550;
        no_ads = 2131952551;
        no_available_server = 2131952552;
        no_email_app = 2131952553;
        no_gp_app = 2131952554;
        no_internet_connection = 2131952556;
        no_internet_question = 2131952557;
        no_internet_refresh_message = 2131952558;
        no_net_connected = 2131952559;
        no_news_yet = 2131952560;
        no_trackers = 2131952561;
        not_found_to_feedback = 2131952562;
        not_found_to_feedback_sub = 2131952563;
        not_premium = 2131952564;
        not_ready_pay_try_free = 2131952565;
        not_support_protocol = 2131952567;
        note_changing_dns_setting = 2131952568;
        notification = 2131952569;
        notify_request_des = 2131952573;
        notify_required = 2131952574;
        notify_unsecured_wifi = 2131952575;
        // off, off_02 and off_des take 2131952576 through 2131952578. ok follows at 2131952587
        // after eight unused numbers, and on at 2131952588 sorts after ok because 'k' (107)
        // precedes 'n' (110).
        off = 2131952576;
        off_02 = 2131952577;
        off_des = 2131952578;
        ok = 2131952587;
        on = 2131952588;
        one_star = 2131952590;
        only_day = 2131952591;
        only_international_traffic_uses = 2131952592;
        optimizing_your_fast_lane = 2131952595;
        other = 2131952596;
        others = 2131952597;
        // pay_0_today at 2131952603 follows others at 2131952597 after five unused numbers. Digits
        // sort before letters, so pay_0_today precedes pay_way.
        pay_0_today = 2131952603;
        pay_0_today_cancel = 2131952604;
        pay_way = 2131952605;
        payment_auto_charged_hint = 2131952606;
        payment_billing_issues = 2131952607;
        please_enter_a_domain = 2131952609;
        please_enter_email_address = 2131952610;
        please_write_your_comments = 2131952611;
        point = 2131952612;
        policy_details = 2131952613;
        port = 2131952614;
        // premium through premium_user form an unbroken run of 37 consecutive values, from
        // 2131952615 to 2131952651. Within the run a shorter name comes before its extensions:
        // premium_simple_content (2131952640) precedes premium_simple_content1 (2131952641), and
        // premium_simple_t5 (2131952647) precedes premium_simple_title (2131952648) because '5'
        // sorts before 'i'.
        premium = 2131952615;
        premium_buy_c1 = 2131952616;
        premium_buy_c2 = 2131952617;
        premium_buy_c3 = 2131952618;
        premium_buy_title = 2131952619;
        // The premium_con names, as declared, start at premium_con1_2. Their values run from
        // 2131952620 to 2131952629 in character-code order, and the single-number names
        // premium_con4 through premium_con7 come after the two-part ones.
        premium_con1_2 = 2131952620;
        premium_con1_3 = 2131952621;
        premium_con2_2 = 2131952622;
        premium_con2_3 = 2131952623;
        premium_con3_1 = 2131952624;
        premium_con3_2 = 2131952625;
        premium_con4 = 2131952626;
        premium_con5 = 2131952627;
        premium_con6 = 2131952628;
        premium_con7 = 2131952629;
        premium_continue = 2131952630;
        premium_gives_faster = 2131952631;
        premium_gives_faster_sub = 2131952632;
        premium_hub_buy_content = 2131952633;
        premium_hub_trial_content = 2131952634;
        premium_protection_for_every = 2131952635;
        premium_redeem_success = 2131952636;
        premium_simple_c1 = 2131952637;
        premium_simple_c2 = 2131952638;
        premium_simple_c3 = 2131952639;
        premium_simple_content = 2131952640;
        premium_simple_content1 = 2131952641;
        premium_simple_content2 = 2131952642;
        premium_simple_content3 = 2131952643;
        premium_simple_t2 = 2131952644;
        premium_simple_t3 = 2131952645;
        premium_simple_t4 = 2131952646;
        premium_simple_t5 = 2131952647;
        premium_simple_title = 2131952648;
        premium_title = 2131952649;
        premium_unlocked = 2131952650;
        premium_user = 2131952651;
        preparing_first_connection = 2131952652;
        price_monthly = 2131952653;
        privacy_content = 2131952654;
        privacy_first_content = 2131952655;
        privacy_policy = 2131952656;
        pro_vpn_settings = 2131952657;
        proceed_with_ads_and_limits = 2131952658;
        project_id = 2131952659;
        protocol = 2131952660;
        purchase_failed_error = 2131952661;
        purchase_failed_try_it_again = 2131952662;
        push_notifications = 2131952663;
        query_failed = 2131952664;
        querying = 2131952665;
        // question_01 through question_20 fill an unbroken run from 2131952666 to 2131952685, so
        // question_N = 2131952666 + (N - 1); for example question_14 = 2131952679. Each question_N
        // is exactly 975 above answer_N, as in 2131952685 - 2131951710 = 975. These offsets hold
        // only because both runs happen to be contiguous.
        question_01 = 2131952666;
        question_02 = 2131952667;
        question_03 = 2131952668;
        question_04 = 2131952669;
        question_05 = 2131952670;
        question_06 = 2131952671;
        question_07 = 2131952672;
        question_08 = 2131952673;
        question_09 = 2131952674;
        question_10 = 2131952675;
        question_11 = 2131952676;
        question_12 = 2131952677;
        question_13 = 2131952678;
        question_14 = 2131952679;
        question_15 = 2131952680;
        question_16 = 2131952681;
        question_17 = 2131952682;
        question_18 = 2131952683;
        question_19 = 2131952684;
        question_20 = 2131952685;
        // rate_app resumes at 2131952688 after question_20 at 2131952685, skipping two numbers.
        rate_app = 2131952688;
        rate_us = 2131952689;
        recommended_02 = 2131952690;
        redeem_code = 2131952691;
        redeem_my_code = 2131952692;
        refresh_failed = 2131952693;
        refresh_list = 2131952694;
        refreshing_server_list = 2131952695;
        region = 2131952696;
        remaining_rewarded_time = 2131952697;
        remove = 2131952698;
        remove_error = 2131952699;
        remove_success = 2131952700;
        replace_account = 2131952701;
        reply = 2131952702;
        report_bugs = 2131952703;
        request_type = 2131952704;
        resend = 2131952705;
        restore_failed = 2131952706;
        restore_purchase = 2131952707;
        restore_purchase_terms_of_service = 2131952708;
        restore_subscription = 2131952709;
        restore_success = 2131952710;
        restoring = 2131952711;
        result = 2131952712;
        result_connected = 2131952713;
        result_disconnect = 2131952714;
        retry = 2131952715;
        retry_refresh = 2131952716;
        reward_unlocked = 2131952719;
        routing_mode = 2131952720;
        rules_added = 2131952721;
        // search at 2131952729 follows rules_added at 2131952721 after seven unused numbers, and
        // secure_all_your_devices follows at 2131952734 after four more.
        search = 2131952729;
        secure_all_your_devices = 2131952734;
        secure_and_unlimited_vpn = 2131952735;
        securing_stable_connection = 2131952736;
        server_connection_issues = 2131952738;
        server_list_updated = 2131952739;
        server_malfunction = 2131952740;
        server_refresh_error = 2131952741;
        server_refresh_success = 2131952742;
        servers = 2131952743;
        service_unavaliable = 2131952744;
        service_unavaliable_content = 2131952745;
        // setting (2131952746), settings (2131952747) and severs (2131952748) differ by one or two
        // characters. Each is its own identifier, and each must be referred to exactly as
        // declared.
        setting = 2131952746;
        settings = 2131952747;
        severs = 2131952748;
        shadowsocks = 2131952749;
        share = 2131952750;
        share_ufo_vpn = 2131952751;
        share_ufo_vpn_with_friends = 2131952752;
        showing_ad_process = 2131952754;
        sign_in = 2131952757;
        sign_in_sign_up = 2131952758;
        sign_in_with_email = 2131952759;
        sign_in_with_google = 2131952760;
        simple_3_days_free = 2131952761;
        skip_trial_get_premium = 2131952763;
        skip_vip = 2131952764;
        skip_vip_des = 2131952765;
        slow_speed = 2131952766;
        smart = 2131952767;
        smart_hob_des = 2131952768;
        smart_hop = 2131952769;
        smart_server = 2131952770;
        special = 2131952771;
        // The special_content names, as declared, begin at special_content2. In this run
        // special_contentN = 2131952770 + N, so special_content2 = 2131952772 and special_content8
        // = 2131952778.
        special_content2 = 2131952772;
        special_content3 = 2131952773;
        special_content4 = 2131952774;
        special_content5 = 2131952775;
        special_content6 = 2131952776;
        special_content7 = 2131952777;
        special_content8 = 2131952778;
        special_offer = 2131952779;
        // special_title1 through special_title8 take 2131952780 through 2131952787, so
        // special_titleN = 2131952779 + N. The single-digit suffixes keep numeric order and
        // character-code order the same here.
        special_title1 = 2131952780;
        special_title2 = 2131952781;
        special_title3 = 2131952782;
        special_title4 = 2131952783;
        special_title5 = 2131952784;
        special_title6 = 2131952785;
        special_title7 = 2131952786;
        special_title8 = 2131952787;
        speed = 2131952788;
        split_tunnel = 2131952789;
        split_tunnel_des = 2131952790;
        stabilize_with_3x_speed = 2131952792;
        start_free = 2131952793;
        start_free_trial = 2131952794;
        start_your_free_3_day_trial = 2131952795;
        state_connected = 2131952796;
        state_connected_secure = 2131952797;
        // sub_terms_intro at 2131952802 follows state_connected_secure at 2131952797 after four
        // unused numbers.
        sub_terms_intro = 2131952802;
        sub_terms_trial = 2131952803;
        submit = 2131952804;
        subscribe_now = 2131952805;
        subscribed_successfully = 2131952806;
        subscription_action_des = 2131952807;
        subscription_plan = 2131952808;
        subscription_rules = 2131952809;
        success = 2131952810;
        success_exclamation = 2131952811;
        suggetstions = 2131952812;
        sure_logout = 2131952813;
        sure_remove = 2131952814;
        sure_unbound = 2131952815;
        switch_back_to_4k_line = 2131952816;
        switch_server = 2131952818;
        t_copy = 2131952819;
        take_moment_to_watch = 2131952821;
        take_moment_to_watch_sub1 = 2131952822;
        take_moment_to_watch_sub2 = 2131952823;
        tap_the_stars_to_rate = 2131952824;
        tap_to_connect = 2131952825;
        tap_to_connect_and_protect = 2131952826;
        tap_to_reconnect = 2131952827;
        telegram = 2131952828;
        tell_us = 2131952829;
        tell_us_you_need = 2131952830;
        terms_of_servers = 2131952832;
        terms_of_service = 2131952833;
        terms_of_service_privacy_policy = 2131952834;
        tg_share_button = 2131952835;
        tg_share_content = 2131952836;
        tg_share_title = 2131952837;
        tg_sub_button = 2131952838;
        tg_sub_content = 2131952839;
        tg_sub_title = 2131952840;
        thank_for_your_feedback = 2131952841;
        thanks_feedback = 2131952842;
        the_email_address_has_been_bound = 2131952843;
        theme_dark = 2131952844;
        theme_light = 2131952845;
        theme_system = 2131952846;
        third_pay_error_network = 2131952847;
        third_pay_error_payment = 2131952848;
        // The title_ names are unpadded, so character-code order differs from numeric order.
        // title_10 (2131952851) directly follows title_1 (2131952850), and title_2 (2131952859)
        // comes after title_17 (2131952858). As a result, title_N equals 2131952849 + N only when
        // N is 1.
        title_1 = 2131952850;
        title_10 = 2131952851;
        title_11 = 2131952852;
        title_12 = 2131952853;
        title_13 = 2131952854;
        title_14 = 2131952855;
        title_15 = 2131952856;
        title_16 = 2131952857;
        title_17 = 2131952858;
        title_2 = 2131952859;
        title_3 = 2131952860;
        title_4 = 2131952861;
        title_5 = 2131952862;
        title_6 = 2131952863;
        title_7 = 2131952864;
        title_8 = 2131952865;
        title_9 = 2131952866;
        // too_soon_try_later at 2131952867 sits one above title_9, and top_speed at 2131952870
        // follows after two more unused numbers.
        too_soon_try_later = 2131952867;
        top_speed = 2131952870;
        trial_time = 2131952871;
        trial_time_end = 2131952872;
        triple_my_speed = 2131952873;
        try_again = 2131952874;
        try_again_later = 2131952875;
        try_another_login = 2131952876;
        try_free_for_days = 2131952877;
        try_later = 2131952878;
        try_unlimited_server = 2131952879;
        try_unlimited_server_sub = 2131952880;
        // The value written here, 2131953040, is 160 above the previous one, 2131952880. This is
        // the largest gap in the table: 159 numbers between them belong to no field in this class.
        ufo_official_email = 2131953040;
        ufo_official_website = 2131953041;
        ufo_vpn_premium = 2131953042;
        ultra_fast_servers = 2131953043;
        ultra_unblock = 2131953044;
        unblock_content = 2131953045;
        unbound = 2131953046;
        unlimited_bandwidth_fast_connections = 2131953047;
        unlimited_flow = 2131953048;
        unlock_4k_pleasure = 2131953049;
        unlocks_more_servers = 2131953050;
        unlocks_more_servers_sub = 2131953051;
        unsecure_wi_fi_detected = 2131953052;
        unsecured_wifi = 2131953053;
        unsecured_wifi_alerts = 2131953054;
        unsecured_wifi_networks = 2131953055;
        up_to_6_devices = 2131953056;
        up_to_6_devices_sub = 2131953057;
        update = 2131953058;
        updating = 2131953059;
        upgrade = 2131953060;
        upgrade_anytime_sub_title = 2131953061;
        upgrade_anytime_title = 2131953062;
        upgrade_now = 2131953063;
        upgrade_to_full_premium = 2131953064;
        upgrade_to_full_premium_sub = 2131953065;
        upload = 2131953066;
        usage_issues = 2131953067;
        use_system_default_dns = 2131953068;
        use_vip_only = 2131953069;
        use_vip_only_des = 2131953070;
        use_vpn_only = 2131953071;
        verification_code_has_been_sent = 2131953072;
        verification_failed = 2131953073;
        version = 2131953074;
        version_not_now = 2131953075;
        version_update_now = 2131953076;
        video = 2131953077;
        video_stream = 2131953078;
        vip_expiration_time = 2131953079;
        vip_node_tip = 2131953080;
        // vpn_connectivity_issue at 2131953083 follows vip_node_tip at 2131953080 after two unused
        // numbers. 'i' (105) precedes 'p' (112), so the vip_ names come before the vpn_ names.
        vpn_connectivity_issue = 2131953083;
        vpn_special_features = 2131953084;
        // watch_a_video_to_unlock_ keeps its trailing underscore. It sorts before
        // watch_ads_unlock_days because, after "watch_a", '_' (95) precedes 'd' (100).
        watch_a_video_to_unlock_ = 2131953085;
        watch_ads_unlock_days = 2131953086;
        watch_ads_unlock_hours = 2131953087;
        watch_ads_unlock_mins = 2131953088;
        watch_video_to_unlock_sub = 2131953089;
        we_detected_not_connect_ = 2131953091;
        website_example = 2131953092;
        website_inut_toast = 2131953093;
        // week and weeks take 2131953094 and 2131953095, and year and years later take 2131953106
        // and 2131953107. In each pair the singular comes first because it is a prefix of the
        // plural.
        week = 2131953094;
        weeks = 2131953095;
        welcome_to_the_umlimited = 2131953096;
        what_is_kill_switch = 2131953097;
        what_went_wrong = 2131953098;
        world_wide_countries = 2131953099;
        wrong_error = 2131953100;
        wrong_verification_code_please_retry = 2131953101;
        // year at 2131953106 follows wrong_verification_code_please_retry at 2131953101 after four
        // unused numbers.
        year = 2131953106;
        years = 2131953107;
        you_earned_times_of_reward = 2131953109;
        // you_re and you_re_premium take the consecutive values 2131953110 and 2131953111, and the
        // shorter name sorts first as a prefix of the longer.
        you_re = 2131953110;
        you_re_premium = 2131953111;
        you_ve_been_invited = 2131953112;
        your_privacy_comes_first = 2131953114;
        // The final assignment writes the highest value in the table, 2131953116, which is 1499
        // above the lowest, 2131951617. All values fit well inside the int range, whose maximum of
        // 2147483647 leaves 15530531 of headroom above the largest.
        youtube = 2131953116;
    }
}
