/*
 * Declares 569 public static final int constants, one per name, whose values rise in steps of one
 * from 0x7f090000 (ALT) to 0x7f090238 (wrap_content) in the character-code order of the names. In
 * that order uppercase names come before lowercase ones, and '_' sorts after digits and capitals
 * but before small letters. The values have the shape of Android app resource ids, with 0x7f in
 * the top byte, and nothing here computes or changes them at run time. Each initializer is a
 * constant expression, so javac copies the number into every class that reads it, and a changed
 * value only reaches callers that are compiled again.
 */
package com.talrinia.tenchi2;

/**
 * Holds no instance state and declares no constructor, so Java supplies a public no-argument one
 * whose instances carry nothing. Reading a field such as R$id.ALT is a compile-time constant
 * access, and by the language rules it does not cause this class to be initialized. The '$' is
 * legal in a Java identifier and is kept as it stands.
 */
public final class R$id {
    /**
     * ALT opens the sequence at 0x7f090000, which is 2131296256 in decimal: 0x7f000000 is 127 ×
     * 16777216 = 2130706432, and 0x090000 adds 9 × 65536 = 589824. The top byte 0x7f is below
     * 0x80, so this value and every later one is a positive int, and none is 0 or -1.
     */
    public static final int ALT = 0x7f090000;
    /**
     * Button_dia_cancel follows ALT at 0x7f090001 because 'B' sorts after 'A'. The three
     * Button_dia_ names then differ only after their shared prefix, so cancel, download and review
     * take 0x01, 0x02 and 0x03 in alphabetical order, not in any on-screen order.
     */
    public static final int Button_dia_cancel = 0x7f090001;
    public static final int Button_dia_download = 0x7f090002;
    public static final int Button_dia_review = 0x7f090003;
    /**
     * CTRL at 0x7f090004 sits between Button_dia_review and DisconnectBtn purely by spelling. The
     * all-capital names ALT, CTRL, FUNCTION, META, SHIFT and SYM are not contiguous, because
     * mixed-case names such as EmulatorFrame and InputView fall between them.
     */
    public static final int CTRL = 0x7f090004;
    public static final int DisconnectBtn = 0x7f090005;
    /**
     * EmulatorFrame, EmulatorViewGL and EmulatorViewSW take 0x06, 0x07 and 0x08. Every value in
     * the class is distinct, so any of these constants can appear together as case labels in one
     * switch without a duplicate-label compile error.
     */
    public static final int EmulatorFrame = 0x7f090006;
    public static final int EmulatorViewGL = 0x7f090007;
    public static final int EmulatorViewSW = 0x7f090008;
    public static final int FUNCTION = 0x7f090009;
    public static final int InputView = 0x7f09000a;
    public static final int JoinPeerGameBtn = 0x7f09000b;
    public static final int LinearLayout01 = 0x7f09000c;
    public static final int META = 0x7f09000d;
    public static final int SHIFT = 0x7f09000e;
    public static final int SYM = 0x7f09000f;
    /**
     * StartGameBtn at 0x7f090010 is the last name that begins with a capital. The next constant,
     * achieve_btn_m at 0x7f090011, starts the lowercase run, because every capital letter has a
     * smaller code than every small letter.
     */
    public static final int StartGameBtn = 0x7f090010;
    public static final int achieve_btn_m = 0x7f090011;
    public static final int achieve_txt_adid = 0x7f090012;
    public static final int achieve_txt_dis = 0x7f090013;
    public static final int achieve_txt_end = 0x7f090014;
    public static final int achieve_txt_id = 0x7f090015;
    public static final int achieve_txt_max = 0x7f090016;
    public static final int achieve_txt_min = 0x7f090017;
    public static final int achieve_txt_perf = 0x7f090018;
    public static final int achieve_txt_pos = 0x7f090019;
    public static final int achieve_txt_tar = 0x7f09001a;
    public static final int achieve_txt_title = 0x7f09001b;
    /**
     * action0 takes 0x7f09001c, ahead of action_bar, because the digit '0' (0x30) sorts before '_'
     * (0x5f). The same rule puts a digit-suffixed name before any sibling that shares its prefix
     * and continues with an underscore.
     */
    public static final int action0 = 0x7f09001c;
    public static final int action_bar = 0x7f09001d;
    public static final int action_bar_activity_content = 0x7f09001e;
    public static final int action_bar_container = 0x7f09001f;
    public static final int action_bar_root = 0x7f090020;
    public static final int action_bar_spinner = 0x7f090021;
    public static final int action_bar_subtitle = 0x7f090022;
    public static final int action_bar_title = 0x7f090023;
    public static final int action_container = 0x7f090024;
    public static final int action_context_bar = 0x7f090025;
    public static final int action_divider = 0x7f090026;
    public static final int action_image = 0x7f090027;
    public static final int action_menu_divider = 0x7f090028;
    public static final int action_menu_presenter = 0x7f090029;
    public static final int action_mode_bar = 0x7f09002a;
    public static final int action_mode_bar_stub = 0x7f09002b;
    public static final int action_mode_close_button = 0x7f09002c;
    public static final int action_text = 0x7f09002d;
    public static final int actions = 0x7f09002e;
    public static final int activity_chooser_view_content = 0x7f09002f;
    public static final int activity_main = 0x7f090030;
    public static final int ad_container = 0x7f090031;
    public static final int ad_image_view = 0x7f090032;
    public static final int ad_in_progress_label = 0x7f090033;
    public static final int ad_label = 0x7f090034;
    /**
     * adboard at 0x7f090035 follows ad_label at 0x34 because '_' (0x5f) sorts before 'b' (0x62).
     * Names sharing a prefix are ordered by the first character code that differs, not by word
     * boundaries.
     */
    public static final int adboard = 0x7f090035;
    public static final int add = 0x7f090036;
    public static final int adjust_height = 0x7f090037;
    public static final int adjust_width = 0x7f090038;
    public static final int alertTitle = 0x7f090039;
    /**
     * all (0x7f09003a) and always (0x7f09003b) are plain indices, not bit flags. 0x7f09003a |
     * 0x7f09003b gives 0x7f09003b, the same as always alone, so OR-ing these constants loses which
     * ones were combined.
     */
    public static final int all = 0x7f09003a;
    public static final int always = 0x7f09003b;
    public static final int android_pay = 0x7f09003c;
    public static final int android_pay_dark = 0x7f09003d;
    public static final int android_pay_light = 0x7f09003e;
    public static final int android_pay_light_with_border = 0x7f09003f;
    public static final int async = 0x7f090040;
    public static final int audio_list_view = 0x7f090041;
    public static final int auto = 0x7f090042;
    public static final int background_image_view = 0x7f090043;
    public static final int background_place_holder_image_view = 0x7f090044;
    public static final int basic = 0x7f090045;
    public static final int beginning = 0x7f090046;
    public static final int blocking = 0x7f090047;
    public static final int blurred_background_image_view = 0x7f090048;
    public static final int book_now = 0x7f090049;
    /**
     * bottom here is the id 0x7f09004a, not android.view.Gravity.BOTTOM (80). Passing one where
     * the other is expected still compiles, since both are int, but the number means something
     * different. The same holds for center, left, right, start, end and top further down.
     */
    public static final int bottom = 0x7f09004a;
    public static final int btn_alertclose = 0x7f09004b;
    public static final int btn_back = 0x7f09004c;
    public static final int btn_basicguide = 0x7f09004d;
    public static final int btn_close_info = 0x7f09004e;
    public static final int btn_donate = 0x7f09004f;
    public static final int btn_guan = 0x7f090050;
    public static final int btn_huang = 0x7f090051;
    public static final int btn_inputdescription = 0x7f090052;
    public static final int btn_localranking = 0x7f090053;
    public static final int btn_logo = 0x7f090054;
    public static final int btn_menu = 0x7f090055;
    public static final int btn_menubutton = 0x7f090056;
    public static final int btn_menuranking = 0x7f090057;
    public static final int btn_menutop = 0x7f090058;
    public static final int btn_myranking = 0x7f090059;
    public static final int btn_ranking = 0x7f09005a;
    public static final int btn_reset_cancel = 0x7f09005b;
    public static final int btn_reset_ok = 0x7f09005c;
    public static final int btn_scorecancel = 0x7f09005d;
    public static final int btn_scoresave = 0x7f09005e;
    public static final int btn_settings = 0x7f09005f;
    public static final int btn_start = 0x7f090060;
    public static final int btn_user_create = 0x7f090061;
    public static final int btn_user_transfer = 0x7f090062;
    public static final int btn_video_remove = 0x7f090063;
    public static final int btn_videocancel = 0x7f090064;
    public static final int btn_videook = 0x7f090065;
    public static final int btn_videosave = 0x7f090066;
    public static final int btn_wei = 0x7f090067;
    public static final int btn_worldranking = 0x7f090068;
    public static final int btn_zhang = 0x7f090069;
    public static final int btn_zhao = 0x7f09006a;
    /**
     * button at 0x7f09006b comes after btn_zhao because "bu" sorts after "bt". That splits every
     * btn_ name from the button names by a whole letter position.
     */
    public static final int button = 0x7f09006b;
    public static final int buttonPanel = 0x7f09006c;
    /**
     * button_0 through button_3 are adjacent, so button_0 + n equals button_n for n from 0 to 3;
     * for example, button_2 is 0x7f09006d + 2 = 0x7f09006f. The value after button_3 (0x70) is
     * 0x7f090071, button_play_pause_toggle, so that arithmetic must stop at 3.
     */
    public static final int button_0 = 0x7f09006d;
    public static final int button_1 = 0x7f09006e;
    public static final int button_2 = 0x7f09006f;
    public static final int button_3 = 0x7f090070;
    public static final int button_play_pause_toggle = 0x7f090071;
    public static final int buyButton = 0x7f090072;
    public static final int buy_now = 0x7f090073;
    public static final int buy_with = 0x7f090074;
    public static final int buy_with_google = 0x7f090075;
    public static final int cancel_action = 0x7f090076;
    public static final int cast_button_type_closed_caption = 0x7f090077;
    public static final int cast_button_type_custom = 0x7f090078;
    public static final int cast_button_type_empty = 0x7f090079;
    public static final int cast_button_type_forward_30_seconds = 0x7f09007a;
    public static final int cast_button_type_mute_toggle = 0x7f09007b;
    public static final int cast_button_type_play_pause_toggle = 0x7f09007c;
    public static final int cast_button_type_rewind_30_seconds = 0x7f09007d;
    public static final int cast_button_type_skip_next = 0x7f09007e;
    public static final int cast_button_type_skip_previous = 0x7f09007f;
    public static final int cast_featurehighlight_help_text_body_view = 0x7f090080;
    public static final int cast_featurehighlight_help_text_header_view = 0x7f090081;
    public static final int cast_featurehighlight_view = 0x7f090082;
    public static final int cast_notification_id = 0x7f090083;
    /**
     * center (0x7f090084), center_horizontal (0x85) and center_vertical (0x86) are consecutive
     * ids. They are unrelated to Gravity.CENTER (17) and its horizontal and vertical counterparts,
     * even though all of them are int.
     */
    public static final int center = 0x7f090084;
    public static final int center_horizontal = 0x7f090085;
    public static final int center_vertical = 0x7f090086;
    public static final int chains = 0x7f090087;
    public static final int checkbox = 0x7f090088;
    public static final int chronometer = 0x7f090089;
    public static final int classic = 0x7f09008a;
    public static final int clip_horizontal = 0x7f09008b;
    public static final int clip_vertical = 0x7f09008c;
    public static final int collapseActionView = 0x7f09008d;
    public static final int contact = 0x7f09008e;
    public static final int container = 0x7f09008f;
    public static final int container_all = 0x7f090090;
    public static final int container_current = 0x7f090091;
    public static final int contentPanel = 0x7f090092;
    public static final int controllers = 0x7f090093;
    public static final int coordinator = 0x7f090094;
    public static final int crash_reporting_present = 0x7f090095;
    public static final int custom = 0x7f090096;
    public static final int customPanel = 0x7f090097;
    public static final int dark = 0x7f090098;
    public static final int date = 0x7f090099;
    public static final int decor_content_parent = 0x7f09009a;
    public static final int default_activity_button = 0x7f09009b;
    public static final int demote_common_words = 0x7f09009c;
    public static final int demote_rfc822_hostnames = 0x7f09009d;
    public static final int design_bottom_sheet = 0x7f09009e;
    public static final int design_menu_item_action_area = 0x7f09009f;
    public static final int design_menu_item_action_area_stub = 0x7f0900a0;
    public static final int design_menu_item_text = 0x7f0900a1;
    public static final int design_navigation_view = 0x7f0900a2;
    public static final int disableHome = 0x7f0900a3;
    public static final int donate_with = 0x7f0900a4;
    public static final int donate_with_google = 0x7f0900a5;
    public static final int dontbotherCBox = 0x7f0900a6;
    public static final int edit_query = 0x7f0900a7;
    public static final int email = 0x7f0900a8;
    public static final int end = 0x7f0900a9;
    public static final int end_padder = 0x7f0900aa;
    public static final int end_text = 0x7f0900ab;
    public static final int enterAlways = 0x7f0900ac;
    public static final int enterAlwaysCollapsed = 0x7f0900ad;
    public static final int exitUntilCollapsed = 0x7f0900ae;
    public static final int expand_activities_button = 0x7f0900af;
    public static final int expanded_controller_layout = 0x7f0900b0;
    public static final int expanded_menu = 0x7f0900b1;
    public static final int fill = 0x7f0900b2;
    public static final int fill_horizontal = 0x7f0900b3;
    public static final int fill_vertical = 0x7f0900b4;
    public static final int fixed = 0x7f0900b5;
    public static final int forever = 0x7f0900b6;
    /**
     * frame_alert begins a run of frame_ names that ends with frame_setvideo at 0x7f0900c8.
     * freshframe takes 0xc9 next because "fre" sorts after "fra", and frm_player1 comes after it
     * because 'm' sorts after 'e'.
     */
    public static final int frame_alert = 0x7f0900b7;
    public static final int frame_detail1 = 0x7f0900b8;
    public static final int frame_detail2 = 0x7f0900b9;
    public static final int frame_guan = 0x7f0900ba;
    public static final int frame_header_l = 0x7f0900bb;
    public static final int frame_header_me = 0x7f0900bc;
    public static final int frame_header_w = 0x7f0900bd;
    public static final int frame_info = 0x7f0900be;
    public static final int frame_input_indicator = 0x7f0900bf;
    public static final int frame_loading = 0x7f0900c0;
    public static final int frame_menu = 0x7f0900c1;
    public static final int frame_mode2 = 0x7f0900c2;
    public static final int frame_modeselect = 0x7f0900c3;
    public static final int frame_playselect = 0x7f0900c4;
    public static final int frame_reg = 0x7f0900c5;
    public static final int frame_scoresave = 0x7f0900c6;
    public static final int frame_see_pass = 0x7f0900c7;
    public static final int frame_setvideo = 0x7f0900c8;
    public static final int freshframe = 0x7f0900c9;
    /**
     * frm_player1 to frm_player5 occupy 0x7f0900ca to 0x7f0900ce with no gaps, so frm_player1 + (k
     * - 1) gives player k for k from 1 to 5. For example, player 4 is 0x7f0900ca + 3 = 0x7f0900cd.
     */
    public static final int frm_player1 = 0x7f0900ca;
    public static final int frm_player2 = 0x7f0900cb;
    public static final int frm_player3 = 0x7f0900cc;
    public static final int frm_player4 = 0x7f0900cd;
    public static final int frm_player5 = 0x7f0900ce;
    public static final int ghost_view = 0x7f0900cf;
    public static final int google_wallet_classic = 0x7f0900d0;
    public static final int google_wallet_grayscale = 0x7f0900d1;
    public static final int google_wallet_monochrome = 0x7f0900d2;
    public static final int grayscale = 0x7f0900d3;
    public static final int holo_dark = 0x7f0900d4;
    public static final int holo_light = 0x7f0900d5;
    public static final int home = 0x7f0900d6;
    public static final int homeAsUp = 0x7f0900d7;
    public static final int html = 0x7f0900d8;
    public static final int hybrid = 0x7f0900d9;
    public static final int icon = 0x7f0900da;
    public static final int icon_group = 0x7f0900db;
    public static final int icon_only = 0x7f0900dc;
    public static final int icon_uri = 0x7f0900dd;
    public static final int icon_view = 0x7f0900de;
    public static final int ifRoom = 0x7f0900df;
    public static final int image = 0x7f0900e0;
    public static final int image_dialog = 0x7f0900e1;
    public static final int index_entity_types = 0x7f0900e2;
    public static final int info = 0x7f0900e3;
    /**
     * inputbtn_a through inputbtn_d are consecutive at 0xe4 to 0xe7, so inputbtn_a + 2 =
     * 0x7f0900e6 = inputbtn_c. One step past inputbtn_d is 0x7f0900e8, instant_message, so
     * stepping beyond d lands on an unrelated id.
     */
    public static final int inputbtn_a = 0x7f0900e4;
    public static final int inputbtn_b = 0x7f0900e5;
    public static final int inputbtn_c = 0x7f0900e6;
    public static final int inputbtn_d = 0x7f0900e7;
    public static final int instant_message = 0x7f0900e8;
    public static final int intent_action = 0x7f0900e9;
    public static final int intent_activity = 0x7f0900ea;
    public static final int intent_data = 0x7f0900eb;
    public static final int intent_data_id = 0x7f0900ec;
    public static final int intent_extra_data = 0x7f0900ed;
    public static final int italic = 0x7f0900ee;
    public static final int item_touch_helper_previous_elevation = 0x7f0900ef;
    public static final int largeLabel = 0x7f0900f0;
    public static final int large_icon_uri = 0x7f0900f1;
    public static final int lay_button_a_plus = 0x7f0900f2;
    public static final int lay_button_ab = 0x7f0900f3;
    public static final int lay_show_buttonframe = 0x7f0900f4;
    public static final int lay_show_indicator = 0x7f0900f5;
    public static final int lay_stretch = 0x7f0900f6;
    public static final int layout_button = 0x7f0900f7;
    public static final int layout_center = 0x7f0900f8;
    public static final int layout_menumachine = 0x7f0900f9;
    public static final int layout_taskreset = 0x7f0900fa;
    public static final int left = 0x7f0900fb;
    public static final int light = 0x7f0900fc;
    /**
     * line1 is 0x7f0900fd and line3 directly follows it at 0xfe, so the digit in the name is not
     * an offset. For example, line1 + 2 is 0x7f0900ff, which is listMode.
     */
    public static final int line1 = 0x7f0900fd;
    public static final int line3 = 0x7f0900fe;
    /**
     * listMode (0xff) precedes list_item (0x100) because 'M' (0x4d) sorts before '_' (0x5f).
     * list_item is where the third hex digit first rolls from 0 to 1, at 256 past ALT.
     */
    public static final int listMode = 0x7f0900ff;
    public static final int list_item = 0x7f090100;
    public static final int list_ranking = 0x7f090101;
    public static final int list_rankingtop = 0x7f090102;
    public static final int listview_comm = 0x7f090103;
    public static final int live_stream_indicator = 0x7f090104;
    public static final int live_stream_seek_bar = 0x7f090105;
    public static final int loading_indicator = 0x7f090106;
    public static final int logo_only = 0x7f090107;
    public static final int masked = 0x7f090108;
    public static final int match_global_nicknames = 0x7f090109;
    /**
     * match_parent is the id 0x7f09010a, not ViewGroup.LayoutParams.MATCH_PARENT, which is -1. The
     * two cannot be swapped even though both are int.
     */
    public static final int match_parent = 0x7f09010a;
    public static final int media_actions = 0x7f09010b;
    public static final int menu_options_option = 0x7f09010c;
    public static final int menu_quit_game_option = 0x7f09010d;
    public static final int menu_quit_option = 0x7f09010e;
    public static final int message = 0x7f09010f;
    public static final int middle = 0x7f090110;
    public static final int mini = 0x7f090111;
    public static final int monochrome = 0x7f090112;
    public static final int mr_art = 0x7f090113;
    public static final int mr_chooser_list = 0x7f090114;
    public static final int mr_chooser_route_desc = 0x7f090115;
    public static final int mr_chooser_route_icon = 0x7f090116;
    public static final int mr_chooser_route_name = 0x7f090117;
    public static final int mr_chooser_title = 0x7f090118;
    public static final int mr_close = 0x7f090119;
    public static final int mr_control_divider = 0x7f09011a;
    public static final int mr_control_play_pause = 0x7f09011b;
    public static final int mr_control_subtitle = 0x7f09011c;
    public static final int mr_control_title = 0x7f09011d;
    public static final int mr_control_title_container = 0x7f09011e;
    public static final int mr_custom_control = 0x7f09011f;
    public static final int mr_default_control = 0x7f090120;
    public static final int mr_dialog_area = 0x7f090121;
    public static final int mr_expandable_area = 0x7f090122;
    public static final int mr_group_expand_collapse = 0x7f090123;
    public static final int mr_media_main_control = 0x7f090124;
    public static final int mr_name = 0x7f090125;
    public static final int mr_playback_control = 0x7f090126;
    public static final int mr_title_bar = 0x7f090127;
    public static final int mr_volume_control = 0x7f090128;
    public static final int mr_volume_group_list = 0x7f090129;
    public static final int mr_volume_item_icon = 0x7f09012a;
    public static final int mr_volume_slider = 0x7f09012b;
    public static final int multiply = 0x7f09012c;
    public static final int myachieve = 0x7f09012d;
    public static final int myadbtn = 0x7f09012e;
    public static final int myrelat = 0x7f09012f;
    public static final int navigation_header_container = 0x7f090130;
    public static final int netplay_layout = 0x7f090131;
    public static final int netplay_view = 0x7f090132;
    public static final int never = 0x7f090133;
    /**
     * none (0x7f090134) and normal (0x7f090135) are ids, not zero or default values. A check that
     * treats 0 or -1 as "nothing set" will never match either of them.
     */
    public static final int none = 0x7f090134;
    public static final int normal = 0x7f090135;
    public static final int notification_background = 0x7f090136;
    public static final int notification_main_column = 0x7f090137;
    public static final int notification_main_column_container = 0x7f090138;
    public static final int omnibox_title_section = 0x7f090139;
    public static final int omnibox_url_section = 0x7f09013a;
    public static final int packed = 0x7f09013b;
    public static final int parallax = 0x7f09013c;
    public static final int parent = 0x7f09013d;
    public static final int parentPanel = 0x7f09013e;
    public static final int parent_matrix = 0x7f09013f;
    public static final int pin = 0x7f090140;
    public static final int place_autocomplete_clear_button = 0x7f090141;
    public static final int place_autocomplete_powered_by_google = 0x7f090142;
    public static final int place_autocomplete_prediction_primary_text = 0x7f090143;
    public static final int place_autocomplete_prediction_secondary_text = 0x7f090144;
    public static final int place_autocomplete_progress = 0x7f090145;
    public static final int place_autocomplete_search_button = 0x7f090146;
    public static final int place_autocomplete_search_input = 0x7f090147;
    public static final int place_autocomplete_separator = 0x7f090148;
    public static final int plain = 0x7f090149;
    public static final int production = 0x7f09014a;
    public static final int progressBar = 0x7f09014b;
    public static final int progress_circular = 0x7f09014c;
    public static final int progress_horizontal = 0x7f09014d;
    public static final int progress_loading = 0x7f09014e;
    public static final int radio = 0x7f09014f;
    /**
     * ranking_character to ranking_worldranking fill 0x150 to 0x158, nine consecutive values
     * ordered by the text after ranking_. For example, ranking_no (0x153) comes before
     * ranking_score (0x155) by spelling alone.
     */
    public static final int ranking_character = 0x7f090150;
    public static final int ranking_country = 0x7f090151;
    public static final int ranking_header = 0x7f090152;
    public static final int ranking_no = 0x7f090153;
    public static final int ranking_regdate = 0x7f090154;
    public static final int ranking_score = 0x7f090155;
    public static final int ranking_user = 0x7f090156;
    public static final int ranking_video = 0x7f090157;
    public static final int ranking_worldranking = 0x7f090158;
    public static final int rfc822 = 0x7f090159;
    public static final int right = 0x7f09015a;
    public static final int right_icon = 0x7f09015b;
    public static final int right_side = 0x7f09015c;
    public static final int sandbox = 0x7f09015d;
    public static final int satellite = 0x7f09015e;
    public static final int save_image_matrix = 0x7f09015f;
    public static final int save_non_transition_alpha = 0x7f090160;
    public static final int save_scale_type = 0x7f090161;
    public static final int screen = 0x7f090162;
    public static final int scroll = 0x7f090163;
    public static final int scrollIndicatorDown = 0x7f090164;
    public static final int scrollIndicatorUp = 0x7f090165;
    /**
     * scrollView (0x166) follows scrollIndicatorDown and scrollIndicatorUp and precedes
     * scrollable, because 'I' < 'V' < 'a' in character code.
     */
    public static final int scrollView = 0x7f090166;
    public static final int scrollable = 0x7f090167;
    public static final int search_badge = 0x7f090168;
    public static final int search_bar = 0x7f090169;
    public static final int search_button = 0x7f09016a;
    public static final int search_close_btn = 0x7f09016b;
    public static final int search_edit_frame = 0x7f09016c;
    public static final int search_go_btn = 0x7f09016d;
    public static final int search_mag_icon = 0x7f09016e;
    public static final int search_plate = 0x7f09016f;
    public static final int search_src_text = 0x7f090170;
    public static final int search_voice_btn = 0x7f090171;
    public static final int seek_bar = 0x7f090172;
    public static final int seek_bar_controls = 0x7f090173;
    public static final int seekbar = 0x7f090174;
    public static final int select_dialog_listview = 0x7f090175;
    public static final int selectionDetails = 0x7f090176;
    public static final int selectview = 0x7f090177;
    public static final int settingLayout = 0x7f090178;
    public static final int shortcut = 0x7f090179;
    public static final int showCustom = 0x7f09017a;
    public static final int showHome = 0x7f09017b;
    public static final int showTitle = 0x7f09017c;
    public static final int slide = 0x7f09017d;
    public static final int smallLabel = 0x7f09017e;
    public static final int snackbar_action = 0x7f09017f;
    public static final int snackbar_text = 0x7f090180;
    public static final int snap = 0x7f090181;
    public static final int spacer = 0x7f090182;
    public static final int split_action_bar = 0x7f090183;
    public static final int spread = 0x7f090184;
    public static final int spread_inside = 0x7f090185;
    public static final int src_atop = 0x7f090186;
    public static final int src_in = 0x7f090187;
    public static final int src_over = 0x7f090188;
    public static final int standard = 0x7f090189;
    public static final int start = 0x7f09018a;
    public static final int start_text = 0x7f09018b;
    public static final int status_bar_latest_event_content = 0x7f09018c;
    public static final int status_text = 0x7f09018d;
    public static final int strict_sandbox = 0x7f09018e;
    public static final int subboard = 0x7f09018f;
    public static final int submenuarrow = 0x7f090190;
    public static final int submit_area = 0x7f090191;
    public static final int subtitle_view = 0x7f090192;
    public static final int tabMode = 0x7f090193;
    public static final int tab_host = 0x7f090194;
    public static final int terrain = 0x7f090195;
    public static final int test = 0x7f090196;
    /**
     * The order text, text1, text2, textSpacerNoButtons, textSpacerNoTitle, textTitle,
     * text_input_password_toggle shows the sorting rule: a name that ends first sorts first, then
     * digits, capitals, '_' and small letters in that order. That fixes their values at 0x197
     * through 0x19d.
     */
    public static final int text = 0x7f090197;
    public static final int text1 = 0x7f090198;
    public static final int text2 = 0x7f090199;
    public static final int textSpacerNoButtons = 0x7f09019a;
    public static final int textSpacerNoTitle = 0x7f09019b;
    public static final int textTitle = 0x7f09019c;
    public static final int text_input_password_toggle = 0x7f09019d;
    public static final int text_list_view = 0x7f09019e;
    public static final int textinput_counter = 0x7f09019f;
    public static final int textinput_error = 0x7f0901a0;
    public static final int thing_proto = 0x7f0901a1;
    public static final int time = 0x7f0901a2;
    public static final int title = 0x7f0901a3;
    public static final int titleDividerNoCustom = 0x7f0901a4;
    public static final int title_template = 0x7f0901a5;
    public static final int title_view = 0x7f0901a6;
    public static final int toolbar = 0x7f0901a7;
    public static final int top = 0x7f0901a8;
    public static final int topLayout = 0x7f0901a9;
    public static final int topLiner = 0x7f0901aa;
    public static final int topPanel = 0x7f0901ab;
    public static final int touch_outside = 0x7f0901ac;
    public static final int transition_current_scene = 0x7f0901ad;
    public static final int transition_layout_save = 0x7f0901ae;
    public static final int transition_position = 0x7f0901af;
    public static final int transition_scene_layoutid_cache = 0x7f0901b0;
    public static final int transition_transform = 0x7f0901b1;
    public static final int txt_alert_message = 0x7f0901b2;
    public static final int txt_button_a_plus = 0x7f0901b3;
    public static final int txt_button_ab = 0x7f0901b4;
    public static final int txt_click_mode1 = 0x7f0901b5;
    public static final int txt_click_mode2 = 0x7f0901b6;
    /**
     * txt_command01 to txt_command08 run from 0x7f0901b7 to 0x7f0901be. The two-digit suffix keeps
     * them in numeric order, so txt_command05 is 0x7f0901b7 + 4 = 0x7f0901bb.
     */
    public static final int txt_command01 = 0x7f0901b7;
    public static final int txt_command02 = 0x7f0901b8;
    public static final int txt_command03 = 0x7f0901b9;
    public static final int txt_command04 = 0x7f0901ba;
    public static final int txt_command05 = 0x7f0901bb;
    public static final int txt_command06 = 0x7f0901bc;
    public static final int txt_command07 = 0x7f0901bd;
    public static final int txt_command08 = 0x7f0901be;
    public static final int txt_congratulation = 0x7f0901bf;
    public static final int txt_desc_create = 0x7f0901c0;
    public static final int txt_desc_transfer = 0x7f0901c1;
    public static final int txt_detail_character = 0x7f0901c2;
    public static final int txt_detail_country = 0x7f0901c3;
    public static final int txt_detail_datetime = 0x7f0901c4;
    public static final int txt_detail_info = 0x7f0901c5;
    public static final int txt_detail_password = 0x7f0901c6;
    public static final int txt_detail_ranking = 0x7f0901c7;
    public static final int txt_detail_score = 0x7f0901c8;
    public static final int txt_detail_userid = 0x7f0901c9;
    public static final int txt_donate_message = 0x7f0901ca;
    public static final int txt_edit_url = 0x7f0901cb;
    public static final int txt_error_reg = 0x7f0901cc;
    public static final int txt_error_save = 0x7f0901cd;
    public static final int txt_guan = 0x7f0901ce;
    public static final int txt_header_country = 0x7f0901cf;
    public static final int txt_header_datetime = 0x7f0901d0;
    public static final int txt_header_password = 0x7f0901d1;
    public static final int txt_header_ranking = 0x7f0901d2;
    public static final int txt_header_score = 0x7f0901d3;
    public static final int txt_header_userid = 0x7f0901d4;
    /**
     * The txt_header_video names pair up as 1_1, 1_2, 2_1, 2_2, 3_1, 3_2 at 0x1d5 to 0x1da. The id
     * for video v and part p is therefore txt_header_video1_1 + 2(v - 1) + (p - 1); for example,
     * video 3 part 1 is 0x1d5 + 4 = 0x1d9.
     */
    public static final int txt_header_video1_1 = 0x7f0901d5;
    public static final int txt_header_video1_2 = 0x7f0901d6;
    public static final int txt_header_video2_1 = 0x7f0901d7;
    public static final int txt_header_video2_2 = 0x7f0901d8;
    public static final int txt_header_video3_1 = 0x7f0901d9;
    public static final int txt_header_video3_2 = 0x7f0901da;
    public static final int txt_huang = 0x7f0901db;
    public static final int txt_indicator_base = 0x7f0901dc;
    /**
     * txt_indicator_btn_1 to _4 are consecutive at 0x1dd to 0x1e0. The single-letter indicator
     * names that follow (c, d, l, r, u at 0x1e1 to 0x1e5) are ordered only by that letter.
     */
    public static final int txt_indicator_btn_1 = 0x7f0901dd;
    public static final int txt_indicator_btn_2 = 0x7f0901de;
    public static final int txt_indicator_btn_3 = 0x7f0901df;
    public static final int txt_indicator_btn_4 = 0x7f0901e0;
    public static final int txt_indicator_c = 0x7f0901e1;
    public static final int txt_indicator_d = 0x7f0901e2;
    public static final int txt_indicator_l = 0x7f0901e3;
    public static final int txt_indicator_r = 0x7f0901e4;
    public static final int txt_indicator_u = 0x7f0901e5;
    public static final int txt_input_password = 0x7f0901e6;
    public static final int txt_input_username = 0x7f0901e7;
    public static final int txt_liu_01 = 0x7f0901e8;
    public static final int txt_liu_02 = 0x7f0901e9;
    public static final int txt_loading = 0x7f0901ea;
    public static final int txt_machine_cancel = 0x7f0901eb;
    public static final int txt_machine_exit = 0x7f0901ec;
    public static final int txt_machine_reset = 0x7f0901ed;
    public static final int txt_machine_restart = 0x7f0901ee;
    public static final int txt_menu_title = 0x7f0901ef;
    /**
     * txt_menuitem_01 to _05 are consecutive at 0x1f0 to 0x1f4, so txt_menuitem_01 + (n - 1)
     * reaches item n for n from 1 to 5.
     */
    public static final int txt_menuitem_01 = 0x7f0901f0;
    public static final int txt_menuitem_02 = 0x7f0901f1;
    public static final int txt_menuitem_03 = 0x7f0901f2;
    public static final int txt_menuitem_04 = 0x7f0901f3;
    public static final int txt_menuitem_05 = 0x7f0901f4;
    public static final int txt_mode1 = 0x7f0901f5;
    public static final int txt_mode2 = 0x7f0901f6;
    public static final int txt_num_detail = 0x7f0901f7;
    public static final int txt_num_watch = 0x7f0901f8;
    public static final int txt_pick = 0x7f0901f9;
    public static final int txt_playercomm_a = 0x7f0901fa;
    public static final int txt_playercomm_b = 0x7f0901fb;
    public static final int txt_playerimg_a = 0x7f0901fc;
    public static final int txt_playerimg_b = 0x7f0901fd;
    public static final int txt_playernm_a = 0x7f0901fe;
    public static final int txt_playernm_b = 0x7f0901ff;
    public static final int txt_result_detail = 0x7f090200;
    public static final int txt_result_task = 0x7f090201;
    public static final int txt_result_watch = 0x7f090202;
    public static final int txt_save_message = 0x7f090203;
    public static final int txt_see_pass = 0x7f090204;
    public static final int txt_show_buttonframe = 0x7f090205;
    public static final int txt_show_indicator = 0x7f090206;
    public static final int txt_showad_nocheck = 0x7f090207;
    public static final int txt_stretch = 0x7f090208;
    public static final int txt_subtitle = 0x7f090209;
    public static final int txt_title = 0x7f09020a;
    public static final int txt_title_info = 0x7f09020b;
    public static final int txt_title_main = 0x7f09020c;
    public static final int txt_title_message = 0x7f09020d;
    public static final int txt_title_ranking = 0x7f09020e;
    public static final int txt_title_sub = 0x7f09020f;
    public static final int txt_topmessage = 0x7f090210;
    public static final int txt_txt_password = 0x7f090211;
    public static final int txt_txt_user = 0x7f090212;
    /**
     * txt_video1_info and txt_video1_play alternate with the info and play names of the other
     * videos. As a result, txt_video2_info is txt_video1_info + 2 (0x7f090215), not + 1, which is
     * txt_video1_play.
     */
    public static final int txt_video1_info = 0x7f090213;
    public static final int txt_video1_play = 0x7f090214;
    public static final int txt_video2_info = 0x7f090215;
    public static final int txt_video2_play = 0x7f090216;
    public static final int txt_video3_info = 0x7f090217;
    public static final int txt_video3_play = 0x7f090218;
    public static final int txt_video_title = 0x7f090219;
    public static final int txt_wei = 0x7f09021a;
    public static final int txt_zhang = 0x7f09021b;
    public static final int txt_zhao = 0x7f09021c;
    public static final int txt_zhuge_01 = 0x7f09021d;
    public static final int txt_zhuge_02 = 0x7f09021e;
    /**
     * txtview_setting_01 to _03 (0x21f to 0x221) come before txtview_title_01 to _03 (0x222 to
     * 0x224), so setting n and title n are always 3 apart. For example, setting_02 at 0x220 + 3 =
     * 0x223, which is title_02.
     */
    public static final int txtview_setting_01 = 0x7f09021f;
    public static final int txtview_setting_02 = 0x7f090220;
    public static final int txtview_setting_03 = 0x7f090221;
    public static final int txtview_title_01 = 0x7f090222;
    public static final int txtview_title_02 = 0x7f090223;
    public static final int txtview_title_03 = 0x7f090224;
    public static final int uniform = 0x7f090225;
    public static final int up = 0x7f090226;
    public static final int url = 0x7f090227;
    public static final int useLogo = 0x7f090228;
    public static final int value = 0x7f090229;
    public static final int view_offset_helper = 0x7f09022a;
    /**
     * visible is the id 0x7f09022b, not View.VISIBLE (0). Comparing a view's visibility against
     * this constant compares it with an id, not with a visibility state.
     */
    public static final int visible = 0x7f09022b;
    /**
     * vkey_A, vkey_B, vkey_MENU, vkey_SELECT, vkey_X and vkey_Y take 0x22c to 0x231 in character
     * order, so the single-letter keys are not contiguous; for example, vkey_X is vkey_A + 4.
     * vkeys at 0x232 comes after them because '_' sorts before 's'.
     */
    public static final int vkey_A = 0x7f09022c;
    public static final int vkey_B = 0x7f09022d;
    public static final int vkey_MENU = 0x7f09022e;
    public static final int vkey_SELECT = 0x7f09022f;
    public static final int vkey_X = 0x7f090230;
    public static final int vkey_Y = 0x7f090231;
    public static final int vkeys = 0x7f090232;
    public static final int volume_item_container = 0x7f090233;
    public static final int webView = 0x7f090234;
    public static final int wide = 0x7f090235;
    public static final int withText = 0x7f090236;
    public static final int wrap = 0x7f090237;
    /**
     * wrap_content closes the table at 0x7f090238, which is 0x7f090000 + 568 (2131296824 in
     * decimal), giving 569 values for the 569 names. It is not
     * ViewGroup.LayoutParams.WRAP_CONTENT, which is -2.
     */
    public static final int wrap_content = 0x7f090238;
}
