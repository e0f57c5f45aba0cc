package com.tg.bookreader.util.https;

import com.tg.bookreader.MyApplication;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * SSL for the app's connections: trusts the certificate shipped in assets when there is one,
 * else the platform's trust.
 */
public class SSLUtils {

    //主机名校验：与系统默认一致
    public static HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Builds a factory trusting the asset certificate certName. With no name, no such asset or an
     * unreadable certificate, the platform's default factory is returned.
     */
    public static SSLSocketFactory initSSLSocketFactory(String certName) {
        if (certName != null && MyApplication.getContext() != null) {
            try (InputStream in = MyApplication.getContext().getAssets().open(certName)) {
                Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                keyStore.setCertificateEntry("server", cert);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, tmf.getTrustManagers(), null);
                return sslContext.getSocketFactory();
            } catch (Exception e) {
                // 没有证书文件
            }
        }
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }
}
