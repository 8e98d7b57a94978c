/*
 * Unit tests for two HTTP stack pieces: ForwardingTimeout passing calls to whichever delegate it
 * holds at the time, and ConscryptPlatform setting TLS options on a Conscrypt socket.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;

import javax.net.ssl.*;

import org.conscrypt.*;
import org.junit.*;

public class HttpStackTest {

    @Test
    public void forwardingTimeoutCallsItsCurrentDelegate() {
        ForwardingTimeout forwarding = new ForwardingTimeout(new Timeout());
        // The delegate is swapped after construction. deadline must return the new one, and since
        // a deadline of now has already passed, throwIfReached must throw.
        forwarding.delegate = new Timeout();
        assertSame(forwarding.delegate, forwarding.deadline(System.nanoTime()));
        assertThrows(InterruptedIOException.class, forwarding::throwIfReached);
        assertThrows(IllegalArgumentException.class, () -> new ForwardingTimeout(null));
    }

    @Test
    public void conscryptPlatformSetsUpTls() throws Exception {
        ConscryptPlatform platform = ConscryptPlatform.buildIfAvailable();
        SSLContext context = platform.newSslContext();
        // Nulls select the default key managers, trust managers and random source.
        context.init(null, null, null);
        SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket();
        // Protocols go in enum order, HTTP/1.1 then HTTP/2, and must come back in that order as
        // ALPN names, with the hostname set on the socket.
        platform.configureTlsExtensions(socket, "example.com", List.of(Protocol.values()));
        assertEquals("TLSv1.3", context.getProtocol());
        assertEquals("example.com", Conscrypt.getHostname(socket));
        assertArrayEquals(new String[]{"http/1.1", "h2"}, Conscrypt.getApplicationProtocols(socket));
    }
}
