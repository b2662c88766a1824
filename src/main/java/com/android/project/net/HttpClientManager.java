/*
 * Holds one OkHttpClient.Builder and a client built from it on demand. Each setter changes the
 * builder and clears the cached client, so the next getClient builds a fresh client with every
 * setting made so far. Clients already returned keep the settings they were built with. ApiClient
 * calls getClient for every request, so a setter called between requests applies from the next
 * one. Setters return this so they can be chained.
 */
package com.android.project.net;

import android.content.Context;

import com.android.project.net.http.cache.CacheMode;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 应用唯一的 OkHttp 客户端：证书、超时与缓存方式
 */
public class HttpClientManager {

    private static HttpClientManager instance;
    /**
     * Accumulates every setting; interceptors added here are never removed.
     */
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    /**
     * Cached client; null means the next getClient must build one.
     */
    private OkHttpClient client;

    private HttpClientManager() {
    }

    /**
     * Replaces any existing instance, dropping its builder and every setting made on it.
     */
    public static void init(Context context) {
        instance = new HttpClientManager();
    }

    public static synchronized HttpClientManager getInstance() {
        if (instance == null) {
            instance = new HttpClientManager();
        }
        return instance;
    }

    /**
     * 只信任给定的证书；证书读不出时保持系统默认
     */
    public HttpClientManager addCertificates(InputStream[] certificates) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty store, so the system's certificates are not added to it.
            keyStore.load(null);
            for (int i = 0; i < certificates.length; i++) {
                Certificate certificate = factory.generateCertificate(certificates[i]);
                // Aliases are certificate0, certificate1 and so on, by position in the array.
                keyStore.setCertificateEntry("certificate" + i, certificate);
                // Each stream is closed right after its certificate is read.
                certificates[i].close();
            }
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init(keyStore);
            TrustManager[] trustManagers = trustFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
            // Only clients built after this call use the new trust settings.
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
            client = null;
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    public HttpClientManager setConnectTimeout(int millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public HttpClientManager setReadTimeout(int millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public HttpClientManager setWriteTimeout(int millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public HttpClientManager setInterceptor(CacheMode cacheMode) {
        if (cacheMode == CacheMode.NO_CACHE) {
            // Sets Cache-Control: no-cache on every request, replacing any such header the request
            // already had. Calling this twice adds a second interceptor.
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Cache-Control", "no-cache")
                    .build()));
        }
        // The cached client is cleared for any mode, even when nothing was added.
        client = null;
        return this;
    }

    /**
     * Builds at most one client per reset; calls made between setters get the same instance.
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }
}
