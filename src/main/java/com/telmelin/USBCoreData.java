/*
 * Immutable pair of a device and its open connection, shared by the device object and the runnable
 * data factory.
 */
package com.telmelin;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

public record USBCoreData(UsbDevice device, UsbDeviceConnection connection) {
}
