package com.talrinia.tenchi2;

import java.lang.reflect.Method;

/**
 * Calls a public static method by class and method name, so that optional parts of the app (the ad
 * rotation, the machine menu) are reached only when they are present. A failure is logged and
 * gives null.
 */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    public static Object invokeStatic(String className, String methodName, Class[] types, Object[] args) {
        try {
            // getMethod finds public methods only, inherited ones included, and the parameter
            // types must match exactly.
            Method method = Class.forName(className).getMethod(methodName, types);
            return method.invoke(null, args);
        } catch (Throwable e) {
            GameApplication.NSLog("invoke " + className + "." + methodName + ": " + e);
            return null;
        }
    }

    public static boolean invokeStaticBool(String className, String methodName, Class[] types, Object[] args) {
        // Only Boolean true gives true; null, false or any other value gives false.
        return Boolean.TRUE.equals(invokeStatic(className, methodName, types, args));
    }
}
