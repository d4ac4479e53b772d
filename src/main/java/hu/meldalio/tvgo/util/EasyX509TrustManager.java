/*
 * Checks server TLS certificate chains against eight PEM certificates embedded in the class, and
 * passes hostname checks to the platform's default verifier. The constructor parses each PEM
 * string once into myCerts, which checkServerTrusted only reads afterward. A chain is accepted in
 * two cases. In the first, its leaf equals a pinned certificate. In the second, some chain element
 * verifies against a pinned public key and isLinkedToLeaf confirms that the signatures link that
 * element back to the leaf through CA certificates. Only after that match does the leaf's validity
 * period get checked. The class implements both interfaces, so one instance can serve as both the
 * trust manager and the hostname verifier of a connection.
 */
package hu.meldalio.tvgo.util;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

/**
 * Holds no mutable state beyond the parsed certificates, so one instance can be shared by several
 * connections once it is constructed.
 */
public class EasyX509TrustManager implements HostnameVerifier, X509TrustManager
{
    /**
     * Log tag used when a bundled certificate fails to parse in the constructor.
     */
    private static final String TAG = "EasyX509TrustManager";
    
    /**
     * PEM-encoded certificates that act as the trust anchors; each entry must be a complete
     * BEGIN/END block, because the constructor parses every element and fails outright on any one
     * it cannot read.
     */
    private static final String[] PUB_KEY_LIST = { 
        "-----BEGIN CERTIFICATE-----\n" + "MIIEFTCCAv2gAwIBAgIGSUEs5AAQMA0GCSqGSIb3DQEBCwUAMIGnMQswCQYDVQQG\n"
                + "EwJIVTERMA8GA1UEBwwIQnVkYXBlc3QxFTATBgNVBAoMDE5ldExvY2sgS2Z0LjE3\n" + "MDUGA1UECwwuVGFuw7pzw610dsOhbnlraWFkw7NrIChDZXJ0aWZpY2F0aW9uIFNl\n"
                + "cnZpY2VzKTE1MDMGA1UEAwwsTmV0TG9jayBBcmFueSAoQ2xhc3MgR29sZCkgRsWR\n" + "dGFuw7pzw610dsOhbnkwHhcNMDgxMjExMTUwODIxWhcNMjgxMjA2MTUwODIxWjCB\n"
                + "pzELMAkGA1UEBhMCSFUxETAPBgNVBAcMCEJ1ZGFwZXN0MRUwEwYDVQQKDAxOZXRM\n" + "b2NrIEtmdC4xNzA1BgNVBAsMLlRhbsO6c8OtdHbDoW55a2lhZMOzayAoQ2VydGlm\n"
                + "aWNhdGlvbiBTZXJ2aWNlcykxNTAzBgNVBAMMLE5ldExvY2sgQXJhbnkgKENsYXNz\n" + "IEdvbGQpIEbFkXRhbsO6c8OtdHbDoW55MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8A\n"
                + "MIIBCgKCAQEAxCRec75LbRTDofTjl5Bu0jBFHjzuZ9lk4BqKf8owyoPjIMHj9DrT\n" + "lF8afFttvzBPhCf2nx9JvMaZCpDyD/V/Q4Q3Y1GLeqVw/HpYzY6b7cNGbIRwXdrz\n"
                + "AZAj/E4wqX7hJ2Pn7WQ8oLjJM2P+FpD/sLj916jAwJRDC7bVWaaeVtAkH3B5r9s5\n" + "VA1lddkVQZQBr17s9o3x/61k/iCa11zr/qYfCGSji3ZVrR47KGAuhyXoqq8fxmRG\n"
                + "ILdwfzzeSNuWU7c5d+Qa4scWhHaXWy+7GRWF+GmF9ZmnqfI0p6m2pgP8b4Y9VHx2\n" + "BJtr+UBdADTHLpl1neWIA6pN+APSQnbAGwIDAKiLo0UwQzASBgNVHRMBAf8ECDAG\n"
                + "AQH/AgEEMA4GA1UdDwEB/wQEAwIBBjAdBgNVHQ4EFgQUzPpnk/C2uNClwB7zU/2M\n" + "U9+D15YwDQYJKoZIhvcNAQELBQADggEBAKt/7hwWqZw8UQCgwBEIBaeZ5m8BiFRh\n"
                + "bvG5GK1Krf6BQCOUL/t1fC8oS2IkgYIL9WHxHG64YTjrgfpioTtaYtOUZcTh5m2C\n" + "+C8lcLIhJsFyUR+MLMOEkMNaj7rP9KdlpeuY0fsFskZ1FSNqb4VjMIDw1Z4fKRzC\n"
                + "bLBQWV2QWzuoDTDPv31/zvGdg73JRm4gpvlhUbohL3u+pRVjodSVh/GeufOJ8z2F\n" + "uLjbvrW5KfnaNwUASZQDhETnv0Mxz3WLJdH0pmT1kvarBes96aULNmLazAZfNou2\n"
                + "XjG4Kvte9nHfRCaexOYNkbQudZWAUWpLMKawYqGT8ZvYzsRjdT9ZR7E=\n" + "-----END CERTIFICATE-----", 
                
                "-----BEGIN CERTIFICATE-----\n" + "MIIGIDCCBQigAwIBAgIGSUEs5AAZMA0GCSqGSIb3DQEBCwUAMIGnMQswCQYDVQQG\n"
                + "EwJIVTERMA8GA1UEBwwIQnVkYXBlc3QxFTATBgNVBAoMDE5ldExvY2sgS2Z0LjE3\n" + "MDUGA1UECwwuVGFuw7pzw610dsOhbnlraWFkw7NrIChDZXJ0aWZpY2F0aW9uIFNl\n"
                + "cnZpY2VzKTE1MDMGA1UEAwwsTmV0TG9jayBBcmFueSAoQ2xhc3MgR29sZCkgRsWR\n" + "dGFuw7pzw610dsOhbnkwHhcNMTAxMjI3MTUyNDM5WhcNMjYwMzEzMTUyNDM5WjCB\n"
                + "qjELMAkGA1UEBhMCSFUxETAPBgNVBAcMCEJ1ZGFwZXN0MRUwEwYDVQQKDAxOZXRM\n" + "b2NrIEtmdC4xNzA1BgNVBAsMLlRhbsO6c8OtdHbDoW55a2lhZMOzayAoQ2VydGlm\n"
                + "aWNhdGlvbiBTZXJ2aWNlcykxODA2BgNVBAMML05ldExvY2sgRXhwcmVzc3ogKENs\n" + "YXNzIEMpIFRhbsO6c8OtdHbDoW55a2lhZMOzMIIBIjANBgkqhkiG9w0BAQEFAAOC\n"
                + "AQ8AMIIBCgKCAQEA8N6/DQoQeT9JT4cyHdV8GAZVUJ5GGDfMMTu9kxSH+Y96eu0U\n" + "6MnytHS2byF2Scsd6L9ARaYvPiHRUBIQY7EcMpO/mQ5W3KykyQoXAlXCslowdAsP\n"
                + "SfsYk+6Rr5sRvHnVxK5GhLq+n+Ub0ioAiiwucSa4MEreVMgJWu6XFySev553L8kc\n" + "GzYLI3aI5EGIEUcf4cRmY0DoRZM/D5+j8T2gkYA75Qrxp2gVAxZySCH/tKYiwSLk\n"
                + "syNB5SM/o/xIUaeAJk6JIx1Mfs7m+6nUpT+uGV23QLcU5dCtZlRiuD1brAoZm7kj\n" + "jbpLqwSF7tXHaSFBAfMTKWm2X/Onxrgp8bz0aQIDAKzTo4ICSzCCAkcwEgYDVR0T\n"
                + "AQH/BAgwBgEB/wIBBDAOBgNVHQ8BAf8EBAMCAQYwHwYDVR0jBBgwFoAUzPpnk/C2\n" + "uNClwB7zU/2MU9+D15YwHQYDVR0OBBYEFEm/IUDzU702KyJlqCYS/+TfcfbKMIIB\n"
                + "PgYIKwYBBQUHAQEEggEwMIIBLDAsBggrBgEFBQcwAYYgaHR0cDovL29jc3AxLm5l\n" + "dGxvY2suaHUvZ29sZC5jZ2kwLAYIKwYBBQUHMAGGIGh0dHA6Ly9vY3NwMi5uZXRs\n"
                + "b2NrLmh1L2dvbGQuY2dpMCwGCCsGAQUFBzABhiBodHRwOi8vb2NzcDMubmV0bG9j\n" + "ay5odS9nb2xkLmNnaTA0BggrBgEFBQcwAoYoaHR0cDovL2FpYTEubmV0bG9jay5o\n"
                + "dS9pbmRleC5jZ2k/Y2E9Z29sZDA0BggrBgEFBQcwAoYoaHR0cDovL2FpYTIubmV0\n" + "bG9jay5odS9pbmRleC5jZ2k/Y2E9Z29sZDA0BggrBgEFBQcwAoYoaHR0cDovL2Fp\n"
                + "YTMubmV0bG9jay5odS9pbmRleC5jZ2k/Y2E9Z29sZDCBngYDVR0fBIGWMIGTMC+g\n" + "LaArhilodHRwOi8vY3JsMS5uZXRsb2NrLmh1L2luZGV4LmNnaT9jcmw9Z29sZDAv\n"
                + "oC2gK4YpaHR0cDovL2NybDIubmV0bG9jay5odS9pbmRleC5jZ2k/Y3JsPWdvbGQw\n" + "L6AtoCuGKWh0dHA6Ly9jcmwzLm5ldGxvY2suaHUvaW5kZXguY2dpP2NybD1nb2xk\n"
                + "MA0GCSqGSIb3DQEBCwUAA4IBAQBa2rS+9NJ/UUzJbwOSqPYoyRk+L61V/Wd5jWjY\n" + "MGtoS42gaCy/NTiFnySQhi9Pp9+jSBRmhkRzdwj/+KxwC2r6uZHBu3Agco9dlL5T\n"
                + "9ZGfX3+KW66T5kENW0QL2jpu1nEEb4AL0WdahRyKg8pUBc1sH+lghA6ZMJh5IBXp\n" + "qfcL7dykIvWpJOmn7Fb8teUeoqTdyzkQgi1mBDYDFrr3vhss8TqO0U+f0lFIT/ws\n"
                + "DlnessbD+NeR5IHI47kbuJo5abqP+CNkd5URmtI2q0fCrL6giu55LwJccj/asWzM\n" + "17j3ynVWWto+KwhLtVh4Vq4UNMiZo4gwJFO6UzKoYZ4lpwAT\n" + "-----END CERTIFICATE-----", 
                
                "-----BEGIN CERTIFICATE-----\n" + "MIID+zCCAuOgAwIBAgIBATANBgkqhkiG9w0BAQUFADCBhDELMAkGA1UEBhMCSFUx\n"
                + "ETAPBgNVBAcTCEJ1ZGFwZXN0MRswGQYDVQQKExJNYWd5YXIgVGVsZWtvbSBSdC4x\n" + "JDAiBgNVBAsTG01hZ3lhciBUZWxla29tIFRydXN0IENlbnRlcjEfMB0GA1UEAxMW\n"
                + "TWFneWFyIFRlbGVrb20gUm9vdCBDQTAeFw0wNTA2MjgyMzAwMDBaFw0yNTA2Mjgy\n" + "MzAwMDBaMIGEMQswCQYDVQQGEwJIVTERMA8GA1UEBxMIQnVkYXBlc3QxGzAZBgNV\n"
                + "BAoTEk1hZ3lhciBUZWxla29tIFJ0LjEkMCIGA1UECxMbTWFneWFyIFRlbGVrb20g\n" + "VHJ1c3QgQ2VudGVyMR8wHQYDVQQDExZNYWd5YXIgVGVsZWtvbSBSb290IENBMIIB\n"
                + "IjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAocwPQOJddLRqepLvluGWDoJa\n" + "nD93IDCPdAb8MMupjOhnRpi7W+LTyVtJ5/7VwZEgeYFM1L9lc9LE8IUpkUtLdCiJ\n"
                + "ADgLoc31F328uQzqmXfUaVvtMjTHbs4F837dRXLYPpdTgRCtRZuuBnzC6eRLYE7P\n" + "Sk9IyLBRkQVU8QZNMTM7EjYaIy62I3aA00BjWLtzMCwK3IscPutFMc3CY4Lr+dOx\n"
                + "aW2D3SO2UgandTguQSM9K4+cUVyD9NsZimb87qj73NDEK6GrX8PGBElk5+shudtD\n" + "Y9zKYkS3cdUgYAbahIzkUXhfzZlwizTBtsAlK04a9AgFYoEx3P8X801P7C2DfwID\n"
                + "AQABo3YwdDARBglghkgBhvhCAQEEBAMCAAcwDwYDVR0TAQH/BAUwAwEB/zAdBgNV\n" + "HQ4EFgQUz63OJmCIuTAq1CalchDqUZjQ1NMwHwYDVR0jBBgwFoAUz63OJmCIuTAq\n"
                + "1CalchDqUZjQ1NMwDgYDVR0PAQH/BAQDAgGGMA0GCSqGSIb3DQEBBQUAA4IBAQAI\n" + "fnQbEAkZ2Rfk1P9Qas3ybfdbilTBeLFD4CTybGO9IDBEwNgJ40oDuE1BjE39FaxR\n"
                + "VFQ3cTttgPKU4mbgJ6ErngUW5vTcQ9q8V5z6ti9HlvvKwlMscjAgyPV4c0KQWM0K\n" + "p1bh3AKtdlnpcoUrOtSwqJJyknhbBRLYLI9el3LS2co7nh4VnQI6Ep6d7yPsyij4\n"
                + "hxGzsUjxyJWyrgv17daK4jSbhB9133ZirphcQMmDbGf4ZX2P9RJYJKhhUubW2phi\n" + "k8YVQ3Pq3MnxwCeT5NR7efBPCRqn6M1QUt3Npl0XJ6CBZ/vXRZ5Y5VRFSUwfP9Qg\n" + "CXuyxTucYRzXS5OYgWAi\n"
                + "-----END CERTIFICATE-----", 
                
                "-----BEGIN CERTIFICATE-----\n" + "MIIE+DCCA+CgAwIBAgICAJowDQYJKoZIhvcNAQEFBQAwgYQxCzAJBgNVBAYTAkhV\n"
                + "MREwDwYDVQQHEwhCdWRhcGVzdDEbMBkGA1UEChMSTWFneWFyIFRlbGVrb20gUnQu\n" + "MSQwIgYDVQQLExtNYWd5YXIgVGVsZWtvbSBUcnVzdCBDZW50ZXIxHzAdBgNVBAMT\n"
                + "Fk1hZ3lhciBUZWxla29tIFJvb3QgQ0EwHhcNMTMwMTEwMTM1MjIxWhcNMjMwMTA4\n" + "MTM1MjIxWjBhMRQwEgYKCZImiZPyLGQBGRYEY29ycDESMBAGCgmSJomT8ixkARkW\n"
                + "Amh1MRMwEQYKCZImiZPyLGQBGRYDcmVzMSAwHgYDVQQDDBdNYWd5YXJUZWxla29t\n" + "SW50ZXJuYWxDQTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAPwkT6O9\n"
                + "mrvc9r5Hl+kfgLFaWMPnRSyvknXqF6dK3FtvCsiLloKJD6c+RJG9h3BBq0cNJoWP\n" + "AV6Z7AThw+fx+ImXqUEi8tBJ5h81z/zVVDIuexGHiOY5P0o1Rx/Kqmls2gY6Ue2b\n"
                + "pw71IMbc9a9yD0DUXEQRKHAQYKk/K/6QJiLPQdRCN118pwzIQiLpSB8OEGzoBpSR\n" + "JTSr2AlU4WhFQ0P91jg7JQul7X86+iM7e9WabkoB3RBWBuvkjsTASOjU/Ouk70zo\n"
                + "aGGbeHOnAyG99yRXJK601YIP2gr7gVTnJ20+uDoNxdZINjuufdkM7HYR6SAg8ggb\n" + "kQgxJ/RGvZmrtbcCAwEAAaOCAZQwggGQMB0GA1UdDgQWBBQiUbz/Z1/xVeiIKy0u\n"
                + "bCSjssQIWzAfBgNVHSMEGDAWgBTPrc4mYIi5MCrUJqVyEOpRmNDU0zAOBgNVHQ8B\n" + "Af8EBAMCAUYwHwYDVR0gBBgwFjAUBhIrBgEEAYGLKwcBAggCAQwBAgEwEgYDVR0T\n"
                + "AQH/BAgwBgEB/wIBADCCAQcGA1UdHwSB/zCB/DBgoF6gXIZaaHR0cDovL2Vzemln\n" + "bm8udC1zeXN0ZW1zLm1hZ3lhcnRlbGVrb20uaHUvZG93bmxvYWRfY3JsP2lzc3Vl\n"
                + "cj1NYWd5YXIlMjBUZWxla29tJTIwUm9vdCUyMENBMIGXoIGUoIGRhoGObGRhcDov\n" + "L3RydXN0Y2VudGVyLm1hZ3lhcnRlbGVrb20uaHU6Mzg5L2NuPU1hZ3lhciUyMFRl\n"
                + "bGVrb20lMjBSb290JTIwQ0EsYz1IVT9jZXJ0aWZpY2F0ZVJldm9jYXRpb25MaXN0\n" + "P2Jhc2U/b2JqZWN0Q2xhc3M9Y2VydGlmaWNhdGlvbkF1dGhvcml0eTANBgkqhkiG\n"
                + "9w0BAQUFAAOCAQEACnxeoMrraMRUgVdctZU3DGGLTs71EbDje/MCP5IpKQ97jMuU\n" + "7cAN7RHb0LTHDYu5n4A7j+CTjFzwxw7T3LZv4s5E4p0Axc/Jv69KoP2asXKrQZHU\n"
                + "7GhEZIeNH4eKZGnRxBVAfnRCvVZnOBEsy0YBHOTjO2LI1vuKBeHbxjJCMm6xyQGd\n" + "DsbHJ3ngSf1BDwti5P9SLBJXicHQTTqlGCmkfapO50wKLXvP/NoIZQ8yy7rj4bw1\n"
                + "aLZ+2hUf/IU+3tt17eD0bA4UctKKSo7ye6NbokcDeEAwBbMbHBCW74VLghhoEEd9\n" + "oHt17WERitd+J1udI+CNfizk9mWZca6LLcr5rA==\n" + "-----END CERTIFICATE-----", 
                
                "-----BEGIN CERTIFICATE-----\n" + "MIIFTzCCBLigAwIBAgIBaDANBgkqhkiG9w0BAQQFADCBmzELMAkGA1UEBhMCSFUx\n"
                + "ETAPBgNVBAcTCEJ1ZGFwZXN0MScwJQYDVQQKEx5OZXRMb2NrIEhhbG96YXRiaXp0\n" + "b25zYWdpIEtmdC4xGjAYBgNVBAsTEVRhbnVzaXR2YW55a2lhZG9rMTQwMgYDVQQD\n"
                + "EytOZXRMb2NrIEV4cHJlc3N6IChDbGFzcyBDKSBUYW51c2l0dmFueWtpYWRvMB4X\n" + "DTk5MDIyNTE0MDgxMVoXDTE5MDIyMDE0MDgxMVowgZsxCzAJBgNVBAYTAkhVMREw\n"
                + "DwYDVQQHEwhCdWRhcGVzdDEnMCUGA1UEChMeTmV0TG9jayBIYWxvemF0Yml6dG9u\n" + "c2FnaSBLZnQuMRowGAYDVQQLExFUYW51c2l0dmFueWtpYWRvazE0MDIGA1UEAxMr\n"
                + "TmV0TG9jayBFeHByZXNzeiAoQ2xhc3MgQykgVGFudXNpdHZhbnlraWFkbzCBnzAN\n" + "BgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEA6+ywbGGKIyWvYCDj2Z/8kwvbXY2wobNA\n"
                + "OoLO/XXgeDIDhlqGlZHtU/qdQPzm6N3ZW3oDvV3zOwzDUXmbrVWg6dADEK8KuhRC\n" + "2VImESLH0iDMgqSaqf64gXadarfSNnU+sYYJ9m5tfk63euyucYT2BDMIJTLrdKwW\n"
                + "RMbkQJMdf60CAwEAAaOCAp8wggKbMBIGA1UdEwEB/wQIMAYBAf8CAQQwDgYDVR0P\n" + "AQH/BAQDAgAGMBEGCWCGSAGG+EIBAQQEAwIABzCCAmAGCWCGSAGG+EIBDQSCAlEW\n"
                + "ggJNRklHWUVMRU0hIEV6ZW4gdGFudXNpdHZhbnkgYSBOZXRMb2NrIEtmdC4gQWx0\n" + "YWxhbm9zIFN6b2xnYWx0YXRhc2kgRmVsdGV0ZWxlaWJlbiBsZWlydCBlbGphcmFz\n"
                + "b2sgYWxhcGphbiBrZXN6dWx0LiBBIGhpdGVsZXNpdGVzIGZvbHlhbWF0YXQgYSBO\n" + "ZXRMb2NrIEtmdC4gdGVybWVrZmVsZWxvc3NlZy1iaXp0b3NpdGFzYSB2ZWRpLiBB\n"
                + "IGRpZ2l0YWxpcyBhbGFpcmFzIGVsZm9nYWRhc2FuYWsgZmVsdGV0ZWxlIGF6IGVs\n" + "b2lydCBlbGxlbm9yemVzaSBlbGphcmFzIG1lZ3RldGVsZS4gQXogZWxqYXJhcyBs\n"
                + "ZWlyYXNhIG1lZ3RhbGFsaGF0byBhIE5ldExvY2sgS2Z0LiBJbnRlcm5ldCBob25s\n" + "YXBqYW4gYSBodHRwczovL3d3dy5uZXRsb2NrLm5ldC9kb2NzIGNpbWVuIHZhZ3kg\n"
                + "a2VyaGV0byBheiBlbGxlbm9yemVzQG5ldGxvY2submV0IGUtbWFpbCBjaW1lbi4g\n" + "SU1QT1JUQU5UISBUaGUgaXNzdWFuY2UgYW5kIHRoZSB1c2Ugb2YgdGhpcyBjZXJ0\n"
                + "aWZpY2F0ZSBpcyBzdWJqZWN0IHRvIHRoZSBOZXRMb2NrIENQUyBhdmFpbGFibGUg\n" + "YXQgaHR0cHM6Ly93d3cubmV0bG9jay5uZXQvZG9jcyBvciBieSBlLW1haWwgYXQg\n"
                + "Y3BzQG5ldGxvY2submV0LjANBgkqhkiG9w0BAQQFAAOBgQAQrX/XDDKACtiG8XmY\n" + "ta3UzbM2xJZIwVzNmtkFLp++UOv0JhQQLdRmF/iewSf98e3ke0ugbLWrmldwpu2g\n"
                + "pO0u9f38vf5NNwgMvOOWgyL1SRt/Syu0VMGAfJlOHdCM7tCs5ZL6dVb+ZKATj7i4\n" + "Fp1hBWeAyNDYpQcCNJgEjTME1A==\n" + "-----END CERTIFICATE-----", 
                
                "-----BEGIN CERTIFICATE-----\n" + "MIIERTCCA66gAwIBAgIQM2VQCHmtc+IwueAdDX+skTANBgkqhkiG9w0BAQUFADCB\n"
                + "zjELMAkGA1UEBhMCWkExFTATBgNVBAgTDFdlc3Rlcm4gQ2FwZTESMBAGA1UEBxMJ\n" + "Q2FwZSBUb3duMR0wGwYDVQQKExRUaGF3dGUgQ29uc3VsdGluZyBjYzEoMCYGA1UE\n"
                + "CxMfQ2VydGlmaWNhdGlvbiBTZXJ2aWNlcyBEaXZpc2lvbjEhMB8GA1UEAxMYVGhh\n" + "d3RlIFByZW1pdW0gU2VydmVyIENBMSgwJgYJKoZIhvcNAQkBFhlwcmVtaXVtLXNl\n"
                + "cnZlckB0aGF3dGUuY29tMB4XDTA2MTExNzAwMDAwMFoXDTIwMTIzMDIzNTk1OVow\n" + "gakxCzAJBgNVBAYTAlVTMRUwEwYDVQQKEwx0aGF3dGUsIEluYy4xKDAmBgNVBAsT\n"
                + "H0NlcnRpZmljYXRpb24gU2VydmljZXMgRGl2aXNpb24xODA2BgNVBAsTLyhjKSAy\n" + "MDA2IHRoYXd0ZSwgSW5jLiAtIEZvciBhdXRob3JpemVkIHVzZSBvbmx5MR8wHQYD\n"
                + "VQQDExZ0aGF3dGUgUHJpbWFyeSBSb290IENBMIIBIjANBgkqhkiG9w0BAQEFAAOC\n" + "AQ8AMIIBCgKCAQEArKDw+4BZ1JzHpM+doVlzCRBFDA0sbmjxbFtIaElZN/wLMxnC\n"
                + "d3/MEC2VNBzm600JpxzSuMmXNgK3idQkXwbAzESUlI0CYm/rWt0RjSiaXISQEHoN\n" + "vXRmL2o4oOLVVETrHQefB7pv7un9Tgsp9T6EoAHxnKv4HH6JpOih2HFlDaNRe+68\n"
                + "0iJgDblbnd+6/FFbC6+Ysuku6QToYofeK8jXTsFMZB7dz4dYukpPymgHHRydSsbV\n" + "L5HMfHFyHMXAZ+sy/cmSXJTahcCbv1N9Kwn0jJ2RH5dqUsveCTakd9h7h1BE1T5u\n"
                + "KWn7OUkmHgmlgHtALevoJ4XJ/mH9fuZ8lx3VnQIDAQABo4HCMIG/MA8GA1UdEwEB\n" + "/wQFMAMBAf8wOwYDVR0gBDQwMjAwBgRVHSAAMCgwJgYIKwYBBQUHAgEWGmh0dHBz\n"
                + "Oi8vd3d3LnRoYXd0ZS5jb20vY3BzMA4GA1UdDwEB/wQEAwIBBjAdBgNVHQ4EFgQU\n" + "e1tFz6/Oy3r9MZIaarbzRutXSFAwQAYDVR0fBDkwNzA1oDOgMYYvaHR0cDovL2Ny\n"
                + "bC50aGF3dGUuY29tL1RoYXd0ZVByZW1pdW1TZXJ2ZXJDQS5jcmwwDQYJKoZIhvcN\n" + "AQEFBQADgYEAhKhMyT4qvJrizI8LsiV3xGGJiWNa1KMVQNT7Xj+0Q+pjFytrmXSe\n"
                + "Cajd1FYVLnp5MV9jllMbNNkV6k9tcMq+9oKp7dqFd8x2HGqBCiHYQZl/Xi6Cweiq\n" + "95OBBaqStB+3msAHF/XLxrRMDtdW3HEgdDjWdMbWj2uvi42gbCkLYeA=\n" + "-----END CERTIFICATE-----", 
                
                "-----BEGIN CERTIFICATE-----\n" + "MIIFyzCCBLOgAwIBAgIBHzANBgkqhkiG9w0BAQsFADBLMQswCQYDVQQGEwJIVTEX\n"
                + "MBUGA1UECgwOTWFneWFyIFRlbGVrb20xIzAhBgNVBAMMGk1hZ3lhciBUZWxla29t\n" + "IFJvb3RDQSAyMDExMB4XDTE2MDEyNzA5MDgwOVoXDTMxMDEyMzA5MDgwOVowZTEU\n"
                + "MBIGCgmSJomT8ixkARkWBGNvcnAxEjAQBgoJkiaJk/IsZAEZFgJodTETMBEGCgmS\n" + "JomT8ixkARkWA3JlczEkMCIGA1UEAwwbTWFneWFyVGVsZWtvbUludGVybmFsQ0Ey\n"
                + "MDE2MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAu63OYUe6LNuvrWOO\n" + "zHnQSEf8ME6AhDOsOL8/2/I/atQo9qvM8De45eQG+zPjpH3pQ8dbsDppNfr89Kn4\n"
                + "wg3Mktz1YA31/MfHN9y7BzlbxSMmArGBezTBprwYyJnZbVouwi2RfJu8CU+BNaIg\n" + "7vWJnR9dv/o4xJ25B0LrrV2AI92w94S3rx4RnvUVa9AGnIx4/TtI0gbI6LB5DSMS\n"
                + "+gmZcZR11MeHR9Ni8ZcECyT7NNki6xRXRfEO/92F3bm2y51Kq4oRTO5HdqW+3/IX\n" + "lilLnoppi6t7Vg2Ae3hzSgRYzpsDy9boueeIchbGZACmGYvP3hytLFYwUJ5BfUBC\n"
                + "2vHuAiWnxqBTBxL0dTFCqln9lc4yMVu4Uu5cvYyOmYPfv7Ji7qImuGHK4WAPAuh9\n" + "vjgiD9M+5iFpo76yhefjVqDZyNmkESPRiDz6Od4rIczF7aYd+FdmCT+g0WUnNwVq\n"
                + "giHqGjVF0NmT+W8AkTqzeVhyVm2AkyaBs5QEnTWSuwNlM55X/Y265M70ydS/5Pme\n" + "gBvJjLXpj7MCFVdHSBGQ0sR9RSJam5RhiIVd9aYFvESwYcSIp1ASWqPttJ7dpe2L\n"
                + "SHebp1q6M6WBOJbMUcbDyxbl+2z0zp7cqHpaDdEQM41ZdfobGwBIM589vX/6gOq2\n" + "OWgh2GRyqCKemSmwSiS22nodct0CAwEAAaOCAZ4wggGaMB0GA1UdDgQWBBQxIupE\n"
                + "shiXwUdchS7VksXVHN6tPDAfBgNVHSMEGDAWgBSyuZt0D6CyfHxYJZeS90R9lgvX\n" + "AzAOBgNVHQ8BAf8EBAMCAUYwHwYDVR0gBBgwFjAUBhIrBgEEAYGLKwcBAggCAQwB\n"
                + "AgIwEgYDVR0TAQH/BAgwBgEB/wIBADCCAREGA1UdHwSCAQgwggEEMGSgYqBghl5o\n" + "dHRwOi8vZXN6aWduby50LXN5c3RlbXMubWFneWFydGVsZWtvbS5odS9kb3dubG9h\n"
                + "ZF9jcmw/aXNzdWVyPU1hZ3lhciUyMFRlbGVrb20lMjBSb290Q0ElMjAyMDExMIGb\n" + "oIGYoIGVhoGSbGRhcDovL3RydXN0Y2VudGVyLm1hZ3lhcnRlbGVrb20uaHU6Mzg5\n"
                + "L2NuPU1hZ3lhciUyMFRlbGVrb20lMjBSb290Q0ElMjAyMDExLGM9SFU/Y2VydGlm\n" + "aWNhdGVSZXZvY2F0aW9uTGlzdD9iYXNlP29iamVjdENsYXNzPWNlcnRpZmljYXRp\n"
                + "b25BdXRob3JpdHkwDQYJKoZIhvcNAQELBQADggEBADDUHYvtFJ4GvbGiZOaqrmyR\n" + "k4qhRiClUyc2FUHt9faRkCOy0rhT/kE/s2R6LWl/zH1ldMlQcXuhqM/bTPf7SGez\n"
                + "AtHKhEM3gVuGN5RCziLNsSDY0SCV8KAZhHIUt886AAEbApFExlJmH2N1H4SK05Pt\n" + "eNakDRg4nzB06gEF43L8YtGtxFeOhOE/5TBLwRYjLMWGpISgrXfroFW226cg94nl\n"
                + "MWAwZkhFBcnUiG8P/apWJdQjShZLOLT9KFQQc4gfneuKaZ7mizGPH8kjVGN8tGyA\n" + "uoURWOYu2CiXaR3R6LdkCdORyMvfVG10KDo9NrsNVY18cjrLjbmUR6QIKlqKVr8=\n"
                + "-----END CERTIFICATE-----", 
                
                "-----BEGIN CERTIFICATE-----\n" + "MIIDUzCCAjugAwIBAgIBATANBgkqhkiG9w0BAQ0FADBLMQswCQYDVQQGEwJIVTEX\n"
                + "MBUGA1UECgwOTWFneWFyIFRlbGVrb20xIzAhBgNVBAMMGk1hZ3lhciBUZWxla29t\n" + "IFJvb3RDQSAyMDExMB4XDTExMTEyOTEwMzE1MFoXDTMxMTEyOTEwMzE1MFowSzEL\n"
                + "MAkGA1UEBhMCSFUxFzAVBgNVBAoMDk1hZ3lhciBUZWxla29tMSMwIQYDVQQDDBpN\n" + "YWd5YXIgVGVsZWtvbSBSb290Q0EgMjAxMTCCASIwDQYJKoZIhvcNAQEBBQADggEP\n"
                + "ADCCAQoCggEBAIj0RHzFisIBOhJywA7lrkHv/4pnF4iqR0IIPuQ+BSfcmI1pzEXd\n" + "XIHvvtjvKXhuj88t+l4kyGYA8QUzw/rXoX7rWTl/M5OEeE68Wx2hOX21mIetDej4\n"
                + "ipzlAiHfZbNuDjQVVUly0TMNb1TQAjua5q0FOFxzKaiGGIaZAWq/XLCGveOjLXFs\n" + "wXmOex9x4ANU0lx20HcQL5PZddb2FGUuZiqCd4u8iY4F1aMhNJn/d2Wmz8G3Isx7\n"
                + "3oIouMQwxrx80Z1VdvBMg/0tJLXYQArCeJW6glSEA7skcCFYQy2Q83sm1Gh72eUf\n" + "Aa0YK0PZ786oKc+DEomfzCjSB5/lIkUvZSUCAwEAAaNCMEAwDwYDVR0TAQH/BAUw\n"
                + "AwEB/zAOBgNVHQ8BAf8EBAMCAYYwHQYDVR0OBBYEFLK5m3QPoLJ8fFgll5L3RH2W\n" + "C9cDMA0GCSqGSIb3DQEBDQUAA4IBAQBKT9tkBHFWLCcoV2KvD6ppvlAPvFgbhJS2\n"
                + "NZW8l4vSy6ZLfj1N8bh37zPWxyXTZogv0RcSUWeB1LY6rWevJJAYlatV9miTRx7l\n" + "NAPByZX5I92vp7bPLufVDJwKK0eqNQhd3DunEbeDM40ravexevR+3jsG/ogCTs24\n"
                + "4p04CV9M+CY9WCFq/Zx4Lkna9N+vB0zPM1XALfsKVk2zgRWGuMh7M2o3ps6ZjRRN\n" + "mnJUPacw4YXlXRf0ZPRuf4zPwY3YyGQXOhgHbR1KpAJD99Fs+YXZB6lGDeM+dyVy\n"
                + "4RfDzvm4tOmeV5esiB18L423NgP9cpg57DXvcZX3NUXzeciiOwdd\n" + "-----END CERTIFICATE-----" };
    
    /**
     * Parsed form of PUB_KEY_LIST, index for index. It is filled once by the constructor and only
     * read by checkServerTrusted, which compares leaves to these entries and uses their public
     * keys for signature checks.
     */
    private final Certificate[] myCerts;

    /**
     * Builds the pinned certificate set, so the cost of parsing is paid at construction rather
     * than on each handshake.
     */
    public EasyX509TrustManager()
    {
        // Sized to match PUB_KEY_LIST exactly; with the eight entries here, the loop fills indices
        // 0 through 7.
        myCerts = new Certificate[PUB_KEY_LIST.length];
        // parse the bundled PEM certificates once
        for (int i = 0; i < PUB_KEY_LIST.length; i++)
        {
            // The PEM text is plain ASCII, so encoding it as UTF-8 gives the same bytes the
            // certificate parser expects.
            InputStream certInputStream = new ByteArrayInputStream(PUB_KEY_LIST[i].getBytes(Charset.forName("UTF-8")));
            // Parsing and closing share one try, so any failure in either step goes to the same
            // handler.
            try
            {
                // The X.509 factory accepts the PEM armour directly and returns the decoded
                // certificate. A new factory is requested on each pass of the loop.
                myCerts[i] = CertificateFactory.getInstance("X.509").generateCertificate(certInputStream);
                // Closing a ByteArrayInputStream has no effect on the bytes already parsed; it
                // only ends this stream's use.
                certInputStream.close();
            } catch (Exception e)
            {
                // Logs the underlying parse or provider error before it is rethrown, so the cause
                // shows up in the device log.
                Log.e(TAG, "error", e);
                // Rethrowing unchecked aborts construction, so no instance ever exists with a null
                // slot in myCerts.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * @see javax.net.ssl.X509TrustManager #checkClientTrusted(java.security.cert.X509Certificate[], java.lang.String)
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
    }

    /**
     * @see javax.net.ssl.X509TrustManager #checkServerTrusted(java.security.cert.X509Certificate[], java.lang.String)
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        // A null chain is rejected before any indexing. The myCerts checks also route an instance
        // without anchors to the same "missing chain" message.
        if ((chain == null) || (myCerts == null) || (myCerts.length == 0))
        {
            // Reported under one message whether the chain or the pinned set is the missing part.
            throw new CertificateException("missing chain");
        }

        // Becomes true on the first accepted match; both nested loops test it, so the search ends
        // as soon as any anchor succeeds.
        boolean trusted = false;

        // Tries each pinned certificate in array order, so the first anchor that accepts the chain
        // decides the outcome and the rest are skipped.
        for (int i = 0; (i < myCerts.length) && !trusted; i++)
        {
            // Certificate.equals compares encoded forms. A server that presents a pinned
            // certificate itself as its leaf is therefore accepted without any signature check.
            if (chain[0].equals(myCerts[i]))
            {
                // An exact match is enough; the inner signature search for this anchor is skipped.
                trusted = true;
            } else
            {
                // Tries every position in the chain, because the element signed by a pinned key
                // may be the leaf, an intermediate or the top of the chain. For example, with
                // [leaf, intermediate, root], j = 1 finds an intermediate issued under the anchor.
                for (int j = 0; (j < chain.length) && !trusted; j++)
                {
                    // Signature verification reports a mismatch by throwing, so the try serves as
                    // the yes/no test for this pair.
                    try
                    {
                        // Succeeds only if chain[j] carries a signature made with the private key
                        // that matches this anchor's public key; any other outcome throws into the
                        // catch below.
                        chain[j].verify(myCerts[i].getPublicKey());
                        // A valid anchor signature alone does not end the search. If the path from
                        // the leaf to chain[j] is not intact, trusted stays false and the loop
                        // moves on to the next j. With j = 0, isLinkedToLeaf returns true at once,
                        // because the leaf itself was signed by the anchor.
                        trusted = isLinkedToLeaf(chain, j);
                    } catch (Exception e)
                    {
                        // not signed by this key, try the next one
                    }
                }
            }
        }

        // Reached with trusted still false only when every anchor failed both the equality test
        // and the signature search.
        if (!trusted)
        {
            // Signals that the chain is rejected, so the TLS handshake is refused.
            throw new CertificateException("Certificate not trusted");
        }

        // Dates are checked only after trust is settled. An untrusted chain is therefore always
        // reported as untrusted, never as expired.
        try
        {
            // Only the leaf's notBefore/notAfter window is checked against the current time; the
            // dates of intermediates and anchors are not examined here.
            chain[0].checkValidity();
        } catch (Exception e)
        {
            // Any exception from the date check, including a certificate that is not yet valid, is
            // wrapped as the cause under this single message.
            throw new CertificateException("Certificate not trusted. It has expired", e);
        }
    }

    /**
     * Checks that each certificate from the leaf up to chain[end] is signed by the next one,
     * and that every signing certificate in that path is a CA certificate.
     */
    private static boolean isLinkedToLeaf(X509Certificate[] chain, int end)
    {
        // Walks pairs (chain[k], chain[k+1]) from the leaf up to chain[end]. With end = 0 the loop
        // body never runs and the method returns true. For end = 2, pairs (0,1) and (1,2) are both
        // checked.
        for (int k = 0; k < end; k++)
        {
            // getBasicConstraints returns -1 for a certificate that is not a CA. A non-CA
            // certificate acting as a signer therefore breaks the path and fails the whole check.
            if (chain[k + 1].getBasicConstraints() < 0)
            {
                // Rejects the path at the first non-CA signer without checking any further pairs.
                return false;
            }
            // As in checkServerTrusted, a failed signature is reported by an exception rather than
            // a return value.
            try
            {
                // Confirms that chain[k] was signed by the key of the next certificate up. For
                // example, in [leaf, intermediate], the leaf must verify under the intermediate's
                // public key.
                chain[k].verify(chain[k + 1].getPublicKey());
            } catch (Exception e)
            {
                // Any verification failure, including an unsupported algorithm or a bad key,
                // counts as a broken link.
                return false;
            }
        }
        // Every pair up to chain[end] was signed by a CA certificate, so the caller may accept
        // chain[end]'s anchor signature as vouching for the leaf.
        return true;
    }

    /**
     * @see javax.net.ssl.X509TrustManager #getAcceptedIssuers()
     */
    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        // Returns a fresh empty array on each call, so the pinned certificates in myCerts are
        // never exposed through this method.
        return new X509Certificate[0];
    }

    /**
     * @see javax.net.ssl.HostnameVerifier#verify(java.lang.String, javax.net.ssl.SSLSession)
     */
    @Override
    public boolean verify(String hostname, SSLSession session)
    {
        // Hostname matching is delegated to the process-wide default verifier; this class adds no
        // rule of its own beyond that verifier's result.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
