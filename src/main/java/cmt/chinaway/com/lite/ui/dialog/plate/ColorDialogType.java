package cmt.chinaway.com.lite.ui.dialog.plate;

/**
 * Model of the plate-colour dialog layout: each colour row calls selectColor with its colour.
 */
public interface ColorDialogType {

    enum PlateColor {
        BLUE, YELLOW, GREEN, YELLOW_GREEN
    }

    void selectColor(PlateColor color);
}
