/*
 * Reads an endpoint with an asynchronous UsbRequest instead of blocking bulkTransfer calls. One
 * buffer sized to the endpoint's max packet is queued, awaited, handed to handOn and queued again.
 * The loop runs while queue succeeds, pauses sleepTimeMs between rounds and ends when that sleep
 * is interrupted.
 */
package com.telmelin;

import android.hardware.usb.UsbRequest;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeoutException;

public class BulkTransferQueuedUSBReadRunnable extends BulkTransferUSBReadRunnable {
    private int sleepTimeMs;

    public BulkTransferQueuedUSBReadRunnable(USBRunnableData data, int sleepTimeMs, int timeoutMs) {
        super(data, timeoutMs);
        this.sleepTimeMs = sleepTimeMs;
    }

    public void run() {
        UsbRequest request = new UsbRequest();
        request.initialize(data.connection, data.endpoint);
        ByteBuffer buffer = ByteBuffer.allocate(data.endpoint.getMaxPacketSize());
        try {
            // The sleep in the update clause also runs after a timeout, so an idle endpoint is
            // polled every timeoutMs plus sleepTimeMs.
            for (boolean queued = request.queue(buffer); queued; Thread.sleep(sleepTimeMs)) {
                try {
                    // Only one request is ever queued, so the completed request requestWait
                    // returns is not checked. After a timeout, the request stays queued and is
                    // awaited again without being requeued.
                    data.connection.requestWait(timeoutMs);
                    // After completion the buffer position equals the number of bytes received,
                    // and handOn copies only that many.
                    handOn(buffer.array(), buffer.position());
                    // The position is reset so that the next queue fills the buffer from index 0.
                    buffer.clear();
                    queued = request.queue(buffer);
                } catch (TimeoutException ignored) {
                }
            }
        } catch (InterruptedException ignored) {
        } finally {
            // This releases the request whether the loop ended by interruption or because queue
            // failed.
            request.close();
        }
    }
}
