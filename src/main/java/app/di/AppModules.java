package app.di;

/**
 * Ponto de acesso central aos módulos Koin.
 */
public abstract class AppModules {

  public static final v8.a_2 dataModule;

  public static final v8.a_2 networkModule;

  static {
    AppModule dataFactory = AppModule.DATA_MODULE_FACTORY;
    v8.a_2 data = new v8.a_2(false);
    dataFactory.invoke(data);
    dataModule = data;
    AppModule networkFactory = AppModule.NETWORK_MODULE_FACTORY;
    v8.a_2 network = new v8.a_2(false);
    networkFactory.invoke(network);
    networkModule = network;
  }

}
