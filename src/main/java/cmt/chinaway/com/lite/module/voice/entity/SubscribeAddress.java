package cmt.chinaway.com.lite.module.voice.entity;

/**
 * 订阅地址，按 frontName 分组显示。
 */
public class SubscribeAddress extends SubscribeItem {
    private String id;
    private String name;
    private String frontName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFrontName() {
        return frontName;
    }

    @Override
    public String toString() {
        return name;
    }
}
