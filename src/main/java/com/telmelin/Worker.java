/*
 * Contract for running a supplied Runnable: set it, then start or stop.
 */
package com.telmelin;

public interface Worker {
    void start();
    void stop();
    void setRunnable(Runnable runnable);
}
