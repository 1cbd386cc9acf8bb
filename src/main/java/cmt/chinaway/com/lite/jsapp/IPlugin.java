package cmt.chinaway.com.lite.jsapp;

/**
 * 插件标记接口：实现类中带 {@link JsProperty} 的方法由 {@link PluginHost#register} 注册给H5调用
 */
public interface IPlugin {
}
