/*
 * Gson target for the login reply; the login page reads data only when status is 0.
 */
package com.melridor.sdk.bean;

/**
 * 登录接口的返回
 */
public class MelridorLoginResponseMelridor {
    public int status;
    public String msg;
    public Data data;

    public static class Data {
        public String uid;
        public String username;
        public String signkey;
    }
}
