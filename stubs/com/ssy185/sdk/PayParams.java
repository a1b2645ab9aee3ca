/* Stand-in for the channel SDK's order, which can't be had: it keeps what the SDK stand-in logs. */
package com.ssy185.sdk;

public class PayParams {
    int price;
    String productId;
    String extension;

    public void setBuyNum(int buyNum) {
    }

    public void setCoinNum(int coinNum) {
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
    }

    public void setProductDesc(String productDesc) {
    }

    public void setRoleId(String roleId) {
    }

    public void setRoleLevel(int roleLevel) {
    }

    public void setRoleName(String roleName) {
    }

    public void setServerId(String serverId) {
    }

    public void setServerName(String serverName) {
    }

    public void setVip(String vip) {
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
