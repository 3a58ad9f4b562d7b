/*
 * Reuses the retry loop and the error report of the bulk write but sends the buffer as a control
 * transfer, so data.endpoint is not used here.
 */
package com.telmelin;

public class ControlTransferUSBWriteRunnable extends BulkTransferUSBWriteRunnable {
    private ControlTransferParameters parameters;

    public ControlTransferUSBWriteRunnable(USBRunnableData data, ControlTransferParameters parameters, byte[] buffer, int attemptsLimit, int timeoutMs) {
        super(data, buffer, attemptsLimit, timeoutMs);
        this.parameters = parameters;
    }

    /**
     * The fields are read on each attempt, so a change to the shared parameters object between
     * retries changes what the later attempts send.
     */
    protected int transfer() {
        return data.connection.controlTransfer(parameters.requestType, parameters.requestId, parameters.value, parameters.index, buffer, buffer.length, timeoutMs);
    }
}
