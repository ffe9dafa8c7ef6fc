/*
 * Calls AppUtil.getTopActivity every ten seconds forever and discards the result. An interrupt is
 * only printed, so the loop keeps going.
 */
package com.weldaro.readbook.util;

public class MyActivityThread extends Thread {
    @Override
    public void run() {
        super.run();
        while (true) {
            AppUtil.getTopActivity();
            try {
                sleep(10 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
