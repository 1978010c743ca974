package com.velnolor.idvroom.data.remote;

import com.velnolor.idvroom.utils.DeviceUtils;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class CustomOkHttpClient {

    private static OkHttpClient.Builder getOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * Builds a client with an explicit TLS context around the platform's default trust manager,
     * for the versions selected in Builder.
     */
    private static OkHttpClient.Builder getUnsafeOkHttpClientBuilder() {
        try {
            // Use the platform's default trust manager to validate certificate chains
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            // OkHttp needs an X509TrustManager along with the socket factory, so a platform
            // without one fails here.
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }

            // Install the default trust manager
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new java.security.SecureRandom());

            // Create an ssl socket factory with the default trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = getOkHttpClientBuilder();
            builder.sslSocketFactory(sslSocketFactory, trustManager);

            return builder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a fresh builder on each call; callers add their own interceptors and settings.
     */
    public static OkHttpClient.Builder Builder() {
        if (DeviceUtils.isKitKatVersion() || Boolean.valueOf(false)) {
            return getUnsafeOkHttpClientBuilder();
        }
        return getOkHttpClientBuilder();
    }
}
