/*
 * Mutable holder for the setup fields that are passed, in this order, to controlTransfer.
 */
package com.telmelin;

public class ControlTransferParameters {
    public int requestType, requestId, value, index;
}
