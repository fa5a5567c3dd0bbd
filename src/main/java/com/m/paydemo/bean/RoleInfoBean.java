/*
 * Holds the paying role's seven values as strings, set once in the constructor and never changed
 * afterwards. VivoSign copies each getter into the pay parameter of the same name and skips any
 * value that is null or empty. A field left null is therefore dropped from the payment and from
 * its signature.
 */
package com.m.paydemo.bean;

/**
 * The paying role, as vivo pay takes it.
 */
public class RoleInfoBean {
    private final String balance;
    private final String vip;
    private final String level;
    private final String party;
    private final String roleId;
    private final String roleName;
    private final String serverName;

    /**
     * All seven arguments are strings, so swapping two of them still compiles and sends the wrong
     * values.
     */
    public RoleInfoBean(String balance, String vip, String level, String party,
                        String roleId, String roleName, String serverName) {
        this.balance = balance;
        this.vip = vip;
        this.level = level;
        this.party = party;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverName = serverName;
    }

    public String getBalance() {
        return balance;
    }

    public String getVip() {
        return vip;
    }

    public String getLevel() {
        return level;
    }

    public String getParty() {
        return party;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }
}
