/*
 * Produces a Store on each get call by resolving the store config and pairing it with the current
 * state and executor; create is a static shortcut for the constructor.
 */
package app.ads.runtime;

import java.util.concurrent.Executor;

public final class StoreFactory implements ProviderFactory {
    public final InstanceProvider<StoreConfig> configProvider;
    public final InstanceProvider<StoreState> stateProvider;
    public final InstanceProvider<Executor> executorProvider;

    public StoreFactory(InstanceProvider<StoreConfig> configProvider, InstanceProvider<StoreState> stateProvider, InstanceProvider<Executor> executorProvider) {
        this.configProvider = configProvider;
        this.stateProvider = stateProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        StoreConfig config = this.configProvider.get();
        StoreState state = this.stateProvider.get();
        Executor executor = this.executorProvider.get();
        // All three providers are read before the Store is built, and the config contributes only
        // what resolve returns.
        Store store = new Store(config.resolve(), state, executor);
        Checks.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
        return store;
    }

    /**
     * Equivalent to calling the constructor; it adds no caching of its own.
     */
    public static StoreFactory create(InstanceProvider<StoreConfig> configProvider, InstanceProvider<StoreState> stateProvider, InstanceProvider<Executor> executorProvider) {
        return new StoreFactory(configProvider, stateProvider, executorProvider);
    }
}
