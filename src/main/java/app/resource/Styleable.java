package app.resource;

/**
 * Aliases of R.styleable for the widgets' attributes (declared in res/values/attrs_corelib.xml).
 */
public final class Styleable {
    public static final int[] AutoFitImageView = R.styleable.AutoFitImageView;
    public static final int AutoFitImageView_aspect_ratio = R.styleable.AutoFitImageView_aspect_ratio;
    public static final int[] AutoFitTable = R.styleable.AutoFitTable;
    public static final int AutoFitTable_android_horizontalSpacing = R.styleable.AutoFitTable_android_horizontalSpacing;
    public static final int AutoFitTable_android_verticalSpacing = R.styleable.AutoFitTable_android_verticalSpacing;
    public static final int AutoFitTable_android_numColumns = R.styleable.AutoFitTable_android_numColumns;
    public static final int[] BadgeView = R.styleable.BadgeView;
    public static final int BadgeView_badgeText = R.styleable.BadgeView_badgeText;
    public static final int BadgeView_badgeMarginHorizon = R.styleable.BadgeView_badgeMarginHorizon;
    public static final int BadgeView_badgeMarginVertical = R.styleable.BadgeView_badgeMarginVertical;
    public static final int BadgeView_badgePaddingHorizon = R.styleable.BadgeView_badgePaddingHorizon;
    public static final int BadgeView_badgePaddingVertical = R.styleable.BadgeView_badgePaddingVertical;
    public static final int BadgeView_badgeBorderWidth = R.styleable.BadgeView_badgeBorderWidth;
    public static final int BadgeView_badgeBorderColor = R.styleable.BadgeView_badgeBorderColor;
    public static final int BadgeView_badgeBgColor = R.styleable.BadgeView_badgeBgColor;
    public static final int BadgeView_badgeTextSize = R.styleable.BadgeView_badgeTextSize;
    public static final int BadgeView_badgeTextColor = R.styleable.BadgeView_badgeTextColor;
    public static final int BadgeView_badgeAnchorPosition = R.styleable.BadgeView_badgeAnchorPosition;
    public static final int[] ZoomPhotoView = R.styleable.ZoomPhotoView;
    public static final int ZoomPhotoView_can_scale = R.styleable.ZoomPhotoView_can_scale;
    public static final int ZoomPhotoView_can_translate = R.styleable.ZoomPhotoView_can_translate;
    public static final int ZoomPhotoView_max_scale = R.styleable.ZoomPhotoView_max_scale;
}
