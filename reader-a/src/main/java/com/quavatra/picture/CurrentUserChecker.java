/*
 * Decides whether a given user is the one signed in, by comparing object ids; a null on either
 * side gives false.
 */
package com.quavatra.picture;

import com.avos.avoscloud.AVUser;

public class CurrentUserChecker {
    public static boolean isCurrentUser(AVUser user) {
        AVUser currentUser = AVUser.getCurrentUser();
        if (currentUser == null || user == null) {
            return false;
        }
        String userId = user.getObjectId();
        return currentUser.getObjectId().equals(userId);
    }
}
