/*
 * ignoreSsl replaces the JVM-wide HttpsURLConnection defaults with a TLS context built on a trust
 * manager whose checks do nothing, and a host name verifier that returns true for any host. Only
 * connections opened after the call are affected, and nothing in this class restores the earlier
 * defaults.
 */
package cn.peldetor.quantera.common.util;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

/**
 * 内部数据服务器使用自签名证书：此后建立的https连接接受任何证书与主机名
 */
public class SslUtils {

    private static final TrustManager[] TRUST_ALL = {new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }};

    public static void ignoreSsl() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom let the installed providers supply their
            // defaults.
            context.init(null, TRUST_ALL, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);
        } catch (GeneralSecurityException e) {
            // The checked exceptions from getInstance or init are rethrown unchecked, so callers
            // need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
