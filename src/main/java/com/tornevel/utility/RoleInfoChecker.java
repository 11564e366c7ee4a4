/*
 * Logs one error for a null role, or for a serverID, gameRoleID or gameRoleName that is null or
 * empty; serverName is never checked.
 */
package com.tornevel.utility;

import android.text.TextUtils;
import android.util.Log;

import com.tornevel.entity.GameRoleInfo;

/** Logs what a role lacks; it changes and blocks nothing. */
public class RoleInfoChecker {
    public static void check(GameRoleInfo roleInfo) {
        if (roleInfo == null) {
            Log.e("BaseLib.RoleInfo", "roleInfo is null");
        } else if (TextUtils.isEmpty(roleInfo.getServerID()) || TextUtils.isEmpty(roleInfo.getGameRoleID())
                || TextUtils.isEmpty(roleInfo.getGameRoleName())) {
            Log.e("BaseLib.RoleInfo", "serverID, gameRoleID or gameRoleName is empty");
        }
    }
}
