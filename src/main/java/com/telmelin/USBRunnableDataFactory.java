package com.telmelin;

/**
 * Fills USBRunnableData from core data, with or without an interface and an endpoint.
 */
public class USBRunnableDataFactory {
    public static USBRunnableData create(USBCoreData coreData) {
        USBRunnableData data = new USBRunnableData();
        data.connection = coreData.connection();
        data.deviceId = coreData.device().getDeviceId();
        return data;
    }

    /**
     * The indices are positions in the device's interface list and in that interface's endpoint
     * list, not USB ids. For example, (coreData, 2, 0) picks the first endpoint of the third
     * interface, which the version checker inspects. Out-of-range indices fail inside the Android
     * getters.
     */
    public static USBRunnableData create(USBCoreData coreData, int interfaceIndex, int endpointIndex) {
        USBRunnableData data = create(coreData);
        data.devInterface = coreData.device().getInterface(interfaceIndex);
        data.endpoint = data.devInterface.getEndpoint(endpointIndex);
        return data;
    }
}
