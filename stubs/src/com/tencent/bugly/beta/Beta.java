// Stand-in for Bugly upgrade (com.tencent.bugly.beta): there is no upgrade service here, so checking
// finds nothing.
package com.tencent.bugly.beta;

public class Beta {
    public static void checkUpgrade() {
    }
}
