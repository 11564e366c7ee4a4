/*
 * Mutable holder of the player's server and role, with every field starting as null.
 * RoleInfoChecker expects serverID, gameRoleID and gameRoleName to be filled, and Connect posts
 * all four fields, sending null as an empty string.
 */
package com.tornevel.entity;

public class GameRoleInfo {
    private String serverID;
    private String serverName;
    private String gameRoleID;
    private String gameRoleName;

    public String getServerID() { return serverID; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getGameRoleID() { return gameRoleID; }
    public void setGameRoleID(String gameRoleID) { this.gameRoleID = gameRoleID; }
    public String getGameRoleName() { return gameRoleName; }
    public void setGameRoleName(String gameRoleName) { this.gameRoleName = gameRoleName; }
}
