// Stand-in for rxerrorhandler's RetryWithDelay (not served): for retryWhen; after an error it resubscribes
// after delaySeconds, up to maxRetries times per subscription, then passes the error on.
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final int retryDelaySeconds;

    public RetryWithDelay(int maxRetries, int retryDelaySeconds) {
        this.maxRetries = maxRetries;
        this.retryDelaySeconds = retryDelaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        AtomicInteger retries = new AtomicInteger();
        return errors.flatMap(error -> {
            if (retries.incrementAndGet() <= maxRetries) {
                return Observable.timer(retryDelaySeconds, TimeUnit.SECONDS);
            }
            return Observable.<Long>error(error);
        });
    }
}
