/*
 * Builds and caches one EnvConfig of endpoint and credential values for the environment stored in
 * default preferences. getConfig builds it lazily on first call, and setEnvironment persists a new
 * choice and rebuilds at once. Both paths use the same steps: resolveEnvironment picks one of
 * three embedded byte blocks, loadProperties parses it as a Java properties file, and
 * applyProperties copies the keys into a fresh EnvConfig before publishing it in the static field.
 */
package cmt.chinaway.com.lite.config;

import android.text.TextUtils;

import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.EnvironmentConfig;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.PrefUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;

public class EnvConfigLoader {

    /**
     * Volatile, so a config published by applyProperties on one thread is seen fully by readers on
     * other threads; it stays null until the first getConfig or setEnvironment call.
     */
    private static volatile EnvConfig config;

    public static EnvConfig getConfig() {
        if (config == null) {
            String environment = PrefUtils.getDefaultPrefValue(CmtApplication.getInstance(),
                    "app_environment");
            // An unset or empty preference falls back to the standard environment, which
            // resolveEnvironment sends to its default branch.
            if (TextUtils.isEmpty(environment)) {
                environment = "app_standard";
            }
            byte[] configBlock = resolveEnvironment(environment);
            applyProperties(configBlock);
        }
        return config;
    }

    private static byte[] resolveEnvironment(String environment) {
        byte[] configBlock;
        // "app_test" selects block three and "app_demo" selects block one; "app_standard" and any
        // unrecognised name fall through to block two.
        switch (environment) {
            case "app_test":
                configBlock = EnvironmentConfig.configBlockThree;
                break;
            case "app_demo":
                configBlock = EnvironmentConfig.configBlockOne;
                break;
            default:
                configBlock = EnvironmentConfig.configBlockTwo;
        }
        return configBlock;
    }

    private static void applyProperties(byte[] configBlock) {
        EnvConfig config = new EnvConfig();
        Properties properties = loadProperties(configBlock);
        // A key missing from the block leaves its field null, because getProperty is called
        // without a default.
        config.accessId = properties.getProperty("ACCEES_ID");
        config.appKey = properties.getProperty("APP_KEY");
        config.baseUrl = properties.getProperty("BASE_URL");
        config.buglyAppId = properties.getProperty("BUGLY_APPID");
        config.gpsIp = properties.getProperty("GPS_IP");
        config.h5Url = properties.getProperty("H5_URL");
        config.mopUrl = properties.getProperty("MOP_URL");
        config.oldH5Url = properties.getProperty("OLD_H5_URL");
        config.secret = properties.getProperty("SECRET");
        config.userCenterUrl = properties.getProperty("USER_CENTER_URL");
        config.vegaAuthUrl = properties.getProperty("VEGA_AUTH_URL");
        config.vetaWUrl = properties.getProperty("VETA_W_URL");
        config.tracerUrl = properties.getProperty("TRACER_URL");
        config.vegaBaseUrl = properties.getProperty("VEGA_BASE_URL");
        config.tracerSwitcherUrl = properties.getProperty("TRACER_SWITCHER_URL");
        config.vegaJdbUrl = properties.getProperty("VEGA_JDB_URL");
        config.cashDeskUrl = properties.getProperty("CASH_DESK_URL");
        config.defaultUrl = properties.getProperty("DEFAULT_URL");
        config.userUrl = properties.getProperty("USER_URL");
        config.mapUrl = properties.getProperty("MAP_URL");
        config.pushUrl = properties.getProperty("PUSH_URL");
        config.apiUrl = properties.getProperty("API_URL");
        config.reportUrl = properties.getProperty("REPORT_URL");
        config.gatewayUrl = properties.getProperty("GATEWAY_URL");
        config.mainUrl = properties.getProperty("MAIN_URL");
        config.webBaseUrl = properties.getProperty("WEB_BASE_URL");
        config.web = properties.getProperty("WEB_URL");
        config.mqttServerUri = properties.getProperty("MQTT_SERVER_URI");
        // The static field is assigned only after every field is filled, so callers never see a
        // half-populated config.
        EnvConfigLoader.config = config;
    }

    private static Properties loadProperties(byte[] configBlock) {
        Properties properties = new Properties();
        try (ByteArrayInputStream bis = new ByteArrayInputStream(configBlock)) {
            properties.load(bis);
        } catch (IOException e) {
            Logger.errorWithThrowable("EnvUtil", "", e);
        }
        return properties;
    }

    public static void setEnvironment(String environment) {
        byte[] configBlock = resolveEnvironment(environment);
        // The choice is persisted before rebuilding, so getConfig resolves the same environment
        // after the next process start. Values already copied from the old config, such as JsApp's
        // static URLs, are not refreshed.
        PrefUtils.putDefaultString(CmtApplication.getInstance(), "app_environment", environment);
        applyProperties(configBlock);
    }

}
