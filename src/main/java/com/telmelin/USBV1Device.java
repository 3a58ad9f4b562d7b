/*
 * Builds a device that reads and writes over the USB interface at index 2. The constructor pairs a
 * reading runnable for endpoint 0 with a thread-based worker. It also keeps the endpoint 1 data,
 * so each write call wraps its bytes in a new bulk-transfer write runnable and hands it to an
 * executor-based worker.
 */
package com.telmelin;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

public class USBV1Device extends AbstractUSBVDevice {
    private static final int INTERFACE_INDEX = 2;
    private static final int READING_ENDPOINT_INDEX = 0;
    private static final int WRITING_ENDPOINT_INDEX = 1;
    private static final int READ_RUNNABLE_SLEEP_TIME_MS = 200;
    private static final int READ_TIMEOUT_MS = 700;
    private static final int WRITE_ATTEMPTS_LIMIT = 20;
    private static final int WRITE_TIMEOUT_MS = 1000;

    /**
     * Resolved once in the constructor and reused by every write, so endpoint lookup is not
     * repeated for each call.
     */
    private USBRunnableData writingRunnableData = null;

    public USBV1Device(UsbDevice device, UsbDeviceConnection connection) {
        super(device, connection);

        readingWorker = new ThreadWorker();
        USBRunnableData readingRunnableData = USBRunnableDataFactory.create(coreData, INTERFACE_INDEX, READING_ENDPOINT_INDEX);
        readingWorker.setRunnable(new BulkTransferQueuedUSBReadRunnable(readingRunnableData, READ_RUNNABLE_SLEEP_TIME_MS, READ_TIMEOUT_MS));

        writingWorker = new ExecutorWorker();
        writingRunnableData = USBRunnableDataFactory.create(coreData, INTERFACE_INDEX, WRITING_ENDPOINT_INDEX);
        // The handle uses the writing data's interface, which has the same interface index as the
        // reader's.
        interfaceHandle = new USBInterfaceHandle(connection, writingRunnableData.devInterface);
    }

    @Override
    public void write(byte[] data) {
        try {
            // A new runnable is set before every start; an exception from either call is not
            // thrown to the caller but reported as a write error for this device id and logged.
            writingWorker.setRunnable(new BulkTransferUSBWriteRunnable(writingRunnableData, data, WRITE_ATTEMPTS_LIMIT, WRITE_TIMEOUT_MS));
            writingWorker.start();
        } catch (Exception e) {
            NativeFunctions.writeDataError(device.getDeviceId());
            NativeFunctions.printLog("Cannot write to device because exception: " + e);
        }
    }
}
