package app.util;

import androidx.annotation.Nullable;

import app.log.LogUtils;

import java.lang.reflect.Method;

/**
 * Reflect tool for android.
 */
public class ReflectUtils {
    /**
     * 反射调用无参方法
     * warning: 未处理任何中断异常
     *
     * @return 无任何返回值，吞掉所有异常
     */
    public static <T> void invokeNoArgs(T whoTarget, String methodName) {
        // Exceptions are logged, never thrown; a missing method does nothing.
        invokeMethod(whoTarget, methodName, null, null);
    }

    /**
     * 反射调用方法，异常只记录日志，不返回任何值
     */
    public static <T> void invokeMethod(T whoTarget, String methodName, @Nullable Class[] parameterTypes, @Nullable Object[] args) {
        // whoTarget must be non-null. A null args means a no-argument call. Exceptions thrown by
        // the target method arrive wrapped and are only logged.
        Method method = findMethod(whoTarget.getClass(), methodName, parameterTypes);
        if (method != null) {
            try {
                if (args == null) {
                    method.invoke(whoTarget);
                } else {
                    method.invoke(whoTarget, args);
                }
            } catch (Exception e) {
                LogUtils.error("ReflectUtils", e);
            }
        }
    }

    /**
     * 通过反射找出方法，自身找不到时沿父类向上查找
     *
     * @param starter        function declare class
     * @param methodName     involk method name
     * @param parameterTypes is null will find the none parameter method.
     * @return the first matched invoke-method, or null if not found
     */
    private static Method findMethod(Class<?> starter, String methodName, @Nullable Class[] parameterTypes) {
        // The walk stops at Object, so methods declared only on Object are never found.
        if (Object.class == starter) {
            // 查找到Object为止
            return null;
        }
        Method m = null;
        try {
            // 只查找自身声明的方法
            if (parameterTypes == null) {
                m = starter.getDeclaredMethod(methodName);
            } else {
                m = starter.getDeclaredMethod(methodName, parameterTypes);
            }
            // Allows private and protected methods to be invoked.
            m.setAccessible(true);
        } catch (NoSuchMethodException e) {
            // 在父类中继续查找
            m = findMethod(starter.getSuperclass(), methodName, parameterTypes);
        } catch (Exception e) {
            // Any other failure ends the search with null instead of trying superclasses.
            m = null;
            LogUtils.error("ReflectUtils", e);
        }
        return m;
    }
}
