/*
 * Blocking read loop that fills one reused buffer, sized to the endpoint's max packet, and
 * forwards each received chunk to native code under the device id.
 */
package com.telmelin;

import java.util.Arrays;

public class BulkTransferUSBReadRunnable implements Runnable {
    protected USBRunnableData data;
    protected int timeoutMs;

    public BulkTransferUSBReadRunnable(USBRunnableData data, int timeoutMs) {
        this.data = data;
        this.timeoutMs = timeoutMs;
    }

    public void run() {
        byte[] buffer = new byte[data.endpoint.getMaxPacketSize()];
        // Thread.interrupted clears the flag, and the loop ends only on interruption, which a
        // ThreadWorker's stop triggers.
        while (!Thread.interrupted()) {
            handOn(buffer, data.connection.bulkTransfer(data.endpoint, buffer, buffer.length, timeoutMs));
        }
    }

    protected void handOn(byte[] buffer, int length) {
        // bulkTransfer returns a negative value on failure or timeout, and both those results and
        // zero-length reads are dropped. The copy is trimmed so native code gets exactly the
        // received bytes, for example 4 of a 64-byte buffer, while the buffer is reused.
        if (length > 0) {
            NativeFunctions.readData(data.deviceId, Arrays.copyOf(buffer, length));
        }
    }
}
