/*
 * Gson target for the create-order reply, whose data holds the new orderId.
 */
package com.melridor.sdk.bean;

/**
 * 创建订单接口的返回
 */
public class MelridorPayInfoResponseMelridor {
    public int status;
    public String msg;
    public Data data;

    public static class Data {
        public String orderId;
    }
}
