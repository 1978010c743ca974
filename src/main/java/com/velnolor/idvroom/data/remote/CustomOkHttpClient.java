package com.velnolor.idvroom.data.remote;

import com.velnolor.idvroom.utils.DeviceUtils;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CustomOkHttpClient {

    /**
     * The one setting that points every server of the app at another address (the stand-in
     * server on this machine, for the start and the tests): a system property such as
     * http://127.0.0.1:8099. The request keeps its method, path, query and body; its original
     * host goes along in X-Forwarded-Host.
     */
    public static final String SERVER_PROPERTY = "idvroom.server";

    private static OkHttpClient.Builder getOkHttpClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            builder.addInterceptor(redirectTo(HttpUrl.get(server)));
        }
        return builder;
    }

    private static Interceptor redirectTo(final HttpUrl server) {
        return chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(request.newBuilder().url(url)
                    .header("X-Forwarded-Host", request.url().host()).build());
        };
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
