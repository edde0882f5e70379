/*
 * Wires the dependency graph that yields an ad result future: the constructor turns the parent
 * component and modules into a chain of providers, each built from ones assigned earlier, and get
 * returns what the last one provides. Two branches meet at the end. The config branch is fed by
 * request building, stage handlers and several merged listener sets. The dispatch branch is fed by
 * app and package info plus a collector over thirty signal producers. AdResultLoader combines
 * config, a result listener and the dispatch info, and the constructor assigns each field once.
 */
package app.ads.runtime;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzcoy;

import java.util.Map;
import java.util.Set;

public final class AdsComponentImpl extends AdsComponent {
    /**
     * The constructor reads the parent's providers only through ParentComponent's static
     * accessors, always passing this parent.
     */
    public final ParentComponent parentComponent;
    /**
     * A string from the config module that seeds the session provider and the processor signals.
     */
    public InstanceProvider<String> contextProvider;
    public InstanceProvider<Session> sessionProvider;
    public InstanceProvider<Context> appContextProvider;
    public InstanceProvider<String> packageNameProvider;
    public InstanceProvider<AdRequestData.Parameters> adRequestProvider;
    public InstanceProvider<String> userAgentProvider;
    public InstanceProvider<RequestBuilder> requestBuilderProvider;
    public InstanceProvider<StageHandler> signalsProvider;
    public InstanceProvider<StageHandler> rendererProvider;
    public InstanceProvider<Map<AdStage, StageHandler>> rendererMapProvider;
    public InstanceProvider<StageHandlerSource> signalSourceProvider;
    public InstanceProvider<Set<ListenerBinding<StageListener>>> signalSetProvider;
    public InstanceProvider<AdapterRegistry> adapterProvider;
    /**
     * Raw-typed set of adapter providers holding only the built-in adapter factory; it feeds
     * adapterInitProvider.
     */
    public InstanceProvider listSpec;
    public InstanceProvider<AdapterInitializer> adapterInitProvider;
    public InstanceProvider<ListenerBinding<StageListener>> loaderProvider;
    public InstanceProvider<SettingsStore> settingsProvider;
    public InstanceProvider<Set<ListenerBinding<StageListener>>> loaderSetProvider;
    public InstanceProvider<SessionFactory> sessionFactoryProvider;
    public InstanceProvider<AdSession> adSessionProvider;
    public InstanceProvider<ListenerBinding<StageListener>> adLoaderProvider;
    public InstanceProvider<Set<ListenerBinding<StageListener>>> adLoaderSetProvider;
    /**
     * Raw-typed; built from adLoaderSetProvider and read only by configProvider.
     */
    public InstanceProvider signalMapProvider;
    public InstanceProvider<AdConfig> configProvider;
    public InstanceProvider<ContextHolder> contextHolderProvider;
    public InstanceProvider<zzcoy> requestInfoProvider;
    public InstanceProvider<SignalRequest> signalRequestProvider;
    public InstanceProvider<ResultListener> listenerProvider;
    /**
     * Distinct from appContextProvider: this one is derived from the config module and
     * appContextProvider, and feeds application and package info, dispatcher and exchange signals
     * and the string future.
     */
    public InstanceProvider<Context> applicationContext;
    public InstanceProvider<ApplicationInfo> applicationInfoProvider;
    public InstanceProvider<PackageInfo> packageInfoProvider;
    public InstanceProvider<ResultFuture<String>> stringFutureProvider;
    public InstanceProvider<RecordStore> recordProvider;
    public InstanceProvider<MemoStore> memoProvider;
    /**
     * Read by loader, event, event handler, service, checker and exchange signals, and by
     * adProvider.
     */
    public InstanceProvider<KeyInfo> keyProvider;
    public InstanceProvider<AdState> adProvider;
    public InstanceProvider<CacheStore> cacheProvider;
    public InstanceProvider<String> tokenProvider;
    public InstanceProvider<CookieStore> cookieProvider;
    public InstanceProvider<LoaderSignals> loaderFactory;
    public InstanceProvider<EventSignals> eventProvider;
    public InstanceProvider<EventHandlerSignals> eventHandlerProvider;
    public InstanceProvider<Set<String>> keySetProvider;
    public InstanceProvider<SourceSignals> sourceProvider;
    public InstanceProvider<TimerSignals> timerProvider;
    public InstanceProvider<DispatcherSignals> dispatcherProvider;
    /**
     * Raw-typed signal provider built from the request key set and added to the thirty-entry
     * signal set.
     */
    public InstanceProvider pipelineProvider;
    public InstanceProvider<Bundle> bundleProvider;
    public InstanceProvider<SinkSignals> sinkProvider;
    public InstanceProvider<FlagSignals> flagProvider;
    public InstanceProvider<ValidatorSignals> validatorProvider;
    public InstanceProvider<ProcessorSignals> processorProvider;
    /**
     * This field and optionsProvider wrap plain constructor arguments with ConstantProvider; they
     * are the only providers built that way.
     */
    public InstanceProvider<TimeSource> timeProvider;
    public InstanceProvider<TokenStoreSignals> tokenStoreProvider;
    public InstanceProvider<ServiceSignals> serviceProvider;
    public InstanceProvider<QueueSignals> queueProvider;
    public InstanceProvider<ResultFuture<String>> stringListenableProvider;
    public InstanceProvider<MonitorSignals> monitorProvider;
    public InstanceProvider<RegistrySignals> registryProvider;
    public InstanceProvider<HandlerSignals> handlerProvider;
    public InstanceProvider<ReporterSignals> reporterProvider;
    public InstanceProvider<ResolverSignals> resolverProvider;
    public InstanceProvider<ThrottleSignals> throttleProvider;
    public InstanceProvider<TrackerSignals> trackerProvider;
    public InstanceProvider<GateSignals> gateProvider;
    public InstanceProvider<CheckerSignals> checkerProvider;
    public InstanceProvider<String> nameProvider;
    public InstanceProvider<TaskRunner> taskProvider;
    public InstanceProvider<ExchangeSignals> exchangeProvider;
    public InstanceProvider<AuditSignals> auditProvider;
    public InstanceProvider<ScopeSignals> scopeProvider;
    public InstanceProvider<OptionsSource> optionsProvider;
    public InstanceProvider<PolicySignals> policyProvider;
    public InstanceProvider<ControllerSignals> controllerProvider;
    /**
     * The thirty signal producers; apart from a default executor, this set is the only input to
     * executorProvider.
     */
    public InstanceProvider<Set<SignalProducer<? extends Signal<Bundle>>>> callbackSetProvider;
    public InstanceProvider<SignalCollector<Bundle>> executorProvider;
    public InstanceProvider<DispatchInfo> dispatchProvider;
    /**
     * The only field get reads; its loader takes the config, result listener and dispatch
     * providers.
     */
    public InstanceProvider<ResultFuture<AdResult>> resultFutureProvider;

    public AdsComponentImpl(ParentComponent parent, RequestModule requestModule, ExtraModule extraModule, LoaderModule loaderModule, AdConfigModule configModule, SessionModule sessionModule, TimeSource timeSource, OptionsSource optionsSource) {
        this.parentComponent = parent;
        // Order matters throughout: each factory receives the field's current value, so passing a
        // field before its assignment line would pass null.
        this.contextProvider = ContextNameFactory.create(configModule);
        // The session is built from the module, a seed from the parent and the context name;
        // appContextProvider, recordProvider and memoProvider all derive from it.
        this.sessionProvider = CachingProvider.of(SessionProviderFactory.create(sessionModule, ParentComponent.sessionSeedProvider(parent), this.contextProvider));
        this.appContextProvider = SessionContextFactory.create(sessionModule, this.sessionProvider);
        this.packageNameProvider = PackageNameFactory.create(this.appContextProvider);
        this.adRequestProvider = CachingProvider.of(new RequestParametersProvider(requestModule));
        this.userAgentProvider = CachingProvider.of(UserAgentFactory.create());
        // The request builder joins the parent's base context and request params with the package
        // name, the module's request parameters and the user agent.
        this.requestBuilderProvider = CachingProvider.of(RequestBuilderFactory.create(ParentComponent.baseContextProvider(parent), this.packageNameProvider, ParentComponent.requestParamsProvider(parent), this.adRequestProvider, this.userAgentProvider));
        // The signals and renderer stage handlers take no inputs and are used only through the
        // stage map below.
        this.signalsProvider = CachingProvider.of(SignalsHandlerFactory.create());
        this.rendererProvider = CachingProvider.of(RendererHandlerFactory.create());
        // Maps each AdStage to its handler; builder(2) matches the two put calls, SIGNALS and
        // RENDERER.
        ProviderMapBuilder mapBuilder = ProviderMap.builder(2);
        mapBuilder.put(AdStage.SIGNALS, this.signalsProvider);
        mapBuilder.put(AdStage.RENDERER, this.rendererProvider);
        this.rendererMapProvider = mapBuilder.build();
        // The stage handler source pairs the request builder with that map, and the signal
        // listener set is built on it with a default executor.
        this.signalSourceProvider = StageHandlerSourceFactory.create(this.requestBuilderProvider, this.rendererMapProvider);
        this.signalSetProvider = CachingProvider.of(SignalListenersFactory.create(DefaultExecutorProvider.create(), this.signalSourceProvider));
        this.adapterProvider = CachingProvider.of(AdapterRegistryFactory.create(ParentComponent.adapterSourceProvider(parent)));
        // builder(1, 0) matches one single provider and no collection providers.
        ProviderSetBuilder adapterSetBuilder = ProviderSet.builder(1, 0);
        adapterSetBuilder.addProvider(BuiltInAdapterFactory.create());
        this.listSpec = adapterSetBuilder.build();
        // Adapter initialization combines the registry from the parent's adapter source, the
        // built-in adapter set and shared state from the parent.
        this.adapterInitProvider = CachingProvider.of(AdapterInitializerFactory.create(this.adapterProvider, this.listSpec, ParentComponent.sharedStateProvider(parent)));
        this.loaderProvider = CachingProvider.of(AdapterListenerFactory.create(this.adapterInitProvider, DefaultExecutorProvider.create()));
        this.settingsProvider = CachingProvider.of(SettingsStoreFactory.create(ParentComponent.settingsSourceProvider(parent), ParentComponent.settingsOverridesProvider(parent)));
        // Unlike the lines on either side, this set comes from loaderModule and is not wrapped in
        // CachingProvider.of.
        this.loaderSetProvider = SettingsListenersFactory.create(loaderModule, this.settingsProvider, DefaultExecutorProvider.create());
        // The session factory feeds adSessionProvider, whose binding adLoaderProvider becomes one
        // of the merged listener bindings.
        this.sessionFactoryProvider = CachingProvider.of(SessionFactoryFactory.create());
        this.adSessionProvider = AdSessionFactory.create(this.sessionFactoryProvider);
        this.adLoaderProvider = CachingProvider.of(AdSessionListenerFactory.create(this.adSessionProvider, DefaultExecutorProvider.create()));
        // Merges four sources of stage listener bindings: two whole sets (signal and settings
        // listeners) and two single bindings (adapter loader and ad session); the arguments 2, 2
        // match those counts.
        ProviderSetBuilder listenerSetBuilder = ProviderSet.builder(2, 2);
        listenerSetBuilder.addCollectionProvider(this.signalSetProvider);
        listenerSetBuilder.addProvider(this.loaderProvider);
        listenerSetBuilder.addCollectionProvider(this.loaderSetProvider);
        listenerSetBuilder.addProvider(this.adLoaderProvider);
        this.adLoaderSetProvider = listenerSetBuilder.build();
        // The merged bindings pass through StageListenersFactory and reach only configProvider,
        // which also takes a default executor and the parent's config source.
        this.signalMapProvider = StageListenersFactory.create(this.adLoaderSetProvider);
        this.configProvider = CachingProvider.of(AdConfigFactory.create(DefaultExecutorProvider.create(), ParentComponent.adConfigSourceProvider(parent), this.signalMapProvider));
        // Context holder, request info and the parent's config source feed the signal request,
        // which the result listener then pairs with an executor.
        this.contextHolderProvider = new ContextHolderFactory(ParentComponent.baseContextProvider(parent));
        // Request info draws on five parent providers plus RequestFlagsFactory.
        this.requestInfoProvider = RequestInfoFactory.create(ParentComponent.baseContextProvider(parent), ParentComponent.deviceInfoProvider(parent), RequestFlagsFactory.create(), ParentComponent.appInfoProvider(parent), ParentComponent.requestExtrasProvider(parent), ParentComponent.requestOptionsProvider(parent));
        this.signalRequestProvider = new SignalRequestFactory(ParentComponent.adConfigSourceProvider(parent), DefaultExecutorProvider.create(), this.contextHolderProvider, this.requestInfoProvider);
        this.listenerProvider = new ResultListenerFactory(DefaultExecutorProvider.create(), this.signalRequestProvider);
        // The application context becomes the root for application info, and both then feed
        // package info.
        this.applicationContext = CachingProvider.of(ApplicationContextFactory.create(configModule, this.appContextProvider));
        this.applicationInfoProvider = ApplicationInfoFactory.create(this.applicationContext);
        this.packageInfoProvider = CachingProvider.of(PackageInfoFactory.create(this.applicationContext, this.applicationInfoProvider));
        // The string future pairs the finished config provider with the application context, so it
        // must come after configProvider.
        this.stringFutureProvider = CachingProvider.of(StringFutureFactory.create(this.configProvider, this.applicationContext));
        this.recordProvider = SessionRecordFactory.create(sessionModule, this.sessionProvider);
        this.memoProvider = SessionMemoFactory.create(sessionModule, this.sessionProvider);
        // Key info, memo and shared state form adProvider, which together with shared state again
        // forms cacheProvider; the token derives from that cache.
        this.keyProvider = KeyInfoFactory.create(configModule);
        this.adProvider = CachingProvider.of(AdStateFactory.create(ParentComponent.sharedStateProvider(parent), this.memoProvider, this.keyProvider));
        this.cacheProvider = CachingProvider.of(CacheStoreFactory.create(ParentComponent.sharedStateProvider(parent), this.adProvider));
        this.tokenProvider = TokenFactory.create(configModule, this.cacheProvider);
        this.cookieProvider = CachingProvider.of(CookieStoreFactory.create(this.appContextProvider, this.memoProvider));
        // Loader signals need the token, cache, cookie and key providers, so all four are assigned
        // above this line.
        this.loaderFactory = LoaderSignalsFactory.create(this.tokenProvider, ParentComponent.loaderSettingsProvider(parent), this.cacheProvider, this.cookieProvider, this.keyProvider);
        this.eventProvider = EventSignalsFactory.create(ParentComponent.eventSignalsSourceProvider(parent), this.keyProvider, this.appContextProvider, ParentComponent.eventSinkProvider(parent));
        this.eventHandlerProvider = EventHandlerSignalsFactory.create(this.keyProvider);
        // Request keys come from the request module and feed both source and pipeline signals.
        this.keySetProvider = CachingProvider.of(new RequestKeysProvider(requestModule));
        this.sourceProvider = SourceSignalsFactory.create(ParentComponent.sourceSettingsProvider(parent), this.appContextProvider, this.keySetProvider);
        this.timerProvider = TimerSignalsFactory.create(this.tokenProvider, ParentComponent.sourceSettingsProvider(parent), ParentComponent.timerSettingsProvider(parent));
        // Like exchange signals, dispatcher signals use applicationContext rather than
        // appContextProvider.
        this.dispatcherProvider = DispatcherSignalsFactory.create(this.applicationContext, DefaultExecutorProvider.create());
        this.pipelineProvider = PipelineSignalsFactory.create(this.keySetProvider);
        this.bundleProvider = ExtrasBundleFactory.create(configModule);
        // Bundle extras from the config module reach the signals only through sink signals.
        this.sinkProvider = SinkSignalsFactory.create(DefaultExecutorProvider.create(), this.bundleProvider);
        this.flagProvider = FlagSignalsFactory.create(this.appContextProvider, DefaultExecutorProvider.create());
        // Validator signals reuse the application and package info that dispatch info also takes.
        this.validatorProvider = ValidatorSignalsFactory.create(this.applicationInfoProvider, this.packageInfoProvider);
        this.processorProvider = ProcessorSignalsFactory.create(ParentComponent.baseContextProvider(parent), this.contextProvider);
        this.timeProvider = ConstantProvider.of(timeSource);
        // Token store signals depend only on the injected time source.
        this.tokenStoreProvider = TokenStoreSignalsFactory.create(this.timeProvider);
        this.serviceProvider = ServiceSignalsFactory.create(DefaultExecutorProvider.create(), this.keyProvider);
        this.queueProvider = QueueSignalsFactory.create(DefaultExecutorProvider.create(), this.appContextProvider);
        this.stringListenableProvider = CachingProvider.of(StringListenableFactory.create(ParentComponent.stringSourceProvider(parent), this.appContextProvider, DefaultExecutorProvider.create()));
        this.monitorProvider = MonitorSignalsFactory.create(this.stringListenableProvider, DefaultExecutorProvider.create());
        this.registryProvider = RegistrySignalsFactory.create(DefaultExecutorProvider.create(), this.appContextProvider, ParentComponent.requestParamsProvider(parent));
        this.handlerProvider = HandlerSignalsFactory.create(DefaultExecutorProvider.create(), this.appContextProvider);
        this.reporterProvider = ReporterSignalsFactory.create(DefaultExecutorProvider.create());
        this.resolverProvider = ResolverSignalsFactory.create(ParentComponent.resolverSourceProvider(parent), DefaultExecutorProvider.create(), this.appContextProvider);
        this.throttleProvider = ThrottleSignalsFactory.create(DefaultExecutorProvider.create());
        this.trackerProvider = TrackerSignalsFactory.create(DefaultExecutorProvider.create(), ParentComponent.trackerSourceProvider(parent));
        // Gate signals share the parent's event sink with eventProvider.
        this.gateProvider = GateSignalsFactory.create(DefaultExecutorProvider.create(), ParentComponent.eventSinkProvider(parent));
        this.checkerProvider = CheckerSignalsFactory.create(ParentComponent.checkerSourceProvider(parent), ParentComponent.adConfigSourceProvider(parent), this.recordProvider, this.applicationInfoProvider, this.keyProvider);
        // The request name and a task runner built from the parent's timer settings feed exchange
        // signals, which take seven inputs, the most of any signal provider here.
        this.nameProvider = CachingProvider.of(new RequestNameProvider(requestModule));
        this.taskProvider = CachingProvider.of(TaskRunnerFactory.create(ParentComponent.timerSettingsProvider(parent)));
        this.exchangeProvider = ExchangeSignalsFactory.create(DefaultExecutorProvider.create(), ParentComponent.adConfigSourceProvider(parent), this.nameProvider, ParentComponent.exchangeSourceProvider(parent), this.applicationContext, this.keyProvider, this.taskProvider);
        this.auditProvider = AuditSignalsFactory.create(this.appContextProvider, ParentComponent.adConfigSourceProvider(parent), DefaultExecutorProvider.create());
        this.scopeProvider = ScopeSignalsFactory.create(DefaultExecutorProvider.create(), this.appContextProvider);
        this.optionsProvider = ConstantProvider.of(optionsSource);
        this.policyProvider = PolicySignalsFactory.create(this.optionsProvider);
        this.controllerProvider = ControllerSignalsFactory.create(this.userAgentProvider);
        // Thirty single providers, matching builder(30, 0). Two come straight from the parent, and
        // the parent's event signals source appears both here and as an input to eventProvider.
        ProviderSetBuilder signalSetBuilder = ProviderSet.builder(30, 0);
        signalSetBuilder.addProvider(this.loaderFactory);
        signalSetBuilder.addProvider(this.eventProvider);
        signalSetBuilder.addProvider(this.eventHandlerProvider);
        signalSetBuilder.addProvider(this.sourceProvider);
        signalSetBuilder.addProvider(this.timerProvider);
        signalSetBuilder.addProvider(this.dispatcherProvider);
        signalSetBuilder.addProvider(this.pipelineProvider);
        signalSetBuilder.addProvider(this.sinkProvider);
        signalSetBuilder.addProvider(this.flagProvider);
        signalSetBuilder.addProvider(this.validatorProvider);
        signalSetBuilder.addProvider(this.processorProvider);
        signalSetBuilder.addProvider(this.tokenStoreProvider);
        signalSetBuilder.addProvider(this.serviceProvider);
        signalSetBuilder.addProvider(this.queueProvider);
        signalSetBuilder.addProvider(this.monitorProvider);
        signalSetBuilder.addProvider(this.registryProvider);
        signalSetBuilder.addProvider(ParentComponent.eventSignalsSourceProvider(parent));
        signalSetBuilder.addProvider(this.handlerProvider);
        signalSetBuilder.addProvider(ParentComponent.extraSignalsProvider(parent));
        signalSetBuilder.addProvider(this.reporterProvider);
        signalSetBuilder.addProvider(this.resolverProvider);
        signalSetBuilder.addProvider(this.throttleProvider);
        signalSetBuilder.addProvider(this.trackerProvider);
        signalSetBuilder.addProvider(this.gateProvider);
        signalSetBuilder.addProvider(this.checkerProvider);
        signalSetBuilder.addProvider(this.exchangeProvider);
        signalSetBuilder.addProvider(this.auditProvider);
        signalSetBuilder.addProvider(this.scopeProvider);
        signalSetBuilder.addProvider(this.policyProvider);
        signalSetBuilder.addProvider(this.controllerProvider);
        this.callbackSetProvider = signalSetBuilder.build();
        // The collector gets the whole set plus a default executor and is the last input to
        // dispatch info.
        this.executorProvider = SignalCollectorFactory.create(DefaultExecutorProvider.create(), this.callbackSetProvider);
        // Dispatch info gathers ten inputs: config, request params, application info, package
        // name, a flag, package info, the string future, session records, the user agent and the
        // signal collector.
        this.dispatchProvider = DispatchInfoFactory.create(this.configProvider, ParentComponent.requestParamsProvider(parent), this.applicationInfoProvider, this.packageNameProvider, DispatchFlagFactory.create(), this.packageInfoProvider, this.stringFutureProvider, this.recordProvider, this.userAgentProvider, this.executorProvider);
        // Built last because it needs configProvider, listenerProvider and dispatchProvider, which
        // together draw on nearly every field above.
        this.resultFutureProvider = CachingProvider.of(new AdResultLoader(this.configProvider, this.listenerProvider, this.dispatchProvider));
    }

    @Override
    public final ResultFuture<AdResult> get() {
        // Delegates each call; whether repeated calls share one future depends on CachingProvider,
        // not on this method.
        return this.resultFutureProvider.get();
    }

    // The marker only tells this constructor apart; the time and options sources are passed on.
    public AdsComponentImpl(ParentComponent parent, RequestModule requestModule, ExtraModule extraModule, LoaderModule loaderModule, AdConfigModule configModule, SessionModule sessionModule, TimeSource timeSource, OptionsSource optionsSource, ComponentMarker marker) {
        // This builds the same graph as the main constructor.
        this(parent, requestModule, extraModule, loaderModule, configModule, sessionModule, timeSource, optionsSource);
    }
}
