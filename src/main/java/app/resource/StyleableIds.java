package app.resource;

/**
 * Aliases of R.styleable for DividerView, FixedRecyclerView and FlowLayoutView.
 */
public final class StyleableIds {
    public static final int[] DividerView = R.styleable.DividerView;
    public static final int DividerView_divider_width = R.styleable.DividerView_divider_width;
    public static final int DividerView_divider_color = R.styleable.DividerView_divider_color;
    public static final int DividerView_divider_length = R.styleable.DividerView_divider_length;
    public static final int DividerView_divider_gap = R.styleable.DividerView_divider_gap;
    public static final int DividerView_divider_is_vertical = R.styleable.DividerView_divider_is_vertical;
    public static final int DividerView_divider_count = R.styleable.DividerView_divider_count;
    public static final int DividerView_divider_count_gap = R.styleable.DividerView_divider_count_gap;
    public static final int[] FixedRecyclerView = R.styleable.FixedRecyclerView;
    public static final int FixedRecyclerView_size_factor = R.styleable.FixedRecyclerView_size_factor;
    public static final int[] TagFlowLayout = R.styleable.TagFlowLayout;
    public static final int TagFlowLayout_tag_gravity = R.styleable.TagFlowLayout_tag_gravity;
}
