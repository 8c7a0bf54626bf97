/*
 * Extends Root with a single boolean sign-in flag, which is false by default.
 */
package com.sollalix.zhuishushenqi.model;

/** Whether the user has signed in today. */
public class UserSignStateModel extends Root {
    private boolean signed;
}
