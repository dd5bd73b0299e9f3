/*
 * Fills a Koin Module with singleton definitions, choosing the set by index: 0 registers
 * TranslationRepository, ZalvalixViewModel and ScriptDatabase, and any other value registers
 * CertificatePinner, OkHttpClient, Retrofit and ApiService. Each type is bound to the matching
 * ServiceDefinitions constant, which builds the instance, and that binding is wrapped in a
 * SingleInstanceFactory. AppModules runs each of the two factories once on a new Module. The beans
 * look each other up by type only when an instance is built, so registration order within a branch
 * does not bind them.
 */
package app.di;

import retrofit2.Retrofit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import app.api.ApiService;
import app.zalvalix.viewmodel.ZalvalixViewModel;
import app.translation.TranslationRepository;

import com.example.zalvalix.mvvm.database.ScriptDatabase;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * Definição centralizada de todos os serviços utilizados pelo app.
 * Cada instância configura um módulo Koin com os respectivos singletons.
 */
public final class AppModule extends Lambda implements Function1 {

  /**
   * Index 0 selects the data branch of invoke.
   */
  public static final AppModule DATA_MODULE_FACTORY = new AppModule(1, 0);

  /**
   * Index 1 falls to the default branch, so any index other than 0 registers the network beans.
   */
  public static final AppModule NETWORK_MODULE_FACTORY = new AppModule(1, 1);

  // Índice do módulo configurado por esta instância.
  public final int index;

  /**
   * Arity 1 matches invoke's single argument, which must be a Koin Module.
   */
  public AppModule(int arity, int index) {
    super(arity);
    this.index = index;
  }

  @Override
  public final Object invoke(Object argument) {
    // A non-Module argument fails here with ClassCastException, before anything is registered.
    Module module = (Module) argument;
    // Only 0 is tested; every other index, such as 1 or 5, takes the network branch.
    switch (index) {
      // --- DATA ---
      case 0: {
        // A null module passes the cast but is rejected here, so nothing is registered for it.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ServiceDefinitions repositoryDefinition = ServiceDefinitions.REPOSITORY;
        KClass repositoryType = Reflection.getOrCreateKotlinClass(TranslationRepository.class);
        // The root scope qualifier is shared by every bean in both branches.
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // The null qualifier and empty secondary type list mean the bean is found only by asking
        // for TranslationRepository itself.
        BeanDefinition repositoryBean = new BeanDefinition(rootQualifier, repositoryType, null, repositoryDefinition, Kind.Singleton, CollectionsKt.emptyList());
        // The factory creates the instance on first request and returns that same instance
        // afterwards.
        SingleInstanceFactory repositoryFactory = new SingleInstanceFactory(repositoryBean);
        // Each factory is registered with indexPrimaryType. When the module is created at start,
        // it is also added to the eager instances.
        module.indexPrimaryType(repositoryFactory);
        // The flag is read once and reused for all three beans; AppModules builds its modules with
        // false, so there none joins the eager instances.
        boolean createdAtStart = module.get_createdAtStart();
        if (createdAtStart) {
          module.getEagerInstances().add(repositoryFactory);
        }
        ServiceDefinitions viewModelDefinition = ServiceDefinitions.VIEW_MODEL;
        KClass viewModelType = Reflection.getOrCreateKotlinClass(ZalvalixViewModel.class);
        // As a singleton, one view model instance is shared by every caller that resolves it from
        // this scope.
        BeanDefinition viewModelBean = new BeanDefinition(rootQualifier, viewModelType, null, viewModelDefinition, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory viewModelFactory = new SingleInstanceFactory(viewModelBean);
        module.indexPrimaryType(viewModelFactory);
        if (createdAtStart) {
          module.getEagerInstances().add(viewModelFactory);
        }
        ServiceDefinitions databaseDefinition = ServiceDefinitions.DATABASE;
        KClass databaseType = Reflection.getOrCreateKotlinClass(ScriptDatabase.class);
        // Building this bean resolves a Context from the scope, so the Koin application must
        // supply one.
        BeanDefinition databaseBean = new BeanDefinition(rootQualifier, databaseType, null, databaseDefinition, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory databaseFactory = new SingleInstanceFactory(databaseBean);
        module.indexPrimaryType(databaseFactory);
        if (createdAtStart) {
          module.getEagerInstances().add(databaseFactory);
        }

        // Unit.INSTANCE is the result Function1 needs; the module itself is changed in place.
        return Unit.INSTANCE;
      }
      // --- NETWORK ---
      default: {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ServiceDefinitions pinnerDefinition = ServiceDefinitions.CERTIFICATE_PINNER;
        KClass pinnerType = Reflection.getOrCreateKotlinClass(CertificatePinner.class);
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // CERTIFICATE_PINNER builds the pinner that the client bean below resolves.
        BeanDefinition pinnerBean = new BeanDefinition(rootQualifier, pinnerType, null, pinnerDefinition, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory pinnerFactory = new SingleInstanceFactory(pinnerBean);
        module.indexPrimaryType(pinnerFactory);
        boolean createdAtStart = module.get_createdAtStart();
        if (createdAtStart) {
          module.getEagerInstances().add(pinnerFactory);
        }
        ServiceDefinitions clientDefinition = ServiceDefinitions.HTTP_CLIENT;
        KClass clientType = Reflection.getOrCreateKotlinClass(OkHttpClient.class);
        // HTTP_CLIENT resolves the pinner above and adds AuthInterceptor.
        BeanDefinition clientBean = new BeanDefinition(rootQualifier, clientType, null, clientDefinition, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory clientFactory = new SingleInstanceFactory(clientBean);
        module.indexPrimaryType(clientFactory);
        if (createdAtStart) {
          module.getEagerInstances().add(clientFactory);
        }
        ServiceDefinitions retrofitDefinition = ServiceDefinitions.RETROFIT;
        KClass retrofitType = Reflection.getOrCreateKotlinClass(Retrofit.class);
        // RETROFIT resolves the client above, so its requests carry the auth header.
        BeanDefinition retrofitBean = new BeanDefinition(rootQualifier, retrofitType, null, retrofitDefinition, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory retrofitFactory = new SingleInstanceFactory(retrofitBean);
        module.indexPrimaryType(retrofitFactory);
        if (createdAtStart) {
          module.getEagerInstances().add(retrofitFactory);
        }
        ServiceDefinitions apiDefinition = ServiceDefinitions.API_SERVICE;
        KClass apiType = Reflection.getOrCreateKotlinClass(ApiService.class);
        // API_SERVICE resolves the Retrofit bean and creates ApiService from it.
        BeanDefinition apiBean = new BeanDefinition(rootQualifier, apiType, null, apiDefinition, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory apiFactory = new SingleInstanceFactory(apiBean);
        module.indexPrimaryType(apiFactory);
        if (createdAtStart) {
          module.getEagerInstances().add(apiFactory);
        }

        return Unit.INSTANCE;
      }
    }
  }
}
