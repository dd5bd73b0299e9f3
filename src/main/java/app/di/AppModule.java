package app.di;

import B8.T_2;

import U7.y;

import app.api.ApiService;
import app.zalvalix.viewmodel.ZalvalixViewModel;
import app.translation.ScriptRepository;

import com.example.zalvalix.mvvm.database.ScriptDatabase;

import i7.Unit;

import u7.Function1;

import v7.Intrinsics;
import v7.Lambda;
import v7.Reflection;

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
   * Any index other than 0 selects the network branch.
   */
  public static final AppModule NETWORK_MODULE_FACTORY = new AppModule(1, 1);

  // Índice do módulo configurado por esta instância.
  public final int index;

  /**
   * Arity 1 matches invoke's single argument, which must be a v8.a_2.
   */
  public AppModule(int arity, int index) {
    super(arity);
    this.index = index;
  }

  @Override
  public final Object invoke(Object argument) {
    v8.a_2 module = (v8.a_2) argument;
    switch (index) {
      // --- DATA ---
      case 0: {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ServiceDefinitions repositoryDefinition = ServiceDefinitions.REPOSITORY;
        v7.d_2 repositoryType = Reflection.getOrCreateKotlinClass(ScriptRepository.class);
        // The root qualifier y8.a_2.c is shared by every bean in both branches.
        x8.a_2 rootQualifier = y8.a_2.c;
        r8.b_2 repositoryBean = new r8.b_2(rootQualifier, repositoryType, repositoryDefinition);
        t8.a_2 repositoryFactory = new t8.a_2(repositoryBean);
        // Each factory is registered with module.a. When the module's flag a is true, it is also
        // added to module.c.
        module.a(repositoryFactory);
        // The flag is read once here and reused for the remaining factories of this branch.
        boolean createdAtStart = module.a;
        if (createdAtStart) {
          module.c.add(repositoryFactory);
        }
        ServiceDefinitions serviceDefinition = ServiceDefinitions.SERVICE;
        v7.d_2 serviceType = Reflection.getOrCreateKotlinClass(ZalvalixViewModel.class);
        r8.b_2 serviceBean = new r8.b_2(rootQualifier, serviceType, serviceDefinition);
        t8.a_2 serviceFactory = new t8.a_2(serviceBean);
        module.a(serviceFactory);
        if (createdAtStart) {
          module.c.add(serviceFactory);
        }
        ServiceDefinitions databaseDefinition = ServiceDefinitions.DATABASE;
        v7.d_2 databaseType = Reflection.getOrCreateKotlinClass(ScriptDatabase.class);
        r8.b_2 databaseBean = new r8.b_2(rootQualifier, databaseType, databaseDefinition);
        t8.a_2 databaseFactory = new t8.a_2(databaseBean);
        module.a(databaseFactory);
        if (createdAtStart) {
          module.c.add(databaseFactory);
        }

        return Unit.INSTANCE;
      }
      // --- NETWORK ---
      default: {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ServiceDefinitions pinnerDefinition = ServiceDefinitions.CERTIFICATE_PINNER;
        v7.d_2 pinnerType = Reflection.getOrCreateKotlinClass(U7.h.class);
        x8.a_2 rootQualifier = y8.a_2.c;
        r8.b_2 pinnerBean = new r8.b_2(rootQualifier, pinnerType, pinnerDefinition);
        t8.a_2 pinnerFactory = new t8.a_2(pinnerBean);
        module.a(pinnerFactory);
        boolean createdAtStart = module.a;
        if (createdAtStart) {
          module.c.add(pinnerFactory);
        }
        ServiceDefinitions clientDefinition = ServiceDefinitions.HTTP_CLIENT;
        v7.d_2 clientType = Reflection.getOrCreateKotlinClass(y.class);
        r8.b_2 clientBean = new r8.b_2(rootQualifier, clientType, clientDefinition);
        t8.a_2 clientFactory = new t8.a_2(clientBean);
        module.a(clientFactory);
        if (createdAtStart) {
          module.c.add(clientFactory);
        }
        ServiceDefinitions retrofitDefinition = ServiceDefinitions.RETROFIT;
        v7.d_2 retrofitType = Reflection.getOrCreateKotlinClass(T_2.class);
        r8.b_2 retrofitBean = new r8.b_2(rootQualifier, retrofitType, retrofitDefinition);
        t8.a_2 retrofitFactory = new t8.a_2(retrofitBean);
        module.a(retrofitFactory);
        if (createdAtStart) {
          module.c.add(retrofitFactory);
        }
        ServiceDefinitions apiDefinition = ServiceDefinitions.API_SERVICE;
        v7.d_2 apiType = Reflection.getOrCreateKotlinClass(ApiService.class);
        r8.b_2 apiBean = new r8.b_2(rootQualifier, apiType, apiDefinition);
        t8.a_2 apiFactory = new t8.a_2(apiBean);
        module.a(apiFactory);
        if (createdAtStart) {
          module.c.add(apiFactory);
        }

        return Unit.INSTANCE;
      }
    }
  }
}
