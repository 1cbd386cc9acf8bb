package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.log.LogUtils;

/**
 * 流读写工具
 */
public class StreamUtils {
    /**
     * 读取流中全部内容为 UTF-8 文本，读取失败返回 null
     *
     * @param close 读取后是否关闭流
     */
    public static String readString(InputStream input, boolean close) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int read;
            while ((read = input.read(buf)) != -1) {
                out.write(buf, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.warn("StreamUtils", "readString", e);
            return null;
        } finally {
            if (close) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtils.warn("StreamUtils", "close", e);
                }
            }
        }
    }
}
