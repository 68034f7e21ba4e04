/*
 * Reads and writes small text files in the app's private storage, always as UTF-8, and reads a
 * meta-data value from the app's manifest. Problems come back as null or are logged, never thrown
 * as checked exceptions.
 */
package com.melridor.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 应用私有文件与清单meta-data的读取
 */
public class MelridorFileUtils {

    /**
     * @return 文件内容, 文件不存在时为null
     */
    public static String readFile(Context context, String name) {
        // try-with-resources closes the stream on every path, including the error paths.
        try (FileInputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads in 1 KB chunks until read returns -1, so a file of any size is collected
            // whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8, the same charset writeFile uses.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            ALog.e("读取文件失败: " + e);
            return null;
        }
    }

    public static void writeFile(Context context, String name, String text) {
        // MODE_PRIVATE truncates an existing file, so each write replaces its content; a null text
        // throws NullPointerException, which this method does not catch.
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            ALog.e("写入文件失败: " + e);
        }
    }

    /**
     * @return 应用清单中该meta-data的值(数字也转成文字), 没有时为null
     */
    public static String getMainChannel(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, so it is checked
            // before get.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
