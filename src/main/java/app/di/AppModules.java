/*
 * Builds both Koin modules once, when the class loads, by running each AppModule factory on a new
 * Module whose createdAtStart flag is false.
 */
package app.di;

import org.koin.core.module.Module;

/**
 * Ponto de acesso central aos módulos Koin.
 */
public abstract class AppModules {

  public static final Module dataModule;

  public static final Module networkModule;

  static {
    AppModule dataFactory = AppModule.DATA_MODULE_FACTORY;
    Module data = new Module(false);
    dataFactory.invoke(data);
    dataModule = data;
    AppModule networkFactory = AppModule.NETWORK_MODULE_FACTORY;
    Module network = new Module(false);
    networkFactory.invoke(network);
    networkModule = network;
  }

}
