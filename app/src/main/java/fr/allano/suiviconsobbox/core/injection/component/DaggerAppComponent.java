/*
 * Builds the app's object graph with Dagger and injects dependencies into activities, fragments, a
 * messaging service and their presenters. A Builder collects the modules, and build() creates one
 * AppComponentImpl that holds the graph. Shared infrastructure sits in DoubleCheck-wrapped
 * providers, so each piece is made once per component on first use and then reused. That
 * infrastructure is the context, session, preferences, config manager, event bus, composite
 * disposable, HTTP and endpoint clients, ContactRepoImpl, PermissionsUtils and TagCo. Every
 * presenter, the DownloadService, the AppDatabaseHelper and the repositories other than
 * ContactRepoImpl are built anew by private methods on each call, so nested calls multiply them. A
 * target must be passed to inject(...) before it reads its injected fields.
 */
package fr.allano.suiviconsobbox.core.injection.component;

import android.app.Application;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import fr.allano.suiviconsobbox.api.ApiEndPoints;
import fr.allano.suiviconsobbox.api.AuthEndPoints;
import fr.allano.suiviconsobbox.api.ConfigEndpoints;
import fr.allano.suiviconsobbox.callforwarding.activity.CallforwardingActivity;
import fr.allano.suiviconsobbox.callforwarding.activity.CallforwardingActivity_MembersInjector;
import fr.allano.suiviconsobbox.callforwarding.presenter.CallforwardingPresenter;
import fr.allano.suiviconsobbox.callforwarding.presenter.CallforwardingPresenter_Factory;
import fr.allano.suiviconsobbox.callforwarding.presenter.CallforwardingPresenter_MembersInjector;
import fr.allano.suiviconsobbox.calllog.fragment.CalllogFragment;
import fr.allano.suiviconsobbox.calllog.fragment.CalllogFragment_MembersInjector;
import fr.allano.suiviconsobbox.calllog.fragment.CalllogListFragment;
import fr.allano.suiviconsobbox.calllog.fragment.CalllogListFragment_MembersInjector;
import fr.allano.suiviconsobbox.calllog.presenter.CalllogPresenter;
import fr.allano.suiviconsobbox.calllog.presenter.CalllogPresenter_Factory;
import fr.allano.suiviconsobbox.calllog.presenter.CalllogPresenter_MembersInjector;
import fr.allano.suiviconsobbox.calllog.presenter.CallloglistPresenter;
import fr.allano.suiviconsobbox.calllog.presenter.CallloglistPresenter_Factory;
import fr.allano.suiviconsobbox.calllog.presenter.CallloglistPresenter_MembersInjector;
import fr.allano.suiviconsobbox.cgu.activity.CguActivity;
import fr.allano.suiviconsobbox.cgu.activity.CguActivity_MembersInjector;
import fr.allano.suiviconsobbox.core.BaseActivity_MembersInjector;
import fr.allano.suiviconsobbox.core.BaseFragment_MembersInjector;
import fr.allano.suiviconsobbox.core.data.ConfigManager;
import fr.allano.suiviconsobbox.core.data.Session;
import fr.allano.suiviconsobbox.core.injection.module.ApiModule;
import fr.allano.suiviconsobbox.core.injection.module.ApiModule_ProvidesApiEndPointsFactory;
import fr.allano.suiviconsobbox.core.injection.module.ApiModule_ProvidesAuthEndPointsFactory;
import fr.allano.suiviconsobbox.core.injection.module.ApiModule_ProvidesConfigEndPointsFactory;
import fr.allano.suiviconsobbox.core.injection.module.AppModule;
import fr.allano.suiviconsobbox.core.injection.module.AppModule_EventBusFactory;
import fr.allano.suiviconsobbox.core.injection.module.AppModule_ProvideAppDatabaseHelperFactory;
import fr.allano.suiviconsobbox.core.injection.module.AppModule_ProvideCompositeDisposableFactory;
import fr.allano.suiviconsobbox.core.injection.module.AppModule_ProvideConfigManagerFactory;
import fr.allano.suiviconsobbox.core.injection.module.AppModule_ProvidePreferencesManagerFactory;
import fr.allano.suiviconsobbox.core.injection.module.AppModule_ProvidesApplicationFactory;
import fr.allano.suiviconsobbox.core.injection.module.AppModule_ProvidesContextFactory;
import fr.allano.suiviconsobbox.core.injection.module.AppModule_ProvidesPfsProxyfitFactory;
import fr.allano.suiviconsobbox.core.injection.module.AppModule_ProvidesSessionFactory;
import fr.allano.suiviconsobbox.core.injection.module.OkHttpModule;
import fr.allano.suiviconsobbox.core.injection.module.OkHttpModule_ProvidesLoggingInterceptorFactory;
import fr.allano.suiviconsobbox.core.injection.module.OkHttpModule_ProvidesOkHttpCacheFactory;
import fr.allano.suiviconsobbox.core.injection.module.OkHttpModule_ProvidesOkHttpConfigFactory;
import fr.allano.suiviconsobbox.core.injection.module.PfsProxyfitModule;
import fr.allano.suiviconsobbox.core.injection.module.PfsProxyfitModule_ProvidesApiRetrofitFactory;
import fr.allano.suiviconsobbox.core.injection.module.PfsProxyfitModule_ProvidesAuthRetrofitFactory;
import fr.allano.suiviconsobbox.core.injection.module.RetrofitModule;
import fr.allano.suiviconsobbox.core.injection.module.RetrofitModule_ProvidesConfigRetrofitFactory;
import fr.allano.suiviconsobbox.core.pfsproxy.PfsProxyfit;
import fr.allano.suiviconsobbox.core.preference.PreferencesManager;
import fr.allano.suiviconsobbox.core.repo.CallRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ConfigRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ContactRepoImpl;
import fr.allano.suiviconsobbox.core.repo.ContactRepoImpl_Factory;
import fr.allano.suiviconsobbox.core.repo.ForwardRepoImpl;
import fr.allano.suiviconsobbox.core.repo.LineRepoImpl;
import fr.allano.suiviconsobbox.core.repo.MessageRepoImpl;
import fr.allano.suiviconsobbox.core.repo.NotifRepoImpl;
import fr.allano.suiviconsobbox.core.repo.UserRepoImpl;
import fr.allano.suiviconsobbox.core.room.AppDatabaseHelper;
import fr.allano.suiviconsobbox.core.service.DownloadService;
import fr.allano.suiviconsobbox.core.tagcommander.TagCo;
import fr.allano.suiviconsobbox.core.tagcommander.TagCo_Factory;
import fr.allano.suiviconsobbox.core.utils.PermissionsUtils;
import fr.allano.suiviconsobbox.core.utils.PermissionsUtils_Factory;
import fr.allano.suiviconsobbox.login.activity.LoginActivity;
import fr.allano.suiviconsobbox.login.activity.LoginActivity_MembersInjector;
import fr.allano.suiviconsobbox.login.presenter.LoginPresenter;
import fr.allano.suiviconsobbox.login.presenter.LoginPresenter_Factory;
import fr.allano.suiviconsobbox.login.presenter.LoginPresenter_MembersInjector;
import fr.allano.suiviconsobbox.main.activity.MainActivity;
import fr.allano.suiviconsobbox.main.activity.MainActivity_MembersInjector;
import fr.allano.suiviconsobbox.main.presenter.MainPresenter;
import fr.allano.suiviconsobbox.main.presenter.MainPresenter_Factory;
import fr.allano.suiviconsobbox.main.presenter.MainPresenter_MembersInjector;
import fr.allano.suiviconsobbox.message.fragment.MessageFragment;
import fr.allano.suiviconsobbox.message.fragment.MessageFragment_MembersInjector;
import fr.allano.suiviconsobbox.message.fragment.MessageListFragment;
import fr.allano.suiviconsobbox.message.fragment.MessageListFragment_MembersInjector;
import fr.allano.suiviconsobbox.message.presenter.MessageListPresenter;
import fr.allano.suiviconsobbox.message.presenter.MessageListPresenter_Factory;
import fr.allano.suiviconsobbox.message.presenter.MessageListPresenter_MembersInjector;
import fr.allano.suiviconsobbox.message.presenter.MessagePresenter;
import fr.allano.suiviconsobbox.message.presenter.MessagePresenter_Factory;
import fr.allano.suiviconsobbox.message.presenter.MessagePresenter_MembersInjector;
import fr.allano.suiviconsobbox.notif.MessagingService;
import fr.allano.suiviconsobbox.notif.MessagingService_MembersInjector;
import fr.allano.suiviconsobbox.parameters.fragment.CguFragment;
import fr.allano.suiviconsobbox.parameters.fragment.CguFragment_MembersInjector;
import fr.allano.suiviconsobbox.parameters.fragment.LineRenameFragment;
import fr.allano.suiviconsobbox.parameters.fragment.LineRenameFragment_MembersInjector;
import fr.allano.suiviconsobbox.parameters.fragment.ParametersFragment;
import fr.allano.suiviconsobbox.parameters.fragment.ParametersFragment_MembersInjector;
import fr.allano.suiviconsobbox.parameters.fragment.SettingFragment;
import fr.allano.suiviconsobbox.parameters.fragment.SettingFragment_MembersInjector;
import fr.allano.suiviconsobbox.parameters.presenter.ParametersPresenter;
import fr.allano.suiviconsobbox.parameters.presenter.ParametersPresenter_Factory;
import fr.allano.suiviconsobbox.parameters.presenter.ParametersPresenter_MembersInjector;
import fr.allano.suiviconsobbox.splashscreen.activity.SplashscreenActivity;
import fr.allano.suiviconsobbox.splashscreen.activity.SplashscreenActivity_MembersInjector;
import fr.allano.suiviconsobbox.splashscreen.presenter.SplashscreenPresenter;
import fr.allano.suiviconsobbox.splashscreen.presenter.SplashscreenPresenter_Factory;
import fr.allano.suiviconsobbox.splashscreen.presenter.SplashscreenPresenter_MembersInjector;
import fr.allano.suiviconsobbox.test.activity.TestActivity;
import fr.allano.suiviconsobbox.test.activity.TestActivity_MembersInjector;
import fr.allano.suiviconsobbox.test.presenter.TestPresenter;
import fr.allano.suiviconsobbox.test.presenter.TestPresenter_Factory;
import fr.allano.suiviconsobbox.test.presenter.TestPresenter_MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Holds no state and cannot be instantiated, so builder() is the only way in from outside.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  /**
   * Each call returns a new Builder, and builders share no module fields with one another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances for build(). Calling a setter twice keeps the last module passed.
   */
  public static final class Builder {
    /**
     * This is the one required module: it has no default, unlike the four optional modules below,
     * so build() fails while it is still null.
     */
    private AppModule appModule;

    private RetrofitModule retrofitModule;

    private ApiModule apiModule;

    private OkHttpModule okHttpModule;

    private PfsProxyfitModule pfsProxyfitModule;

    private Builder() {}

    /**
     * checkNotNull throws a NullPointerException on null instead of storing it, so a null module
     * is rejected here rather than at build() time.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The four optional module setters share this pattern. Skipping one lets build() fall back to
     * that module's no-argument constructor.
     */
    public Builder retrofitModule(RetrofitModule retrofitModule) {
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder okHttpModule(OkHttpModule okHttpModule) {
      this.okHttpModule = Preconditions.checkNotNull(okHttpModule);
      return this;
    }

    public Builder pfsProxyfitModule(PfsProxyfitModule pfsProxyfitModule) {
      this.pfsProxyfitModule = Preconditions.checkNotNull(pfsProxyfitModule);
      return this;
    }

    /**
     * Default modules are written back into this builder's fields. A second build() on the same
     * builder therefore reuses those module objects, yet returns a new component with its own
     * separately cached instances.
     */
    public AppComponent build() {
      // Throws before any provider is created if appModule(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (okHttpModule == null) {
        this.okHttpModule = new OkHttpModule();
      }
      if (pfsProxyfitModule == null) {
        this.pfsProxyfitModule = new PfsProxyfitModule();
      }
      // Objects cached inside one returned component are not shared with components from other
      // build() calls.
      return new AppComponentImpl(
          appModule, retrofitModule, apiModule, okHttpModule, pfsProxyfitModule);
    }
  }

  /**
   * Implements the AppComponent entry points. The Provider fields are assigned once by
   * initialize() during construction and then act as this component's cached shared instances.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Kept as a field because appDatabaseHelper() calls the module's provider method directly on
     * every request instead of going through a cached Provider.
     */
    private final AppModule appModule;

    /**
     * Feeds application() and the OkHttp cache. The other module-derived values are built from the
     * Context provider instead.
     */
    private Provider<Application> providesApplicationProvider;

    /**
     * One CompositeDisposable per component, handed to every activity, fragment, presenter and
     * DownloadService built here. If any holder disposes it, RxJava disposes the shared instance
     * and anything added to it later, for all holders.
     */
    private Provider<CompositeDisposable> provideCompositeDisposableProvider;

    /**
     * One EventBus per component, so events posted by one injected class reach subscribers
     * registered by another class injected from the same component.
     */
    private Provider<EventBus> eventBusProvider;

    /**
     * A Retrofit built on the OkHttpClient provider. It is that client's sole consumer in this
     * component.
     */
    private Provider<Retrofit> providesConfigRetrofitProvider;

    private Provider<ConfigEndpoints> providesConfigEndPointsProvider;

    /**
     * Shared Context passed to the session, preferences, config manager, the PfsProxyfit bindings,
     * the OkHttpClient, ContactRepoImpl, PermissionsUtils, TagCo and each repository built below.
     */
    private Provider<Context> providesContextProvider;

    /**
     * Built from the Application provider rather than from the Context provider.
     */
    private Provider<Cache> providesOkHttpCacheProvider;

    private Provider<HttpLoggingInterceptor> providesLoggingInterceptorProvider;

    /**
     * One instance is shared by the OkHttpClient, TagCo, ConfigRepoImpl and several activities,
     * fragments and presenters.
     */
    private Provider<ConfigManager> provideConfigManagerProvider;

    private Provider<OkHttpClient> providesOkHttpConfigProvider;

    private Provider<PreferencesManager> providePreferencesManagerProvider;

    /**
     * Session is built from Context and PreferencesManager, so both of those providers must
     * already be assigned when this one is created in initialize().
     */
    private Provider<Session> providesSessionProvider;

    /**
     * There are three PfsProxyfit bindings: this auth one and the API one from PfsProxyfitModule,
     * plus the AppModule one below. Each is cached in its own provider and feeds different
     * consumers.
     */
    private Provider<PfsProxyfit> providesAuthRetrofitProvider;

    /**
     * Backed by the auth PfsProxyfit and handed to the message, call, notif, user and forward
     * repositories.
     */
    private Provider<AuthEndPoints> providesAuthEndPointsProvider;

    private Provider<PfsProxyfit> providesApiRetrofitProvider;

    /**
     * Backed by the API PfsProxyfit. Used by DownloadService and by every repository here except
     * UserRepoImpl and ConfigRepoImpl.
     */
    private Provider<ApiEndPoints> providesApiEndPointsProvider;

    /**
     * ContactRepoImpl is the one cached repository. Its single instance is shared by every
     * repository and presenter that takes it, unlike the other repository implementations.
     */
    private Provider<ContactRepoImpl> contactRepoImplProvider;

    /**
     * The AppModule-made PfsProxyfit. It goes directly to UserRepoImpl, SplashscreenPresenter and
     * ParametersPresenter instead of being wrapped in an endpoints interface.
     */
    private Provider<PfsProxyfit> providesPfsProxyfitProvider;

    /**
     * One PermissionsUtils shared by the splash, main, call-forwarding, call-log list and message
     * list screens.
     */
    private Provider<PermissionsUtils> permissionsUtilsProvider;

    /**
     * TagCo is built from Context, ConfigManager and Session, so it must be assigned after all
     * three providers.
     */
    private Provider<TagCo> tagCoProvider;

    private AppComponentImpl(
        AppModule appModuleParam,
        RetrofitModule retrofitModule,
        ApiModule apiModule,
        OkHttpModule okHttpModule,
        PfsProxyfitModule pfsProxyfitModule) {
      // Stored before initialize() so that appDatabaseHelper() can reach it later. The other
      // modules are only captured by the factories in initialize() and are not kept as fields.
      this.appModule = appModuleParam;
      initialize(appModuleParam, retrofitModule, apiModule, okHttpModule, pfsProxyfitModule);
    }

    // Providers are created in dependency order: each one receives providers already built above it.
    @SuppressWarnings("unchecked")
    private void initialize(
        final AppModule appModuleParam,
        final RetrofitModule retrofitModule,
        final ApiModule apiModule,
        final OkHttpModule okHttpModule,
        final PfsProxyfitModule pfsProxyfitModule) {
      // DoubleCheck.provider delays the factory call until the first get() and then returns the
      // same object on later calls, thread-safely. initialize() therefore constructs none of these
      // values itself.
      this.providesApplicationProvider =
          DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam));
      this.provideCompositeDisposableProvider =
          DoubleCheck.provider(
              AppModule_ProvideCompositeDisposableFactory.create(appModuleParam));
      this.eventBusProvider = DoubleCheck.provider(AppModule_EventBusFactory.create(appModuleParam));
      this.providesContextProvider =
          DoubleCheck.provider(AppModule_ProvidesContextFactory.create(appModuleParam));
      // Receives the Context provider, not a Context, so the context is fetched only when
      // ConfigManager is first requested.
      this.provideConfigManagerProvider =
          DoubleCheck.provider(
              AppModule_ProvideConfigManagerFactory.create(
                  appModuleParam, providesContextProvider));
      this.providePreferencesManagerProvider =
          DoubleCheck.provider(
              AppModule_ProvidePreferencesManagerFactory.create(
                  appModuleParam, providesContextProvider));
      // Session reads two fields assigned above. Moving this statement above the preferences
      // assignment would hand the factory a null field instead of a provider.
      this.providesSessionProvider =
          DoubleCheck.provider(
                  AppModule_ProvidesSessionFactory.create(
                      appModuleParam, providesContextProvider, providePreferencesManagerProvider));
      // The auth and API PfsProxyfit values come from separate module methods and separate cached
      // providers. Each endpoint set below is built from its own provider.
      this.providesAuthRetrofitProvider =
          DoubleCheck.provider(
              PfsProxyfitModule_ProvidesAuthRetrofitFactory.create(
                  pfsProxyfitModule, providesContextProvider));
      // The endpoints are cached too, so repeated get() calls from repositories return one
      // AuthEndPoints object per component.
      this.providesAuthEndPointsProvider =
          DoubleCheck.provider(
              ApiModule_ProvidesAuthEndPointsFactory.create(
                  apiModule, providesAuthRetrofitProvider));
      this.providesApiRetrofitProvider =
          DoubleCheck.provider(
              PfsProxyfitModule_ProvidesApiRetrofitFactory.create(
                  pfsProxyfitModule, providesContextProvider));
      this.providesApiEndPointsProvider =
          DoubleCheck.provider(
              ApiModule_ProvidesApiEndPointsFactory.create(
                  apiModule, providesApiRetrofitProvider));
      // Needs only the Context, so it can be set up before the HTTP stack without any ordering
      // concern.
      this.contactRepoImplProvider =
          DoubleCheck.provider(ContactRepoImpl_Factory.create(providesContextProvider));
      this.providesPfsProxyfitProvider =
          DoubleCheck.provider(
              AppModule_ProvidesPfsProxyfitFactory.create(appModuleParam, providesContextProvider));
      // The OkHttp chain starts here. The cache comes from Application, then the logging
      // interceptor is created, then the client combines them with Context, Session and
      // ConfigManager.
      this.providesOkHttpCacheProvider =
          DoubleCheck.provider(
              OkHttpModule_ProvidesOkHttpCacheFactory.create(
                  okHttpModule, providesApplicationProvider));
      this.providesLoggingInterceptorProvider =
          DoubleCheck.provider(
              OkHttpModule_ProvidesLoggingInterceptorFactory.create(okHttpModule));
      // All five providers in this argument list are assigned above. The first get() on the config
      // endpoints walks the whole chain: config Retrofit, this client, cache, interceptor,
      // context, session with its preferences, then config manager.
      this.providesOkHttpConfigProvider =
          DoubleCheck.provider(
                  OkHttpModule_ProvidesOkHttpConfigFactory.create(
                      okHttpModule,
                      providesOkHttpCacheProvider,
                      providesLoggingInterceptorProvider,
                      providesContextProvider,
                      providesSessionProvider,
                      provideConfigManagerProvider));
      // Config endpoints take a different HTTP path from the auth and API endpoints: a Retrofit
      // over the OkHttpClient instead of a PfsProxyfit.
      this.providesConfigRetrofitProvider =
          DoubleCheck.provider(
              RetrofitModule_ProvidesConfigRetrofitFactory.create(
                  retrofitModule, providesOkHttpConfigProvider));
      // Consumed only by ConfigRepoImpl, and SplashscreenPresenter is the one receiver of that
      // repository.
      this.providesConfigEndPointsProvider =
          DoubleCheck.provider(
              ApiModule_ProvidesConfigEndPointsFactory.create(
                  apiModule, providesConfigRetrofitProvider));
      this.permissionsUtilsProvider =
          DoubleCheck.provider(PermissionsUtils_Factory.create(providesContextProvider));
      // Assigned after Context, ConfigManager and Session, which it captures as providers.
      this.tagCoProvider =
          DoubleCheck.provider(
              TagCo_Factory.create(
                  providesContextProvider, provideConfigManagerProvider, providesSessionProvider));
    }

    /**
     * Returns the cached Application. The first call here or via the OkHttp cache runs the module
     * method, and later calls reuse that object.
     */
    @Override
    public Application application() {
      return providesApplicationProvider.get();
    }

    /**
     * Each public inject overload forwards to a private inject method that sets fields and returns
     * the instance. The returned value is not used here.
     */
    @Override
    public void inject(TestActivity testActivity) {
      injectTestActivity(testActivity);
    }

    @Override
    public void inject(SplashscreenActivity splashscreenActivity) {
      injectSplashscreenActivity(splashscreenActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(CguActivity cguActivity) {
      injectCguActivity(cguActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(CallforwardingActivity callforwardingActivity) {
      injectCallforwardingActivity(callforwardingActivity);
    }

    @Override
    public void inject(CalllogFragment calllogFragment) {
      injectCalllogFragment(calllogFragment);
    }

    @Override
    public void inject(CalllogListFragment calllogListFragment) {
      injectCalllogListFragment(calllogListFragment);
    }

    @Override
    public void inject(MessageFragment messageFragment) {
      injectMessageFragment(messageFragment);
    }

    @Override
    public void inject(MessageListFragment messageListFragment) {
      injectMessageListFragment(messageListFragment);
    }

    @Override
    public void inject(ParametersFragment parametersFragment) {
      injectParametersFragment(parametersFragment);
    }

    @Override
    public void inject(SettingFragment settingFragment) {
      injectSettingFragment(settingFragment);
    }

    @Override
    public void inject(LineRenameFragment lineRenameFragment) {
      injectLineRenameFragment(lineRenameFragment);
    }

    @Override
    public void inject(CguFragment cguFragment) {
      injectCguFragment(cguFragment);
    }

    /**
     * The service has no base-class injector, so it receives its event bus and context as its own
     * fields.
     */
    @Override
    public void inject(MessagingService messagingService) {
      injectMessagingService(messagingService);
    }

    /**
     * Not cached: the module method runs on every call. Within one userRepoImpl() call it runs
     * seven times: once for UserRepoImpl, four times inside lineRepoImpl() (its own, its
     * MessageRepoImpl, that repo's DownloadService and its CallRepoImpl) and twice in the extra
     * messageRepoImpl().
     */
    private AppDatabaseHelper appDatabaseHelper() {
      return AppModule_ProvideAppDatabaseHelperFactory.provideAppDatabaseHelper(
          appModule,
          providesContextProvider.get(),
          providesSessionProvider.get(),
          providePreferencesManagerProvider.get());
    }

    /**
     * Builds a DownloadService and an AppDatabaseHelper result for this repository alone. Two
     * calls therefore give two separate object trees that share only the values of the cached
     * providers.
     */
    private MessageRepoImpl messageRepoImpl() {
      return new MessageRepoImpl(
          providesContextProvider.get(),
          providesSessionProvider.get(),
          appDatabaseHelper(),
          downloadService(),
          providesApiEndPointsProvider.get(),
          providesAuthEndPointsProvider.get());
    }

    /**
     * New on each call. MessageRepoImpl, MessageListPresenter, TestPresenter and MessagingService
     * each get their own, although all of them hold the shared CompositeDisposable.
     */
    private DownloadService downloadService() {
      return new DownloadService(
          providesContextProvider.get(),
          providesSessionProvider.get(),
          providesApiEndPointsProvider.get(),
          appDatabaseHelper(),
          provideCompositeDisposableProvider.get());
    }

    /**
     * New on each call, so LineRepoImpl, the two call-log presenters, MainPresenter,
     * SplashscreenPresenter and TestPresenter each hold a separate CallRepoImpl.
     */
    private CallRepoImpl callRepoImpl() {
      return new CallRepoImpl(
          providesContextProvider.get(),
          providesSessionProvider.get(),
          appDatabaseHelper(),
          providesApiEndPointsProvider.get(),
          providesAuthEndPointsProvider.get());
    }

    /**
     * Builds its own MessageRepoImpl and CallRepoImpl. A consumer holding both a LineRepoImpl and
     * a MessageRepoImpl, as SplashscreenPresenter does, has two distinct message repositories.
     */
    private LineRepoImpl lineRepoImpl() {
      return new LineRepoImpl(
          providesContextProvider.get(),
          providesSessionProvider.get(),
          providePreferencesManagerProvider.get(),
          providesApiEndPointsProvider.get(),
          messageRepoImpl(),
          callRepoImpl(),
          contactRepoImplProvider.get(),
          appDatabaseHelper());
    }

    /**
     * Takes both endpoint sets and the preferences but no AppDatabaseHelper and no nested
     * repository.
     */
    private NotifRepoImpl notifRepoImpl() {
      return new NotifRepoImpl(
          providesContextProvider.get(),
          providesSessionProvider.get(),
          providesApiEndPointsProvider.get(),
          providesAuthEndPointsProvider.get(),
          providePreferencesManagerProvider.get());
    }

    /**
     * One call builds two MessageRepoImpl, two DownloadService, one CallRepoImpl, one LineRepoImpl
     * and one NotifRepoImpl. It also runs the database-helper method seven times.
     */
    private UserRepoImpl userRepoImpl() {
      return new UserRepoImpl(
          providesContextProvider.get(),
          providesSessionProvider.get(),
          appDatabaseHelper(),
          providesAuthEndPointsProvider.get(),
          lineRepoImpl(),
          notifRepoImpl(),
          providePreferencesManagerProvider.get(),
          messageRepoImpl(),
          contactRepoImplProvider.get(),
          providesPfsProxyfitProvider.get());
    }

    /**
     * Takes the same dependencies as CallRepoImpl and is rebuilt for each presenter that asks for
     * it.
     */
    private ForwardRepoImpl forwardRepoImpl() {
      return new ForwardRepoImpl(
          providesContextProvider.get(),
          providesSessionProvider.get(),
          appDatabaseHelper(),
          providesApiEndPointsProvider.get(),
          providesAuthEndPointsProvider.get());
    }

    /**
     * Base-class fields (disposable and event bus) are set before the subclass's own presenter.
     */
    private TestActivity injectTestActivity(TestActivity instance) {
      BaseActivity_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      // testPresenter() builds and fully field-injects the presenter before it is stored, so the
      // activity never receives a half-injected presenter.
      TestActivity_MembersInjector.injectPresenter(instance, testPresenter());
      return instance;
    }

    /**
     * The constructor arguments go through newInstance, and the remaining dependencies are
     * field-injected afterwards by injectTestPresenter.
     */
    private TestPresenter testPresenter() {
      return injectTestPresenter(
          TestPresenter_Factory.newInstance(
              providesContextProvider.get(), provideCompositeDisposableProvider.get()));
    }

    /**
     * Receives every non-config repository plus a DownloadService. userRepoImpl(), lineRepoImpl(),
     * messageRepoImpl() and downloadService() each run separately with their nested repositories,
     * so one TestPresenter builds several independent repository trees.
     */
    private TestPresenter injectTestPresenter(TestPresenter instance) {
      TestPresenter_MembersInjector.injectConfigManager(instance, provideConfigManagerProvider.get());
      TestPresenter_MembersInjector.injectPreferencesManager(
          instance, providePreferencesManagerProvider.get());
      TestPresenter_MembersInjector.injectSession(instance, providesSessionProvider.get());
      TestPresenter_MembersInjector.injectUserRepoImpl(instance, userRepoImpl());
      TestPresenter_MembersInjector.injectForwardRepoImpl(instance, forwardRepoImpl());
      TestPresenter_MembersInjector.injectLineRepoImpl(instance, lineRepoImpl());
      TestPresenter_MembersInjector.injectCallRepoImpl(instance, callRepoImpl());
      TestPresenter_MembersInjector.injectMessageRepoImpl(instance, messageRepoImpl());
      TestPresenter_MembersInjector.injectNotifRepoImpl(instance, notifRepoImpl());
      TestPresenter_MembersInjector.injectContactRepoImpl(instance, contactRepoImplProvider.get());
      TestPresenter_MembersInjector.injectDownloadService(instance, downloadService());
      return instance;
    }

    /**
     * Besides its presenter, the activity takes the same cached PreferencesManager, ConfigManager
     * and Session objects its presenter also receives, plus PermissionsUtils.
     */
    private SplashscreenActivity injectSplashscreenActivity(SplashscreenActivity instance) {
      BaseActivity_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      SplashscreenActivity_MembersInjector.injectPresenter(instance, splashscreenPresenter());
      SplashscreenActivity_MembersInjector.injectPreferencesManager(
          instance, providePreferencesManagerProvider.get());
      SplashscreenActivity_MembersInjector.injectConfigManager(
          instance, provideConfigManagerProvider.get());
      SplashscreenActivity_MembersInjector.injectPermissionsUtils(
          instance, permissionsUtilsProvider.get());
      SplashscreenActivity_MembersInjector.injectSession(instance, providesSessionProvider.get());
      return instance;
    }

    /**
     * The constructor takes Context and the shared disposable, and repositories arrive later as
     * fields.
     */
    private SplashscreenPresenter splashscreenPresenter() {
      return injectSplashscreenPresenter(
          SplashscreenPresenter_Factory.newInstance(
              providesContextProvider.get(), provideCompositeDisposableProvider.get()));
    }

    /**
     * This presenter alone is injected with ConfigRepoImpl. Creating a splash presenter is
     * therefore what first builds the OkHttpClient, cache and config Retrofit, if nothing else
     * has.
     */
    private SplashscreenPresenter injectSplashscreenPresenter(SplashscreenPresenter instance) {
      SplashscreenPresenter_MembersInjector.injectConfigManager(
          instance, provideConfigManagerProvider.get());
      SplashscreenPresenter_MembersInjector.injectPreferencesManager(
          instance, providePreferencesManagerProvider.get());
      SplashscreenPresenter_MembersInjector.injectSession(instance, providesSessionProvider.get());
      SplashscreenPresenter_MembersInjector.injectUserRepoImpl(instance, userRepoImpl());
      SplashscreenPresenter_MembersInjector.injectConfigRepoImpl(instance, configRepoImpl());
      SplashscreenPresenter_MembersInjector.injectForwardRepoImpl(instance, forwardRepoImpl());
      SplashscreenPresenter_MembersInjector.injectNotifRepoImpl(instance, notifRepoImpl());
      SplashscreenPresenter_MembersInjector.injectCallRepoImpl(instance, callRepoImpl());
      SplashscreenPresenter_MembersInjector.injectLineRepoImpl(instance, lineRepoImpl());
      SplashscreenPresenter_MembersInjector.injectMessageRepoImpl(instance, messageRepoImpl());
      SplashscreenPresenter_MembersInjector.injectContactRepoImpl(
          instance, contactRepoImplProvider.get());
      SplashscreenPresenter_MembersInjector.injectPfsProxyfit(
          instance, providesPfsProxyfitProvider.get());
      return instance;
    }

    /**
     * Calls get() on the config endpoints during construction. The first such call builds the
     * config Retrofit and its OkHttpClient.
     */
    private ConfigRepoImpl configRepoImpl() {
      return new ConfigRepoImpl(
          providesContextProvider.get(),
          providesConfigEndPointsProvider.get(),
          provideConfigManagerProvider.get());
    }

    /**
     * TagCo comes from its cached provider, so it is built on the first injection of any screen
     * that takes it.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      LoginActivity_MembersInjector.injectPresenter(instance, loginPresenter());
      LoginActivity_MembersInjector.injectSession(instance, providesSessionProvider.get());
      LoginActivity_MembersInjector.injectTagCo(instance, tagCoProvider.get());
      LoginActivity_MembersInjector.injectConfigManager(instance, provideConfigManagerProvider.get());
      return instance;
    }

    /**
     * LoginPresenter's constructor takes Session and the shared disposable, not a Context. Its
     * PreferencesManager and UserRepoImpl are set afterwards as fields.
     */
    private LoginPresenter loginPresenter() {
      return injectLoginPresenter(
          LoginPresenter_Factory.newInstance(
              providesSessionProvider.get(), provideCompositeDisposableProvider.get()));
    }

    private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
      LoginPresenter_MembersInjector.injectPreferenceManager(instance, providePreferencesManagerProvider.get());
      LoginPresenter_MembersInjector.injectUserRepoImpl(instance, userRepoImpl());
      return instance;
    }

    /**
     * CguActivity has no presenter, so only the base fields and the PreferencesManager are set.
     */
    private CguActivity injectCguActivity(CguActivity instance) {
      BaseActivity_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      CguActivity_MembersInjector.injectPreferenceManager(instance, providePreferencesManagerProvider.get());
      return instance;
    }

    /**
     * Session, PreferencesManager, PermissionsUtils and ConfigManager here are the component-wide
     * instances, so MainActivity sees the same objects as its presenter and other screens.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      MainActivity_MembersInjector.injectSession(instance, providesSessionProvider.get());
      MainActivity_MembersInjector.injectPreferenceManager(instance, providePreferencesManagerProvider.get());
      MainActivity_MembersInjector.injectPermissionsUtils(instance, permissionsUtilsProvider.get());
      MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
      MainActivity_MembersInjector.injectConfigManager(instance, provideConfigManagerProvider.get());
      return instance;
    }

    /**
     * MainPresenter's constructor takes only the shared CompositeDisposable. Everything else is
     * field-injected.
     */
    private MainPresenter mainPresenter() {
      return injectMainPresenter(
          MainPresenter_Factory.newInstance(provideCompositeDisposableProvider.get()));
    }

    /**
     * Gets no LineRepoImpl or NotifRepoImpl, unlike the splash and test presenters, but does get a
     * fresh user, forward, call and message repository.
     */
    private MainPresenter injectMainPresenter(MainPresenter instance) {
      MainPresenter_MembersInjector.injectSession(instance, providesSessionProvider.get());
      MainPresenter_MembersInjector.injectUserRepoImpl(instance, userRepoImpl());
      MainPresenter_MembersInjector.injectForwardRepoImpl(instance, forwardRepoImpl());
      MainPresenter_MembersInjector.injectCallRepoImpl(instance, callRepoImpl());
      MainPresenter_MembersInjector.injectMessageRepoImpl(instance, messageRepoImpl());
      MainPresenter_MembersInjector.injectContactRepoImpl(instance, contactRepoImplProvider.get());
      return instance;
    }

    /**
     * The presenter is set between PermissionsUtils and TagCo, and it is fully injected before it
     * is stored.
     */
    private CallforwardingActivity injectCallforwardingActivity(CallforwardingActivity instance) {
      BaseActivity_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      CallforwardingActivity_MembersInjector.injectSession(instance, providesSessionProvider.get());
      CallforwardingActivity_MembersInjector.injectConfigManager(instance, provideConfigManagerProvider.get());
      CallforwardingActivity_MembersInjector.injectPermissionsUtils(instance, permissionsUtilsProvider.get());
      CallforwardingActivity_MembersInjector.injectPresenter(instance, callforwardingPresenter());
      CallforwardingActivity_MembersInjector.injectTagCo(instance, tagCoProvider.get());
      return instance;
    }

    /**
     * The constructor takes Context and the shared disposable, and the remaining members come from
     * injectCallforwardingPresenter.
     */
    private CallforwardingPresenter callforwardingPresenter() {
      return injectCallforwardingPresenter(
          CallforwardingPresenter_Factory.newInstance(
              providesContextProvider.get(), provideCompositeDisposableProvider.get()));
    }

    /**
     * Among repositories it receives only a fresh ForwardRepoImpl and the cached ContactRepoImpl.
     */
    private CallforwardingPresenter injectCallforwardingPresenter(CallforwardingPresenter instance) {
      CallforwardingPresenter_MembersInjector.injectSession(instance, providesSessionProvider.get());
      CallforwardingPresenter_MembersInjector.injectPreferencesManager(
          instance, providePreferencesManagerProvider.get());
      CallforwardingPresenter_MembersInjector.injectForwardRepoImpl(instance, forwardRepoImpl());
      CallforwardingPresenter_MembersInjector.injectContactRepoImpl(
          instance, contactRepoImplProvider.get());
      return instance;
    }

    /**
     * BaseFragment_MembersInjector sets only the disposable. The event bus and session come from
     * the fragment's own injector.
     */
    private CalllogFragment injectCalllogFragment(CalllogFragment instance) {
      BaseFragment_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      CalllogFragment_MembersInjector.injectSession(instance, providesSessionProvider.get());
      CalllogFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      CalllogFragment_MembersInjector.injectPresenter(instance, calllogPresenter());
      CalllogFragment_MembersInjector.injectTagCo(instance, tagCoProvider.get());
      return instance;
    }

    /**
     * CallRepoImpl is a constructor argument here rather than a field. CalllogPresenter and
     * CallloglistPresenter each build their own, so the two screens don't share a call repository.
     */
    private CalllogPresenter calllogPresenter() {
      return injectCalllogPresenter(
          CalllogPresenter_Factory.newInstance(callRepoImpl(), provideCompositeDisposableProvider.get()));
    }

    private CalllogPresenter injectCalllogPresenter(CalllogPresenter instance) {
      CalllogPresenter_MembersInjector.injectSession(instance, providesSessionProvider.get());
      return instance;
    }

    /**
     * Injects the shared ConfigManager and PermissionsUtils in addition to the fields
     * CalllogFragment receives.
     */
    private CalllogListFragment injectCalllogListFragment(CalllogListFragment instance) {
      BaseFragment_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      CalllogListFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      CalllogListFragment_MembersInjector.injectSession(instance, providesSessionProvider.get());
      CalllogListFragment_MembersInjector.injectPresenter(instance, callloglistPresenter());
      CalllogListFragment_MembersInjector.injectTagCo(instance, tagCoProvider.get());
      CalllogListFragment_MembersInjector.injectConfigManager(instance, provideConfigManagerProvider.get());
      CalllogListFragment_MembersInjector.injectPermissionsUtils(instance, permissionsUtilsProvider.get());
      return instance;
    }

    private CallloglistPresenter callloglistPresenter() {
      return injectCallloglistPresenter(
          CallloglistPresenter_Factory.newInstance(callRepoImpl(), provideCompositeDisposableProvider.get()));
    }

    private CallloglistPresenter injectCallloglistPresenter(CallloglistPresenter instance) {
      CallloglistPresenter_MembersInjector.injectSession(instance, providesSessionProvider.get());
      return instance;
    }

    /**
     * Mirrors CalllogFragment's injection order, but with a MessagePresenter.
     */
    private MessageFragment injectMessageFragment(MessageFragment instance) {
      BaseFragment_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      MessageFragment_MembersInjector.injectSession(instance, providesSessionProvider.get());
      MessageFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      MessageFragment_MembersInjector.injectPresenter(instance, messagePresenter());
      MessageFragment_MembersInjector.injectTagCo(instance, tagCoProvider.get());
      return instance;
    }

    /**
     * The constructor takes Context, Session and the disposable. PreferencesManager and a fresh
     * MessageRepoImpl follow as fields.
     */
    private MessagePresenter messagePresenter() {
      return injectMessagePresenter(
          MessagePresenter_Factory.newInstance(
              providesContextProvider.get(),
              providesSessionProvider.get(),
              provideCompositeDisposableProvider.get()));
    }

    private MessagePresenter injectMessagePresenter(MessagePresenter instance) {
      MessagePresenter_MembersInjector.injectPreferencesManager(
          instance, providePreferencesManagerProvider.get());
      MessagePresenter_MembersInjector.injectMessageRepoImpl(instance, messageRepoImpl());
      return instance;
    }

    /**
     * This fragment takes eight injected members, more than any other fragment here, and all but
     * the presenter are shared cached instances.
     */
    private MessageListFragment injectMessageListFragment(MessageListFragment instance) {
      BaseFragment_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      MessageListFragment_MembersInjector.injectSession(instance, providesSessionProvider.get());
      MessageListFragment_MembersInjector.injectPresenter(instance, messageListPresenter());
      MessageListFragment_MembersInjector.injectConfigManager(instance, provideConfigManagerProvider.get());
      MessageListFragment_MembersInjector.injectPreferencesManager(instance, providePreferencesManagerProvider.get());
      MessageListFragment_MembersInjector.injectPermissionsUtils(instance, permissionsUtilsProvider.get());
      MessageListFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      MessageListFragment_MembersInjector.injectTagCo(instance, tagCoProvider.get());
      return instance;
    }

    private MessageListPresenter messageListPresenter() {
      return injectMessageListPresenter(
          MessageListPresenter_Factory.newInstance(
              providesContextProvider.get(),
              providesSessionProvider.get(),
              provideCompositeDisposableProvider.get()));
    }

    /**
     * The DownloadService built here is separate from the one built inside messageRepoImpl(), so
     * this presenter ends up referring to two distinct DownloadService objects.
     */
    private MessageListPresenter injectMessageListPresenter(MessageListPresenter instance) {
      MessageListPresenter_MembersInjector.injectDownloadService(instance, downloadService());
      MessageListPresenter_MembersInjector.injectPreferencesManager(
          instance, providePreferencesManagerProvider.get());
      MessageListPresenter_MembersInjector.injectMessageRepoImpl(instance, messageRepoImpl());
      return instance;
    }

    /**
     * ParametersFragment, SettingFragment, LineRenameFragment and CguFragment each call
     * parametersPresenter(), so these four fragments never share a presenter instance through this
     * component.
     */
    private ParametersFragment injectParametersFragment(ParametersFragment instance) {
      BaseFragment_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      ParametersFragment_MembersInjector.injectPresenter(instance, parametersPresenter());
      ParametersFragment_MembersInjector.injectSession(instance, providesSessionProvider.get());
      ParametersFragment_MembersInjector.injectTagCo(instance, tagCoProvider.get());
      return instance;
    }

    /**
     * The constructor receives the AppModule PfsProxyfit. Each ParametersPresenter then builds its
     * own LineRepoImpl tree, which runs the database-helper method four times, plus a
     * NotifRepoImpl.
     */
    private ParametersPresenter parametersPresenter() {
      return injectParametersPresenter(
          ParametersPresenter_Factory.newInstance(
              providesContextProvider.get(),
              provideCompositeDisposableProvider.get(),
              providesPfsProxyfitProvider.get()));
    }

    private ParametersPresenter injectParametersPresenter(ParametersPresenter instance) {
      ParametersPresenter_MembersInjector.injectPreferencesManager(
          instance, providePreferencesManagerProvider.get());
      ParametersPresenter_MembersInjector.injectSession(instance, providesSessionProvider.get());
      ParametersPresenter_MembersInjector.injectNotifRepoImpl(instance, notifRepoImpl());
      ParametersPresenter_MembersInjector.injectLineRepoImpl(instance, lineRepoImpl());
      return instance;
    }

    /**
     * Gets the PreferencesManager directly as well as through its own ParametersPresenter.
     */
    private SettingFragment injectSettingFragment(SettingFragment instance) {
      BaseFragment_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      SettingFragment_MembersInjector.injectPreferenceManager(instance, providePreferencesManagerProvider.get());
      SettingFragment_MembersInjector.injectPresenter(instance, parametersPresenter());
      return instance;
    }

    /**
     * The presenter is a new ParametersPresenter, not the one held by ParametersFragment.
     */
    private LineRenameFragment injectLineRenameFragment(LineRenameFragment instance) {
      BaseFragment_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      LineRenameFragment_MembersInjector.injectSession(instance, providesSessionProvider.get());
      LineRenameFragment_MembersInjector.injectPresenter(instance, parametersPresenter());
      return instance;
    }

    /**
     * Only the base disposable and a new ParametersPresenter are set.
     */
    private CguFragment injectCguFragment(CguFragment instance) {
      BaseFragment_MembersInjector.injectDisposable(instance, provideCompositeDisposableProvider.get());
      CguFragment_MembersInjector.injectPresenter(instance, parametersPresenter());
      return instance;
    }

    /**
     * No presenter is involved. The service holds its repositories and a separate
     * AppDatabaseHelper result directly, and one injection runs the database-helper method fifteen
     * times: seven in userRepoImpl(), two in messageRepoImpl(), four in lineRepoImpl(), one in
     * downloadService() and one here.
     */
    private MessagingService injectMessagingService(MessagingService instance) {
      MessagingService_MembersInjector.injectEventBus(instance, eventBusProvider.get());
      MessagingService_MembersInjector.injectContext(instance, providesContextProvider.get());
      MessagingService_MembersInjector.injectSession(instance, providesSessionProvider.get());
      MessagingService_MembersInjector.injectPreferencesManager(
          instance, providePreferencesManagerProvider.get());
      // userRepoImpl(), messageRepoImpl(), lineRepoImpl() and downloadService() each build new
      // trees, so the service's repositories share no MessageRepoImpl or DownloadService object
      // with one another.
      MessagingService_MembersInjector.injectUserRepoImpl(instance, userRepoImpl());
      MessagingService_MembersInjector.injectMessageRepoImpl(instance, messageRepoImpl());
      MessagingService_MembersInjector.injectLineRepoImpl(instance, lineRepoImpl());
      MessagingService_MembersInjector.injectDownloadService(instance, downloadService());
      MessagingService_MembersInjector.injectNotifRepoImpl(instance, notifRepoImpl());
      MessagingService_MembersInjector.injectAppDatabase(instance, appDatabaseHelper());
      return instance;
    }
  }
}
