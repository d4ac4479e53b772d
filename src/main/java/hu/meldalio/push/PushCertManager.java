/*
 * Acts as an X509TrustManager that accepts a server chain only after up to three checks: an
 * optional wrapped trust manager, then either the injected checker or, when no checker is set, the
 * platform's default trust manager, and last the validity dates of the first certificate. The URL
 * given at construction is passed to the checker with each chain, so one instance serves one
 * endpoint. Client chains are accepted without checks, and no accepted issuers are advertised.
 */
package hu.meldalio.push;

import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PushCertManager implements X509TrustManager {
    private final URL url;
    private final PushCertChecker certChecker;
    private final X509TrustManager trustManager;

    public PushCertManager(URL url, PushCertChecker certChecker, X509TrustManager trustManager) {
        this.url = url;
        this.certChecker = certChecker;
        this.trustManager = trustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // client certificate chains not supported, do nothing
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A configured trust manager checks the chain first, then the checker does.
        if (trustManager != null) {
            // A rejection here propagates as that manager's CertificateException before the
            // checker is consulted.
            trustManager.checkServerTrusted(chain, authType);
        }
        if (certChecker == null) {
            // no checker configured: validate against the platform trust store
            defaultTrustManager().checkServerTrusted(chain, authType);
        } else if (!certChecker.check(url, Arrays.asList(chain))) {
            throw new CertificateException("Certificate not trusted");
        }

        // Runs only after the chain passed the trust checks, so a trusted chain whose first
        // certificate has expired, or is not yet valid, is still rejected.
        try {
            chain[0].checkValidity();
        } catch (CertificateExpiredException | CertificateNotYetValidException e) {
            throw new CertificateException("Certificate not trusted: expired or not yet valid");
        }
    }

    /**
     * A new factory is built on every call. The KeyStore cast picks the right init overload, and
     * null selects the platform default trust store; the first X509TrustManager it yields is
     * returned, and setup failures are wrapped as CertificateException.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default trust manager");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array gives peers no issuer hints.
        return new X509Certificate[0];
    }

    public interface PushCertChecker {
        boolean check(URL url, List<? extends Certificate> chain);
    }
}
