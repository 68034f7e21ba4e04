/*
 * Plain holder filled from the login reply's data and handed to loginSucced.
 */
package com.melridor.sdk.bean;

/**
 * 登录成功后交给游戏的用户信息
 */
public class MelridorUserInfo {
    public String uid;
    public String username;
    public String signkey;
}
