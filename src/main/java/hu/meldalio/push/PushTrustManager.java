/*
 * Pins server certificates: encoded certificate strings given to the constructor or addCertificate
 * are parsed as X.509 and kept in a list, and checkServerTrusted accepts a chain only if it ties
 * back to one of them. For each pinned certificate the leaf either equals it, or some chain entry
 * is signed by its key and every entry below that entry is issued and signed by the next one. Once
 * a pin matches, the leaf's validity dates are checked as well.
 */
package hu.meldalio.push;

import hu.meldalio.push.common.Tools;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * A trust manager implementation, that enables SSL certificate pinning
 * 
 *  A list of certificates should be provided
 */
public class PushTrustManager implements X509TrustManager
{
    /**
     * Pinned certificates in the order they were added; if the list is empty, the search loop
     * never runs and every chain is rejected.
     */
    private List<Certificate> certificates = new ArrayList<>();

    /**
     * Constructor, requires one or more certificates 
     * 
     * @param args array of certificate strings
     */
    public PushTrustManager(final String...args)
    {
        addCertificate(args);
    }
    
    /**
     * Adds certificates to the list of pinned certificates
     * 
     * @param args array of certificate strings
     */
    public void addCertificate(final String...args)
    {
        for (final String arg : args)
        {
            // A string that fails to parse is logged and skipped, so the strings after it are
            // still pinned.
            final InputStream inputStream = new ByteArrayInputStream(arg.getBytes());
            try
            {
                final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                Certificate certificate = certificateFactory.generateCertificate(inputStream);
    
                certificates.add(certificate);
                
                inputStream.close();
            }
            catch (final IOException | CertificateException ex)
            {
                Tools.logError(ex);
            }
        }
    }
    
    /**
     * Server trust check, verifies certs against certificate chain
     * 
     */
    @Override
    public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws java.security.cert.CertificateException
    {
        boolean certOK = false;
        
        // The search stops at the first pinned certificate that matches, because certOK ends both
        // loops.
        for (int i = 0; i < certificates.size() && !certOK; ++i)
        {
            if (chain[0].equals(certificates.get(i)))
            {
                certOK = true;
            }
            else
            {
                // Example: chain [leaf, intermediate, root] with the root pinned. At k=0,
                // verifying the leaf against the root key normally fails. At k=1 the intermediate
                // verifies, and the chain is then checked from the leaf up to index 1.
                for (int k = 0; k < chain.length; ++k)
                {
                    if (certOK)
                    {
                        break;
                    }
                    final X509Certificate cert = chain[k];
                    try 
                    {
                        // Set true if verification didn't throw an exception
                        // and the chain is linked from the leaf up to this certificate
                        cert.verify(certificates.get(i).getPublicKey());

                        // Reached only when verify did not throw, meaning entry k is signed by the
                        // pinned key. A CertificateException from verify is not caught and ends
                        // the whole check.
                        certOK = isChainLinked(chain, k);
                    }
                    catch (final NoSuchProviderException exception)
                    {
                    }
                    catch (final NoSuchAlgorithmException exception)
                    {
                    }
                    catch (final InvalidKeyException exception)
                    {
                    }
                    catch (final SignatureException exception)
                    {
                    }
                }
            }
        }
        // Only the leaf's validity period is checked, against the current time.
        if (!certOK)
        {
            throw new java.security.cert.CertificateException("Certificate not trusted");
        }
        else
        {
            try
            {
                chain[0].checkValidity();
            }
            catch (final CertificateExpiredException | CertificateNotYetValidException exception)
            {
                throw new java.security.cert.CertificateException("Certificate not trusted: expired or not yet valid");
            }
        }
    }
    
    /**
     * Returns true when each entry from 0 up to end-1 names the next entry as its issuer and is
     * signed by that entry's key. With end 0 the loop does not run, so a leaf signed directly by a
     * pinned key passes.
     */
    private static boolean isChainLinked(final X509Certificate[] chain, final int end)
    {
        for (int j = 0; j < end; ++j)
        {
            if (!chain[j].getIssuerX500Principal().equals(chain[j + 1].getSubjectX500Principal()))
            {
                return false;
            }
            try
            {
                chain[j].verify(chain[j + 1].getPublicKey());
            }
            catch (final GeneralSecurityException exception)
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Client trust check, currently unimplemented
     * 
     */
    @Override
    public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws java.security.cert.CertificateException
    {
    }
    
    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return new X509Certificate[0];
    }
}
