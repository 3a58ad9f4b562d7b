/*
 * Common contract that lets callers write to, open, close and identify any device version.
 */
package com.telmelin;

import android.hardware.usb.UsbDevice;

public interface USBVDevice {
    void write(byte data[]);

    String getSerialNumber();

    boolean open();

    void close();

    int getDeviceId();

    UsbDevice getCoreDevice();
}
