/*
 * Pairs a connection with one interface. claim passes force true, so a kernel driver bound to it
 * is detached, and claim reports whether the claim succeeded.
 */
package com.telmelin;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;

public record USBInterfaceHandle(UsbDeviceConnection connection, UsbInterface devInterface) {
    public boolean claim() {
        return connection.claimInterface(devInterface, true);
    }

    public void release() {
        connection.releaseInterface(devInterface);
    }
}
