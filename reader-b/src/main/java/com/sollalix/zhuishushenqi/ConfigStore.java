/*
 * Keeps key-value settings in one Properties file named "config" inside the app's private "config"
 * directory, reached through a shared instance. Each of merge, put and remove reads the whole file
 * with load, changes that copy in memory and writes it all back with save, so every change costs a
 * full read and rewrite.
 */
package com.sollalix.zhuishushenqi;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public final class ConfigStore {
    /**
     * Process-wide instance; the Context from the first getInstance call is kept, and Context
     * arguments on later calls are ignored.
     */
    private static ConfigStore instance;
    private Context context;

    public static ConfigStore getInstance(Context paramContext) {
        if (instance == null) {
            instance = new ConfigStore();
            instance.context = paramContext;
        }
        return instance;
    }

    /**
     * A missing or unreadable file is not reported: the exception is swallowed and the empty or
     * partly filled Properties is returned, so callers always get a non-null object.
     */
    public final Properties load() {
        FileInputStream localFileInputStream = null;
        Properties localProperties = new Properties();
        try {
            // Mode 0 is private mode, and getDir creates the directory when it does not exist yet.
            File localFile = this.context.getDir("config", 0);
            localFileInputStream = new FileInputStream(localFile.getPath() + File.separator + "config");
            localProperties.load(localFileInputStream);
        } catch (Exception localException) {
        } finally {
            if (localFileInputStream != null)
                try {
                    localFileInputStream.close();
                } catch (Exception localException2) {
                }
        }
        return localProperties;
    }

    private void save(Properties paramProperties) {
        FileOutputStream localFileOutputStream = null;
        try {
            File localFile = this.context.getDir("config", 0);
            localFileOutputStream = new FileOutputStream(new File(localFile, "config"));
            // Written with no header comment; write errors are only printed, so callers cannot
            // tell that a save failed.
            paramProperties.store(localFileOutputStream, null);
            localFileOutputStream.flush();
        } catch (Exception localException) {
            localException.printStackTrace();
        } finally {
            if (localFileOutputStream != null)
                try {
                    localFileOutputStream.close();
                } catch (Exception localException3) {
                }
        }
    }

    public final void merge(Properties paramProperties) {
        Properties localProperties = load();
        // Incoming keys overwrite existing ones with the same name, and keys absent from the
        // argument are kept.
        localProperties.putAll(paramProperties);
        save(localProperties);
    }

    public final void put(String paramString1, String paramString2) {
        Properties localProperties = load();
        localProperties.setProperty(paramString1, paramString2);
        save(localProperties);
    }

    public final void remove(String... paramVarArgs) {
        Properties localProperties = load();
        int i = paramVarArgs.length;
        // Names that are not present are skipped; with no arguments the file is still rewritten
        // unchanged.
        for (int j = 0; j < i; j++)
            localProperties.remove(paramVarArgs[j]);
        save(localProperties);
    }
}
