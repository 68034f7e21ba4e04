/*
 * Regex checks for the account and password format.
 */
package com.melridor.sdk.utils;

/**
 * 账号与密码格式校验
 */
public class MelridorTextUtil {

    /**
     * @return 6到16位字母、数字或下划线
     */
    public static boolean isUsernameNO(String username) {
        // matches needs the whole string to fit, so abc_12345 passes and abc12 (5 chars) fails.
        return username != null && username.matches("[A-Za-z0-9_]{6,16}");
    }

    /**
     * @return 6到16位不含空白的字符
     */
    public static boolean isPassword(String password) {
        // \S excludes spaces, tabs and newlines.
        return password != null && password.matches("\\S{6,16}");
    }
}
