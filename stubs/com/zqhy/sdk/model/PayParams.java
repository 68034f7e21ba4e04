/*
 * Plain stand-in for the third-party sign-in and payment SDK (com.zqhy.sdk): no registry serves it,
 * and sign-in and billing services are not rebuilt here.
 */
package com.zqhy.sdk.model;

public class PayParams {
    private String username;
    private String token;
    private int amount;
    private String serverid;
    private String servername;
    private String role_id;
    private String role_name;
    private String product_name;
    private String extendsinfo;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setExtendsinfo(String extendsinfo) {
        this.extendsinfo = extendsinfo;
    }
}
