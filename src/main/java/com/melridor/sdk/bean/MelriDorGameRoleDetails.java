/*
 * Plain holder for a game role's account uid, role id, name, level and zone, filled through
 * setters and read through getters, with every value kept as text.
 */
package com.melridor.sdk.bean;

/**
 * 游戏角色信息
 */
public class MelriDorGameRoleDetails {
    private String uid;
    private String roleid;
    private String roleName;
    /**
     * Level is stored as a string, and nothing in this class checks that it holds a number.
     */
    private String roleLevel;
    /**
     * Zone id and zone name are two separate values, and neither one is derived from the other.
     */
    private String zoneId;
    private String zoneName;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
