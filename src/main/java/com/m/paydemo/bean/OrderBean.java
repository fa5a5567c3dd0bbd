/*
 * Holds one order's fields, fixed at construction by final fields and read back through getters.
 * ChSdkManagerTest hands one to VivoSign.createPayInfo, and the signature it expects covers the
 * order number, amount, notify URL, product name and description, and the role's values.
 */
package com.m.paydemo.bean;

/**
 * One order of the game's, as vivo pay takes it.
 */
public class OrderBean {
    private final String cpOrderNumber;
    private final String extInfo;
    private final String notifyUrl;
    private final String orderAmount;
    private final String productName;
    private final String productDesc;
    private final RoleInfoBean roleInfoBean;

    /**
     * orderAmount is a string. The signing test passes "600" for it and an empty extInfo, and its
     * expected signed text leaves the empty value out.
     */
    public OrderBean(String cpOrderNumber, String extInfo, String notifyUrl, String orderAmount,
                     String productName, String productDesc, RoleInfoBean roleInfoBean) {
        this.cpOrderNumber = cpOrderNumber;
        this.extInfo = extInfo;
        this.notifyUrl = notifyUrl;
        this.orderAmount = orderAmount;
        this.productName = productName;
        this.productDesc = productDesc;
        this.roleInfoBean = roleInfoBean;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public RoleInfoBean getRoleInfoBean() {
        return roleInfoBean;
    }
}
