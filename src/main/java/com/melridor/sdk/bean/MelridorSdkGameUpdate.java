/*
 * Both status and code are strings, so callers compare them as text, not as numbers.
 */
package com.melridor.sdk.bean;

/**
 * 游戏更新检测的返回: status "1" 或 "2" 时提示更新, data.code 为下载地址
 */
public class MelridorSdkGameUpdate {
    public String status;
    public String msg;
    public Data data;

    public static class Data {
        public String code;
    }
}
