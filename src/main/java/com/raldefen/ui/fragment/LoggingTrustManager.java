/*
 * X509TrustManager that logs each call under the "finapp" tag. Server chains are passed to the
 * platform's default X509TrustManager, which is looked up again on every check.
 */
package com.raldefen.ui.fragment;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class LoggingTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(
            X509Certificate[] chain,
            String authType
    ) throws CertificateException {
        Log.i("finapp", "checkClientTrusted");
    }

    @Override
    public void checkServerTrusted(
            X509Certificate[] chain,
            String authType
    ) throws CertificateException {
        Log.i("finapp", "checkServerTrusted");
        // validate the server chain against the platform trust store
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * getDefaultAlgorithm picks the platform's standard algorithm, and init with a null KeyStore
     * makes the factory use the system's default CA set. The loop returns the first
     * X509TrustManager among the managers it produces.
     */
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapping factory errors in CertificateException keeps them within
            // checkServerTrusted's throws clause, so a failed lookup makes the server check fail
            // rather than escape as another exception type.
            throw new CertificateException(e);
        }
        // Reached only when the factory produced no X509TrustManager; the server check then fails
        // with this exception.
        throw new CertificateException("No default X509TrustManager available");
    }
}
