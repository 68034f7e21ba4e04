/*
 * Mutable holder for one recharge order. It carries the goods, the price and quantity, the zone
 * and role the order is for, the Activity the payment runs from, and the login and payment
 * listeners that should be told of the outcome. No field is checked or derived, so callers must
 * fill in every value they need before they pass the object on.
 */
package com.melridor.sdk.bean;

import android.app.Activity;

import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.melridor.sdk.callback.MelridorPayCallbackListener;

/**
 * 游戏充值订单信息
 */
public class MelriDorPayDetails {
    /**
     * The object holds this Activity by reference, so it keeps that Activity alive for as long as
     * the object itself is kept.
     */
    private Activity activity;
    private String goodsId;
    private String productName;
    //金额(分)
    private int amount;
    /**
     * Quantity of goods, stored separately from amount; this class never multiplies the two
     * together.
     */
    private int num;
    /**
     * Zone id as text, kept next to its display name zoneName.
     */
    private String zone;
    private String zoneName;
    private String roleName;
    private String roleId;
    /**
     * Has a getter but no setter in this class, so on a newly built instance it stays null.
     */
    private String callBackInfo;
    /**
     * Login listener carried along with the order, stored as it is given.
     */
    private MelridorLoginCallBackListener callBackListener;
    /**
     * Payment listener that the order's result should reach, stored as it is given.
     */
    private MelridorPayCallbackListener melridorPayCallbackListener;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getCallBackInfo() {
        return callBackInfo;
    }

    public MelridorLoginCallBackListener getCallBackListener() {
        return callBackListener;
    }

    public void setCallBackListener(MelridorLoginCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public MelridorPayCallbackListener getMelridorPayCallbackListener() {
        return melridorPayCallbackListener;
    }

    public void setMelridorPayCallbackListener(MelridorPayCallbackListener melridorPayCallbackListener) {
        this.melridorPayCallbackListener = melridorPayCallbackListener;
    }
}
