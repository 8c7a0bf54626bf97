/*
 * Wraps the first X509TrustManager offered by the platform's default TrustManagerFactory. Client
 * checks, server checks and the accepted-issuer list are forwarded to it unchanged. The delegate
 * is looked up once, in the constructor, so a lookup failure surfaces as a
 * GeneralSecurityException from construction rather than during a handshake.
 */
package com.android.zhuishushenqi.di.module;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks certificates against the platform's default trust store.
final class PlatformTrustManager implements X509TrustManager {
    private final X509TrustManager delegate;

    private PlatformTrustManager() throws GeneralSecurityException {
        delegate = defaultTrustManager();
    }

    /**
     * The byte argument is ignored. This constructor only chains to the private one, so that
     * NetworkModule in the same package can create instances.
     */
    PlatformTrustManager(byte b) throws GeneralSecurityException {
        this();
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trusted certificates. The
        // loop takes the first X509TrustManager it finds and throws KeyStoreException if there is
        // none.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        delegate.checkClientTrusted(x509CertificateArr, str);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        delegate.checkServerTrusted(x509CertificateArr, str);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
