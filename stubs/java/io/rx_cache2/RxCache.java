// Stand-in for RxCache (not served): an in-memory cache behind provider interfaces. A provider method takes
// (Observable<T> loader, DynamicKey, EvictDynamicKey) and answers Observable<Reply<T>>: the record kept under
// method + dynamic key, else (or when evicted) what the loader emits, which is then kept. With the builder's
// useExpiredDataIfLoaderNotAvailable(true), a failing loader after an eviction answers the record it evicted.
package io.rx_cache2;

import io.reactivex.Observable;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RxCache {
    private final boolean useExpiredDataIfLoaderNotAvailable;
    private final Map<String, Object> records = new ConcurrentHashMap<>();

    private RxCache(Builder builder) {
        this.useExpiredDataIfLoaderNotAvailable = builder.useExpiredDataIfLoaderNotAvailable;
    }

    public <T> T using(Class<T> providers) {
        Object proxy = Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (instance, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return provide(providers, method, args);
                });
        return providers.cast(proxy);
    }

    @SuppressWarnings("unchecked")
    private Observable<Reply<Object>> provide(Class<?> providers, Method method, Object[] args) {
        Observable<Object> loader = null;
        Object dynamicKey = "";
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<Object>) arg;
            } else if (arg instanceof DynamicKey) {
                dynamicKey = ((DynamicKey) arg).getDynamicKey();
            } else if (arg instanceof EvictDynamicKey) {
                evict = ((EvictDynamicKey) arg).evict();
            }
        }
        String key = providers.getName() + "." + method.getName() + "$" + dynamicKey;
        Observable<Object> source = loader;
        boolean evicting = evict;
        return Observable.defer(() -> {
            Object kept = evicting ? records.remove(key) : records.get(key);
            if (!evicting && kept != null) {
                return Observable.just(new Reply<>(kept));
            }
            Observable<Reply<Object>> loaded = source.map(data -> {
                records.put(key, data);
                return new Reply<>(data);
            });
            if (useExpiredDataIfLoaderNotAvailable && kept != null) {
                loaded = loaded.onErrorResumeNext(error -> {
                    records.putIfAbsent(key, kept);
                    return Observable.just(new Reply<>(kept));
                });
            }
            return loaded;
        });
    }

    public static final class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        /** Whether a failing loader answers the record it was to replace. */
        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
