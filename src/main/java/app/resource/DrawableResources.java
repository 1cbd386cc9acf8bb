/*
 * Named int constants with no logic, inlined into using classes as compile-time constants, so a
 * changed value needs those classes recompiled. Several names, btn_delete and btn_ok among them,
 * also appear in IdResources with other values, so the class name must qualify them when both are
 * imported.
 */
package app.resource;

public final class DrawableResources
{
    public static final int bg_badge = 2131230827;
    public static final int bg_base_dialog = 2131230828;
    public static final int bg_c1_shape = 2131230836;
    public static final int bg_cursor_shape = 2131230843;
    public static final int bg_default_dialog_button = 2131230845;
    public static final int bg_default_dialog_button_focused = 2131230846;
    public static final int bg_default_dialog_button_pressed = 2131230847;
    public static final int bg_keyboard_complete_normal_shape = 2131230870;
    public static final int bg_keyboard_complete_pressed = 2131230871;
    public static final int bg_keyboard_complete_selector = 2131230872;
    public static final int bg_keyboard_item_normal = 2131230873;
    public static final int bg_keyboard_item_pressed_shape = 2131230874;
    public static final int bg_keyboard_item_selector = 2131230875;
    public static final int bg_single_select_item = 2131230923;
    /**
     * Listed out of numeric order; its value is larger than every constant after it up to
     * white_shape_corner.
     */
    public static final int top_loading_bg_round_rectangle = 2131231361;
    public static final int bg_white_circle_without_stroke = 2131230929;
    public static final int btn_back = 2131230937;
    public static final int btn_close = 2131230947;
    public static final int btn_delete = 2131230948;
    public static final int btn_key = 2131230949;
    public static final int btn_key_nor = 2131230950;
    public static final int btn_key_pressed = 2131230951;
    public static final int btn_ok = 2131230952;
    public static final int btn_ok_disable = 2131230953;
    public static final int btn_ok_nor = 2131230954;
    public static final int circle_check_box_off = 2131230975;
    public static final int circle_check_box_on = 2131230976;
    public static final int gray_line = 2131231101;
    public static final int ic_key_delete = 2131231120;
    public static final int ic_list_item_selected = 2131231128;
    public static final int ic_nav_back_normal = 2131231138;
    public static final int ic_nav_back_pressed = 2131231139;
    public static final int ic_refresh = 2131231146;
    public static final int ic_refresh_successed = 2131231147;
    public static final int ic_search = 2131231150;
    public static final int ic_selected = 2131231152;
    /**
     * Also out of numeric order: ic_search_clear is one below ic_selected above it.
     */
    public static final int ic_search_clear = 2131231151;
    public static final int info_known = 2131231167;
    public static final int list_item_select_style = 2131231169;
    public static final int notification_action_background = 2131231185;
    public static final int notification_bg = 2131231186;
    public static final int notification_bg_low = 2131231187;
    public static final int notification_bg_low_normal = 2131231188;
    public static final int notification_bg_low_pressed = 2131231189;
    public static final int notification_bg_normal = 2131231190;
    public static final int notification_bg_normal_pressed = 2131231191;
    public static final int notification_icon_background = 2131231192;
    public static final int notification_template_icon_bg = 2131231193;
    public static final int notification_template_icon_low_bg = 2131231194;
    public static final int notification_tile_bg = 2131231195;
    public static final int notify_panel_notification_icon_bg = 2131231196;
    public static final int white_shape_corner = 2131231402;
}
