package unnamed;

import java.io.*;
import java.util.concurrent.*;

/** Stand-in for the bundled HTTP stack's timeout: one for each operation, and a deadline. */
public class Timeout {
    private long timeoutNanos;
    private Long deadlineNanoTime;

    public long timeoutNanos() {
        return timeoutNanos;
    }

    public Timeout timeout(long timeout, TimeUnit unit) {
        timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public boolean hasDeadline() {
        return deadlineNanoTime != null;
    }

    public long deadlineNanoTime() {
        return deadlineNanoTime;
    }

    public Timeout deadline(long deadlineNanoTime) {
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    public Timeout clearDeadline() {
        deadlineNanoTime = null;
        return this;
    }

    public Timeout clearTimeout() {
        timeoutNanos = 0;
        return this;
    }

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted() || hasDeadline() && System.nanoTime() - deadlineNanoTime >= 0) {
            throw new InterruptedIOException("timeout");
        }
    }
}
