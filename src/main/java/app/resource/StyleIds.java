/*
 * Constant holder whose int fields copy the same-named R.style fields; most are set by direct
 * initializers and two are assigned in the static block at the end of the class.
 */
package app.resource;

/**
 * style 资源id定义类
 */
public final class StyleIds {

    /**
     * Declared without an initializer, so Java requires the static block to assign it exactly
     * once; removing that assignment is a compile error.
     */
    public static final int BaseDialog;
    public static final int DividerStyle = R.style.DividerStyle;
    /** 单一动画Activity Style */
    public static final int single_anim_dialog_style;
    public static final int popwin_anim_style = R.style.popwin_anim_style;



    /**
     * The notification and compat entries below follow the same one-field-per-style pattern as
     * those above.
     */
    public static final int TextAppearance_Compat_Notification_Info = R.style.TextAppearance_Compat_Notification_Info;
    public static final int TextAppearance_Compat_Notification_Line2 = R.style.TextAppearance_Compat_Notification_Line2;
    public static final int TextAppearance_Compat_Notification_Time = R.style.TextAppearance_Compat_Notification_Time;
    public static final int TextAppearance_Compat_Notification_Title = R.style.TextAppearance_Compat_Notification_Title;
    public static final int Widget_Compat_NotificationActionContainer = R.style.Widget_Compat_NotificationActionContainer;
    public static final int TextAppearance_Compat_Notification = R.style.TextAppearance_Compat_Notification;
    public static final int TextAppearance_Compat_Notification_Info_Media = R.style.TextAppearance_Compat_Notification_Info_Media;
    public static final int TextAppearance_Compat_Notification_Media = R.style.TextAppearance_Compat_Notification_Media;
    public static final int TextAppearance_Compat_Notification_Time_Media = R.style.TextAppearance_Compat_Notification_Time_Media;
    public static final int TextAppearance_Compat_Notification_Title_Media = R.style.TextAppearance_Compat_Notification_Title_Media;
    public static final int TextAppearance_Compat_Notification_Line2_Media = R.style.TextAppearance_Compat_Notification_Line2_Media;
    public static final int Widget_Support_CoordinatorLayout = R.style.Widget_Support_CoordinatorLayout;
    public static final int Widget_Compat_NotificationActionText = R.style.Widget_Compat_NotificationActionText;

    static {
        // Field initializers and the static block run top to bottom when the class initializes, so
        // these two fields are set after the direct initializers above; the order of these two
        // lines does not matter.
        single_anim_dialog_style = R.style.single_anim_dialog_style;
        BaseDialog = R.style.BaseDialog;
    }

}
