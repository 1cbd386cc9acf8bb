package app.resource;

/**
 * Aliases of R.styleable for the wheel pickers and CustomSearchView.
 */
public final class StyleableResources {
    public static final int[] wheelViewPicker = R.styleable.wheelViewPicker;
    public static final int wheelViewPicker_textColor = R.styleable.wheelViewPicker_textColor;
    public static final int wheelViewPicker_textSize = R.styleable.wheelViewPicker_textSize;
    public static final int[] CustomSearchView = R.styleable.CustomSearchView;
    public static final int CustomSearchView_search_hint = R.styleable.CustomSearchView_search_hint;
}
