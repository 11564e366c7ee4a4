/*
 * Holds the current user as a process-wide singleton; getUserInfo returns null until a login sets
 * a user, and again after logout.
 */
package com.tornevel;

import com.tornevel.entity.UserInfo;

public class User {
    private static User instance = null;
    private UserInfo userInfo = null;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** Where a login hands its user in; null logs out. */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
