package unnamed;

import java.util.*;

import javax.net.ssl.*;

/** Stand-in for the bundled HTTP stack's TLS platform. */
public abstract class TlsPlatform {

    public abstract String getSelectedProtocol(SSLSocket socket);

    public abstract SSLContext newSslContext();

    public abstract void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols);

    public abstract void configureSocketFactory(SSLSocketFactory factory);

    public static List<String> alpnProtocolNames(List<Protocol> protocols) {
        List<String> names = new ArrayList<>();
        for (Protocol protocol : protocols) {
            names.add(protocol.toString());
        }
        return names;
    }
}
