/*
 * Tells the hardware versions apart by the device's third interface (index 2): V1 if it has at
 * least two endpoints, V3 if it is of HID class. One device can match both checks.
 */
package com.telmelin;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

public class TelmeLinDeviceVersionChecker {
    private static final int INTERFACE_INDEX = 2;

    public static boolean isV1Device(UsbDevice device) {
        // The interface count is checked first, so getInterface is never called with an index out
        // of range.
        return device.getInterfaceCount() > INTERFACE_INDEX && device.getInterface(INTERFACE_INDEX).getEndpointCount() >= 2;
    }

    public static boolean isV3Device(UsbDevice device) {
        return device.getInterfaceCount() > INTERFACE_INDEX && device.getInterface(INTERFACE_INDEX).getInterfaceClass() == UsbConstants.USB_CLASS_HID;
    }
}
