package com.vivo.unionsdk.open;

/** Stand-in for vivo's union SDK type of that name: the role that the game reports. */
public class VivoRoleInfo {
    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
        // the stand-in has no role service to hand it to
    }
}
