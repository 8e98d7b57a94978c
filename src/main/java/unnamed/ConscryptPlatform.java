/*
 * Adapts the Conscrypt TLS library to the TlsPlatform hooks, where buildIfAvailable yields an
 * instance only when the Conscrypt class loads and reports itself usable, and null otherwise. Each
 * SSL context gets a fresh Conscrypt provider that supplies its own trust manager, asking for
 * TLSv1.3 first and then generic TLS. SNI, session tickets, ALPN and engine-socket settings are
 * applied only to Conscrypt-backed sockets and factories, and any other socket or factory is left
 * untouched.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.conscrypt.Conscrypt;

public class ConscryptPlatform extends TlsPlatform {

    public static ConscryptPlatform buildIfAvailable() {
        try {
            // Probing by name first turns a missing library into the ClassNotFoundException caught
            // below, before any Conscrypt method is called.
            Class.forName("org.conscrypt.Conscrypt");

            if (!Conscrypt.isAvailable()) {
                return null;
            }

            return new ConscryptPlatform();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public final Provider newProvider() {
        return  Conscrypt.newProviderBuilder().provideTrustManager().build();
    }

    @Override public String getSelectedProtocol(SSLSocket socket) {
        if (Conscrypt.isConscrypt(socket)) {
            // This is the ALPN-negotiated protocol name, and non-Conscrypt sockets get null.
            return Conscrypt.getApplicationProtocol(socket);
        }
        return null;
    }

    @Override public SSLContext newSslContext() {
        try {
            return SSLContext.getInstance("TLSv1.3", newProvider());
        } catch (NoSuchAlgorithmException e) {
            try {
                return SSLContext.getInstance("TLS", newProvider());
            } catch (NoSuchAlgorithmException e2) {
                throw new  IllegalStateException("No TLS provider", e);
            }
        }
    }

    @Override public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        if (Conscrypt.isConscrypt(sslSocket)) {
            // Enable SNI and session tickets.
            if (hostname != null) {
                // Session tickets are switched on only together with SNI, that is, only when a
                // hostname is given.
                Conscrypt.setUseSessionTickets(sslSocket, true);
                Conscrypt.setHostname(sslSocket, hostname);
            }

            // Enable ALPN.
            List<String> names = TlsPlatform.alpnProtocolNames(protocols);
            // ALPN names are set whether or not a hostname was supplied.
            Conscrypt.setApplicationProtocols(sslSocket, names.toArray(new String[0]));
        }
    }

    @Override public void configureSocketFactory(SSLSocketFactory factory) {
        if (Conscrypt.isConscrypt(factory)) {
            Conscrypt.setUseEngineSocket(factory, true);
        }
    }
}
