/*
 * Constant holder whose int fields each copy the value of the same-named R.string field, so code
 * can refer to these ids through CommonIds; the class has no methods and keeps no other state.
 */
package app.resource;

/**
 * 资源id定义类
 */
public final class CommonIds {
    /**
     * Every field follows the same pattern, so a new id is added as one more line with the same
     * name on both sides of the assignment.
     */
    public static final int hour_formatter=R.string.hour_formatter;
    public static final int minute_formatter   = R.string.minute_formatter;
    public static final int second_formatter   = R.string.second_formatter;
    public static final int year_formatter=R.string.year_formatter;
    public static final int month_formatter=R.string.month_formatter;
    public static final int year_month_formatter=R.string.year_month_formatter;
    public static final int complete = R.string.complete;
    public static final int confirm = R.string.confirm;
    public static final int cancel = R.string.cancel;

    public static final int label_top_prompt_data_has_updated = R.string.label_top_prompt_data_has_updated;

    public static final int label_top_prompt_loading_data = R.string.label_top_prompt_loading_data;

    public static final int label_top_prompt_net_error = R.string.label_top_prompt_net_error;

    public static final int label_no_data = R.string.label_no_data;

    public static final int label_hint_car = R.string.label_hint_car;

    /**通知中展示数字溢出*/
    public static final int status_bar_notification_info_overflow = 	R.string.status_bar_notification_info_overflow;
}
