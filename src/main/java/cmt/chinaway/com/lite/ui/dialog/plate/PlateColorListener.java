package cmt.chinaway.com.lite.ui.dialog.plate;

/**
 * Receives the colour picked in PlateColorDialog.
 */
public interface PlateColorListener {

    void onSelect(ColorDialogType.PlateColor color);
}
