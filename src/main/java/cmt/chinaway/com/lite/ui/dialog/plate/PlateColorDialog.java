package cmt.chinaway.com.lite.ui.dialog.plate;

import android.app.Dialog;
import android.content.Context;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.databinding.PlateColorBinding;

/**
 * 车牌颜色选择弹窗：点一种颜色即回调 listener 并关闭。
 */
public class PlateColorDialog extends Dialog implements ColorDialogType {

    private PlateColorListener listener;

    public PlateColorDialog(Context context) {
        super(context, R.style.alert_dialog);
        PlateColorBinding binding = PlateColorBinding.inflate(getLayoutInflater());
        binding.setModel(this);
        setContentView(binding.getRoot());
    }

    public PlateColorListener getListener() {
        return listener;
    }

    public void setListener(PlateColorListener listener) {
        this.listener = listener;
    }

    @Override
    public void selectColor(PlateColor color) {
        if (listener != null) {
            listener.onSelect(color);
        }
        dismiss();
    }
}
