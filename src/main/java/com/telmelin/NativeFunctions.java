/*
 * Native entry points that receive read data, write failures and log messages, keyed by device id.
 */
package com.telmelin;

public class NativeFunctions {
    public static native void printLog(String message);

    public static native void writeDataError(int deviceId);

    public static native void readData(int deviceId, byte[] data);
}
