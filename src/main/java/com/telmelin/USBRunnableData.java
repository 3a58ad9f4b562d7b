/*
 * Mutable bundle that the runnables read. devInterface and endpoint stay null when it is built
 * without indices, which read runnables and bulk writes cannot use.
 */
package com.telmelin;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

public class USBRunnableData {
    public UsbDeviceConnection connection;
    public int deviceId;
    public UsbInterface devInterface;
    public UsbEndpoint endpoint;
}
