/*
 * Worker whose stop interrupts the running task through shutdownNow, which the read loops need in
 * order to end.
 */
package com.telmelin;

public class ThreadWorker extends ExecutorWorker {
    public void stop() {
        executor.shutdownNow();
    }
}
