/*
 * Turns a scanned QR code string into an in-app web page. The URL-decoded text is checked against
 * four patterns in order, and the first match builds a web address and opens WebAppActivity. Text
 * that matches none of them, a missing parameter, or any exception raised while decoding or
 * splitting shows a wrong-QR-code toast instead.
 */
package cmt.chinaway.com.lite.module.main.widget;

import android.content.Context;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.util.CollectionUtils;
import cmt.chinaway.com.lite.util.ToastUtils;

import app.util.UrlParamUtils;

import java.net.URLDecoder;

/** 二维码扫描结果的路由分发*/
public class QrCodeRouter {


  public static void routeScannedUrl( Context context,String url ) {
    try {
      String qrCodeStr = URLDecoder.decode(url, "UTF-8");
      if (qrCodeStr.contains("/pages/order/detail")) {
        //运力订单详情
        String[] split = qrCodeStr.split("/pages/order/detail");
        // Keeps everything after the marker; for example "x/pages/order/detail?id=5" appends
        // "?id=5" to the order detail base URL.
        String webUrl = JsApp.URL_ORDER_DETAIL + split[1];
        WebAppActivity.start(context, webUrl, "接单");
      } else if(qrCodeStr.contains("gps.example/n?")){
        //扫设备码
        String g7Url = qrCodeStr.substring(qrCodeStr.indexOf("gps.example/n?") + 14);
        String webUrl = JsApp.URL_DRIVER_DEVICE + "?gpsNo=" + g7Url+"&from=qrcode";
        WebAppActivity.start(context, webUrl, "示例应用");
      } else if (qrCodeStr.contains("toWebView")) {
        //车辆的跳转,只处理这种
        String path = qrCodeStr.split("toWebView=/")[1];
        String webUrl = EnvConfigLoader.getConfig().web + path;
        WebAppActivity.start(context,webUrl,"");
      } else if(qrCodeStr.contains("actualDetail")&&qrCodeStr.contains("navigateTo")){
        //有实货
        String navigateTo = UrlParamUtils.getParam(qrCodeStr, "navigateTo");
        if(CollectionUtils.isNotEmptyText(navigateTo)){
          // The navigateTo value is itself an encoded URL, so it is decoded a second time before
          // its id parameter is read.
          String decodedNavigateTo = URLDecoder.decode(navigateTo, "UTF-8");
          String id = UrlParamUtils.getParam(decodedNavigateTo, "id");
          if(CollectionUtils.isNotEmptyText(id)){
            String webUrl = EnvConfigLoader.getConfig().web+"app/ntocc-acms-app/goods/actualDetail?id="+id;
            WebAppActivity.startNewTask(context,webUrl,"货源详情");
          }else{
            ToastUtils.showToastResource(R.string.error_wrong_qr_code);
          }
        }else{
          ToastUtils.showToastResource(R.string.error_wrong_qr_code);
        }
      }else{
        ToastUtils.showToastResource(R.string.error_wrong_qr_code);
      }
    } catch (Exception e1) {
      ToastUtils.showToastResource(R.string.error_wrong_qr_code);
    }
  }
}
