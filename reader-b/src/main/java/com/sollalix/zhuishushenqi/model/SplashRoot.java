/*
 * Carries the splash array of a server answer, read through one getter, on top of Root.
 */
package com.sollalix.zhuishushenqi.model;

/** The server's current list of splash pictures. */
public class SplashRoot extends Root {
    private Splash[] splash;

    public Splash[] getSplash() {
        return splash;
    }
}
