/*
 * An index of trusted CA certificates used by OkHttp to build certificate chains. The constructor
 * groups the given certificates by subject name. findByIssuerAndSignature returns the certificate
 * whose subject matches a certificate's issuer and whose public key verifies that certificate's
 * signature. Equality and the hash code follow the grouped map.
 */
package security.trust;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.TrustRootIndex;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CaCertificateIndex implements TrustRootIndex {
    public final Map<X500Principal, Set<X509Certificate>> certsBySubject;

    public CaCertificateIndex(X509Certificate... x509CertificateArr) {
        Intrinsics.checkNotNullParameter(x509CertificateArr, "caCerts");
        // The linked map and sets keep input order, so candidates are tried in the order they were
        // passed. An equal certificate given twice is stored once, and an empty array makes every
        // lookup return null.
        Map<X500Principal, Set<X509Certificate>> map = new LinkedHashMap<>();
        for (X509Certificate it : x509CertificateArr) {
            X500Principal subjectX500Principal = it.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Set<X509Certificate> set = map.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet<>();
                map.put(subjectX500Principal, set);
            }
            set.add(it);
        }
        this.certsBySubject = map;
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        boolean verified;
        X500Principal issuerX500Principal = x509Certificate.getIssuerX500Principal();
        Set<X509Certificate> set = this.certsBySubject.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        for (X509Certificate it : set) {
            try {
                // verify throws when the key does not match the signature. Any exception counts as
                // a mismatch, and the next candidate with the same subject is tried.
                x509Certificate.verify(it.getPublicKey());
                verified = true;
            } catch (Exception e) {
                verified = false;
            }
            if (verified) {
                return it;
            }
        }
        // Returned when no candidate's key verifies the signature.
        return null;
    }

    @Override
    public boolean equals(Object other) {
        return other == this || ((other instanceof CaCertificateIndex) && Intrinsics.areEqual(((CaCertificateIndex) other).certsBySubject, this.certsBySubject));
    }

    @Override
    public int hashCode() {
        return this.certsBySubject.hashCode();
    }
}
