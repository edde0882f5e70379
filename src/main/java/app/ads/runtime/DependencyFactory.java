/*
 * Builds a new Dependency on each get call from the current values of four injected providers,
 * passed in the order runtime config, event source, settings and state store.
 */
package app.ads.runtime;

public final class DependencyFactory implements ProviderFactory {
    public final InstanceProvider<RuntimeConfig> runtimeConfigProvider;
    public final InstanceProvider<EventSource> eventSourceProvider;
    public final InstanceProvider<AdConfigModule.Settings> settingsProvider;
    public final InstanceProvider<StateStore> stateStoreProvider;

    public DependencyFactory(InstanceProvider<RuntimeConfig> runtimeConfigProvider, InstanceProvider<EventSource> eventSourceProvider, InstanceProvider<AdConfigModule.Settings> settingsProvider, InstanceProvider<StateStore> stateStoreProvider) {
        this.runtimeConfigProvider = runtimeConfigProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.settingsProvider = settingsProvider;
        this.stateStoreProvider = stateStoreProvider;
    }

    @Override
    public final Object get() {
        // Each provider's get runs on every call, so this factory keeps no Dependency between
        // calls.
        return new Dependency(this.runtimeConfigProvider.get(), this.eventSourceProvider.get(), this.settingsProvider.get(), this.stateStoreProvider.get());
    }
}
