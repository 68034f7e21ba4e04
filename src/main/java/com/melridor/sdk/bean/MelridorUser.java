/*
 * Status and message of the account-conversion reply; callers can read only the status.
 */
package com.melridor.sdk.bean;

/**
 * 官方账号转换接口的返回
 */
public class MelridorUser {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }
}
