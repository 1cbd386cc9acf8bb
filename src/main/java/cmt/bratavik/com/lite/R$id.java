/*
 * Maps 1827 view-identifier names to fixed int values, each a public static final field on a class
 * that holds no state and cannot be instantiated. The values count upward by one in declaration
 * order, from 0x7f090000 to 0x7f090722, and the names are laid out in character-code order. The
 * values follow the Android resource-ID layout: high byte, then a type byte, then a 16-bit entry
 * index. Every field is a compile-time constant, so javac copies the literal into each class that
 * reads it. Callers compiled against one set of values keep them until they are recompiled.
 */
package cmt.bratavik.com.lite;

/**
 * Final with a private constructor and only static members, so the class serves purely as a
 * namespace for the constants below. No object of it is ever built and no subclass can add to it.
 */
public final class R$id {
  /**
   * Entry index 0 of the run, where the low 16 bits are 0x0000. Decimal check: 0x7f000000 is 127 ×
   * 16777216 = 2130706432, and 0x00090000 adds 589824, giving 2131296256. Because the top byte
   * 0x7f is below 0x80, this value and every later one stay positive as a signed Java int.
   */
  public static final int ALT = 0x7f090000;

  /**
   * Mixed-case names starting with an upper-case letter sort ahead of every lower-case name,
   * because 'A' to 'Z' (0x41 to 0x5A) have lower character codes than 'a' to 'z' (0x61 to 0x7A).
   * That is why AnchorLeftBottom, at entry 1, precedes abfl_detect_layout at entry 0x17.
   */
  public static final int AnchorLeftBottom = 0x7f090001;

  public static final int AnchorLeftTop = 0x7f090002;

  public static final int AnchorRightBottom = 0x7f090003;

  public static final int AnchorRightTop = 0x7f090004;

  /**
   * Underscore-separated upper-case names interleave with camel-case ones by raw code. Here 'O'
   * (0x4F) in BOTTOM beats nothing earlier, so BOTTOM_END lands at entry 5, right after
   * AnchorRightTop at entry 4.
   */
  public static final int BOTTOM_END = 0x7f090005;

  public static final int BOTTOM_START = 0x7f090006;

  /**
   * Entries 7 through 0xa share the BaseQuickAdapter_ prefix and differ only after it.
   * "databinding" < "dragging" < "swiping" < "viewholder" puts them at 0x7f090007, 0x08, 0x09 and
   * 0x0a. For example, 0x7f09000a has entry index 10.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f090007;

  public static final int BaseQuickAdapter_dragging_support = 0x7f090008;

  public static final int BaseQuickAdapter_swiping_support = 0x7f090009;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f09000a;

  /**
   * CTRL follows the BaseQuickAdapter names because 'C' (0x43) sorts after 'B' (0x42), even though
   * CTRL is shorter.
   */
  public static final int CTRL = 0x7f09000b;

  public static final int FUNCTION = 0x7f09000c;

  public static final int FixedBehind = 0x7f09000d;

  public static final int FixedFront = 0x7f09000e;

  public static final int META = 0x7f09000f;

  public static final int MatchLayout = 0x7f090010;

  public static final int SHIFT = 0x7f090011;

  public static final int SYM = 0x7f090012;

  public static final int Scale = 0x7f090013;

  public static final int TOP_END = 0x7f090014;

  public static final int TOP_START = 0x7f090015;

  public static final int Translate = 0x7f090016;

  /**
   * First lower-case name, at entry 0x17 = 23. The 23 upper-case-initial names before it occupy
   * entries 0 through 22.
   */
  public static final int abfl_detect_layout = 0x7f090017;

  public static final int abfl_dialog_content = 0x7f090018;

  public static final int abfl_dialog_content_text = 0x7f090019;

  public static final int abfl_dialog_negative_btn = 0x7f09001a;

  public static final int abfl_dialog_positive_btn = 0x7f09001b;

  public static final int abfl_dialog_widget_detectaction = 0x7f09001c;

  public static final int abfl_widget_camera = 0x7f09001d;

  public static final int abfl_widget_camera_surface = 0x7f09001e;

  public static final int abfl_widget_da_actionGuidance = 0x7f09001f;

  public static final int abfl_widget_da_actionGuidance_desc = 0x7f090020;

  public static final int abfl_widget_da_actionGuidance_image = 0x7f090021;

  public static final int abfl_widget_da_imageImmediateGuidance = 0x7f090022;

  public static final int abfl_widget_da_mainPrompt = 0x7f090023;

  public static final int abfl_widget_da_maskview = 0x7f090024;

  public static final int abfl_widget_da_maskview_blurview = 0x7f090025;

  public static final int abfl_widget_da_name = 0x7f090026;

  public static final int abfl_widget_da_textImmediateGuidance = 0x7f090027;

  public static final int abfl_widget_da_textImmediateGuidance_text = 0x7f090028;

  public static final int abfl_widget_da_waiting = 0x7f090029;

  public static final int abfl_widget_da_waiting_image = 0x7f09002a;

  public static final int abfl_widget_da_waiting_scan = 0x7f09002b;

  public static final int abfl_widget_da_waiting_scan_line = 0x7f09002c;

  public static final int abfl_widget_da_waiting_scan_mask = 0x7f09002d;

  public static final int abfl_widget_da_waiting_text = 0x7f09002e;

  public static final int abfl_widget_dar_back_btn = 0x7f09002f;

  public static final int abfl_widget_dar_btn = 0x7f090030;

  public static final int abfl_widget_dar_content = 0x7f090031;

  public static final int abfl_widget_dar_icon = 0x7f090032;

  public static final int abfl_widget_dar_other_btn = 0x7f090033;

  public static final int abfl_widget_dar_title = 0x7f090034;

  public static final int abfl_widget_detectaction = 0x7f090035;

  public static final int abfl_widget_detectactionresult = 0x7f090036;

  public static final int abfl_widget_dialog_da_actionGuidance = 0x7f090037;

  public static final int abfl_widget_dialog_da_actionGuidance_desc = 0x7f090038;

  public static final int abfl_widget_dialog_da_actionGuidance_image = 0x7f090039;

  public static final int abfl_widget_dialog_da_imageImmediateGuidance = 0x7f09003a;

  public static final int abfl_widget_dialog_da_mainPrompt = 0x7f09003b;

  public static final int abfl_widget_dialog_da_maskview = 0x7f09003c;

  public static final int abfl_widget_dialog_da_maskview_blurview = 0x7f09003d;

  public static final int abfl_widget_dialog_da_name = 0x7f09003e;

  public static final int abfl_widget_dialog_da_textImmediateGuidance = 0x7f09003f;

  public static final int abfl_widget_dialog_da_textImmediateGuidance_text = 0x7f090040;

  public static final int abfl_widget_dialog_da_waiting = 0x7f090041;

  public static final int abfl_widget_dialog_da_waiting_image = 0x7f090042;

  public static final int abfl_widget_dialog_da_waiting_scan = 0x7f090043;

  public static final int abfl_widget_dialog_da_waiting_scan_line = 0x7f090044;

  public static final int abfl_widget_dialog_da_waiting_scan_mask = 0x7f090045;

  public static final int abfl_widget_dialog_da_waiting_text = 0x7f090046;

  public static final int abfl_widget_guide = 0x7f090047;

  public static final int abfl_widget_guide_back_btn = 0x7f090048;

  public static final int abfl_widget_guide_btn = 0x7f090049;

  public static final int abfl_widget_guide_copyright = 0x7f09004a;

  public static final int abfl_widget_guide_icon = 0x7f09004b;

  public static final int abfl_widget_guide_icon_text = 0x7f09004c;

  public static final int abfl_widget_guide_subtext = 0x7f09004d;

  public static final int abfl_widget_guide_text = 0x7f09004e;

  public static final int abfl_widget_pda_bottom_image = 0x7f09004f;

  public static final int abfl_widget_pda_image = 0x7f090050;

  public static final int abfl_widget_pda_top_image = 0x7f090051;

  public static final int abfl_widget_predetectaction = 0x7f090052;

  public static final int abfl_widget_tb_close = 0x7f090053;

  public static final int abfl_widget_tb_close_area = 0x7f090054;

  public static final int abfl_widget_tb_sound_switch = 0x7f090055;

  public static final int abfl_widget_tb_sound_switch_area = 0x7f090056;

  public static final int abfl_widget_titlebar = 0x7f090057;

  public static final int about_us_row = 0x7f090058;

  public static final int about_version_code = 0x7f090059;

  public static final int acceptBtn = 0x7f09005a;

  public static final int accessibility_action_clickable_span = 0x7f09005b;

  /**
   * Numbered suffixes sort as text, not as numbers. After accessibility_custom_action_1 at 0x5d
   * come _10 through _19 at 0x5e to 0x67. Only then does _2 appear at 0x68. Code that derives one
   * of these values from a suffix number by adding an offset would get the wrong field for
   * suffixes 2 to 9 and 20 to 31.
   */
  public static final int accessibility_custom_action_0 = 0x7f09005c;

  public static final int accessibility_custom_action_1 = 0x7f09005d;

  public static final int accessibility_custom_action_10 = 0x7f09005e;

  public static final int accessibility_custom_action_11 = 0x7f09005f;

  public static final int accessibility_custom_action_12 = 0x7f090060;

  public static final int accessibility_custom_action_13 = 0x7f090061;

  public static final int accessibility_custom_action_14 = 0x7f090062;

  public static final int accessibility_custom_action_15 = 0x7f090063;

  public static final int accessibility_custom_action_16 = 0x7f090064;

  public static final int accessibility_custom_action_17 = 0x7f090065;

  public static final int accessibility_custom_action_18 = 0x7f090066;

  public static final int accessibility_custom_action_19 = 0x7f090067;

  /**
   * Entry 0x68 = 104. The jump from _19 at 0x67 to _2 here is the character-order effect: "2" >
   * "19" because '2' > '1' at the first differing position.
   */
  public static final int accessibility_custom_action_2 = 0x7f090068;

  public static final int accessibility_custom_action_20 = 0x7f090069;

  public static final int accessibility_custom_action_21 = 0x7f09006a;

  public static final int accessibility_custom_action_22 = 0x7f09006b;

  public static final int accessibility_custom_action_23 = 0x7f09006c;

  public static final int accessibility_custom_action_24 = 0x7f09006d;

  public static final int accessibility_custom_action_25 = 0x7f09006e;

  public static final int accessibility_custom_action_26 = 0x7f09006f;

  public static final int accessibility_custom_action_27 = 0x7f090070;

  public static final int accessibility_custom_action_28 = 0x7f090071;

  public static final int accessibility_custom_action_29 = 0x7f090072;

  public static final int accessibility_custom_action_3 = 0x7f090073;

  /**
   * _30 and _31 sit after _3, at 0x74 and 0x75. Then _4 through _9 follow at 0x76 to 0x7b, which
   * closes the block of 32 suffixed names spanning entries 0x5c to 0x7b.
   */
  public static final int accessibility_custom_action_30 = 0x7f090074;

  public static final int accessibility_custom_action_31 = 0x7f090075;

  public static final int accessibility_custom_action_4 = 0x7f090076;

  public static final int accessibility_custom_action_5 = 0x7f090077;

  public static final int accessibility_custom_action_6 = 0x7f090078;

  public static final int accessibility_custom_action_7 = 0x7f090079;

  public static final int accessibility_custom_action_8 = 0x7f09007a;

  public static final int accessibility_custom_action_9 = 0x7f09007b;

  public static final int account = 0x7f09007c;

  public static final int action = 0x7f09007d;

  public static final int action0 = 0x7f09007e;

  public static final int action_bar = 0x7f09007f;

  public static final int action_bar_activity_content = 0x7f090080;

  public static final int action_bar_container = 0x7f090081;

  public static final int action_bar_root = 0x7f090082;

  public static final int action_bar_spinner = 0x7f090083;

  public static final int action_bar_subtitle = 0x7f090084;

  public static final int action_bar_title = 0x7f090085;

  public static final int action_container = 0x7f090086;

  public static final int action_context_bar = 0x7f090087;

  public static final int action_divider = 0x7f090088;

  public static final int action_image = 0x7f090089;

  public static final int action_menu_divider = 0x7f09008a;

  public static final int action_menu_presenter = 0x7f09008b;

  public static final int action_mode_bar = 0x7f09008c;

  public static final int action_mode_bar_stub = 0x7f09008d;

  public static final int action_mode_close_button = 0x7f09008e;

  public static final int action_text = 0x7f09008f;

  public static final int actions = 0x7f090090;

  public static final int activity_chooser_view_content = 0x7f090091;

  /**
   * A name that is a prefix of another sorts first. Hence add (0x92) precedes addBtn (0x93), and
   * upper-case 'B' and 'C' in addBtn and addCashbook come before the underscore names such as
   * add_car_btn at 0x96.
   */
  public static final int add = 0x7f090092;

  public static final int addBtn = 0x7f090093;

  public static final int addCashbook = 0x7f090094;

  public static final int addView = 0x7f090095;

  public static final int add_car_btn = 0x7f090096;

  public static final int add_collecting_agent_btn = 0x7f090097;

  public static final int add_driver_btn = 0x7f090098;

  public static final int add_driver_row = 0x7f090099;

  public static final int add_photo_list = 0x7f09009a;

  public static final int add_row = 0x7f09009b;

  public static final int addr = 0x7f09009c;

  public static final int address = 0x7f09009d;

  public static final int address_row = 0x7f09009e;

  /**
   * agentCB follows address_row because 'g' (0x67) > 'd' (0x64) at the second character. The
   * capital letters inside agentCB play no part in its position.
   */
  public static final int agentCB = 0x7f09009f;

  public static final int agreeCheckbox = 0x7f0900a0;

  public static final int agree_btn = 0x7f0900a1;

  public static final int album_button = 0x7f0900a2;

  public static final int alertTitle = 0x7f0900a3;

  public static final int alert_img = 0x7f0900a4;

  public static final int all = 0x7f0900a5;

  public static final int allsize_textview = 0x7f0900a6;

  public static final int already_join_tab = 0x7f0900a7;

  public static final int always = 0x7f0900a8;

  public static final int amap_text = 0x7f0900a9;

  public static final int amountCountVew = 0x7f0900aa;

  public static final int app_upgrade_dialog_content = 0x7f0900ab;

  public static final int appsize_textview = 0x7f0900ac;

  public static final int arrive_hint_bg = 0x7f0900ad;

  public static final int arrive_hint_iv = 0x7f0900ae;

  public static final int arrive_time = 0x7f0900af;

  public static final int arrow = 0x7f0900b0;

  public static final int arrow_view = 0x7f0900b1;

  public static final int arrow_view2 = 0x7f0900b2;

  public static final int arrow_view3 = 0x7f0900b3;

  public static final int async = 0x7f0900b4;

  public static final int attachPopupContainer = 0x7f0900b5;

  public static final int authenTypeTv = 0x7f0900b6;

  public static final int authenWayTv = 0x7f0900b7;

  public static final int auto = 0x7f0900b8;

  public static final int auto_closure_iv = 0x7f0900b9;

  public static final int auto_focus = 0x7f0900ba;

  public static final int axis_num = 0x7f0900bb;

  public static final int back = 0x7f0900bc;

  public static final int back_btn = 0x7f0900bd;

  public static final int baidu_text = 0x7f0900be;

  public static final int balance = 0x7f0900bf;

  public static final int bankNameTv = 0x7f0900c0;

  public static final int barrier = 0x7f0900c1;

  public static final int basicInfoRow = 0x7f0900c2;

  public static final int basicInfoTv = 0x7f0900c3;

  public static final int battery_optimize_btn = 0x7f0900c4;

  public static final int battery_optimize_layout = 0x7f0900c5;

  public static final int beginning = 0x7f0900c6;

  public static final int bgaqrcode_camera_preview = 0x7f0900c7;

  public static final int billTime = 0x7f0900c8;

  public static final int bisCertErrorTv = 0x7f0900c9;

  public static final int blocking = 0x7f0900ca;

  public static final int bluePlate = 0x7f0900cb;

  public static final int both = 0x7f0900cc;

  public static final int both_month_week_view = 0x7f0900cd;

  public static final int bottom = 0x7f0900ce;

  public static final int bottomLine = 0x7f0900cf;

  public static final int bottomPopupContainer = 0x7f0900d0;

  public static final int bottomView = 0x7f0900d1;

  public static final int bottom_btn = 0x7f0900d2;

  public static final int bottom_layout = 0x7f0900d3;

  public static final int bottom_left_btn = 0x7f0900d4;

  public static final int bottom_left_group = 0x7f0900d5;

  public static final int bottom_left_text = 0x7f0900d6;

  public static final int bottom_line = 0x7f0900d7;

  public static final int bottom_offset = 0x7f0900d8;

  public static final int bottom_right_btn = 0x7f0900d9;

  public static final int bottom_right_group = 0x7f0900da;

  public static final int bottom_right_text = 0x7f0900db;

  public static final int boxCodeRow = 0x7f0900dc;

  public static final int boxCodeTv = 0x7f0900dd;

  public static final int box_id_tv = 0x7f0900de;

  public static final int browser_fragment_layout = 0x7f0900df;

  public static final int bt_bond = 0x7f0900e0;

  public static final int btnCheck = 0x7f0900e1;

  public static final int btnOk = 0x7f0900e2;

  public static final int btn_agree_contract = 0x7f0900e3;

  public static final int btn_cancel = 0x7f0900e4;

  public static final int btn_commit = 0x7f0900e5;

  public static final int btn_confirm = 0x7f0900e6;

  public static final int btn_contract_detail = 0x7f0900e7;

  public static final int btn_delete = 0x7f0900e8;

  public static final int btn_done = 0x7f0900e9;

  public static final int btn_item = 0x7f0900ea;

  public static final int btn_negative = 0x7f0900eb;

  public static final int btn_ok = 0x7f0900ec;

  public static final int btn_positive = 0x7f0900ed;

  public static final int bug_content = 0x7f0900ee;

  public static final int buttonPanel = 0x7f0900ef;

  public static final int calendarLayout = 0x7f0900f0;

  public static final int calendarView = 0x7f0900f1;

  public static final int calendar_iv = 0x7f0900f2;

  public static final int call = 0x7f0900f3;

  public static final int call_leader_tv = 0x7f0900f4;

  public static final int call_tv = 0x7f0900f5;

  public static final int cameraView = 0x7f0900f6;

  public static final int camera_cancel = 0x7f0900f7;

  public static final int camera_container = 0x7f0900f8;

  public static final int camera_flash = 0x7f0900f9;

  public static final int camera_layout = 0x7f0900fa;

  public static final int camera_taken = 0x7f0900fb;

  public static final int camera_view = 0x7f0900fc;

  public static final int cancel = 0x7f0900fd;

  public static final int cancelBtn = 0x7f0900fe;

  public static final int cancel_action = 0x7f0900ff;

  public static final int cancel_bg = 0x7f090100;

  public static final int cancel_btn = 0x7f090101;

  public static final int cancel_button = 0x7f090102;

  public static final int cancel_imageview = 0x7f090103;

  public static final int cancel_text = 0x7f090104;

  public static final int capture_layout = 0x7f090105;

  public static final int capture_opt = 0x7f090106;

  public static final int caputre_content = 0x7f090107;

  public static final int carBasicInfoTv = 0x7f090108;

  public static final int carNoColorLabel = 0x7f090109;

  public static final int carNoTv = 0x7f09010a;

  public static final int carNum = 0x7f09010b;

  public static final int car_info_container = 0x7f09010c;

  public static final int car_length_rv = 0x7f09010d;

  public static final int car_length_tv = 0x7f09010e;

  public static final int car_list_rv = 0x7f09010f;

  public static final int car_no_tv = 0x7f090110;

  public static final int car_number_text = 0x7f090111;

  public static final int car_number_tv = 0x7f090112;

  public static final int car_picker_layout = 0x7f090113;

  public static final int car_plate_tv = 0x7f090114;

  public static final int car_type_rv = 0x7f090115;

  public static final int car_type_tv = 0x7f090116;

  public static final int cardNo = 0x7f090117;

  public static final int card_box = 0x7f090118;

  public static final int card_info_add_title = 0x7f090119;

  public static final int card_info_container = 0x7f09011a;

  public static final int card_info_toggle_header = 0x7f09011b;

  public static final int card_view = 0x7f09011c;

  public static final int carinfo = 0x7f09011d;

  public static final int carnum = 0x7f09011e;

  public static final int carnumEt = 0x7f09011f;

  public static final int carnumRv = 0x7f090120;

  public static final int carnumView = 0x7f090121;

  /**
   * cashBtn at 0x122 precedes the long cashbook_ run, which starts at 0x123, because 'B' (0x42) <
   * 'b' (0x62) at the fifth character.
   */
  public static final int cashBtn = 0x7f090122;

  public static final int cashbook_add_address = 0x7f090123;

  public static final int cashbook_add_address_container = 0x7f090124;

  public static final int cashbook_add_address_label = 0x7f090125;

  public static final int cashbook_add_amount = 0x7f090126;

  public static final int cashbook_add_amount_container = 0x7f090127;

  public static final int cashbook_add_amount_label = 0x7f090128;

  public static final int cashbook_add_btn = 0x7f090129;

  public static final int cashbook_add_check_in_container = 0x7f09012a;

  public static final int cashbook_add_check_in_time = 0x7f09012b;

  public static final int cashbook_add_check_out_container = 0x7f09012c;

  public static final int cashbook_add_check_out_time = 0x7f09012d;

  public static final int cashbook_add_photo_container = 0x7f09012e;

  public static final int cashbook_add_photo_label = 0x7f09012f;

  public static final int cashbook_add_photo_view = 0x7f090130;

  public static final int cashbook_add_remark = 0x7f090131;

  public static final int cashbook_add_remark_container = 0x7f090132;

  public static final int cashbook_add_remark_label = 0x7f090133;

  public static final int cashbook_add_time = 0x7f090134;

  public static final int cashbook_add_time_container = 0x7f090135;

  public static final int cashbook_add_time_label = 0x7f090136;

  public static final int cashbook_add_time_select_container = 0x7f090137;

  public static final int cashbook_add_type = 0x7f090138;

  public static final int cashbook_add_type_container = 0x7f090139;

  public static final int cashbook_add_type_label = 0x7f09013a;

  public static final int cashbook_category_amount = 0x7f09013b;

  public static final int cashbook_category_icon = 0x7f09013c;

  public static final int cashbook_category_line = 0x7f09013d;

  public static final int cashbook_category_name = 0x7f09013e;

  public static final int cashbook_check_category_item_bottom_line = 0x7f09013f;

  public static final int cashbook_check_category_tick = 0x7f090140;

  public static final int cashbook_check_child_tick = 0x7f090141;

  public static final int cashbook_check_filter_container = 0x7f090142;

  public static final int cashbook_check_group_content = 0x7f090143;

  public static final int cashbook_check_group_tick = 0x7f090144;

  public static final int cashbook_check_group_time = 0x7f090145;

  public static final int cashbook_check_list = 0x7f090146;

  public static final int cashbook_check_month = 0x7f090147;

  public static final int cashbook_check_selector_cancel = 0x7f090148;

  public static final int cashbook_check_selector_ok = 0x7f090149;

  public static final int cashbook_check_time_selector = 0x7f09014a;

  public static final int cashbook_check_total_count = 0x7f09014b;

  public static final int cashbook_check_type = 0x7f09014c;

  public static final int cashbook_check_type_selector = 0x7f09014d;

  public static final int cashbook_check_year = 0x7f09014e;

  public static final int cashbook_checkin_label = 0x7f09014f;

  public static final int cashbook_checkout_label = 0x7f090150;

  public static final int cashbook_child_time = 0x7f090151;

  public static final int cashbook_day_add = 0x7f090152;

  public static final int cashbook_day_amount = 0x7f090153;

  public static final int cashbook_day_count = 0x7f090154;

  public static final int cashbook_day_date = 0x7f090155;

  public static final int cashbook_day_detail = 0x7f090156;

  public static final int cashbook_day_icon = 0x7f090157;

  public static final int cashbook_day_list = 0x7f090158;

  public static final int cashbook_day_total_amount = 0x7f090159;

  public static final int cashbook_day_totalcount = 0x7f09015a;

  public static final int cashbook_day_type = 0x7f09015b;

  public static final int cashbook_delete_btn = 0x7f09015c;

  public static final int cashbook_detail_add_btn = 0x7f09015d;

  public static final int cashbook_detail_amount = 0x7f09015e;

  public static final int cashbook_detail_item_address = 0x7f09015f;

  public static final int cashbook_detail_item_address_container = 0x7f090160;

  public static final int cashbook_detail_item_amount_container = 0x7f090161;

  public static final int cashbook_detail_item_checkin_time_container = 0x7f090162;

  public static final int cashbook_detail_item_checkout_time_container = 0x7f090163;

  public static final int cashbook_detail_item_end_time = 0x7f090164;

  public static final int cashbook_detail_item_end_time_ic = 0x7f090165;

  public static final int cashbook_detail_item_end_time_label = 0x7f090166;

  public static final int cashbook_detail_item_photo = 0x7f090167;

  public static final int cashbook_detail_item_photo_container = 0x7f090168;

  public static final int cashbook_detail_item_remark = 0x7f090169;

  public static final int cashbook_detail_item_remark_container = 0x7f09016a;

  public static final int cashbook_detail_item_start_time = 0x7f09016b;

  public static final int cashbook_detail_item_start_time_ic = 0x7f09016c;

  public static final int cashbook_detail_item_type_container = 0x7f09016d;

  public static final int cashbook_detail_list_view = 0x7f09016e;

  public static final int cashbook_detail_type = 0x7f09016f;

  public static final int cashbook_detail_type_ic = 0x7f090170;

  public static final int cashbook_detail_type_icon = 0x7f090171;

  public static final int cashbook_float_container = 0x7f090172;

  public static final int cashbook_float_count = 0x7f090173;

  public static final int cashbook_float_expend = 0x7f090174;

  public static final int cashbook_float_time = 0x7f090175;

  public static final int cashbook_item_count = 0x7f090176;

  public static final int cashbook_item_date = 0x7f090177;

  public static final int cashbook_item_img_1 = 0x7f090178;

  public static final int cashbook_item_img_2 = 0x7f090179;

  public static final int cashbook_item_img_3 = 0x7f09017a;

  public static final int cashbook_item_img_container = 0x7f09017b;

  public static final int cashbook_item_photo = 0x7f09017c;

  public static final int cashbook_item_photo_delete = 0x7f09017d;

  public static final int cashbook_item_total_amount = 0x7f09017e;

  public static final int cashbook_list = 0x7f09017f;

  public static final int cashbook_save_and_new_btn = 0x7f090180;

  public static final int cashbook_save_btn = 0x7f090181;

  public static final int cashbook_type_selector = 0x7f090182;

  public static final int cb_original = 0x7f090183;

  public static final int center = 0x7f090184;

  public static final int centerPopupContainer = 0x7f090185;

  public static final int center_horizontal = 0x7f090186;

  public static final int center_vertical = 0x7f090187;

  public static final int certHintTv = 0x7f090188;

  public static final int certPhotoTv = 0x7f090189;

  public static final int chains = 0x7f09018a;

  public static final int changePhoneNo = 0x7f09018b;

  public static final int change_pwd_row = 0x7f09018c;

  public static final int changing = 0x7f09018d;

  public static final int check = 0x7f09018e;

  /**
   * checkBox (0x18f) comes before check_detail_tv (0x190) because 'B' (0x42) < '_' (0x5F). The
   * all-lower-case checkbox lands later, at 0x194, because 'b' (0x62) > '_'.
   */
  public static final int checkBox = 0x7f09018f;

  public static final int check_detail_tv = 0x7f090190;

  public static final int check_new_pwd = 0x7f090191;

  public static final int check_update_row = 0x7f090192;

  public static final int check_view = 0x7f090193;

  /**
   * Same letters as checkBox except for case, yet a separate field and a distinct value, 0x194
   * against 0x18f. Java names are case-sensitive, so both coexist. Picking the wrong one compiles
   * fine and just yields the other identifier.
   */
  public static final int checkbox = 0x7f090194;

  public static final int checked = 0x7f090195;

  public static final int chip = 0x7f090196;

  public static final int chip_group = 0x7f090197;

  public static final int chronometer = 0x7f090198;

  public static final int clear_cache_row = 0x7f090199;

  public static final int clear_icon = 0x7f09019a;

  public static final int clear_text = 0x7f09019b;

  public static final int clear_user_row = 0x7f09019c;

  public static final int clip_horizontal = 0x7f09019d;

  public static final int clip_vertical = 0x7f09019e;

  public static final int clock_in_btn = 0x7f09019f;

  public static final int clock_off_btn = 0x7f0901a0;

  public static final int close_btn = 0x7f0901a1;

  public static final int close_button = 0x7f0901a2;

  /**
   * code_edit1 to code_edit6 take consecutive entries 0x1a3 to 0x1a8. Since all six suffixes are
   * single digits, text order and numeric order agree here. So code_editN equals code_edit1 + (N −
   * 1) for N from 1 to 6.
   */
  public static final int code_edit1 = 0x7f0901a3;

  public static final int code_edit2 = 0x7f0901a4;

  public static final int code_edit3 = 0x7f0901a5;

  public static final int code_edit4 = 0x7f0901a6;

  public static final int code_edit5 = 0x7f0901a7;

  public static final int code_edit6 = 0x7f0901a8;

  public static final int collapseActionView = 0x7f0901a9;

  public static final int collect_payment_list = 0x7f0901aa;

  public static final int collect_payment_toggle = 0x7f0901ab;

  public static final int collectionRv = 0x7f0901ac;

  public static final int comment_edit = 0x7f0901ad;

  public static final int common_web_view = 0x7f0901ae;

  public static final int company_name_text = 0x7f0901af;

  public static final int complex_title_container = 0x7f0901b0;

  public static final int confirm = 0x7f0901b1;

  public static final int confirm2 = 0x7f0901b2;

  public static final int confirmBtn = 0x7f0901b3;

  public static final int confirmPwdShow = 0x7f0901b4;

  public static final int confirm_btn = 0x7f0901b5;

  public static final int confirm_button = 0x7f0901b6;

  public static final int confirm_result_container = 0x7f0901b7;

  public static final int constraintLayout = 0x7f0901b8;

  public static final int constraintLayout2 = 0x7f0901b9;

  public static final int contactService = 0x7f0901ba;

  public static final int container = 0x7f0901bb;

  public static final int content = 0x7f0901bc;

  public static final int content1 = 0x7f0901bd;

  public static final int content2 = 0x7f0901be;

  public static final int contentPanel = 0x7f0901bf;

  public static final int contentRv = 0x7f0901c0;

  public static final int contentTv = 0x7f0901c1;

  public static final int contentView = 0x7f0901c2;

  public static final int contentWv = 0x7f0901c3;

  public static final int content_dialog = 0x7f0901c4;

  public static final int content_et = 0x7f0901c5;

  public static final int content_fl = 0x7f0901c6;

  public static final int content_layout = 0x7f0901c7;

  public static final int content_layout1 = 0x7f0901c8;

  public static final int content_layout2 = 0x7f0901c9;

  public static final int content_ll = 0x7f0901ca;

  public static final int content_message = 0x7f0901cb;

  public static final int content_reminder = 0x7f0901cc;

  public static final int content_textview = 0x7f0901cd;

  public static final int content_tv = 0x7f0901ce;

  public static final int content_view = 0x7f0901cf;

  public static final int contractWv = 0x7f0901d0;

  public static final int controls_shadow = 0x7f0901d1;

  public static final int controls_wrapper = 0x7f0901d2;

  public static final int coordinator = 0x7f0901d3;

  public static final int copyright_text = 0x7f0901d4;

  public static final int costPrice = 0x7f0901d5;

  public static final int count_down = 0x7f0901d6;

  public static final int create_order_btn = 0x7f0901d7;

  public static final int crop_container = 0x7f0901d8;

  public static final int crop_image = 0x7f0901d9;

  public static final int crop_mask_view = 0x7f0901da;

  public static final int crop_view = 0x7f0901db;

  public static final int crop_view_container = 0x7f0901dc;

  public static final int crtOrgName = 0x7f0901dd;

  public static final int crtPwdShow = 0x7f0901de;

  public static final int ct_account_app_logo = 0x7f0901df;

  public static final int ct_account_brand_view = 0x7f0901e0;

  public static final int ct_account_desensphone = 0x7f0901e1;

  public static final int ct_account_dialog_cancel = 0x7f0901e2;

  public static final int ct_account_dialog_confirm = 0x7f0901e3;

  public static final int ct_account_dialog_layout = 0x7f0901e4;

  public static final int ct_account_dialog_privacy_dynamic = 0x7f0901e5;

  public static final int ct_account_login_btn = 0x7f0901e6;

  public static final int ct_account_login_loading = 0x7f0901e7;

  public static final int ct_account_login_text = 0x7f0901e8;

  public static final int ct_account_nav_goback = 0x7f0901e9;

  public static final int ct_account_nav_layout = 0x7f0901ea;

  public static final int ct_account_nav_title = 0x7f0901eb;

  public static final int ct_account_other_login_way = 0x7f0901ec;

  public static final int ct_account_progressbar_gradient = 0x7f0901ed;

  public static final int ct_account_webview = 0x7f0901ee;

  public static final int ct_account_webview_goback = 0x7f0901ef;

  public static final int ct_account_webview_nav_layout = 0x7f0901f0;

  public static final int ct_account_webview_nav_title = 0x7f0901f1;

  public static final int ct_auth_privacy_checkbox = 0x7f0901f2;

  public static final int ct_auth_privacy_layout = 0x7f0901f3;

  public static final int ct_auth_privacy_text_dynamic = 0x7f0901f4;

  public static final int currentPhoneLabel = 0x7f0901f5;

  public static final int current_phone = 0x7f0901f6;

  public static final int current_pwd = 0x7f0901f7;

  public static final int custom = 0x7f0901f8;

  public static final int customPanel = 0x7f0901f9;

  public static final int custom_keyboard = 0x7f0901fa;

  public static final int customer_person_name = 0x7f0901fb;

  public static final int customer_unit_name = 0x7f0901fc;

  public static final int cut = 0x7f0901fd;

  public static final int dashLine = 0x7f0901fe;

  public static final int dataBinding = 0x7f0901ff;

  /**
   * Entry 0x200 = 512 directly follows dataBinding at 0x1ff = 511. The low byte wraps from 0xff to
   * 0x00 while the next byte goes from 0x01 to 0x02, and the overall int still rises by exactly
   * one.
   */
  public static final int date_cancel = 0x7f090200;

  public static final int date_confirm = 0x7f090201;

  public static final int date_divider = 0x7f090202;

  public static final int date_picker = 0x7f090203;

  public static final int date_picker_actions = 0x7f090204;

  public static final int day = 0x7f090205;

  public static final int day_pv = 0x7f090206;

  public static final int day_text = 0x7f090207;

  public static final int decode = 0x7f090208;

  public static final int decode_failed = 0x7f090209;

  public static final int decode_succeeded = 0x7f09020a;

  public static final int decor_content_parent = 0x7f09020b;

  public static final int default_activity_button = 0x7f09020c;

  public static final int default_mode = 0x7f09020d;

  public static final int delBtn = 0x7f09020e;

  public static final int deleteBtn = 0x7f09020f;

  public static final int delete_btn = 0x7f090210;

  public static final int delete_voice_msg = 0x7f090211;

  public static final int denied_tab = 0x7f090212;

  public static final int deny_btn = 0x7f090213;

  public static final int deregisterBtn = 0x7f090214;

  public static final int desc_text = 0x7f090215;

  public static final int desc_text1 = 0x7f090216;

  public static final int desc_text2 = 0x7f090217;

  public static final int design_bottom_sheet = 0x7f090218;

  public static final int design_menu_item_action_area = 0x7f090219;

  public static final int design_menu_item_action_area_stub = 0x7f09021a;

  public static final int design_menu_item_text = 0x7f09021b;

  public static final int design_navigation_view = 0x7f09021c;

  public static final int detailView = 0x7f09021d;

  public static final int detile_parent = 0x7f09021e;

  public static final int dialog_bg = 0x7f09021f;

  public static final int dialog_button = 0x7f090220;

  public static final int dialog_cancel = 0x7f090221;

  public static final int dialog_list = 0x7f090222;

  public static final int dialog_title = 0x7f090223;

  public static final int dialog_title_divider = 0x7f090224;

  public static final int dict_group = 0x7f090225;

  public static final int dimensions = 0x7f090226;

  public static final int direct = 0x7f090227;

  public static final int disableHome = 0x7f090228;

  public static final int disabled = 0x7f090229;

  public static final int display_image_view = 0x7f09022a;

  public static final int display_text_container = 0x7f09022b;

  public static final int displayed_text = 0x7f09022c;

  public static final int divider = 0x7f09022d;

  public static final int divider1 = 0x7f09022e;

  public static final int divider2 = 0x7f09022f;

  public static final int divider3 = 0x7f090230;

  public static final int divider4 = 0x7f090231;

  public static final int divider5 = 0x7f090232;

  public static final int done_cancel_bar = 0x7f090233;

  public static final int download_info_progress = 0x7f090234;

  public static final int download_progress = 0x7f090235;

  public static final int download_progress_container = 0x7f090236;

  public static final int download_progress_text = 0x7f090237;

  public static final int drawerContentContainer = 0x7f090238;

  public static final int drawerLayout = 0x7f090239;

  public static final int driverCardInfoTv = 0x7f09023a;

  public static final int driverLicenceAndQualiCertTv = 0x7f09023b;

  public static final int driverLicenceErrorInfoTv = 0x7f09023c;

  public static final int driverNameTv = 0x7f09023d;

  public static final int driver_card_edit = 0x7f09023e;

  public static final int driver_info_container = 0x7f09023f;

  public static final int driver_name = 0x7f090240;

  public static final int driver_name_tv = 0x7f090241;

  public static final int driver_picker_layout = 0x7f090242;

  public static final int driver_row = 0x7f090243;

  public static final int driver_rv = 0x7f090244;

  public static final int driver_text = 0x7f090245;

  public static final int drivingLicenceErrorInfoTv = 0x7f090246;

  public static final int drivingLicenceTv = 0x7f090247;

  public static final int drop_box_code_et = 0x7f090248;

  public static final int drop_box_code_row = 0x7f090249;

  public static final int dropdown_menu = 0x7f09024a;

  public static final int during_hours = 0x7f09024b;

  public static final int edit_query = 0x7f09024c;

  public static final int edit_tv = 0x7f09024d;

  public static final int emptyView = 0x7f09024e;

  public static final int empty_image = 0x7f09024f;

  public static final int empty_text = 0x7f090250;

  public static final int empty_view = 0x7f090251;

  public static final int empty_view_icon = 0x7f090252;

  public static final int empty_view_img = 0x7f090253;

  public static final int empty_view_text = 0x7f090254;

  public static final int emptyview = 0x7f090255;

  public static final int enable_service_text = 0x7f090256;

  public static final int encode_failed = 0x7f090257;

  public static final int encode_succeeded = 0x7f090258;

  /**
   * end (0x259) sorts before end_padder and end_time because a bare prefix ranks first. It also
   * comes after encode_succeeded because 'd' (0x64) > 'c' (0x63).
   */
  public static final int end = 0x7f090259;

  public static final int end_padder = 0x7f09025a;

  public static final int end_time = 0x7f09025b;

  public static final int end_time_btn = 0x7f09025c;

  public static final int end_weight_label = 0x7f09025d;

  public static final int end_weight_text = 0x7f09025e;

  public static final int end_weight_unit_text = 0x7f09025f;

  public static final int enterAlways = 0x7f090260;

  public static final int enterAlwaysCollapsed = 0x7f090261;

  public static final int errConfirmBtn = 0x7f090262;

  public static final int errMsg0 = 0x7f090263;

  public static final int errMsg1 = 0x7f090264;

  public static final int errView = 0x7f090265;

  public static final int errorInfoGroup = 0x7f090266;

  public static final int error_icon = 0x7f090267;

  public static final int error_image = 0x7f090268;

  public static final int error_message = 0x7f090269;

  public static final int error_text = 0x7f09026a;

  public static final int et_input = 0x7f09026b;

  public static final int eventBtn = 0x7f09026c;

  public static final int eventIcon = 0x7f09026d;

  public static final int eventType = 0x7f09026e;

  public static final int event_detail_address = 0x7f09026f;

  public static final int event_detail_text = 0x7f090270;

  public static final int event_detail_text_input = 0x7f090271;

  public static final int event_detail_time = 0x7f090272;

  public static final int event_detail_type = 0x7f090273;

  public static final int event_detail_voice = 0x7f090274;

  public static final int event_detail_weight = 0x7f090275;

  public static final int event_detail_weight_container = 0x7f090276;

  public static final int event_menu_item_icon = 0x7f090277;

  public static final int event_menu_item_text = 0x7f090278;

  public static final int event_type_menu = 0x7f090279;

  public static final int exitUntilCollapsed = 0x7f09027a;

  public static final int expand = 0x7f09027b;

  public static final int expand_activities_button = 0x7f09027c;

  public static final int expanded_menu = 0x7f09027d;

  public static final int face_dialog_widget_contract = 0x7f09027e;

  public static final int fade = 0x7f09027f;

  public static final int fake_amount_view = 0x7f090280;

  public static final int fake_status_bar = 0x7f090281;

  public static final int fake_status_bar_view = 0x7f090282;

  public static final int feedback = 0x7f090283;

  public static final int fill = 0x7f090284;

  public static final int fillCenter = 0x7f090285;

  public static final int fillEnd = 0x7f090286;

  public static final int fillStart = 0x7f090287;

  public static final int fill_horizontal = 0x7f090288;

  public static final int fill_vertical = 0x7f090289;

  public static final int filled = 0x7f09028a;

  public static final int filter_chip = 0x7f09028b;

  public static final int first_day_of_month = 0x7f09028c;

  public static final int first_image = 0x7f09028d;

  public static final int fitCenter = 0x7f09028e;

  public static final int fitEnd = 0x7f09028f;

  public static final int fitStart = 0x7f090290;

  public static final int fitToContents = 0x7f090291;

  public static final int fixed = 0x7f090292;

  public static final int fl_current = 0x7f090293;

  public static final int fl_inner = 0x7f090294;

  public static final int fleet_info_tv = 0x7f090295;

  public static final int fleet_name_tv = 0x7f090296;

  public static final int fleet_no_tv = 0x7f090297;

  public static final int fleet_row = 0x7f090298;

  public static final int fleet_rv = 0x7f090299;

  public static final int flip = 0x7f09029a;

  public static final int folder_list = 0x7f09029b;

  public static final int footer = 0x7f09029c;

  public static final int footer_layout = 0x7f09029d;

  public static final int forever = 0x7f09029e;

  public static final int forget_pwd = 0x7f09029f;

  public static final int form_container_car = 0x7f0902a0;

  public static final int form_container_card = 0x7f0902a1;

  public static final int form_container_driver = 0x7f0902a2;

  public static final int fragment_container = 0x7f0902a3;

  public static final int fragment_container_view_tag = 0x7f0902a4;

  public static final int frameContent = 0x7f0902a5;

  public static final int frame_layout = 0x7f0902a6;

  public static final int frame_layout_order = 0x7f0902a7;

  public static final int frg_ws_rvlist = 0x7f0902a8;

  public static final int frg_ws_spinner = 0x7f0902a9;

  public static final int from_area_text = 0x7f0902aa;

  public static final int from_city_text = 0x7f0902ab;

  public static final int from_place_text = 0x7f0902ac;

  public static final int front = 0x7f0902ad;

  public static final int frontTv = 0x7f0902ae;

  public static final int gallery_opt = 0x7f0902af;

  public static final int getVerifyCodeTv = 0x7f0902b0;

  public static final int get_verify_code = 0x7f0902b1;

  public static final int ghost_view = 0x7f0902b2;

  public static final int ghost_view_holder = 0x7f0902b3;

  public static final int glide_custom_view_target_tag = 0x7f0902b4;

  public static final int goUploadBtn = 0x7f0902b5;

  public static final int go_fill_up_driver_info = 0x7f0902b6;

  public static final int go_manage_tv = 0x7f0902b7;

  public static final int go_modify_text = 0x7f0902b8;

  public static final int go_normal_text = 0x7f0902b9;

  public static final int go_order_text = 0x7f0902ba;

  public static final int go_simple_text = 0x7f0902bb;

  public static final int go_upload_btn = 0x7f0902bc;

  public static final int gone = 0x7f0902bd;

  public static final int goods_name_text = 0x7f0902be;

  public static final int goods_order_addr = 0x7f0902bf;

  public static final int goods_order_id = 0x7f0902c0;

  public static final int goods_order_sum = 0x7f0902c1;

  public static final int goods_weight_label = 0x7f0902c2;

  public static final int goods_weight_text = 0x7f0902c3;

  public static final int goods_weight_unit_text = 0x7f0902c4;

  public static final int gotIt = 0x7f0902c5;

  public static final int gotoGuide = 0x7f0902c6;

  public static final int greenPlate = 0x7f0902c7;

  public static final int grid_view = 0x7f0902c8;

  public static final int gridview = 0x7f0902c9;

  public static final int group_divider = 0x7f0902ca;

  public static final int group_layout = 0x7f0902cb;

  public static final int group_name_text = 0x7f0902cc;

  public static final int groups = 0x7f0902cd;

  public static final int guarantee_status_text = 0x7f0902ce;

  public static final int guide_choose_album = 0x7f0902cf;

  public static final int guide_image_layout = 0x7f0902d0;

  public static final int guide_line = 0x7f0902d1;

  public static final int guide_line2 = 0x7f0902d2;

  public static final int guide_qr_verify = 0x7f0902d3;

  public static final int guide_taken_immediately = 0x7f0902d4;

  public static final int guide_temporary_unverify = 0x7f0902d5;

  public static final int guide_verify_instance = 0x7f0902d6;

  public static final int gv_event_type_selector = 0x7f0902d7;

  public static final int h5Fragment = 0x7f0902d8;

  public static final int h5_debug_row = 0x7f0902d9;

  public static final int h5_webview = 0x7f0902da;

  public static final int half_year = 0x7f0902db;

  public static final int handle_btn = 0x7f0902dc;

  public static final int head_name = 0x7f0902dd;

  public static final int head_pic = 0x7f0902de;

  public static final int head_qr = 0x7f0902df;

  public static final int head_to_verify = 0x7f0902e0;

  public static final int header = 0x7f0902e1;

  public static final int height = 0x7f0902e2;

  public static final int help_content = 0x7f0902e3;

  public static final int help_prompt = 0x7f0902e4;

  public static final int hideable = 0x7f0902e5;

  public static final int hint = 0x7f0902e6;

  public static final int hint2 = 0x7f0902e7;

  public static final int hintTv = 0x7f0902e8;

  public static final int hintTv1 = 0x7f0902e9;

  public static final int hintTv2 = 0x7f0902ea;

  public static final int hint_bg = 0x7f0902eb;

  public static final int hint_text = 0x7f0902ec;

  public static final int hint_tv = 0x7f0902ed;

  public static final int history_layout = 0x7f0902ee;

  public static final int hms_message_text = 0x7f0902ef;

  public static final int hms_progress_bar = 0x7f0902f0;

  public static final int hms_progress_text = 0x7f0902f1;

  public static final int home = 0x7f0902f2;

  public static final int homeAsUp = 0x7f0902f3;

  public static final int hook_iv = 0x7f0902f4;

  public static final int horizontal = 0x7f0902f5;

  public static final int horizontal_line = 0x7f0902f6;

  public static final int hour_pv = 0x7f0902f7;

  public static final int hour_text = 0x7f0902f8;

  /**
   * iKnowBtn (0x2f9) comes before i_know_action (0x2fa) because 'K' (0x4B) < '_' (0x5F).
   * ib_calendar (0x2fb) follows because 'b' (0x62) > '_'.
   */
  public static final int iKnowBtn = 0x7f0902f9;

  public static final int i_know_action = 0x7f0902fa;

  public static final int ib_calendar = 0x7f0902fb;

  public static final int ib_delete = 0x7f0902fc;

  public static final int ic = 0x7f0902fd;

  public static final int icIv = 0x7f0902fe;

  public static final int ic_next = 0x7f0902ff;

  public static final int icon = 0x7f090300;

  public static final int icon_choose = 0x7f090301;

  public static final int icon_group = 0x7f090302;

  public static final int icon_refresh = 0x7f090303;

  /**
   * The idXxx camel-case names, from 0x304 to 0x30a, all come before the id_ underscore names from
   * 0x30b, since every capital letter ranks below '_'. idTv at 0x30a is therefore immediately
   * followed by id_back_iv at 0x30b.
   */
  public static final int idBackErrorInfoTv = 0x7f090304;

  public static final int idCarNoTv = 0x7f090305;

  public static final int idCardInfoTv = 0x7f090306;

  public static final int idDrivingLicenceInfoTv = 0x7f090307;

  public static final int idFrontErrorInfoTv = 0x7f090308;

  public static final int idHint1 = 0x7f090309;

  public static final int idTv = 0x7f09030a;

  public static final int id_back_iv = 0x7f09030b;

  public static final int id_front_iv = 0x7f09030c;

  public static final int id_no_tv = 0x7f09030d;

  public static final int id_recycler = 0x7f09030e;

  public static final int ifRoom = 0x7f09030f;

  public static final int image = 0x7f090310;

  public static final int imageView = 0x7f090311;

  public static final int imageView1 = 0x7f090312;

  /**
   * imageView12 (0x313) sits between imageView1 (0x312) and imageView2 (0x314), again text order
   * on the digits.
   */
  public static final int imageView12 = 0x7f090313;

  public static final int imageView2 = 0x7f090314;

  public static final int imageView3 = 0x7f090315;

  public static final int imageView4 = 0x7f090316;

  public static final int imageView5 = 0x7f090317;

  public static final int imageView6 = 0x7f090318;

  public static final int imageView7 = 0x7f090319;

  public static final int imageView8 = 0x7f09031a;

  public static final int imageView9 = 0x7f09031b;

  public static final int image_flash = 0x7f09031c;

  public static final int image_preview = 0x7f09031d;

  public static final int image_switch = 0x7f09031e;

  public static final int image_view_crop = 0x7f09031f;

  public static final int image_view_logo = 0x7f090320;

  public static final int image_view_state_aspect_ratio = 0x7f090321;

  public static final int image_view_state_rotate = 0x7f090322;

  public static final int image_view_state_scale = 0x7f090323;

  public static final int image_viewpager = 0x7f090324;

  public static final int img1 = 0x7f090325;

  /**
   * img10 and img11 (0x326, 0x327) precede img9 (0x328) because '1' < '9' at the first digit. Only
   * img1 keeps a numerically sensible spot, at 0x325.
   */
  public static final int img10 = 0x7f090326;

  public static final int img11 = 0x7f090327;

  public static final int img9 = 0x7f090328;

  public static final int img_cashbook_item_bg = 0x7f090329;

  public static final int img_cashbook_type_selector_item = 0x7f09032a;

  public static final int indicator = 0x7f09032b;

  public static final int info = 0x7f09032c;

  public static final int info_approve_load_content = 0x7f09032d;

  public static final int info_approve_load_label = 0x7f09032e;

  public static final int info_approve_load_unit = 0x7f09032f;

  public static final int info_authentication_way_container = 0x7f090330;

  public static final int info_authentication_way_content = 0x7f090331;

  public static final int info_authentication_way_label = 0x7f090332;

  public static final int info_bank = 0x7f090333;

  public static final int info_bank_card_no = 0x7f090334;

  public static final int info_bank_card_no_label = 0x7f090335;

  public static final int info_bank_label = 0x7f090336;

  public static final int info_bank_name = 0x7f090337;

  public static final int info_bank_name_label = 0x7f090338;

  public static final int info_car_length_and_type_content = 0x7f090339;

  public static final int info_car_length_label = 0x7f09033a;

  public static final int info_car_no_color_blue = 0x7f09033b;

  public static final int info_car_no_color_content = 0x7f09033c;

  public static final int info_car_no_color_green = 0x7f09033d;

  public static final int info_car_no_color_label = 0x7f09033e;

  public static final int info_car_no_color_mark = 0x7f09033f;

  public static final int info_car_no_color_yellow = 0x7f090340;

  public static final int info_car_no_color_yellow_green = 0x7f090341;

  public static final int info_car_no_content = 0x7f090342;

  public static final int info_car_no_label = 0x7f090343;

  public static final int info_car_owner_content = 0x7f090344;

  public static final int info_car_owner_label = 0x7f090345;

  public static final int info_car_photo = 0x7f090346;

  public static final int info_car_photo_desc = 0x7f090347;

  public static final int info_cert_authority_content = 0x7f090348;

  public static final int info_cert_authority_label = 0x7f090349;

  public static final int info_cert_photo = 0x7f09034a;

  public static final int info_cert_photo_container = 0x7f09034b;

  public static final int info_cert_photo_label = 0x7f09034c;

  /**
   * info_divider_0 to _14 span entries 0x34d to 0x35b, 15 values in text order: 0, 1, 10, 11, 12,
   * 13, 14, 2, 3, …, 9. For instance, info_divider_2 is 0x354, seven entries past _0, not two.
   */
  public static final int info_divider_0 = 0x7f09034d;

  public static final int info_divider_1 = 0x7f09034e;

  /**
   * info_divider_10 at 0x34f sits right after _1 at 0x34e. Its value is not _0 + 10, which would
   * be 0x357, the slot actually held by info_divider_5.
   */
  public static final int info_divider_10 = 0x7f09034f;

  public static final int info_divider_11 = 0x7f090350;

  public static final int info_divider_12 = 0x7f090351;

  public static final int info_divider_13 = 0x7f090352;

  public static final int info_divider_14 = 0x7f090353;

  public static final int info_divider_2 = 0x7f090354;

  public static final int info_divider_3 = 0x7f090355;

  public static final int info_divider_4 = 0x7f090356;

  public static final int info_divider_5 = 0x7f090357;

  public static final int info_divider_6 = 0x7f090358;

  public static final int info_divider_7 = 0x7f090359;

  public static final int info_divider_8 = 0x7f09035a;

  public static final int info_divider_9 = 0x7f09035b;

  public static final int info_driver_card = 0x7f09035c;

  public static final int info_driver_name_content = 0x7f09035d;

  public static final int info_driver_name_label = 0x7f09035e;

  public static final int info_driving_license = 0x7f09035f;

  public static final int info_driving_valid_from_content = 0x7f090360;

  public static final int info_driving_valid_from_label = 0x7f090361;

  public static final int info_driving_valid_to_content = 0x7f090362;

  public static final int info_driving_valid_to_label = 0x7f090363;

  public static final int info_energy_type_content = 0x7f090364;

  public static final int info_energy_type_label = 0x7f090365;

  public static final int info_frame_no_content = 0x7f090366;

  public static final int info_frame_no_label = 0x7f090367;

  public static final int info_id_card_back = 0x7f090368;

  public static final int info_id_card_content = 0x7f090369;

  public static final int info_id_card_front = 0x7f09036a;

  public static final int info_id_card_label = 0x7f09036b;

  public static final int info_id_card_no = 0x7f09036c;

  public static final int info_id_card_no_label = 0x7f09036d;

  public static final int info_insurance_card = 0x7f09036e;

  public static final int info_issue_date_content = 0x7f09036f;

  public static final int info_issue_date_label = 0x7f090370;

  public static final int info_other_cert_label = 0x7f090371;

  public static final int info_permit_car_type_content = 0x7f090372;

  public static final int info_permit_car_type_label = 0x7f090373;

  public static final int info_phone_num = 0x7f090374;

  public static final int info_phone_num_content = 0x7f090375;

  public static final int info_phone_num_label = 0x7f090376;

  public static final int info_qualification_cert_no_content = 0x7f090377;

  public static final int info_qualification_cert_no_label = 0x7f090378;

  public static final int info_qualification_cert_photo = 0x7f090379;

  public static final int info_qualification_cert_photo_label = 0x7f09037a;

  public static final int info_register_date_content = 0x7f09037b;

  public static final int info_register_date_label = 0x7f09037c;

  public static final int info_road_transport_cert_no_content = 0x7f09037d;

  public static final int info_road_transport_cert_no_label = 0x7f09037e;

  public static final int info_road_transport_cert_photo = 0x7f09037f;

  public static final int info_road_transport_cert_photo_label = 0x7f090380;

  public static final int info_road_transport_license_no_content = 0x7f090381;

  public static final int info_road_transport_license_no_label = 0x7f090382;

  public static final int info_road_transport_license_photo = 0x7f090383;

  public static final int info_road_transport_license_photo_label = 0x7f090384;

  public static final int info_taken_guide = 0x7f090385;

  public static final int info_toggle = 0x7f090386;

  public static final int info_total_quality_content = 0x7f090387;

  public static final int info_total_quality_label = 0x7f090388;

  public static final int info_total_quality_unit = 0x7f090389;

  public static final int info_usage_content = 0x7f09038a;

  public static final int info_usage_label = 0x7f09038b;

  public static final int info_validation_label = 0x7f09038c;

  public static final int info_validation_status = 0x7f09038d;

  public static final int info_validation_status_form = 0x7f09038e;

  public static final int input_content = 0x7f09038f;

  public static final int input_label = 0x7f090390;

  public static final int input_title = 0x7f090391;

  public static final int input_tv = 0x7f090392;

  public static final int input_view = 0x7f090393;

  public static final int inside = 0x7f090394;

  public static final int insuranceIv = 0x7f090395;

  public static final int insureCardIv = 0x7f090396;

  public static final int insureCardTv = 0x7f090397;

  public static final int intercom_contact_rv = 0x7f090398;

  public static final int intercom_iv = 0x7f090399;

  public static final int invisible = 0x7f09039a;

  public static final int invite_again_tv = 0x7f09039b;

  public static final int invite_btn = 0x7f09039c;

  public static final int invite_driver_btn = 0x7f09039d;

  public static final int isNew = 0x7f09039e;

  public static final int italic = 0x7f09039f;

  public static final int item1 = 0x7f0903a0;

  public static final int item2 = 0x7f0903a1;

  public static final int itemSec = 0x7f0903a2;

  public static final int item_bank_name = 0x7f0903a3;

  public static final int item_card = 0x7f0903a4;

  public static final int item_collection_agent = 0x7f0903a5;

  public static final int item_common_question = 0x7f0903a6;

  public static final int item_container = 0x7f0903a7;

  public static final int item_device = 0x7f0903a8;

  public static final int item_fleet_info = 0x7f0903a9;

  public static final int item_icon = 0x7f0903aa;

  public static final int item_leader_my_fleet = 0x7f0903ab;

  public static final int item_my_fleet = 0x7f0903ac;

  public static final int item_my_truck = 0x7f0903ad;

  public static final int item_permission_settings = 0x7f0903ae;

  public static final int item_persion_info = 0x7f0903af;

  public static final int item_settings = 0x7f0903b0;

  public static final int item_share_app = 0x7f0903b1;

  public static final int item_team_account = 0x7f0903b2;

  public static final int item_touch_helper_previous_elevation = 0x7f0903b3;

  public static final int item_transport_contract = 0x7f0903b4;

  public static final int itercom_bt = 0x7f0903b5;

  public static final int itercom_exit = 0x7f0903b6;

  public static final int itercom_scale = 0x7f0903b7;

  public static final int itercom_stat_online_num = 0x7f0903b8;

  public static final int itercom_stat_talking_user = 0x7f0903b9;

  public static final int itercom_title = 0x7f0903ba;

  public static final int iv = 0x7f0903bb;

  public static final int ivArrow = 0x7f0903bc;

  public static final int ivImage = 0x7f0903bd;

  public static final int ivPicture = 0x7f0903be;

  public static final int ivPlay = 0x7f0903bf;

  public static final int iv_1 = 0x7f0903c0;

  public static final int iv_close = 0x7f0903c1;

  public static final int iv_dot = 0x7f0903c2;

  public static final int iv_image = 0x7f0903c3;

  public static final int iv_left = 0x7f0903c4;

  public static final int iv_left_parent = 0x7f0903c5;

  public static final int iv_loading = 0x7f0903c6;

  public static final int iv_loading_line = 0x7f0903c7;

  public static final int iv_photo = 0x7f0903c8;

  public static final int iv_play = 0x7f0903c9;

  public static final int iv_right_parent = 0x7f0903ca;

  public static final int iv_right_rss = 0x7f0903cb;

  public static final int iv_right_rss_parent = 0x7f0903cc;

  public static final int iv_switch_camera = 0x7f0903cd;

  public static final int iv_video = 0x7f0903ce;

  public static final int join_fleet_btn = 0x7f0903cf;

  public static final int joined_group = 0x7f0903d0;

  public static final int keyboard_wrapper_id = 0x7f0903d1;

  public static final int label = 0x7f0903d2;

  public static final int label_content = 0x7f0903d3;

  public static final int label_help = 0x7f0903d4;

  public static final int label_jdb = 0x7f0903d5;

  public static final int label_necessary = 0x7f0903d6;

  public static final int label_text = 0x7f0903d7;

  public static final int labeled = 0x7f0903d8;

  public static final int largeLabel = 0x7f0903d9;

  public static final int last_select_day = 0x7f0903da;

  public static final int last_select_day_ignore_current = 0x7f0903db;

  public static final int launch_product_query = 0x7f0903dc;

  public static final int layout_aspect_ratio = 0x7f0903dd;

  public static final int layout_rotate_wheel = 0x7f0903de;

  public static final int layout_scale_wheel = 0x7f0903df;

  public static final int leader_info_row = 0x7f0903e0;

  public static final int leader_name_tv = 0x7f0903e1;

  public static final int leader_row = 0x7f0903e2;

  public static final int left = 0x7f0903e3;

  public static final int left_back = 0x7f0903e4;

  public static final int left_tv = 0x7f0903e5;

  public static final int legal_terms = 0x7f0903e6;

  public static final int length = 0x7f0903e7;

  public static final int license_sample = 0x7f0903e8;

  public static final int line = 0x7f0903e9;

  public static final int line1 = 0x7f0903ea;

  public static final int line3 = 0x7f0903eb;

  public static final int link_text = 0x7f0903ec;

  public static final int list = 0x7f0903ed;

  public static final int listMode = 0x7f0903ee;

  public static final int listView = 0x7f0903ef;

  public static final int list_item = 0x7f0903f0;

  public static final int list_view = 0x7f0903f1;

  public static final int listview_spinner = 0x7f0903f2;

  public static final int ll1 = 0x7f0903f3;

  public static final int llDots = 0x7f0903f4;

  public static final int ll_parant_contract_title = 0x7f0903f5;

  public static final int ll_parent_container = 0x7f0903f6;

  public static final int ll_week = 0x7f0903f7;

  public static final int load_img_rv = 0x7f0903f8;

  public static final int load_more_load_end_view = 0x7f0903f9;

  public static final int load_more_load_fail_view = 0x7f0903fa;

  public static final int load_more_loading_view = 0x7f0903fb;

  public static final int load_tv_ll = 0x7f0903fc;

  public static final int load_unload_cl = 0x7f0903fd;

  public static final int loading = 0x7f0903fe;

  public static final int loading_progress = 0x7f0903ff;

  public static final int loading_text = 0x7f090400;

  public static final int loading_view = 0x7f090401;

  public static final int location = 0x7f090402;

  public static final int login = 0x7f090403;

  public static final int login_with_wechat = 0x7f090404;

  public static final int logo = 0x7f090405;

  public static final int logout = 0x7f090406;

  public static final int longImg = 0x7f090407;

  public static final int long_term_btn = 0x7f090408;

  public static final int main = 0x7f090409;

  public static final int main_layout = 0x7f09040a;

  public static final int mainheading = 0x7f09040b;

  public static final int manual = 0x7f09040c;

  public static final int manualOnly = 0x7f09040d;

  public static final int manual_hint = 0x7f09040e;

  public static final int manual_red_dot = 0x7f09040f;

  public static final int map = 0x7f090410;

  public static final int mask_board = 0x7f090411;

  public static final int masked = 0x7f090412;

  public static final int me_item_divider = 0x7f090413;

  public static final int me_item_hint = 0x7f090414;

  public static final int me_item_icon = 0x7f090415;

  public static final int me_item_name = 0x7f090416;

  public static final int me_item_right = 0x7f090417;

  public static final int me_qr_album = 0x7f090418;

  public static final int me_qr_mid = 0x7f090419;

  public static final int me_qr_shared = 0x7f09041a;

  public static final int me_qr_sp = 0x7f09041b;

  public static final int media_actions = 0x7f09041c;

  public static final int menu_bill = 0x7f09041d;

  public static final int menu_crop = 0x7f09041e;

  public static final int menu_loader = 0x7f09041f;

  public static final int menu_me = 0x7f090420;

  public static final int menu_not_verify = 0x7f090421;

  public static final int menu_order = 0x7f090422;

  public static final int menu_qr = 0x7f090423;

  public static final int menu_voice = 0x7f090424;

  public static final int message = 0x7f090425;

  public static final int message_list_rv = 0x7f090426;

  public static final int message_text = 0x7f090427;

  public static final int mid_seprate_line = 0x7f090428;

  public static final int middle = 0x7f090429;

  public static final int mini = 0x7f09042a;

  public static final int minute_pv = 0x7f09042b;

  public static final int minute_text = 0x7f09042c;

  public static final int mixed = 0x7f09042d;

  public static final int mode_all = 0x7f09042e;

  public static final int mode_fix = 0x7f09042f;

  public static final int mode_only_current = 0x7f090430;

  public static final int modify_head_pic = 0x7f090431;

  public static final int modify_phone = 0x7f090432;

  public static final int moments_btn = 0x7f090433;

  public static final int mon = 0x7f090434;

  public static final int month = 0x7f090435;

  public static final int monthTitle = 0x7f090436;

  public static final int month_grid = 0x7f090437;

  public static final int month_navigation_bar = 0x7f090438;

  public static final int month_navigation_fragment_toggle = 0x7f090439;

  public static final int month_navigation_next = 0x7f09043a;

  public static final int month_navigation_previous = 0x7f09043b;

  public static final int month_pv = 0x7f09043c;

  public static final int month_title = 0x7f09043d;

  public static final int msg = 0x7f09043e;

  public static final int msg0 = 0x7f09043f;

  public static final int msg1 = 0x7f090440;

  public static final int msg2 = 0x7f090441;

  public static final int msg3 = 0x7f090442;

  public static final int msgTime = 0x7f090443;

  public static final int msg_toggle = 0x7f090444;

  /**
   * The mtrl_ names follow msg_toggle because 't' (0x74) > 's' (0x73) at the second character.
   * They form one contiguous run, 0x445 to 0x458.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f090445;

  public static final int mtrl_calendar_days_of_week = 0x7f090446;

  public static final int mtrl_calendar_frame = 0x7f090447;

  public static final int mtrl_calendar_main_pane = 0x7f090448;

  public static final int mtrl_calendar_months = 0x7f090449;

  public static final int mtrl_calendar_selection_frame = 0x7f09044a;

  public static final int mtrl_calendar_text_input_frame = 0x7f09044b;

  public static final int mtrl_calendar_year_selector_frame = 0x7f09044c;

  public static final int mtrl_card_checked_layer_id = 0x7f09044d;

  public static final int mtrl_child_content_container = 0x7f09044e;

  public static final int mtrl_internal_children_alpha_tag = 0x7f09044f;

  public static final int mtrl_picker_fullscreen = 0x7f090450;

  public static final int mtrl_picker_header = 0x7f090451;

  public static final int mtrl_picker_header_selection_text = 0x7f090452;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090453;

  public static final int mtrl_picker_header_toggle = 0x7f090454;

  public static final int mtrl_picker_text_input_date = 0x7f090455;

  public static final int mtrl_picker_text_input_range_end = 0x7f090456;

  public static final int mtrl_picker_text_input_range_start = 0x7f090457;

  public static final int mtrl_picker_title_text = 0x7f090458;

  public static final int multi_mode = 0x7f090459;

  public static final int multiply = 0x7f09045a;

  public static final int musicSeekBar = 0x7f09045b;

  public static final int my_surfaceView = 0x7f09045c;

  public static final int nameTv = 0x7f09045d;

  public static final int name_layout = 0x7f09045e;

  public static final int name_textview = 0x7f09045f;

  public static final int name_tv = 0x7f090460;

  public static final int nav_controller_view_tag = 0x7f090461;

  public static final int nav_host_fragment_container = 0x7f090462;

  public static final int naviBtn = 0x7f090463;

  public static final int naviEnd = 0x7f090464;

  public static final int naviStart = 0x7f090465;

  public static final int navi_view = 0x7f090466;

  public static final int navigation_header_container = 0x7f090467;

  public static final int network_hint = 0x7f090468;

  public static final int network_hint_text = 0x7f090469;

  public static final int network_hint_view = 0x7f09046a;

  public static final int never = 0x7f09046b;

  public static final int newEnergyCar = 0x7f09046c;

  public static final int newPhoneEt = 0x7f09046d;

  public static final int newPwdShow = 0x7f09046e;

  public static final int new_phone = 0x7f09046f;

  public static final int new_pwd = 0x7f090470;

  public static final int new_version_title = 0x7f090471;

  public static final int next = 0x7f090472;

  public static final int next_btn = 0x7f090473;

  public static final int next_button = 0x7f090474;

  public static final int next_to_sign = 0x7f090475;

  public static final int noScroll = 0x7f090476;

  public static final int none = 0x7f090477;

  public static final int normal = 0x7f090478;

  public static final int not_load_tv = 0x7f090479;

  public static final int not_select_tv = 0x7f09047a;

  public static final int not_unload_tv = 0x7f09047b;

  public static final int notification_background = 0x7f09047c;

  public static final int notification_main_column = 0x7f09047d;

  public static final int notification_main_column_container = 0x7f09047e;

  public static final int notification_message = 0x7f09047f;

  public static final int notification_title = 0x7f090480;

  public static final int notify_enable_btn = 0x7f090481;

  public static final int notify_enable_layout = 0x7f090482;

  public static final int notify_layout = 0x7f090483;

  public static final int notify_setup_btn = 0x7f090484;

  /**
   * number_0 to number_7 take 0x485 to 0x48c in numeric order, since every suffix is one digit.
   * number_dialog_input follows at 0x48d because 'd' (0x64) sorts after any digit ('0' to '9' are
   * 0x30 to 0x39).
   */
  public static final int number_0 = 0x7f090485;

  public static final int number_1 = 0x7f090486;

  public static final int number_2 = 0x7f090487;

  public static final int number_3 = 0x7f090488;

  public static final int number_4 = 0x7f090489;

  public static final int number_5 = 0x7f09048a;

  public static final int number_6 = 0x7f09048b;

  public static final int number_7 = 0x7f09048c;

  public static final int number_dialog_input = 0x7f09048d;

  public static final int number_input_et = 0x7f09048e;

  public static final int off = 0x7f09048f;

  public static final int ok_button = 0x7f090490;

  public static final int oldPhoneEt = 0x7f090491;

  public static final int on = 0x7f090492;

  /**
   * onAttachStateChangeListener (0x493) and onDateChanged (0x494) come after on (0x492) by the
   * prefix rule, and before only_month_view because 'A' and 'D' rank below 'l'.
   */
  public static final int onAttachStateChangeListener = 0x7f090493;

  public static final int onDateChanged = 0x7f090494;

  public static final int only_month_view = 0x7f090495;

  public static final int only_week_view = 0x7f090496;

  public static final int ordered_grid_view = 0x7f090497;

  public static final int orgName = 0x7f090498;

  public static final int orgRv = 0x7f090499;

  public static final int orginfoView = 0x7f09049a;

  public static final int otherCertLabel = 0x7f09049b;

  public static final int otherCertTv = 0x7f09049c;

  public static final int other_area = 0x7f09049d;

  public static final int outline = 0x7f09049e;

  public static final int oval = 0x7f09049f;

  public static final int overlay_view = 0x7f0904a0;

  public static final int packed = 0x7f0904a1;

  public static final int page_indicator = 0x7f0904a2;

  public static final int pager = 0x7f0904a3;

  public static final int pager_indicator_container = 0x7f0904a4;

  public static final int parallax = 0x7f0904a5;

  public static final int parent = 0x7f0904a6;

  public static final int parentPanel = 0x7f0904a7;

  public static final int parent_matrix = 0x7f0904a8;

  public static final int password_toggle = 0x7f0904a9;

  public static final int pay_status_text = 0x7f0904aa;

  public static final int payee_info_tv = 0x7f0904ab;

  public static final int payment = 0x7f0904ac;

  public static final int payment_address = 0x7f0904ad;

  public static final int payment_address_detail = 0x7f0904ae;

  public static final int payment_deal = 0x7f0904af;

  public static final int payment_goods_list_rv = 0x7f0904b0;

  public static final int payment_list_rv = 0x7f0904b1;

  public static final int payment_qr = 0x7f0904b2;

  public static final int payment_qr_sum = 0x7f0904b3;

  public static final int payment_qr_sum_ll = 0x7f0904b4;

  public static final int payment_qr_unit = 0x7f0904b5;

  public static final int payment_qr_unit_ll = 0x7f0904b6;

  public static final int payment_remaintime = 0x7f0904b7;

  public static final int payment_ret = 0x7f0904b8;

  public static final int payment_ret_order_code = 0x7f0904b9;

  public static final int payment_ret_sum = 0x7f0904ba;

  public static final int payment_sum = 0x7f0904bb;

  public static final int payment_tel = 0x7f0904bc;

  public static final int payment_time = 0x7f0904bd;

  public static final int peekHeight = 0x7f0904be;

  public static final int peopleWithCarIv = 0x7f0904bf;

  public static final int percent = 0x7f0904c0;

  public static final int percentTv = 0x7f0904c1;

  public static final int personal_center = 0x7f0904c2;

  public static final int phone = 0x7f0904c3;

  public static final int phoneNoLabel = 0x7f0904c4;

  public static final int phoneNoTv = 0x7f0904c5;

  public static final int phone_edit = 0x7f0904c6;

  public static final int phone_et = 0x7f0904c7;

  public static final int phone_group = 0x7f0904c8;

  public static final int phone_iv = 0x7f0904c9;

  public static final int phone_text = 0x7f0904ca;

  public static final int phone_tv = 0x7f0904cb;

  public static final int photo = 0x7f0904cc;

  public static final int photoViewContainer = 0x7f0904cd;

  public static final int photoWithCarIv = 0x7f0904ce;

  public static final int photoWithCarTv = 0x7f0904cf;

  public static final int photo_rv = 0x7f0904d0;

  public static final int pic_iv = 0x7f0904d1;

  public static final int pick_hint_iv = 0x7f0904d2;

  public static final int picture = 0x7f0904d3;

  public static final int pictureLeftBack = 0x7f0904d4;

  public static final int picture_id_preview = 0x7f0904d5;

  public static final int picture_recycler = 0x7f0904d6;

  public static final int picture_right = 0x7f0904d7;

  public static final int picture_send = 0x7f0904d8;

  public static final int picture_title = 0x7f0904d9;

  public static final int picture_tvMediaNum = 0x7f0904da;

  public static final int picture_tv_cancel = 0x7f0904db;

  public static final int picture_tv_ok = 0x7f0904dc;

  public static final int picture_tv_photo = 0x7f0904dd;

  public static final int picture_tv_video = 0x7f0904de;

  public static final int pin = 0x7f0904df;

  public static final int place_text = 0x7f0904e0;

  public static final int placeholderView = 0x7f0904e1;

  public static final int plan_date_icon = 0x7f0904e2;

  public static final int plan_date_text = 0x7f0904e3;

  public static final int plateColorHintTv = 0x7f0904e4;

  public static final int plate_color = 0x7f0904e5;

  public static final int plate_row = 0x7f0904e6;

  public static final int plate_tv = 0x7f0904e7;

  public static final int play_record_anim = 0x7f0904e8;

  public static final int pop_camera = 0x7f0904e9;

  public static final int pop_cancel = 0x7f0904ea;

  public static final int pop_pic = 0x7f0904eb;

  public static final int pop_root_ly = 0x7f0904ec;

  public static final int preferred_tb = 0x7f0904ed;

  public static final int preview_image = 0x7f0904ee;

  public static final int preview_pager = 0x7f0904ef;

  public static final int progress_circular = 0x7f0904f0;

  public static final int progress_horizontal = 0x7f0904f1;

  public static final int prompt_1 = 0x7f0904f2;

  public static final int prompt_2 = 0x7f0904f3;

  public static final int prompt_3 = 0x7f0904f4;

  public static final int prompt_back = 0x7f0904f5;

  public static final int prompt_button1 = 0x7f0904f6;

  public static final int prompt_button2 = 0x7f0904f7;

  public static final int prompt_button3 = 0x7f0904f8;

  public static final int prompt_button3_sub_text = 0x7f0904f9;

  public static final int prompt_button3_text = 0x7f0904fa;

  public static final int prompt_cert_authority = 0x7f0904fb;

  public static final int prompt_container = 0x7f0904fc;

  public static final int prompt_driving_valid = 0x7f0904fd;

  public static final int prompt_icon = 0x7f0904fe;

  public static final int prompt_permit_car_type = 0x7f0904ff;

  public static final int prompt_photo = 0x7f090500;

  public static final int prompt_qua_no = 0x7f090501;

  public static final int prompt_text = 0x7f090502;

  public static final int prompt_title = 0x7f090503;

  public static final int prompt_transport_cert_no = 0x7f090504;

  public static final int prompt_transport_license_no = 0x7f090505;

  public static final int prompt_usage = 0x7f090506;

  public static final int prompt_vin_no = 0x7f090507;

  public static final int pullDownFromTop = 0x7f090508;

  public static final int pullFromEnd = 0x7f090509;

  public static final int pullFromStart = 0x7f09050a;

  public static final int pullUpFromBottom = 0x7f09050b;

  public static final int pull_to_refresh_image = 0x7f09050c;

  public static final int pull_to_refresh_progress = 0x7f09050d;

  public static final int pull_to_refresh_sub_text = 0x7f09050e;

  public static final int pull_to_refresh_text = 0x7f09050f;

  public static final int punchLine = 0x7f090510;

  public static final int punchSpinner = 0x7f090511;

  public static final int punch_car_num_input = 0x7f090512;

  public static final int punch_time = 0x7f090513;

  public static final int pwd = 0x7f090514;

  public static final int pwdLoginGroup = 0x7f090515;

  public static final int pwdShow = 0x7f090516;

  public static final int pwd_check = 0x7f090517;

  public static final int pwd_input = 0x7f090518;

  public static final int pwd_login_row = 0x7f090519;

  public static final int qr_btn = 0x7f09051a;

  public static final int qr_code_container = 0x7f09051b;

  public static final int qr_code_del = 0x7f09051c;

  public static final int qr_code_desc = 0x7f09051d;

  public static final int qr_code_img = 0x7f09051e;

  public static final int qr_code_name = 0x7f09051f;

  public static final int qr_code_phone = 0x7f090520;

  public static final int qualiCertErrorTv = 0x7f090521;

  public static final int qualiCertLabelTv = 0x7f090522;

  public static final int qualiCertRow = 0x7f090523;

  public static final int qualificationCertIv = 0x7f090524;

  public static final int qualificationCertTv = 0x7f090525;

  public static final int question_list = 0x7f090526;

  public static final int quick_setup_btn = 0x7f090527;

  public static final int quit = 0x7f090528;

  public static final int quit_fleet_tv = 0x7f090529;

  public static final int radio = 0x7f09052a;

  public static final int range_mode = 0x7f09052b;

  public static final int rating_bar = 0x7f09052c;

  public static final int reUploadBtn = 0x7f09052d;

  public static final int reasonTv = 0x7f09052e;

  public static final int reason_group = 0x7f09052f;

  public static final int reason_text = 0x7f090530;

  public static final int receipt_date_text = 0x7f090531;

  public static final int receipt_img = 0x7f090532;

  public static final int receipt_img_label = 0x7f090533;

  public static final int receipt_img_star = 0x7f090534;

  public static final int receipt_time_text = 0x7f090535;

  public static final int receiver_text = 0x7f090536;

  public static final int record_countdown_hint = 0x7f090537;

  public static final int record_reminder = 0x7f090538;

  public static final int record_reminder_container = 0x7f090539;

  public static final int rectangle = 0x7f09053a;

  public static final int recyclerView = 0x7f09053b;

  public static final int redDot = 0x7f09053c;

  public static final int red_dot = 0x7f09053d;

  public static final int reddot_view_spinner = 0x7f09053e;

  public static final int refresh = 0x7f09053f;

  public static final int refreshLayout = 0x7f090540;

  public static final int reget_button = 0x7f090541;

  public static final int register = 0x7f090542;

  public static final int reject_btn = 0x7f090543;

  public static final int reload_btn = 0x7f090544;

  public static final int reload_button = 0x7f090545;

  public static final int remark_row = 0x7f090546;

  public static final int remember_pwd_cb = 0x7f090547;

  public static final int remember_pwd_row = 0x7f090548;

  public static final int renew_button = 0x7f090549;

  public static final int restart_preview = 0x7f09054a;

  public static final int retake_button = 0x7f09054b;

  public static final int retry_button = 0x7f09054c;

  public static final int return_scan_result = 0x7f09054d;

  public static final int right = 0x7f09054e;

  public static final int right_icon = 0x7f09054f;

  public static final int right_menu = 0x7f090550;

  public static final int right_side = 0x7f090551;

  public static final int right_tv = 0x7f090552;

  public static final int rlAlbum = 0x7f090553;

  public static final int rlSeekBar = 0x7f090554;

  public static final int rl_bottom = 0x7f090555;

  public static final int rl_loading = 0x7f090556;

  public static final int rl_switch_camera_layout = 0x7f090557;

  public static final int rl_tool = 0x7f090558;

  public static final int roadBisCertNoRow = 0x7f090559;

  public static final int roadBisCertRow = 0x7f09055a;

  public static final int roadBisCertTv = 0x7f09055b;

  public static final int roadCertErrorTv = 0x7f09055c;

  public static final int roadCertHint = 0x7f09055d;

  public static final int roadCertRow = 0x7f09055e;

  public static final int roadCertTv = 0x7f09055f;

  public static final int road_biz_cert_no_tv = 0x7f090560;

  public static final int road_cert_info = 0x7f090561;

  public static final int role_row = 0x7f090562;

  public static final int rootView = 0x7f090563;

  public static final int rootViewBg = 0x7f090564;

  public static final int root_keys = 0x7f090565;

  public static final int root_layout = 0x7f090566;

  public static final int root_view = 0x7f090567;

  public static final int rotate = 0x7f090568;

  public static final int rotate_scroll_wheel = 0x7f090569;

  public static final int rounded = 0x7f09056a;

  public static final int row_text = 0x7f09056b;

  public static final int rp_preview_layout = 0x7f09056c;

  public static final int rp_take_photo_layout = 0x7f09056d;

  public static final int rv_gallery = 0x7f09056e;

  public static final int rvlist = 0x7f09056f;

  public static final int sat = 0x7f090570;

  public static final int save_non_transition_alpha = 0x7f090571;

  public static final int save_overlay_view = 0x7f090572;

  public static final int scale = 0x7f090573;

  public static final int scale_scroll_wheel = 0x7f090574;

  public static final int scanBtn = 0x7f090575;

  public static final int scan_btn = 0x7f090576;

  public static final int scanner_view = 0x7f090577;

  public static final int screen = 0x7f090578;

  public static final int scroll = 0x7f090579;

  public static final int scrollIndicatorDown = 0x7f09057a;

  public static final int scrollIndicatorUp = 0x7f09057b;

  public static final int scrollView = 0x7f09057c;

  public static final int scroll_layout = 0x7f09057d;

  public static final int scrollable = 0x7f09057e;

  public static final int scrollview = 0x7f09057f;

  public static final int search_badge = 0x7f090580;

  public static final int search_bar = 0x7f090581;

  public static final int search_book_contents_failed = 0x7f090582;

  public static final int search_book_contents_succeeded = 0x7f090583;

  public static final int search_button = 0x7f090584;

  public static final int search_clear = 0x7f090585;

  public static final int search_clear_icon = 0x7f090586;

  public static final int search_close_btn = 0x7f090587;

  public static final int search_content = 0x7f090588;

  public static final int search_edit = 0x7f090589;

  public static final int search_edit_frame = 0x7f09058a;

  public static final int search_go_btn = 0x7f09058b;

  public static final int search_list = 0x7f09058c;

  public static final int search_mag_icon = 0x7f09058d;

  public static final int search_plate = 0x7f09058e;

  public static final int search_src_text = 0x7f09058f;

  public static final int search_voice_btn = 0x7f090590;

  public static final int second_pay_row = 0x7f090591;

  public static final int second_pay_status_tv = 0x7f090592;

  public static final int selIv = 0x7f090593;

  public static final int selectLayout = 0x7f090594;

  public static final int select_all_text = 0x7f090595;

  public static final int select_bar_layout = 0x7f090596;

  public static final int select_dialog_listview = 0x7f090597;

  public static final int select_question = 0x7f090598;

  public static final int selected = 0x7f090599;

  public static final int selected_text = 0x7f09059a;

  public static final int send_remind_tv = 0x7f09059b;

  public static final int sender_text = 0x7f09059c;

  public static final int set_pwd_content = 0x7f09059d;

  public static final int setting = 0x7f09059e;

  public static final int setting_row = 0x7f09059f;

  public static final int setting_txt = 0x7f0905a0;

  public static final int shipper_desc_text = 0x7f0905a1;

  public static final int shipper_edit_btn = 0x7f0905a2;

  public static final int shipping_date_text = 0x7f0905a3;

  public static final int shipping_img = 0x7f0905a4;

  public static final int shipping_img_label = 0x7f0905a5;

  public static final int shipping_img_rv = 0x7f0905a6;

  public static final int shipping_img_star = 0x7f0905a7;

  public static final int shipping_price_text = 0x7f0905a8;

  public static final int shipping_time_text = 0x7f0905a9;

  public static final int shortcut = 0x7f0905aa;

  public static final int showContractBtn = 0x7f0905ab;

  public static final int showCustom = 0x7f0905ac;

  public static final int showHome = 0x7f0905ad;

  public static final int showTitle = 0x7f0905ae;

  public static final int shrink = 0x7f0905af;

  public static final int single = 0x7f0905b0;

  public static final int single_mode = 0x7f0905b1;

  public static final int size_layout = 0x7f0905b2;

  public static final int skipCollapsed = 0x7f0905b3;

  public static final int skip_btn = 0x7f0905b4;

  public static final int slide = 0x7f0905b5;

  public static final int smallLabel = 0x7f0905b6;

  public static final int smile_img = 0x7f0905b7;

  public static final int smile_text = 0x7f0905b8;

  public static final int snackbar_action = 0x7f0905b9;

  public static final int snackbar_text = 0x7f0905ba;

  public static final int snap = 0x7f0905bb;

  public static final int snapMargins = 0x7f0905bc;

  public static final int spacer = 0x7f0905bd;

  public static final int split = 0x7f0905be;

  public static final int split_action_bar = 0x7f0905bf;

  public static final int split_line = 0x7f0905c0;

  public static final int spread = 0x7f0905c1;

  public static final int spread_inside = 0x7f0905c2;

  public static final int src_atop = 0x7f0905c3;

  public static final int src_in = 0x7f0905c4;

  public static final int src_over = 0x7f0905c5;

  public static final int standard = 0x7f0905c6;

  public static final int star = 0x7f0905c7;

  public static final int start = 0x7f0905c8;

  public static final int startOff = 0x7f0905c9;

  public static final int startOffTime = 0x7f0905ca;

  public static final int startPoint = 0x7f0905cb;

  public static final int start_place_desc_text = 0x7f0905cc;

  public static final int start_place_edit_btn = 0x7f0905cd;

  public static final int start_place_text = 0x7f0905ce;

  public static final int start_time = 0x7f0905cf;

  public static final int start_time_btn = 0x7f0905d0;

  public static final int state_aspect_ratio = 0x7f0905d1;

  public static final int state_rotate = 0x7f0905d2;

  public static final int state_scale = 0x7f0905d3;

  public static final int status = 0x7f0905d4;

  public static final int statusTv = 0x7f0905d5;

  public static final int status_bar = 0x7f0905d6;

  public static final int status_bar_latest_event_content = 0x7f0905d7;

  public static final int status_iv = 0x7f0905d8;

  public static final int stevedorageBtn = 0x7f0905d9;

  public static final int stop_address = 0x7f0905da;

  public static final int stop_point_address = 0x7f0905db;

  public static final int stop_point_lv = 0x7f0905dc;

  public static final int stopped_time = 0x7f0905dd;

  public static final int stretch = 0x7f0905de;

  public static final int subTitle = 0x7f0905df;

  public static final int sub_content_ll = 0x7f0905e0;

  public static final int sub_title_name = 0x7f0905e1;

  public static final int subheading = 0x7f0905e2;

  public static final int submenuarrow = 0x7f0905e3;

  public static final int submit_area = 0x7f0905e4;

  public static final int submit_btn = 0x7f0905e5;

  public static final int submit_button = 0x7f0905e6;

  public static final int success_hint_tv = 0x7f0905e7;

  public static final int sum_weight = 0x7f0905e8;

  public static final int sun = 0x7f0905e9;

  public static final int surfaceView = 0x7f0905ea;

  public static final int swipe_layout = 0x7f0905eb;

  public static final int switch_compat = 0x7f0905ec;

  public static final int switch_env_btn = 0x7f0905ed;

  public static final int switch_role_row = 0x7f0905ee;

  /**
   * tabMode (0x5ef) precedes tab_car (0x5f0) because 'M' (0x4D) < '_' (0x5F). tablayout, all lower
   * case, is pushed to 0x5f6, after every tab_ name.
   */
  public static final int tabMode = 0x7f0905ef;

  public static final int tab_car = 0x7f0905f0;

  public static final int tab_collection = 0x7f0905f1;

  public static final int tab_driver = 0x7f0905f2;

  public static final int tab_goods = 0x7f0905f3;

  public static final int tab_layout = 0x7f0905f4;

  public static final int tab_order = 0x7f0905f5;

  public static final int tablayout = 0x7f0905f6;

  public static final int tag_accessibility_actions = 0x7f0905f7;

  public static final int tag_accessibility_clickable_spans = 0x7f0905f8;

  public static final int tag_accessibility_heading = 0x7f0905f9;

  public static final int tag_accessibility_pane_title = 0x7f0905fa;

  public static final int tag_layout = 0x7f0905fb;

  public static final int tag_screen_reader_focusable = 0x7f0905fc;

  public static final int tag_transition_group = 0x7f0905fd;

  public static final int tag_unhandled_key_event_manager = 0x7f0905fe;

  public static final int tag_unhandled_key_listeners = 0x7f0905ff;

  public static final int take_modle_parent = 0x7f090600;

  public static final int take_order_btn = 0x7f090601;

  public static final int take_photo = 0x7f090602;

  public static final int take_photo_background_img = 0x7f090603;

  public static final int take_photo_button = 0x7f090604;

  public static final int take_photo_cancel_button = 0x7f090605;

  public static final int take_pic = 0x7f090606;

  public static final int take_picture_container = 0x7f090607;

  public static final int taken_button_row = 0x7f090608;

  public static final int taskEndTime = 0x7f090609;

  public static final int taskName = 0x7f09060a;

  public static final int taskReport = 0x7f09060b;

  public static final int taskReportNum = 0x7f09060c;

  public static final int taskStartTime = 0x7f09060d;

  public static final int taskState = 0x7f09060e;

  public static final int task_count = 0x7f09060f;

  public static final int task_filter = 0x7f090610;

  public static final int task_list = 0x7f090611;

  public static final int tencent_text = 0x7f090612;

  public static final int test_checkbox_android_button_tint = 0x7f090613;

  public static final int test_checkbox_app_button_tint = 0x7f090614;

  public static final int text = 0x7f090615;

  public static final int text2 = 0x7f090616;

  public static final int textEnd = 0x7f090617;

  public static final int textSpacerNoButtons = 0x7f090618;

  public static final int textSpacerNoTitle = 0x7f090619;

  public static final int textStart = 0x7f09061a;

  /**
   * textView through textView7 run from 0x61b to 0x621, one step each. textView7 is 0x621, only
   * six past textView, because its neighbour in the list is textView5.
   */
  public static final int textView = 0x7f09061b;

  public static final int textView1 = 0x7f09061c;

  public static final int textView2 = 0x7f09061d;

  public static final int textView3 = 0x7f09061e;

  public static final int textView4 = 0x7f09061f;

  public static final int textView5 = 0x7f090620;

  public static final int textView7 = 0x7f090621;

  public static final int textWatcher = 0x7f090622;

  public static final int text_cancel = 0x7f090623;

  public static final int text_confirm = 0x7f090624;

  public static final int text_input_end_icon = 0x7f090625;

  public static final int text_input_start_icon = 0x7f090626;

  public static final int text_picker = 0x7f090627;

  public static final int text_view_crop = 0x7f090628;

  public static final int text_view_option_value = 0x7f090629;

  public static final int text_view_rotate = 0x7f09062a;

  public static final int text_view_scale = 0x7f09062b;

  public static final int text_view_spinner = 0x7f09062c;

  public static final int textinput_counter = 0x7f09062d;

  public static final int textinput_error = 0x7f09062e;

  public static final int textinput_helper_text = 0x7f09062f;

  public static final int textureView = 0x7f090630;

  public static final int third_app_dl_progress_text = 0x7f090631;

  public static final int third_app_dl_progressbar = 0x7f090632;

  public static final int third_app_warn_text = 0x7f090633;

  public static final int this_month = 0x7f090634;

  public static final int this_three_month = 0x7f090635;

  public static final int this_two_month = 0x7f090636;

  public static final int time = 0x7f090637;

  public static final int timeLabel = 0x7f090638;

  public static final int time_container = 0x7f090639;

  public static final int time_picker_view = 0x7f09063a;

  public static final int time_row = 0x7f09063b;

  public static final int tipsSec = 0x7f09063c;

  public static final int tips_text = 0x7f09063d;

  public static final int title = 0x7f09063e;

  public static final int titleDividerNoCustom = 0x7f09063f;

  public static final int titleTv = 0x7f090640;

  public static final int titleViewBg = 0x7f090641;

  public static final int title_background = 0x7f090642;

  public static final int title_iv_back = 0x7f090643;

  public static final int title_left = 0x7f090644;

  public static final int title_left_btn = 0x7f090645;

  public static final int title_left_img_btn = 0x7f090646;

  public static final int title_left_root = 0x7f090647;

  public static final int title_middle = 0x7f090648;

  public static final int title_name = 0x7f090649;

  public static final int title_right = 0x7f09064a;

  public static final int title_right_btn = 0x7f09064b;

  public static final int title_right_img = 0x7f09064c;

  public static final int title_right_sub = 0x7f09064d;

  public static final int title_split_line = 0x7f09064e;

  public static final int title_template = 0x7f09064f;

  public static final int title_tv = 0x7f090650;

  public static final int title_view = 0x7f090651;

  public static final int to_album = 0x7f090652;

  public static final int to_area_text = 0x7f090653;

  public static final int to_city_text = 0x7f090654;

  public static final int to_place_desc_text = 0x7f090655;

  public static final int to_place_edit_btn = 0x7f090656;

  public static final int to_place_text = 0x7f090657;

  public static final int to_privacy = 0x7f090658;

  public static final int tonnage_tv = 0x7f090659;

  public static final int toolbar = 0x7f09065a;

  public static final int toolbar_tab = 0x7f09065b;

  public static final int toolbar_title = 0x7f09065c;

  public static final int top = 0x7f09065d;

  public static final int topBar = 0x7f09065e;

  public static final int topPanel = 0x7f09065f;

  public static final int topTv = 0x7f090660;

  public static final int topTv2 = 0x7f090661;

  public static final int top_line = 0x7f090662;

  public static final int top_offset = 0x7f090663;

  public static final int top_tab = 0x7f090664;

  public static final int topbar_line = 0x7f090665;

  public static final int touch_auto_view = 0x7f090666;

  public static final int touch_outside = 0x7f090667;

  public static final int transition_current_scene = 0x7f090668;

  public static final int transition_layout_save = 0x7f090669;

  public static final int transition_position = 0x7f09066a;

  public static final int transition_scene_layoutid_cache = 0x7f09066b;

  public static final int transition_transform = 0x7f09066c;

  public static final int transparent_view = 0x7f09066d;

  public static final int transport_bis_cert = 0x7f09066e;

  public static final int transport_cert = 0x7f09066f;

  public static final int truckTypeTv = 0x7f090670;

  public static final int truck_content = 0x7f090671;

  public static final int truck_type = 0x7f090672;

  public static final int tv = 0x7f090673;

  public static final int tv1 = 0x7f090674;

  public static final int tv2 = 0x7f090675;

  public static final int tv3 = 0x7f090676;

  public static final int tv4 = 0x7f090677;

  public static final int tv5 = 0x7f090678;

  public static final int tv6 = 0x7f090679;

  public static final int tvCamera = 0x7f09067a;

  public static final int tvCheck = 0x7f09067b;

  public static final int tvMediaNum = 0x7f09067c;

  public static final int tvTitle = 0x7f09067d;

  /**
   * tv_PlayPause, tv_Quit and tv_Stop (0x67e to 0x680) come before tv_business_down_say (0x681)
   * because their capitals 'P', 'Q' and 'S' rank below every lower-case letter.
   */
  public static final int tv_PlayPause = 0x7f09067e;

  public static final int tv_Quit = 0x7f09067f;

  public static final int tv_Stop = 0x7f090680;

  public static final int tv_business_down_say = 0x7f090681;

  /**
   * tv_cancel (0x682) and tv_cancle (0x683) are distinct fields with adjacent values. "cancel" <
   * "cancle" because 'e' < 'l' at the fifth letter, so swapping one name for the other silently
   * changes the value by one.
   */
  public static final int tv_cancel = 0x7f090682;

  public static final int tv_cancle = 0x7f090683;

  public static final int tv_card_tips = 0x7f090684;

  public static final int tv_cashbook_type_selector_item = 0x7f090685;

  public static final int tv_close_examples = 0x7f090686;

  public static final int tv_confirm = 0x7f090687;

  public static final int tv_content = 0x7f090688;

  public static final int tv_contract_detail = 0x7f090689;

  public static final int tv_current_day = 0x7f09068a;

  public static final int tv_duration = 0x7f09068b;

  public static final int tv_empty = 0x7f09068c;

  public static final int tv_folder_name = 0x7f09068d;

  public static final int tv_gif = 0x7f09068e;

  public static final int tv_isGif = 0x7f09068f;

  public static final int tv_left_back = 0x7f090690;

  public static final int tv_long_chart = 0x7f090691;

  public static final int tv_lunar = 0x7f090692;

  public static final int tv_month_day = 0x7f090693;

  public static final int tv_musicStatus = 0x7f090694;

  public static final int tv_musicTime = 0x7f090695;

  public static final int tv_musicTotal = 0x7f090696;

  public static final int tv_ok = 0x7f090697;

  public static final int tv_pager_indicator = 0x7f090698;

  public static final int tv_preview = 0x7f090699;

  public static final int tv_prompt = 0x7f09069a;

  public static final int tv_right = 0x7f09069b;

  public static final int tv_right_parent = 0x7f09069c;

  public static final int tv_right_search_parent = 0x7f09069d;

  public static final int tv_save = 0x7f09069e;

  public static final int tv_select = 0x7f09069f;

  public static final int tv_selected = 0x7f0906a0;

  public static final int tv_sign = 0x7f0906a1;

  public static final int tv_switch_gesture = 0x7f0906a2;

  public static final int tv_take_photo_hint = 0x7f0906a3;

  public static final int tv_text = 0x7f0906a4;

  public static final int tv_title = 0x7f0906a5;

  public static final int tv_year = 0x7f0906a6;

  public static final int txt = 0x7f0906a7;

  public static final int type2card_hint_tv = 0x7f0906a8;

  public static final int type_icon = 0x7f0906a9;

  public static final int ucrop = 0x7f0906aa;

  public static final int ucrop_frame = 0x7f0906ab;

  public static final int ucrop_photobox = 0x7f0906ac;

  public static final int un_joined_group = 0x7f0906ad;

  public static final int un_register = 0x7f0906ae;

  public static final int unchecked = 0x7f0906af;

  public static final int unfinished_count_tv = 0x7f0906b0;

  public static final int unfinished_order_hint_row = 0x7f0906b1;

  public static final int uniform = 0x7f0906b2;

  public static final int unit_price_text = 0x7f0906b3;

  public static final int unlabeled = 0x7f0906b4;

  public static final int unload_hint_iv = 0x7f0906b5;

  public static final int unload_img_rv = 0x7f0906b6;

  public static final int unload_ll = 0x7f0906b7;

  public static final int unload_tv = 0x7f0906b8;

  public static final int unordered_grid_view = 0x7f0906b9;

  public static final int up = 0x7f0906ba;

  public static final int update = 0x7f0906bb;

  public static final int update_btn_row = 0x7f0906bc;

  public static final int update_msg_layout = 0x7f0906bd;

  public static final int upgrade = 0x7f0906be;

  public static final int upgrade_desc = 0x7f0906bf;

  public static final int uploadLaterBtn = 0x7f0906c0;

  public static final int uploadPhotoWithCarTv = 0x7f0906c1;

  public static final int useLogo = 0x7f0906c2;

  public static final int value_text = 0x7f0906c3;

  public static final int verified_iv = 0x7f0906c4;

  public static final int verifyCodeEt = 0x7f0906c5;

  public static final int verify_as_driver_iv = 0x7f0906c6;

  public static final int verify_as_leader_iv = 0x7f0906c7;

  public static final int verify_code = 0x7f0906c8;

  public static final int verify_code_button = 0x7f0906c9;

  public static final int verify_code_login_row = 0x7f0906ca;

  public static final int verify_code_row = 0x7f0906cb;

  public static final int verify_next = 0x7f0906cc;

  public static final int verify_success_tv = 0x7f0906cd;

  public static final int verify_tag_fl = 0x7f0906ce;

  public static final int verify_tips_text = 0x7f0906cf;

  public static final int verify_to_driver_card = 0x7f0906d0;

  public static final int verify_to_driving_license = 0x7f0906d1;

  public static final int verify_to_id_card_1 = 0x7f0906d2;

  public static final int verify_to_id_card_2 = 0x7f0906d3;

  public static final int version_layout = 0x7f0906d4;

  public static final int version_name = 0x7f0906d5;

  public static final int version_text = 0x7f0906d6;

  public static final int version_textview = 0x7f0906d7;

  public static final int vertical = 0x7f0906d8;

  public static final int vertical_divider = 0x7f0906d9;

  public static final int video = 0x7f0906da;

  public static final int video_line = 0x7f0906db;

  public static final int video_play_preview = 0x7f0906dc;

  public static final int video_view = 0x7f0906dd;

  public static final int view = 0x7f0906de;

  public static final int viewBorder = 0x7f0906df;

  public static final int viewFinder = 0x7f0906e0;

  public static final int viewPager = 0x7f0906e1;

  public static final int view_count_tag = 0x7f0906e2;

  public static final int view_detail_text = 0x7f0906e3;

  public static final int view_index_tag = 0x7f0906e4;

  public static final int view_offset_helper = 0x7f0906e5;

  public static final int view_overlay = 0x7f0906e6;

  public static final int view_pager = 0x7f0906e7;

  public static final int view_record_text = 0x7f0906e8;

  public static final int view_tag = 0x7f0906e9;

  public static final int viewfinder_content = 0x7f0906ea;

  public static final int visible = 0x7f0906eb;

  public static final int visible_removing_fragment_view_tag = 0x7f0906ec;

  public static final int voice_msg_container = 0x7f0906ed;

  public static final int voice_msg_length = 0x7f0906ee;

  public static final int voice_record_group = 0x7f0906ef;

  public static final int voice_record_layout = 0x7f0906f0;

  public static final int voice_toggle_btn = 0x7f0906f1;

  public static final int voice_toggle_image = 0x7f0906f2;

  public static final int voice_toggle_label = 0x7f0906f3;

  public static final int voice_toggle_layout = 0x7f0906f4;

  public static final int voice_toggle_title = 0x7f0906f5;

  public static final int volume_setting_btn = 0x7f0906f6;

  public static final int vp = 0x7f0906f7;

  public static final int vp_month = 0x7f0906f8;

  public static final int vp_week = 0x7f0906f9;

  public static final int wait_for_agree_tab = 0x7f0906fa;

  public static final int warningTv = 0x7f0906fb;

  public static final int warning_tips = 0x7f0906fc;

  public static final int warningll = 0x7f0906fd;

  public static final int waybill_finish_img = 0x7f0906fe;

  public static final int waybill_id_text = 0x7f0906ff;

  public static final int web_loading = 0x7f090700;

  public static final int webview = 0x7f090701;

  public static final int wechat_btn = 0x7f090702;

  public static final int week = 0x7f090703;

  public static final int weight = 0x7f090704;

  public static final int weightTv = 0x7f090705;

  public static final int weightTv1 = 0x7f090706;

  public static final int weightTv2 = 0x7f090707;

  public static final int weight_rl = 0x7f090708;

  public static final int welcomeTv = 0x7f090709;

  public static final int whats_new = 0x7f09070a;

  public static final int widget_abfl_detectaction = 0x7f09070b;

  public static final int widget_abfl_detectactionresult = 0x7f09070c;

  public static final int widget_abfl_guide = 0x7f09070d;

  public static final int widget_dialog_abfl_detectaction = 0x7f09070e;

  public static final int widget_pre_detect_action = 0x7f09070f;

  public static final int widget_title_bar = 0x7f090710;

  public static final int width = 0x7f090711;

  public static final int withText = 0x7f090712;

  public static final int wrap = 0x7f090713;

  public static final int wrap_content = 0x7f090714;

  public static final int wrapper_controls = 0x7f090715;

  public static final int wrapper_reset_rotate = 0x7f090716;

  public static final int wrapper_rotate_by_angle = 0x7f090717;

  public static final int wrapper_states = 0x7f090718;

  public static final int wrong_info_row = 0x7f090719;

  public static final int wrong_info_tv = 0x7f09071a;

  public static final int wxLoginIv = 0x7f09071b;

  public static final int xpopup_divider = 0x7f09071c;

  public static final int xpopup_divider_h = 0x7f09071d;

  public static final int year = 0x7f09071e;

  public static final int year_month_day_pv = 0x7f09071f;

  public static final int year_pv = 0x7f090720;

  public static final int yellowGreenPlate = 0x7f090721;

  /**
   * Last entry, 0x722 = 1826. Counting from index 0 that makes 1827 fields, and in decimal this
   * value is 2131296256 + 1826 = 2131298082. All values lie strictly between 0x7f090000 and
   * 0x7f090722 inclusive, within one type byte 0x09.
   */
  public static final int yellowPlate = 0x7f090722;

  /**
   * Private and empty, so only this class could create an instance, and it never does. Together
   * with final this makes the class a pure constant holder.
   */
  private R$id() {}
}
