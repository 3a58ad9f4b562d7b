/*
 * Sends one buffer in a single run, retrying up to attemptsLimit times and reporting
 * writeDataError to native code if no attempt succeeds. transfer is the override point for other
 * transfer kinds.
 */
package com.telmelin;

public class BulkTransferUSBWriteRunnable implements Runnable {
    protected USBRunnableData data;
    protected byte[] buffer;
    private int attemptsLimit;
    protected int timeoutMs;

    public BulkTransferUSBWriteRunnable(USBRunnableData data, byte[] buffer, int attemptsLimit, int timeoutMs) {
        this.data = data;
        this.buffer = buffer;
        this.attemptsLimit = attemptsLimit;
        this.timeoutMs = timeoutMs;
    }

    public void run() {
        // With attemptsLimit 3 and three negative results, the error is reported once. With
        // attemptsLimit 0, no transfer is tried and the error is reported at once. A result of 0
        // counts as success.
        for (int attempt = 0; attempt < attemptsLimit; attempt++) {
            if (transfer() >= 0) {
                return;
            }
        }
        NativeFunctions.writeDataError(data.deviceId);
    }

    protected int transfer() {
        return data.connection.bulkTransfer(data.endpoint, buffer, buffer.length, timeoutMs);
    }
}
