/*
 * Plain stand-in for the third-party sign-in and payment SDK (com.zqhy.sdk): no registry serves it,
 * and sign-in and billing services are not rebuilt here.
 */
package com.zqhy.sdk.model;

public class GameDataParams {
    private String username;
    private String token;
    private int serverid;
    private String servername;
    private String role_name;
    private int game_level;
    private int op;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setGame_level(int game_level) {
        this.game_level = game_level;
    }

    public void setOp(int op) {
        this.op = op;
    }
}
