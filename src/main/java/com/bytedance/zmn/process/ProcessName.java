package com.bytedance.zmn.process;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 当前进程名.
 */
public class ProcessName {

    private static String cachedProcessName;

    /**
     * 获取当前进程名.
     */
    public static String getProcessName() {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        cachedProcessName = getProcessNameFromApi();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        // 万不得已, 才使用这种方法
        cachedProcessName = getProcessNameFromActivityThread();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        return cachedProcessName;
    }

    public static String getSafeProcessName() {
        String name = getProcessName();
        if (!TextUtils.isEmpty(name) && name.contains(":")) {
            name = name.replace(":", "_");
        }
        return name;
    }

    private static String getProcessNameFromApi() {
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                return Application.getProcessName();
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    private static String getProcessNameFromActivityThread() {
        try {
            Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = activityThreadClazz.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object invoke = method.invoke(null);
            if (invoke instanceof String) {
                return (String) invoke;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
