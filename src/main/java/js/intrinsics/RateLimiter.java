/*
 * Limits how often an action may proceed, using a token bucket that starts full at 60 tokens.
 * tryAcquire refills the bucket from the clock time elapsed since the previous call, then spends
 * one token, or logs a warning and refuses. All bucket state is read and written under lock.
 */
package js.intrinsics;

import timing.Clock;

public final class RateLimiter {
    public final Clock clock;
    public final Object lock = new Object();
    public long lastCheckTime;
    public double tokens = 60.0;

    public RateLimiter(Clock clock) {
        this.clock = clock;
    }

    // Token bucket: one token refills every two seconds, up to 60.
    public final boolean tryAcquire() {
        double newTokens;
        synchronized (this.lock) {
            long now = this.clock.now();
            if (this.tokens < 60.0) {
                // Fractions count: an elapsed 3000 on the clock adds 1.5 tokens, capped at 60.
                newTokens = (double) (now - this.lastCheckTime) / 2000.0;
                if (newTokens > 0.0) {
                    this.tokens = Math.min(60.0, this.tokens + newTokens);
                }
            }
            // Updated on every call, even when the bucket is full, so time spent full earns no
            // later credit.
            this.lastCheckTime = now;
            if (this.tokens >= 1.0) {
                this.tokens -= 1.0;
            } else {
                ValueOps.logWarning("Excessive tracking detected; call ignored.");
                return false;
            }
        }
        return true;
    }
}
