/*
 * Sends stored location records to an MQTT broker in batches and deletes them locally once the
 * broker confirms delivery. connect must be called first: it creates the shared client once,
 * stores the database helper, registers the callback, and starts one upload when the connection
 * succeeds. upload passes LOCATION_COUNT to OrmDBUtil.queryLocationByCount, turns the rows into a
 * JSON MqttMsgEntity, publishes it at QoS 2, and files the rows in sPendingBatches under the
 * returned delivery token. deliveryComplete takes that entry out and deletes exactly those rows.
 * Failures are only logged, and the rows stay in the database.
 */
package cmt.chinaway.com.lite.mqtt;

import android.content.Context;
import android.util.Log;

import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MqttUtils {
    /**
     * One client shared by all callers. It is built on the first connect with a generated client
     * id, and later connect calls reuse it.
     */
    private static MqttAndroidClient sClient;
    private static final String TAG = "MqttUtils";
    private static final String TOPIC = "g7up/gpsmsg/5014";
    /**
     * Batch size passed to the location query on each upload.
     */
    public static final int LOCATION_COUNT = 20;
    private static final String USER_NAME = "mqtt_user";

    private static final String PWD = "MQTT_PASSWORD_PLACEHOLDER";
    /**
     * Replaced on every connect call, and read by both upload and deliveryComplete.
     */
    private static OrmLiteSqliteOpenHelper mHelper;
    /**
     * Holds only the most recent batch. Every upload() call that reaches the query replaces it.
     * deliveryComplete deletes the batch published with its delivery token, not this list.
     */
    private static List<LocationInfoDao> sUploadedLocation;
    /**
     * Batches still awaiting delivery, keyed by the token their publish returned.
     */
    private static final Map<IMqttDeliveryToken, List<LocationInfoDao>> sPendingBatches = new HashMap<>();

    public static void connect(Context context, final String deviceNo,
            OrmLiteSqliteOpenHelper helper) {
        // Only the first call builds the client, so the context and server URI used then stay in
        // effect for later calls.
        if (sClient == null) {
            sClient = new MqttAndroidClient(context,
                    EnvConfigLoader.getConfig().mqttServerUri, MqttClient.generateClientId());
        }
        MqttConnectOptions connOptions = new MqttConnectOptions();
        connOptions.setUserName(USER_NAME);
        connOptions.setPassword(PWD.toCharArray());
        // Registered before connecting so that delivery notices for publishes reach
        // deliveryComplete.
        sClient.setCallback(sCallback);
        mHelper = helper;
        try {
            sClient.connect(connOptions, context,
                    new IMqttActionListener() {

                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            Log.i(TAG, "mqtt connect success");
                            // A successful connect triggers one upload; any further uploads depend
                            // on callers invoking upload again.
                            upload(deviceNo);
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            // No retry happens here, and the stored rows stay in the database.
                            Log.i(TAG, "mqtt connect failed");
                        }

                    });
        } catch (MqttException e) {
            Logger.errorWithThrowable(TAG, "got MqttException when connect", e);
        }

    }

    private static MqttCallback sCallback = new MqttCallback() {

        @Override
        public void connectionLost(Throwable cause) {
            Log.i(TAG, "mqtt connectionLost");
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            Log.i(TAG, "mqtt deliveryComplete");
            // Uploaded locations are removed from the local store once delivered
            List<LocationInfoDao> delivered;
            // The lock protects the map, because upload may add entries from another thread while
            // this callback removes them.
            synchronized (sPendingBatches) {
                delivered = sPendingBatches.remove(token);
            }
            // delivered is null for a token that has no entry, for example one already removed. In
            // that case nothing is deleted.
            if (mHelper != null && delivered != null) {
                OrmDBUtil.deleteLocationInfos(mHelper, delivered);
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // Incoming messages are not handled
        }
    };

    public static boolean isConnected() {
        // Returns false before the first connect, when no client exists yet.
        if (sClient == null) {
            return false;
        }

        return sClient.isConnected();
    }

    public static void upload(String deviceNo) {
        Log.i(TAG, "deviceNo " + deviceNo);
        List<LocationInfoDao> locationInfos;
        try {
            // A SQLException here goes to the catch at the end, and nothing is published.
            locationInfos = OrmDBUtil.queryLocationByCount(mHelper, LOCATION_COUNT);
            // A null result ends the upload quietly, with no publish and no pending entry.
            if (locationInfos == null) {
                return;
            }

            Log.i(TAG, "locationInfos size = " + locationInfos.size());
            // Records the latest batch. The batch is also kept under its publish token, so that
            // deliveryComplete deletes exactly these rows.
            sUploadedLocation = locationInfos;
            ArrayList<MqttLocEntity> list = new ArrayList<MqttLocEntity>();
            // An empty batch sends nothing and records no pending entry.
            if (locationInfos.size() > 0) {
                for (LocationInfoDao dao : locationInfos) {
                    list.add(dao.toEntity());
                }

                MqttMsgEntity msgEntity = new MqttMsgEntity();
                msgEntity.setCmd("batch-gps");
                msgEntity.setDeviceNo(deviceNo);
                msgEntity.setMode(2);
                msgEntity.setOrderCode(1);
                // 5014 is also the last segment of TOPIC.
                msgEntity.setFactoryCode(5014);
                MqttBodyEntity body = new MqttBodyEntity();
                body.setDatas(list);
                msgEntity.setBody(body);
                String jsonString;
                try {
                    jsonString = JsonUtils.toJson(msgEntity);

                    MqttMessage message = new MqttMessage();
                    // getBytes() uses the platform default charset, which on Android is UTF-8.
                    message.setPayload(jsonString.getBytes());
                    // With QoS 2, deliveryComplete fires only after the broker finishes the
                    // exactly-once handshake, so rows are deleted only then.
                    message.setQos(2);
                    message.setRetained(false);
                    try {
                        synchronized (sPendingBatches) {
                            // Using the publish token as the key ties these exact rows to this
                            // message. If publish throws, nothing is stored and the rows stay for
                            // a later upload.
                            sPendingBatches.put(sClient.publish(TOPIC, message), locationInfos);
                        }
                    } catch (MqttException e) {
                        Log.i(TAG, "MqttException");
                        Logger.errorWithThrowable(TAG, "got MqttException when publish", e);
                    }
                } catch (IOException e1) {
                    // Raised by JsonUtils.toJson; nothing is published for this batch.
                    Logger.errorWithThrowable(TAG, "got IOException when gen data", e1);
                }
            }
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "got SQLException when load location from db", e);
        }

    }
}
