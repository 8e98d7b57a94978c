/*
 * Timeout wrapper that passes every query and setter straight to a non-null delegate fixed at
 * construction, keeping no state of its own. The setters return whatever the delegate returns
 * rather than this wrapper, so chained calls continue on that returned object.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class ForwardingTimeout extends Timeout {
    /**
     * Being public and non-final, this field can be reassigned after construction without passing
     * the null check.
     */
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override public long timeoutNanos() {
        return delegate.timeoutNanos();
    }

    @Override public Timeout timeout(long timeout, TimeUnit unit) {
        return delegate.timeout(timeout, unit);
    }

    @Override public void throwIfReached() throws InterruptedIOException {
        delegate.throwIfReached();
    }

    @Override public boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    @Override public Timeout deadline(long deadline) {
        return delegate.deadline(deadline);
    }

    @Override public long deadlineNanoTime() {
        return delegate.deadlineNanoTime();
    }

    @Override public Timeout clearDeadline() {
        return delegate.clearDeadline();
    }

    @Override public Timeout clearTimeout() {
        return delegate.clearTimeout();
    }
}
