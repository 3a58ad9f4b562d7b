/*
 * Picks the device class by version check, trying V1 before V3. A device matching neither check
 * yields null, so callers must check the result.
 */
package com.telmelin;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

public class USBVDeviceFactory {
    public static USBVDevice create(UsbDevice device, UsbDeviceConnection connection) {
        USBVDevice vDevice = null;
        if (TelmeLinDeviceVersionChecker.isV1Device(device)) {
            vDevice = new USBV1Device(device, connection);
        } else if (TelmeLinDeviceVersionChecker.isV3Device(device)) {
            vDevice = new USBV3Device(device, connection);
        }
        return vDevice;
    }
}
