/*
 * Checks client and server certificate chains by passing each check to the platform's default X509
 * trust manager. A chain that manager rejects raises CertificateException here as well. Each check
 * logs its name, then looks up the system manager again. A failure during that lookup is also
 * reported as CertificateException.
 */
package com.raldefen.ui2;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllCertificatesManager implements X509TrustManager
{
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        Log.i("appclient", "checkClientTrusted");
        systemTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        Log.i("appclient", "checkServerTrusted");
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return new X509Certificate[0];
    }

    // The platform's default trust manager, so that certificate chains are really validated
    private static X509TrustManager systemTrustManager() throws CertificateException
    {
        try
        {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default set of trusted
            // certificate authorities.
            factory.init((KeyStore) null);
            // The first X509TrustManager among the factory's managers is returned. If there is
            // none, the method throws after the loop.
            for (TrustManager manager : factory.getTrustManagers())
            {
                if (manager instanceof X509TrustManager)
                    return (X509TrustManager) manager;
            }
        }
        catch (GeneralSecurityException e)
        {
            throw new CertificateException(e);
        }
        throw new CertificateException("No system X509TrustManager");
    }
}
