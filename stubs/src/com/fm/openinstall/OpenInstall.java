// Stand-in for OpenInstall (com.fm.openinstall): there is no install-attribution service here, so the
// report is dropped.
package com.fm.openinstall;

public class OpenInstall {
    public static void reportRegister() {
    }
}
