/*
 * Status and message of a game-info call; the private fields can only be filled by reflection.
 */
package com.melridor.sdk.bean;

/**
 * 游戏信息Call接口的返回
 */
public class MelridorCPCall {
    private int status;
    private String msg;
}
