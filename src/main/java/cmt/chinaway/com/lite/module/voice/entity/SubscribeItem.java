package cmt.chinaway.com.lite.module.voice.entity;

/**
 * 可勾选的订阅项（货主、装卸货地）。列表显示的文字取自 toString。
 */
public class SubscribeItem {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
