/*
 * Named int constants with no logic; as compile-time constants they are inlined into any class
 * that uses them, so changing one means recompiling those classes. The int stored is not the size
 * in a name: font_size_14_SP holds 2131165348, not 14, and padding_size_15 holds 2131165534, not
 * 15.
 */
package app.resource;

/**
 * Lookup is by field name; declaration order here matches ascending value, but nothing relies on
 * that.
 */
public final class DimenResources
{
    public static final int compat_button_inset_horizontal_material = 2131165273;
    public static final int compat_button_inset_vertical_material = 2131165274;
    public static final int compat_button_padding_horizontal_material = 2131165275;
    public static final int compat_button_padding_vertical_material = 2131165276;
    public static final int compat_control_corner_material = 2131165277;
    public static final int compat_notification_large_icon_max_height = 2131165278;
    public static final int compat_notification_large_icon_max_width = 2131165279;
    public static final int custom_dialog_width = 2131165281;
    public static final int dialog_button_height = 2131165331;
    public static final int dialog_corners_radius = 2131165332;
    public static final int dialog_single_select_height = 2131165333;
    public static final int dialog_title_height = 2131165334;
    public static final int fastscroll_default_thickness = 2131165342;
    public static final int fastscroll_margin = 2131165343;
    public static final int fastscroll_minimum_range = 2131165344;
    /**
     * The eight font_size constants take consecutive values from 2131165345 to 2131165352 in the
     * order 11 to 18.
     */
    public static final int font_size_11_SP = 2131165345;
    public static final int font_size_12_SP = 2131165346;
    public static final int font_size_13_SP = 2131165347;
    public static final int font_size_14_SP = 2131165348;
    public static final int font_size_15_SP = 2131165349;
    public static final int font_size_16_SP = 2131165350;
    public static final int font_size_17_SP = 2131165351;
    public static final int font_size_18_SP = 2131165352;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165365;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165366;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165367;
    public static final int notification_action_icon_size = 2131165518;
    public static final int notification_action_text_size = 2131165519;
    public static final int notification_big_circle_margin = 2131165520;
    public static final int notification_content_margin_start = 2131165521;
    public static final int notification_large_icon_height = 2131165522;
    public static final int notification_large_icon_width = 2131165523;
    public static final int notification_main_column_padding_top = 2131165524;
    public static final int notification_media_narrow_margin = 2131165525;
    public static final int notification_right_icon_size = 2131165526;
    public static final int notification_right_side_padding_top = 2131165527;
    public static final int notification_small_icon_background_padding = 2131165528;
    public static final int notification_small_icon_size_as_large = 2131165529;
    public static final int notification_subtext_size = 2131165530;
    public static final int notification_top_pad = 2131165531;
    public static final int notification_top_pad_large_text = 2131165532;
    public static final int padding_size_15 = 2131165534;
    public static final int padding_size_20 = 2131165535;
    public static final int subtitle_corner_radius = 2131165560;
    public static final int subtitle_outline_width = 2131165561;
    public static final int subtitle_shadow_offset = 2131165562;
    public static final int subtitle_shadow_radius = 2131165563;
}
