/*
 * Records each readData and writeDataError call as a line such as "7 read [1, 2]" or "7
 * writeDataError" so that tests can compare the order of events.
 */
package stubs;

import com.telmelin.NativeFunctions;
import java.util.*;
import org.robolectric.annotation.*;

/** Stands in for the app's native code: keeps what NativeFunctions is handed, in order. */
@Implements(NativeFunctions.class)
public class ShadowNativeFunctions {
    /**
     * A synchronized Vector is used because reader and writer threads append while the test thread
     * polls. The list is static, so each test must clear it.
     */
    public static List<String> calls = new Vector<>();

    @Implementation
    protected static void readData(int deviceId, byte[] data) {
        calls.add(deviceId + " read " + Arrays.toString(data));
    }

    @Implementation
    protected static void writeDataError(int deviceId) {
        calls.add(deviceId + " writeDataError");
    }
}
