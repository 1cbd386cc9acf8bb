/*
 * Named int constants with no logic, copied into using classes at compile time, so a changed value
 * needs those classes recompiled; keyborad_item_layout is one below layout_car_number above it, so
 * the list is not in value order.
 */
package app.resource;

public final class LayoutResources
{
    public static final int action_bar_title_item_layout = 2131492909;
    public static final int base_dialog_layout = 2131493038;
    public static final int custom_search_view = 2131493079;
    public static final int def_hint_view = 2131493082;
    public static final int layout_car_number = 2131493203;
    public static final int keyborad_item_layout = 2131493202;
    public static final int layout_top_loading_prompt = 2131493217;
    public static final int list_select_item = 2131493222;
    public static final int list_select_pop_layout = 2131493223;
    public static final int notification_action = 2131493262;
    public static final int notification_action_tombstone = 2131493263;
    public static final int notification_media_action = 2131493264;
    public static final int notification_media_cancel_action = 2131493265;
    public static final int notification_template_big_media = 2131493266;
    public static final int notification_template_big_media_custom = 2131493267;
    public static final int notification_template_big_media_narrow = 2131493268;
    public static final int notification_template_big_media_narrow_custom = 2131493269;
    public static final int notification_template_custom_big = 2131493270;
    public static final int notification_template_icon_group = 2131493271;
    public static final int notification_template_lines_media = 2131493272;
    public static final int notification_template_media = 2131493273;
    public static final int notification_template_media_custom = 2131493274;
    public static final int notification_template_part_chronometer = 2131493275;
    public static final int notification_template_part_time = 2131493276;
    public static final int option_list_item = 2131493284;
    public static final int simple_keyboard_layout = 2131493328;
    public static final int simple_message_dialog_layout = 2131493329;
    public static final int single_select_dialog_item = 2131493330;
    public static final int single_select_dialog_layout = 2131493331;
}
