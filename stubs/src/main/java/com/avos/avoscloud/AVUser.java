// Part of the replacement for the LeanCloud SDK (com.avos.avoscloud.AVUser): a user object (class
// "_User" in the store on this machine); the current user's id is kept in the store's dir.
package com.avos.avoscloud;

import android.os.Parcel;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AVUser extends AVObject {
    private static AVUser currentUser;

    public AVUser() {
        super("_User");
    }

    /** The signed-in user, or null when no one is signed in. */
    public static synchronized AVUser getCurrentUser() {
        if (currentUser == null) {
            File dir = AVStore.dir();
            File file = dir == null ? null : new File(dir, "currentUser");
            if (file != null && file.exists()) {
                try {
                    JSONObject row = AVStore.get("_User", AVStore.read(file).trim());
                    if (row != null) {
                        currentUser = new AVUser();
                        currentUser.load(row);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return currentUser;
    }

    /** Makes this (saved) user the signed-in one; null signs out. */
    public static synchronized void changeCurrentUser(AVUser user, boolean save) {
        currentUser = user;
        File dir = AVStore.dir();
        if (!save || dir == null) {
            return;
        }
        File file = new File(dir, "currentUser");
        if (user == null || user.getObjectId() == null) {
            file.delete();
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(user.getObjectId().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<AVUser> CREATOR = new Creator<AVUser>() {
        @Override
        public AVUser createFromParcel(Parcel in) {
            AVUser user = new AVUser();
            user.readFrom(in);
            return user;
        }

        @Override
        public AVUser[] newArray(int size) {
            return new AVUser[size];
        }
    };
}
