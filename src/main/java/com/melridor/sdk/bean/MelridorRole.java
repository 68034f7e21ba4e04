/*
 * Read-only status and message of the role report; there are no setters, so only reflection fills
 * them.
 */
package com.melridor.sdk.bean;

/**
 * 创建游戏角色接口的返回
 */
public class MelridorRole {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
