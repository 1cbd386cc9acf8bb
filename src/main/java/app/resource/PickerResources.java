/*
 * Named int constants with no logic, inlined into using classes at compile time.
 */
package app.resource;

public final class PickerResources
{
    public static final int cascading_date_picker_type_array = 2130903043;
    public static final int day_picker = 2130903045;
    public static final int first_season_picker = 2130903047;
    public static final int fourth_season_picker = 2130903048;
    public static final int month_picker = 2130903051;
    public static final int seasons_picker = 2130903054;
    public static final int second_season_picker = 2130903055;
    public static final int third_season_picker = 2130903059;
    public static final int twenty_four_hour_minute_picker = 2130903064;
    public static final int whole_year = 2130903067;
}
