/*
 * Configures an OkHttpClient.Builder so that TLS connections are checked only against the
 * certificates passed to setCertificates. It loads them into an in-memory key store and installs a
 * socket factory built from that store.
 */
package com.calnovex.online.okhttp;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 只信任给定证书的https设置
 */
public class HttpsCerManager {

    private final OkHttpClient.Builder builder;

    public HttpsCerManager(OkHttpClient.Builder builder) {
        this.builder = builder;
    }

    /**
     * 用给定的证书（PEM/DER流）建立信任库；失败时记录日志，保持系统默认校验
     */
    public void setCertificates(List<InputStream> certificates) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store instead of reading one from a stream.
            keyStore.load(null);
            int index = 0;
            for (InputStream in : certificates) {
                Certificate certificate = factory.generateCertificate(in);
                // The aliases are the list positions "0", "1" and so on, so each certificate gets
                // its own entry.
                keyStore.setCertificateEntry(Integer.toString(index++), certificate);
                try {
                    // Each stream is closed here after it is parsed, so callers cannot read it
                    // again afterwards.
                    in.close();
                } catch (Exception ignored) {
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
            // okhttp needs both the socket factory and a trust manager, so the first trust manager
            // from the default factory is passed with it.
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        } catch (Exception e) {
            // Any failure, such as a malformed certificate, skips installing the socket factory,
            // so the builder keeps its previous TLS settings.
            Utils.eLog(e);
        }
    }
}
