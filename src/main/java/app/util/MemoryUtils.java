package app.util;

import app.log.LogUtils;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * memory utils
 */
public class MemoryUtils {
    /**
     * an easy map to read /proc/meminfo
     * warning: do it not in UI thread
     *
     * @return [memAvail, memTotal] or [0, 0] if failure
     */
    public static int[] getSystemMemory() {
        // only collect: memTotal/KB & (memFree/KB + cached/KB)
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // Values are in kB as read. contains() matches any line holding the name, and scanning
            // stops at the third match, so only the first matching lines count.
            String line;
            int matchCount = 0;
            int memTotal = 0;
            int memAvail = 0;
            boolean matched;
            while ((line = reader.readLine()) != null) {
                matched = true;
                if (line.contains("MemTotal")) {
                    matchCount++;
                    memTotal = NumberParser.extractInt(line, 0);
                } else if (line.contains("MemFree")) {
                    matchCount++;
                    memAvail += NumberParser.extractInt(line, 0);
                } else if (line.contains("Cached")) {
                    matchCount++;
                    memAvail += NumberParser.extractInt(line, 0);
                } else {
                    matched = false;
                }
                // Fewer than three matches still returns the partial sums, as long as MemTotal was
                // found.
                if (matched && matchCount == 3) {
                    break;
                }
            }

            // valid result ?
            if (memTotal > 0) {
                LogUtils.info("MemoryUtils", "getSystemMemory avail=" + memAvail + " in " + memTotal);
                return new int[] { memAvail, memTotal };
            }

        } catch (Exception e) {
            LogUtils.error("MemoryUtils", e);
        }
        LogUtils.info("MemoryUtils", "getSystemMemory failure");
        return new int[] { 0, 0 };
    }

    /**
     * simple way to check lower
     * warning: do it not in UI thread
     *
     * @param minPercent true if the available memory is at most minPercent of the system memory.
     */
    public static boolean isLowMemory(int minPercent) {
        // A failed read reports memory as not low.
        int[] memory = getSystemMemory();
        if (memory[1] == 0) {
            return false;
        }
        // 1.0d forces floating-point division. Example: 1000000 available of 4000000 gives 25.0,
        // which counts as low for minPercent 30.
        double percent = 1.0d * memory[0] / memory[1] * 100;

        LogUtils.info("MemoryUtils", "isLowerMemory occupy:" + percent);
        return percent <= minPercent;
    }
}
