package cmt.chinaway.com.lite.module.voice.entity;

/**
 * 提交订阅时的一项（id 与名称）。
 */
public class SubscribeParam {
    private String id;
    private String name;

    public SubscribeParam(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
