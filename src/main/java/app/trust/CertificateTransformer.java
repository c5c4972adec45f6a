/*
 * Declares a single abstract method that maps one X509Certificate to another, so a lambda can
 * implement it.
 */
package app.trust;

import java.security.cert.X509Certificate;

public interface CertificateTransformer {
    X509Certificate transformCertificate(X509Certificate x509);
}
