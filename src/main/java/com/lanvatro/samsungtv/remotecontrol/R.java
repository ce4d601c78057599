package com.lanvatro.samsungtv.remotecontrol;

public final class R {

    private R() {
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;

        private xml() {
        }
    }

    public static final class style {
        public static final int Theme_SamsungTVRemote = 2132017802;

        private style() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int activity_device_search = 2131558428;
        public static final int activity_ir_control_test = 2131558429;
        public static final int activity_ir_not_support = 2131558430;
        public static final int activity_main = 2131558431;
        public static final int activity_select_tv_remote_type = 2131558432;
        public static final int activity_splash_screen = 2131558433;
        public static final int activity_user_guide = 2131558434;
        public static final int dialog_connect_device = 2131558460;
        public static final int dialog_exit_app = 2131558461;
        public static final int dialog_feedback = 2131558462;
        public static final int dialog_not_working = 2131558463;
        public static final int dialog_reviews_app = 2131558464;
        public static final int fragment_control = 2131558467;
        public static final int fragment_remote = 2131558468;
        public static final int fragment_setting = 2131558469;
        public static final int fragment_touch_pad = 2131558470;
        public static final int item_control_test = 2131558472;
        public static final int item_devices = 2131558473;
        public static final int layout_ads_native_custom = 2131558474;
        public static final int layout_ads_native_custom_medium = 2131558475;
        public static final int layout_ads_native_main_activity = 2131558476;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951644;
        public static final int default_web_client_id = 2131951730;
        public static final int gcm_defaultSenderId = 2131951740;
        public static final int google_api_key = 2131951741;
        public static final int google_app_id = 2131951742;
        public static final int google_crash_reporting_api_key = 2131951743;
        public static final int google_storage_bucket = 2131951744;
        public static final int hint_input_code = 2131951746;
        public static final int menu_control = 2131951781;
        public static final int menu_remote = 2131951782;
        public static final int menu_setting = 2131951783;
        public static final int menu_touchpad = 2131951784;
        public static final int project_id = 2131951885;
        public static final int text_add_app = 2131951896;
        public static final int text_ads = 2131951897;
        public static final int text_b = 2131951898;
        public static final int text_back = 2131951899;
        public static final int text_brand_name_add = 2131951900;
        public static final int text_cancel = 2131951901;
        public static final int text_ch = 2131951902;
        public static final int text_choose_tools = 2131951903;
        public static final int text_connect_request = 2131951904;
        public static final int text_content_reviews_app = 2131951905;
        public static final int text_content_tv_not_working = 2131951906;
        public static final int text_control_use_ir = 2131951907;
        public static final int text_control_use_wifi = 2131951908;
        public static final int text_device_found = 2131951909;
        public static final int text_device_search_title = 2131951910;
        public static final int text_email = 2131951911;
        public static final int text_email_device = 2131951912;
        public static final int text_email_sdk = 2131951913;
        public static final int text_email_title = 2131951914;
        public static final int text_exit = 2131951915;
        public static final int text_exit_app_title = 2131951916;
        public static final int text_facebook = 2131951917;
        public static final int text_feedback = 2131951918;
        public static final int text_g = 2131951919;
        public static final int text_guide = 2131951920;
        public static final int text_guide_1 = 2131951921;
        public static final int text_guide_2 = 2131951922;
        public static final int text_guide_connect_device = 2131951923;
        public static final int text_guide_connect_samsung = 2131951924;
        public static final int text_guide_use_ir_mode = 2131951925;
        public static final int text_guide_user = 2131951926;
        public static final int text_info = 2131951927;
        public static final int text_input = 2131951928;
        public static final int text_input_remote = 2131951929;
        public static final int text_iput_code = 2131951930;
        public static final int text_ir = 2131951931;
        public static final int text_ir_mode = 2131951932;
        public static final int text_ir_select = 2131951933;
        public static final int text_make_sure_the_TV_is_on = 2131951934;
        public static final int text_menu = 2131951935;
        public static final int text_no = 2131951936;
        public static final int text_no_working = 2131951937;
        public static final int text_number_0 = 2131951938;
        public static final int text_number_1 = 2131951939;
        public static final int text_number_2 = 2131951940;
        public static final int text_number_3 = 2131951941;
        public static final int text_number_4 = 2131951942;
        public static final int text_number_5 = 2131951943;
        public static final int text_number_6 = 2131951944;
        public static final int text_number_7 = 2131951945;
        public static final int text_number_8 = 2131951946;
        public static final int text_number_9 = 2131951947;
        public static final int text_off = 2131951948;
        public static final int text_pre_ch = 2131951949;
        public static final int text_privacy = 2131951950;
        public static final int text_r = 2131951951;
        public static final int text_recommend = 2131951952;
        public static final int text_results = 2131951953;
        public static final int text_review_app = 2131951954;
        public static final int text_review_app_5 = 2131951955;
        public static final int text_review_app_setting = 2131951956;
        public static final int text_reviews_app = 2131951957;
        public static final int text_search_samsung = 2131951958;
        public static final int text_searching_device = 2131951959;
        public static final int text_select_ir_mode = 2131951960;
        public static final int text_select_type = 2131951961;
        public static final int text_send = 2131951962;
        public static final int text_send_email = 2131951963;
        public static final int text_send_feedback = 2131951964;
        public static final int text_send_reviews_app = 2131951965;
        public static final int text_share_app = 2131951966;
        public static final int text_share_app_title = 2131951967;
        public static final int text_sleep = 2131951968;
        public static final int text_support = 2131951969;
        public static final int text_support_feedback = 2131951970;
        public static final int text_title_input_code = 2131951971;
        public static final int text_title_ir_infomation = 2131951972;
        public static final int text_title_question_ir = 2131951973;
        public static final int text_title_review_app = 2131951974;
        public static final int text_title_select_remote = 2131951975;
        public static final int text_title_share_app = 2131951976;
        public static final int text_tools = 2131951977;
        public static final int text_tv = 2131951978;
        public static final int text_tv_brand_user = 2131951979;
        public static final int text_tv_model_user = 2131951980;
        public static final int text_tv_not_working = 2131951981;
        public static final int text_use_ir_mode_message = 2131951982;
        public static final int text_use_smart_mode_message = 2131951983;
        public static final int text_user_guide = 2131951984;
        public static final int text_user_guide_1 = 2131951985;
        public static final int text_user_guide_2 = 2131951986;
        public static final int text_user_guide_3 = 2131951987;
        public static final int text_vol = 2131951988;
        public static final int text_y = 2131951989;
        public static final int text_yes = 2131951990;
        public static final int text_yes_working = 2131951991;
        public static final int tv_content_splash = 2131951992;
        public static final int tv_ir_content = 2131951993;
        public static final int tv_ir_info = 2131951994;
        public static final int tv_title_tv_test = 2131951995;
        public static final int tv_working = 2131951996;

        private string() {
        }
    }

    public static final class menu {
        public static final int menu_bnv = 2131689472;

        private menu() {
        }
    }

    public static final class id {
        public static final int abl_control = 2131361806;
        public static final int abl_ir_not_sp = 2131361807;
        public static final int abl_select_device = 2131361808;
        public static final int abl_select_remote = 2131361809;
        public static final int abl_select_tv_ir = 2131361810;
        public static final int bnv_menu_main = 2131361905;
        public static final int bt_ad_call_to_action = 2131361916;
        public static final int bt_blue = 2131361917;
        public static final int bt_call_action = 2131361918;
        public static final int bt_cancel_send_code = 2131361919;
        public static final int bt_cancel_send_reviews_app = 2131361920;
        public static final int bt_exit_remote = 2131361921;
        public static final int bt_green = 2131361922;
        public static final int bt_info_remote = 2131361923;
        public static final int bt_menu_remote = 2131361924;
        public static final int bt_not_exit = 2131361925;
        public static final int bt_not_working = 2131361926;
        public static final int bt_number_0 = 2131361927;
        public static final int bt_number_1 = 2131361928;
        public static final int bt_number_2 = 2131361929;
        public static final int bt_number_3 = 2131361930;
        public static final int bt_number_4 = 2131361931;
        public static final int bt_number_5 = 2131361932;
        public static final int bt_number_6 = 2131361933;
        public static final int bt_number_7 = 2131361934;
        public static final int bt_number_8 = 2131361935;
        public static final int bt_number_9 = 2131361936;
        public static final int bt_number_pre_ch = 2131361937;
        public static final int bt_open_email = 2131361938;
        public static final int bt_open_email_guide = 2131361939;
        public static final int bt_open_facebook = 2131361940;
        public static final int bt_open_facebook_guide = 2131361941;
        public static final int bt_open_google_play = 2131361942;
        public static final int bt_red = 2131361943;
        public static final int bt_send_code = 2131361944;
        public static final int bt_send_feedback = 2131361945;
        public static final int bt_tools_remote = 2131361946;
        public static final int bt_working = 2131361947;
        public static final int bt_yellow = 2131361948;
        public static final int bt_yes_exit = 2131361949;
        public static final int cl_1 = 2131361996;
        public static final int cl_2 = 2131361997;
        public static final int cl_3 = 2131361998;
        public static final int cl_4 = 2131361999;
        public static final int cl_5 = 2131362000;
        public static final int cl_bottom_rgyb = 2131362001;
        public static final int cl_contain_add_app = 2131362002;
        public static final int cl_contain_bottom = 2131362003;
        public static final int cl_contain_feedback = 2131362004;
        public static final int cl_contain_guide = 2131362005;
        public static final int cl_contain_home = 2131362006;
        public static final int cl_contain_mode = 2131362007;
        public static final int cl_contain_mute = 2131362008;
        public static final int cl_contain_power = 2131362009;
        public static final int cl_contain_privacy = 2131362010;
        public static final int cl_contain_reconnect = 2131362011;
        public static final int cl_contain_remote = 2131362012;
        public static final int cl_contain_touch_pad = 2131362013;
        public static final int cl_content = 2131362014;
        public static final int cl_control_by_ir = 2131362015;
        public static final int cl_control_by_wifi = 2131362016;
        public static final int cl_device = 2131362017;
        public static final int cl_irr = 2131362018;
        public static final int cl_review_app = 2131362019;
        public static final int cl_share_app = 2131362020;
        public static final int cv_icon_device = 2131362046;
        public static final int et_device_name_user = 2131362091;
        public static final int et_model_name_user = 2131362092;
        public static final int et_send_code = 2131362093;
        public static final int fl_ad_placeholder_main = 2131362109;
        public static final int fl_ad_placeholder_remote_test = 2131362110;
        public static final int fl_ad_placeholder_search = 2131362111;
        public static final int fl_ad_placeholder_select = 2131362112;
        public static final int ib_backward = 2131362139;
        public static final int ib_close_feedback = 2131362140;
        public static final int ib_forward = 2131362141;
        public static final int ib_mute_remote = 2131362142;
        public static final int ib_number_minus = 2131362143;
        public static final int ib_pause = 2131362144;
        public static final int ib_start = 2131362145;
        public static final int iv_ad_app_icon = 2131362163;
        public static final int iv_back_guide = 2131362164;
        public static final int iv_back_home = 2131362165;
        public static final int iv_back_ir = 2131362166;
        public static final int iv_back_remote = 2131362167;
        public static final int iv_back_search_device = 2131362168;
        public static final int iv_back_select_device = 2131362169;
        public static final int iv_back_touchpad = 2131362170;
        public static final int iv_bg_menu = 2131362171;
        public static final int iv_ch_down_remote = 2131362172;
        public static final int iv_ch_up_remote = 2131362173;
        public static final int iv_delete_send_code = 2131362174;
        public static final int iv_guide_select_device = 2131362175;
        public static final int iv_home_remote = 2131362176;
        public static final int iv_home_touchpad = 2131362177;
        public static final int iv_icon_guide = 2131362178;
        public static final int iv_icon_ir = 2131362179;
        public static final int iv_icon_reconnect = 2131362180;
        public static final int iv_log_splash = 2131362181;
        public static final int iv_logo_ads = 2131362182;
        public static final int iv_menu_down = 2131362183;
        public static final int iv_menu_left = 2131362184;
        public static final int iv_menu_ok = 2131362185;
        public static final int iv_menu_right = 2131362186;
        public static final int iv_menu_up = 2131362187;
        public static final int iv_more = 2131362188;
        public static final int iv_more_1 = 2131362189;
        public static final int iv_more_add_app = 2131362190;
        public static final int iv_next = 2131362191;
        public static final int iv_power = 2131362192;
        public static final int iv_power_remote = 2131362193;
        public static final int iv_prev = 2131362194;
        public static final int iv_smart_hub_remote = 2131362195;
        public static final int iv_source_remote = 2131362196;
        public static final int iv_volume_down_remote = 2131362197;
        public static final int iv_volume_up_remote = 2131362198;
        public static final int ll_contain_title = 2131362215;
        public static final int ll_contain_working = 2131362216;
        public static final int ll_controls = 2131362217;
        public static final int ll_open_control = 2131362218;
        public static final int ll_submit = 2131362219;
        public static final int mn_control = 2131362251;
        public static final int mn_remote = 2131362252;
        public static final int mn_setting = 2131362253;
        public static final int mn_touchpad = 2131362254;
        public static final int mv_ads = 2131362339;
        public static final int nad_view = 2131362340;
        public static final int nad_view_main = 2131362341;
        public static final int nsv_controls = 2131362360;
        public static final int nsv_controls_view = 2131362361;
        public static final int pb_loader = 2131362377;
        public static final int pb_loader_search_device = 2131362378;
        public static final int pb_test = 2131362379;
        public static final int rv_wifi_device = 2131362404;
        public static final int tb_control = 2131362492;
        public static final int tb_ir_not_sp = 2131362493;
        public static final int tb_select_device = 2131362494;
        public static final int tb_wifi = 2131362495;
        public static final int tl_remote_control = 2131362519;
        public static final int tv_ad_body = 2131362535;
        public static final int tv_ad_headline = 2131362536;
        public static final int tv_content_reviews_app = 2131362537;
        public static final int tv_content_splash = 2131362538;
        public static final int tv_des_ads = 2131362539;
        public static final int tv_device = 2131362540;
        public static final int tv_device_name_user = 2131362541;
        public static final int tv_guide_1 = 2131362542;
        public static final int tv_guide_2 = 2131362543;
        public static final int tv_guide_connect_device = 2131362544;
        public static final int tv_ip = 2131362545;
        public static final int tv_ir_info = 2131362546;
        public static final int tv_model_name_user = 2131362547;
        public static final int tv_name_ads = 2131362548;
        public static final int tv_not_sp_ir = 2131362549;
        public static final int tv_protocol = 2131362550;
        public static final int tv_question_ir = 2131362551;
        public static final int tv_search_device = 2131362552;
        public static final int tv_select_tv = 2131362553;
        public static final int tv_title_exit = 2131362554;
        public static final int tv_title_feedback = 2131362555;
        public static final int tv_title_feedback_1 = 2131362556;
        public static final int tv_title_question = 2131362557;
        public static final int tv_title_remote_control = 2131362558;
        public static final int tv_title_reviews_app = 2131362559;
        public static final int tv_title_search_device = 2131362560;
        public static final int tv_title_select_device_wifi = 2131362561;
        public static final int tv_title_splash = 2131362562;
        public static final int tv_user_guide_1 = 2131362563;
        public static final int tv_user_guide_2 = 2131362564;
        public static final int tv_user_guide_3 = 2131362565;
        public static final int v_1 = 2131362571;
        public static final int v_2 = 2131362572;
        public static final int v_3 = 2131362573;
        public static final int v_4 = 2131362574;
        public static final int v_5 = 2131362575;
        public static final int v_bottom = 2131362576;
        public static final int v_home = 2131362577;
        public static final int v_line = 2131362578;
        public static final int v_line_ir = 2131362579;
        public static final int v_main = 2131362580;
        public static final int v_main_1 = 2131362581;
        public static final int v_touch_pad = 2131362582;
        public static final int vp2_main = 2131362593;
        public static final int vp2_power = 2131362594;

        private id() {
        }
    }

    public static final class font {
        public static final int roboto_regular = 2131296256;

        private font() {
        }
    }

    public static final class drawable {
        public static final int bg_splash = 2131230839;
        public static final int ic_add_app = 2131230930;
        public static final int ic_back = 2131230934;
        public static final int ic_back_control = 2131230935;
        public static final int ic_bg_remote = 2131230936;
        public static final int ic_close = 2131230939;
        public static final int ic_close_red = 2131230940;
        public static final int ic_control = 2131230941;
        public static final int ic_feedback = 2131230944;
        public static final int ic_forward = 2131230945;
        public static final int ic_guide = 2131230978;
        public static final int ic_guide_white = 2131230979;
        public static final int ic_home = 2131230980;
        public static final int ic_keyboard = 2131230981;
        public static final int ic_launcher_background = 2131230984;
        public static final int ic_launcher_foreground = 2131230985;
        public static final int ic_left = 2131230986;
        public static final int ic_logo = 2131230987;
        public static final int ic_menu_down = 2131230997;
        public static final int ic_menu_left = 2131230998;
        public static final int ic_menu_ok = 2131230999;
        public static final int ic_menu_right = 2131231000;
        public static final int ic_menu_up = 2131231001;
        public static final int ic_minus = 2131231002;
        public static final int ic_more = 2131231003;
        public static final int ic_mute = 2131231137;
        public static final int ic_pause = 2131231138;
        public static final int ic_play = 2131231139;
        public static final int ic_plus = 2131231140;
        public static final int ic_power_mini = 2131231141;
        public static final int ic_privacy = 2131231142;
        public static final int ic_reconnect = 2131231143;
        public static final int ic_remote = 2131231144;
        public static final int ic_review_app = 2131231145;
        public static final int ic_rewind = 2131231146;
        public static final int ic_right = 2131231147;
        public static final int ic_setting = 2131231148;
        public static final int ic_share = 2131231149;
        public static final int ic_smart_hub = 2131231150;
        public static final int ic_source = 2131231151;
        public static final int ic_touchpad = 2131231152;
        public static final int ic_wifi = 2131231162;
        public static final int selector_button_blue = 2131231303;
        public static final int selector_button_close = 2131231304;
        public static final int selector_button_green = 2131231305;
        public static final int selector_button_item_remote = 2131231306;
        public static final int selector_button_item_remote_ads = 2131231307;
        public static final int selector_button_menu_remote = 2131231308;
        public static final int selector_button_minus = 2131231309;
        public static final int selector_button_number_control = 2131231310;
        public static final int selector_button_number_control_2 = 2131231311;
        public static final int selector_button_open_email_facebook = 2131231312;
        public static final int selector_button_plus = 2131231313;
        public static final int selector_button_red = 2131231314;
        public static final int selector_button_remote = 2131231315;
        public static final int selector_button_use_ir_mode = 2131231316;
        public static final int selector_button_yellow = 2131231317;
        public static final int selector_control_test = 2131231318;
        public static final int selector_control_test_ir = 2131231319;
        public static final int selector_dialog_feedback_bot = 2131231320;
        public static final int selector_dialog_feedback_top = 2131231321;
        public static final int selector_edittext_feedback = 2131231322;
        public static final int selector_image_power = 2131231323;
        public static final int selector_image_view_power = 2131231324;
        public static final int selector_image_view_remote = 2131231325;
        public static final int selector_image_view_remote_2 = 2131231326;
        public static final int shape_ads_top = 2131231327;
        public static final int shape_button_ads_medium = 2131231328;
        public static final int shape_button_ads_square = 2131231329;
        public static final int shape_ic_ir = 2131231330;
        public static final int shape_icon_ads = 2131231331;
        public static final int shape_ir_info = 2131231332;
        public static final int shape_media_view_ads = 2131231333;
        public static final int shape_tablayout = 2131231334;
        public static final int shape_tv_working = 2131231335;
        public static final int shape_view_ads_native = 2131231336;
        public static final int shape_view_touchpad = 2131231337;

        private drawable() {
        }
    }

    public static final class color {
        public static final int bg_bottom_navigation = 2131099681;
        public static final int bg_feedback = 2131099682;
        public static final int bg_imageview_remote = 2131099683;
        public static final int bg_main = 2131099684;
        public static final int bg_splash1 = 2131099685;
        public static final int bg_view_line_horizontal = 2131099686;
        public static final int black = 2131099687;
        public static final int bnv_selected = 2131099688;
        public static final int bnv_unselected = 2131099689;
        public static final int color_blue_end = 2131099727;
        public static final int color_blue_start = 2131099728;
        public static final int color_button_default = 2131099729;
        public static final int color_button_default_2 = 2131099730;
        public static final int color_button_power = 2131099731;
        public static final int color_click_button = 2131099732;
        public static final int color_control_power_end = 2131099733;
        public static final int color_control_power_start = 2131099734;
        public static final int color_control_reconnect_end = 2131099735;
        public static final int color_control_reconnect_start = 2131099736;
        public static final int color_control_test_end = 2131099737;
        public static final int color_control_test_start = 2131099738;
        public static final int color_green_end = 2131099739;
        public static final int color_green_start = 2131099740;
        public static final int color_item_my_remote = 2131099741;
        public static final int color_number_end = 2131099742;
        public static final int color_number_start = 2131099743;
        public static final int color_red_end = 2131099744;
        public static final int color_red_start = 2131099745;
        public static final int color_underline_edittext = 2131099746;
        public static final int color_working_end = 2131099747;
        public static final int color_working_start = 2131099748;
        public static final int color_yellow_end = 2131099749;
        public static final int color_yellow_start = 2131099750;
        public static final int custom_navigation_bottom = 2131099762;
        public static final int green = 2131099809;
        public static final int green_blur = 2131099810;
        public static final int line_vertical = 2131099813;
        public static final int line_vertical1 = 2131099814;
        public static final int pb_progress = 2131100321;
        public static final int purple_200 = 2131100331;
        public static final int purple_500 = 2131100332;
        public static final int purple_700 = 2131100333;
        public static final int tablayout_border = 2131100346;
        public static final int tablayout_color = 2131100347;
        public static final int teal_200 = 2131100348;
        public static final int teal_700 = 2131100349;
        public static final int text_red = 2131100350;
        public static final int text_submit = 2131100351;
        public static final int text_yes = 2131100352;
        public static final int underlined_tab = 2131100355;
        public static final int white = 2131100356;
        public static final int white_60 = 2131100357;
        public static final int white_80 = 2131100358;

        private color() {
        }
    }
}
