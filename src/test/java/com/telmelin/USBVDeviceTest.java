/*
 * End-to-end check under Robolectric with the native layer shadowed. It builds a device whose
 * three interfaces are the same vendor-class interface, each with a bulk IN endpoint 0x81 and a
 * bulk OUT endpoint 2 of max packet 4, so the device is classed as V1. The test opens it, feeds
 * four bytes, waits for the native read, writes two bytes and checks that they go out, then closes
 * the device and writes again.
 */
package com.telmelin;

import static org.junit.Assert.*;
import static stubs.ShadowNativeFunctions.calls;

import android.hardware.usb.*;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class USBVDeviceTest {
    @Test
    public void v1DeviceReadsWritesAndReportsWriteAfterClose() throws Exception {
        // calls is static and survives across tests, so it is emptied before this test's reads are
        // counted.
        calls.clear();
        var usbInterface = new UsbInterface(2, 0, null, 255, 0, 0);
        usbInterface.setEndpoints(new UsbEndpoint[] {new UsbEndpoint(0x81, 2, 4, 0), new UsbEndpoint(2, 2, 4, 0)});
        var configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(new UsbInterface[] {usbInterface, usbInterface, usbInterface});
        var device = new UsbDevice.Builder("usb", 1, 2, 0, 0, 0, null, null, "1", new UsbConfiguration[] {configuration}, null, false, false, false, false, false).build(new IUsbSerialReader.Default());
        var connection = new UsbManager(null, null).openDevice(device);
        var vDevice = USBVDeviceFactory.create(device, connection);
        assertTrue(vDevice instanceof USBV1Device && vDevice.open());
        var usb = Shadows.shadowOf(connection);
        // Feeding incoming data throws IllegalStateException until the connection can take it, so
        // the feed is retried every 10 ms, and the test fails after 1000 failed tries.
        for (int i = 0; ; Thread.sleep(10)) {
            try {
                usb.writeIncomingData(new byte[] {1, 2, 3, 4});
                break;
            } catch (IllegalStateException e) {
                assertTrue(i++ < 1000);
            }
        }
        // The reader runs on another thread, so the test polls until the stub has recorded a call,
        // giving up after 1000 rounds.
        for (int i = 0; calls.isEmpty(); Thread.sleep(10)) {
            assertTrue(i++ < 1000);
        }
        byte[] written = new byte[2];
        vDevice.write(new byte[] {5, 6});
        // The two bytes handed to write must reach the OUT side unchanged.
        usb.readOutgoingData(written);
        assertArrayEquals(new byte[] {5, 6}, written);
        vDevice.close();
        // A write after close is expected to end in writeDataError rather than in data going out.
        vDevice.write(written);
        int id = device.getDeviceId();
        // Exactly one read of all four bytes is expected, so the 4-byte packet must not be split
        // or repeated.
        assertEquals(List.of(id + " read [1, 2, 3, 4]", id + " writeDataError"), calls);
    }
}
