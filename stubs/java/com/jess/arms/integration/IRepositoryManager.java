// Stand-in for the MVP framework's IRepositoryManager (not served): hands out Retrofit services and RxCache
// providers.
package com.jess.arms.integration;

public interface IRepositoryManager {

    <T> T obtainRetrofitService(Class<T> service);

    <T> T obtainCacheService(Class<T> cache);
}
