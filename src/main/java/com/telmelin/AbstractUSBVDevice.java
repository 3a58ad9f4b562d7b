/*
 * Base for USB devices that wraps the device and its open connection in coreData and drives the
 * reading and writing workers. Subclasses must set interfaceHandle and both workers before open is
 * called, or open and close throw NullPointerException. open claims the interface and then starts
 * only the reader, and close undoes the whole setup in reverse.
 */
package com.telmelin;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

public abstract class AbstractUSBVDevice implements USBVDevice {
    protected USBCoreData coreData;
    protected UsbDevice device;
    protected Worker readingWorker;
    protected Worker writingWorker;
    protected USBInterfaceHandle interfaceHandle;

    public AbstractUSBVDevice(UsbDevice device, UsbDeviceConnection connection) {
        coreData = new USBCoreData(device, connection);
        this.device = device;
    }

    /**
     * If the claim fails, this returns false and the reader is never started, so no transfer runs
     * on an unclaimed interface.
     */
    public boolean open() {
        if (!interfaceHandle.claim()) {
            return false;
        }
        readingWorker.start();
        return true;
    }

    /**
     * The workers stop before the interface is released and the connection closed, so no runnable
     * is meant to start a new transfer on a released interface.
     */
    public void close() {
        readingWorker.stop();
        writingWorker.stop();
        interfaceHandle.release();
        coreData.connection().close();
    }

    public String getSerialNumber() {
        return device.getSerialNumber();
    }

    public int getDeviceId() {
        return device.getDeviceId();
    }

    public UsbDevice getCoreDevice() {
        return device;
    }
}
