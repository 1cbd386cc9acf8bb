/*
 * Event message that can also carry a Bluetooth device. Every constructor passes the type, and the
 * message when given, to EventMessage. The device is kept here and is set either at construction
 * or later through the setter.
 */
package cmt.chinaway.com.lite.entity;

import android.bluetooth.BluetoothDevice;

import cmt.chinaway.com.lite.component.EventMessage;

public class BtBusinessEvent extends EventMessage{

    /**
     * Null until a device-taking constructor or the setter supplies one.
     */
    BluetoothDevice mBluetoothDevice;

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.mBluetoothDevice = bluetoothDevice;
    }

    public BtBusinessEvent(int eventType) {
        super(eventType);
    }

    public BtBusinessEvent(int eventType,String message) {
        super(eventType, message);
    }

    public BtBusinessEvent(int eventType,String message,BluetoothDevice bluetoothDevice) {
        super(eventType, message);
        this.mBluetoothDevice = bluetoothDevice;
    }

    public BtBusinessEvent(int eventType,BluetoothDevice bluetoothDevice) {
        super(eventType);
        this.mBluetoothDevice = bluetoothDevice;
    }
}
