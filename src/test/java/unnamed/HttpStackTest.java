package unnamed;

import static org.junit.Assert.*;

import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;
import org.junit.Test;

public class HttpStackTest {

    @Test
    public void forwardingTimeoutCallsItsCurrentDelegate() throws Exception {
        ForwardingTimeout forwarding = new ForwardingTimeout(new Timeout());
        Timeout next = new Timeout();
        forwarding.delegate = next;
        assertSame(next, forwarding.timeout(5, TimeUnit.SECONDS));
        assertEquals(5_000_000_000L, next.timeoutNanos());
        forwarding.deadline(System.nanoTime() - 1);
        assertThrows(InterruptedIOException.class, forwarding::throwIfReached);
        assertThrows(IllegalArgumentException.class, () -> new ForwardingTimeout(null));
    }

    @Test
    public void conscryptPlatformSetsUpTls() throws Exception {
        ConscryptPlatform platform = ConscryptPlatform.buildIfAvailable();
        SSLContext context = platform.newSslContext();
        assertEquals("TLSv1.3", context.getProtocol());
        context.init(null, null, null);
        SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket();
        platform.configureTlsExtensions(socket, "example.com", List.of(Protocol.HTTP_1_0, Protocol.HTTP_1_1, Protocol.HTTP_2));
        assertEquals("example.com", Conscrypt.getHostname(socket));
        assertEquals(Arrays.asList("http/1.1", "h2"), Arrays.asList(Conscrypt.getApplicationProtocols(socket)));
        SSLContext other = SSLContext.getInstance("TLS", "SunJSSE");
        other.init(null, null, null);
        assertNull(platform.getSelectedProtocol((SSLSocket) other.getSocketFactory().createSocket()));
    }
}
