/* Stand-in for the channel SDK's role data, which can't be had: it keeps what the SDK stand-in logs. */
package com.ssy185.sdk;

public class UserExtraData {
    String roleName;
    String roleLevel;
    String serverName;

    public void setDataType(int dataType) {
    }

    public void setMoneyNum(int moneyNum) {
    }

    public void setRoleCreateTime(long roleCreateTime) {
    }

    public void setRoleID(String roleID) {
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
    }

    public void setServerID(int serverID) {
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
