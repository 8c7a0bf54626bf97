/*
 * Test helper that runs a ReaderBServer stub for the user screens and signs a user in on it. The
 * constructor starts the stub, writes its address into the API URL property and refreshes
 * ApiService's host; stop refreshes the host again and stops the stub. login walks the real
 * phone-code flow and stores the account in ZSReaderSDK. waitUntil is the polling loop the tests
 * use for asynchronous results.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.Manifest;

import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.Account;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.readerb.ReaderBServer;

/** The replacement server on 127.0.0.1 for the user screens' tests, and a signed-in user on it. */
final class UserServer {
    /**
     * The stub keeps its sent SMS codes by phone, so login must use this same number for both
     * steps.
     */
    static final String PHONE = "13800138000";
    final ReaderBServer server = new ReaderBServer();
    /**
     * The stub's base URL as returned by start(). Avatar paths are appended to it.
     */
    final String base;

    UserServer() throws Exception {
        // Permissions come first, so any screen a test builds afterwards does not close itself.
        grantPermissions();
        base = server.start();
        // The property is written before updateHost is called, so the refresh runs with the stub's
        // address already in place.
        System.setProperty(ApiConfig.PROP_API_URL, base);
        ApiService.updateHost();
    }

    void stop() {
        ApiService.updateHost();
        server.stop();
    }

    /** Signs in user u3001 by phone and SMS code and keeps the account as the program does. */
    Account login() throws Exception {
        // A one-element array lets the anonymous callback hand back a value. Success and failure
        // both fill it, so the wait ends either way.
        final Object[] sent = new Object[1];
        ApiClient.getInstance().getPhoneCode(null, PHONE, new ApiCallback() {
            public void OnSuccess(Object result) {
                sent[0] = result;
            }

            public void onFailure(Object error) {
                sent[0] = error;
            }
        });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return sent[0] != null;
            }
        });
        // The code is read from the stub's record of the last SMS, standing in for what the user
        // would type.
        Account account = ApiClient.getApi().loginByPhone(PHONE, server.lastSmsCode(PHONE));
        // Saving through the SDK is what makes later screens see a signed-in user.
        ZSReaderSDK.instance().saveAccount(account);
        return account;
    }

    /** The permissions the program asks for at start (BaseActivity closes a screen without them). */
    static void grantPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 300 rounds of 50 ms give about 15 s. Each round sleeps, then runs the main looper so
        // callbacks posted from network threads are delivered. On a timeout it returns without
        // failing, leaving the caller's assertions to report.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
