/*
 * Named int constants with no logic, inlined into using classes at compile time, so a changed
 * value needs those classes recompiled. The list is not sorted by value, and btn_delete and btn_ok
 * share their names with DrawableResources constants that hold different numbers, so the class
 * name must qualify them when both classes are imported.
 */
package app.resource;

public final class IdResources
{
    public static final int AnchorLeftBottom = 2131296257;
    public static final int AnchorLeftTop = 2131296258;
    public static final int AnchorRightBottom = 2131296259;
    public static final int AnchorRightTop = 2131296260;
    public static final int async = 2131296436;
    public static final int blocking = 2131296458;
    public static final int bottom = 2131296462;
    /**
     * From here the values drop below the entries above, so declaration order says nothing about
     * value order.
     */
    public static final int action0 = 2131296382;
    public static final int action_container = 2131296390;
    public static final int action_divider = 2131296392;
    public static final int action_image = 2131296393;
    public static final int action_text = 2131296399;
    public static final int actions = 2131296400;
    public static final int cancel_action = 2131296511;
    public static final int chronometer = 2131296664;
    public static final int content = 2131296700;
    public static final int end = 2131296857;
    public static final int end_padder = 2131296858;
    public static final int forever = 2131296926;
    public static final int icon = 2131297024;
    public static final int icon_group = 2131297026;
    public static final int info = 2131297068;
    public static final int italic = 2131297183;
    public static final int item_touch_helper_previous_elevation = 2131297203;
    public static final int left = 2131297251;
    public static final int line1 = 2131297258;
    public static final int line3 = 2131297259;
    public static final int main = 2131297289;
    public static final int main_layout = 2131297290;
    public static final int media_actions = 2131297308;
    public static final int none = 2131297399;
    public static final int normal = 2131297400;
    public static final int notification_background = 2131297404;
    public static final int notification_main_column = 2131297405;
    public static final int notification_main_column_container = 2131297406;
    public static final int right = 2131297614;
    public static final int right_icon = 2131297615;
    public static final int right_side = 2131297617;
    public static final int start = 2131297736;
    public static final int status_bar_latest_event_content = 2131297751;
    public static final int tag_transition_group = 2131297789;
    public static final int tag_unhandled_key_event_manager = 2131297790;
    public static final int tag_unhandled_key_listeners = 2131297791;
    public static final int text = 2131297813;
    public static final int text2 = 2131297814;
    public static final int time = 2131297847;
    public static final int title = 2131297854;
    public static final int top = 2131297885;
    /**
     * Another break in value order; the constants from here to the end follow no sorted sequence.
     */
    public static final int center = 2131296644;
    public static final int divider = 2131296813;
    public static final int mainheading = 2131297291;
    public static final int subheading = 2131297762;
    public static final int dialog_title = 2131296803;
    public static final int dialog_title_divider = 2131296804;
    public static final int dialog_cancel = 2131296801;
    public static final int label = 2131297234;
    public static final int tv_preview = 2131297945;
    public static final int clear_icon = 2131296666;
    public static final int btn_delete = 2131296488;
    public static final int btn_cancel = 2131296484;
    public static final int btn_ok = 2131296492;
    public static final int horizontal = 2131297013;
    public static final int horizontal_line = 2131297014;
    public static final int mid_seprate_line = 2131297320;
    public static final int btn_positive = 2131296493;
    public static final int btn_negative = 2131296491;
    public static final int input_content = 2131297167;
    public static final int dialog_list = 2131296802;
    public static final int text_view_option_value = 2131297833;
    public static final int prompt_text = 2131297538;
    public static final int icon_refresh = 2131297027;
    public static final int root_keys = 2131297637;
    public static final int custom_keyboard = 2131296762;
    public static final int content_message = 2131296715;
    public static final int root_layout = 2131297638;
    public static final int title_middle = 2131297864;
    public static final int title_right = 2131297866;
    public static final int selected_text = 2131297690;
    public static final int title_iv_back = 2131297859;
    public static final int title_left = 2131297860;
    public static final int title_left_root = 2131297863;
    public static final int complex_title_container = 2131296688;
    public static final int content_dialog = 2131296708;
    public static final int list_view = 2131297265;
    public static final int title_right_sub = 2131297869;
    public static final int vertical = 2131298008;
}
