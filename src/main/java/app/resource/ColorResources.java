/*
 * Named int constants with no logic; each field is a compile-time constant, so classes that use
 * one get the value copied in and must be recompiled if it changes.
 */
package app.resource;

/**
 * Callers refer to these by name; the values only have meaning where they are passed.
 */
public final class ColorResources
{
    public static final int color_hint = 2131099879;
    public static final int color_style_1 = 2131099884;
    public static final int color_style_2 = 2131099885;
    public static final int color_style_3 = 2131099886;
    public static final int color_style_5 = 2131099887;
    public static final int color_style_6 = 2131099888;
    public static final int color_style_7 = 2131099889;
    public static final int color_style_8 = 2131099890;
    public static final int color_style_9 = 2131099891;
    /**
     * The color_style values rise by one in listed order although the suffixes skip 4 and c to e,
     * so a suffix cannot be worked out from a value.
     */
    public static final int color_style_a = 2131099892;
    public static final int color_style_b = 2131099893;
    public static final int color_style_f = 2131099894;
    public static final int color_style_g = 2131099895;
    public static final int color_style_h = 2131099896;
    public static final int color_style_i = 2131099897;
    public static final int color_style_j = 2131099898;
    public static final int color_style_k = 2131099899;
    public static final int color_white = 2131099901;
    public static final int notification_action_color_filter = 2131100145;
    public static final int notification_icon_bg_color = 2131100146;
    public static final int notification_material_background_media_default_color = 2131100147;
    public static final int primary_text_default_material_dark = 2131100206;
    public static final int ripple_material_light = 2131100232;
    public static final int secondary_text_default_material_dark = 2131100240;
    public static final int secondary_text_default_material_light = 2131100241;
    public static final int transparent_half = 2131100277;
}
