package cmt.chinaway.com.lite;

import java.nio.charset.StandardCharsets;

/**
 * The environments as java.util.Properties text: configBlockOne = demo, configBlockTwo = standard
 * (prod), configBlockThree = test. Every URL points at the local backend replacement; the MQTT
 * broker URI at a local port.
 */
public class EnvironmentConfig {

    public static byte[] configBlockOne = block("http://127.0.0.1:18765/demo/");
    public static byte[] configBlockTwo = block("http://127.0.0.1:18765/");
    public static byte[] configBlockThree = block("http://127.0.0.1:18765/test/");

    private static byte[] block(String base) {
        String[] urlKeys = {"BASE_URL", "H5_URL", "MOP_URL", "OLD_H5_URL", "USER_CENTER_URL", "VEGA_AUTH_URL",
                "VETA_W_URL", "TRACER_URL", "VEGA_BASE_URL", "TRACER_SWITCHER_URL", "VEGA_JDB_URL", "CASH_DESK_URL",
                "DEFAULT_URL", "USER_URL", "MAP_URL", "PUSH_URL", "API_URL", "REPORT_URL", "GATEWAY_URL", "MAIN_URL",
                "WEB_BASE_URL", "WEB_URL"};
        StringBuilder text = new StringBuilder();
        for (String key : urlKeys) {
            text.append(key).append('=').append(base).append('\n');
        }
        text.append("ACCEES_ID=local_access_id\n")
                .append("APP_KEY=local_app_key\n")
                .append("SECRET=local_secret\n")
                .append("BUGLY_APPID=local_bugly_app_id\n")
                .append("GPS_IP=127.0.0.1\n")
                .append("MQTT_SERVER_URI=tcp://127.0.0.1:18766\n");
        return text.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
