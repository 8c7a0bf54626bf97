/*
 * A JUnit run listener that, at every test's start and finish, fills each unset host property with
 * an address where nothing answers. Only null properties are filled, so an address a test set for
 * its own server is never replaced.
 */
package com.sollalix.zhuishushenqi;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Keeps every test on this machine: before and after each test, a server setting that no test has
 * set (or that a test cleared) points at 127.0.0.1 port 1, where nothing answers, instead of the
 * program's production hosts, also for work a test leaves running. Tests that start the replacement
 * server set their own address.
 */
public class LocalHostsListener extends RunListener {
    /**
     * These cover all the program's host settings, including the mirror, font and captcha ones
     * that no test in these files sets.
     */
    static final String[] SETTINGS = {"zssq.api.url", "zssq.image.url", "zssq.h5.url", "zssq.report.url",
            "zssq.mirror.url", "zssq.font.url", "zssq.geetest.url", "zssq.geetest.static.url"};

    @Override
    public void testStarted(Description description) {
        keepLocal();
    }

    @Override
    public void testFinished(Description description) {
        keepLocal();
    }

    private static void keepLocal() {
        for (String setting : SETTINGS) {
            if (System.getProperty(setting) == null) {
                System.setProperty(setting, "http://127.0.0.1:1");
            }
        }
    }
}
