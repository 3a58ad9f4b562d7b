/*
 * Builds a device on the USB interface at index 2 that reads by bulk transfer from endpoint 0 and
 * writes by control transfer. The control request's fields are fixed once in the constructor. Each
 * write wraps its bytes with those fields, a limit of 170 attempts and a 1 ms timeout in a new
 * runnable run by an executor-based worker.
 */
package com.telmelin;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

public class USBV3Device extends AbstractUSBVDevice {
    private static final int INTERFACE_INDEX = 2;
    private static final int WRITE_VALUE = 0;
    private static final int WRITE_TIMEOUT_MS = 1;
    private static final int READING_ENDPOINT_INDEX = 0;
    private static final int READ_TIMEOUT_MS = 1;
    private static final int WRITE_REQUEST_TYPE = 33;
    private static final int WRITE_REQUEST_ID = 9;
    private static final int WRITE_ATTEMPTS_LIMIT = 170;

    private USBRunnableData writingRunnableData = null;
    /**
     * Shared by every write; its index is set to the interface index, so control requests target
     * the interface the reader uses.
     */
    private ControlTransferParameters writeParameters = null;

    public USBV3Device(UsbDevice device, UsbDeviceConnection connection) {
        super(device, connection);

        readingWorker = new ThreadWorker();
        USBRunnableData readingRunnableData = USBRunnableDataFactory.create(coreData, INTERFACE_INDEX, READING_ENDPOINT_INDEX);
        readingWorker.setRunnable(new BulkTransferUSBReadRunnable(readingRunnableData, READ_TIMEOUT_MS));

        writingWorker = new ExecutorWorker();
        // Created from the core data alone, with no interface or endpoint index, because writes
        // are addressed by writeParameters instead of an endpoint.
        writingRunnableData = USBRunnableDataFactory.create(coreData);
        writeParameters = new ControlTransferParameters();
        writeParameters.requestType = WRITE_REQUEST_TYPE;
        writeParameters.requestId = WRITE_REQUEST_ID;
        writeParameters.value = WRITE_VALUE;
        writeParameters.index = INTERFACE_INDEX;
        // The writing data carries no interface, so the handle is taken from the reading data's
        // interface.
        interfaceHandle = new USBInterfaceHandle(connection, readingRunnableData.devInterface);
    }

    @Override
    public void write(byte[] data) {
        try {
            // An exception from setting or starting the runnable is reported as a write error for
            // this device id and logged, not thrown.
            writingWorker.setRunnable(new ControlTransferUSBWriteRunnable(writingRunnableData, writeParameters, data, WRITE_ATTEMPTS_LIMIT, WRITE_TIMEOUT_MS));
            writingWorker.start();
        } catch (Exception e) {
            NativeFunctions.writeDataError(device.getDeviceId());
            NativeFunctions.printLog("Cannot write to device because exception: " + e);
        }
    }
}
