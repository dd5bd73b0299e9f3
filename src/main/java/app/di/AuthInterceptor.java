package app.di;

import A6.V_2;

import U7.E_2;
import U7.s_2;
import U7.t_2;

import Z7.f_2;

import app.callbacks.Defaults;

/**
 * Interceptor que injeta o cabeçalho Authorization em todas as requisições.
 */
public final class AuthInterceptor implements t_2 {

  @Override
  public final E_2 intercept(final s_2 chain) {
    // Only f_2 chains are accepted, and any other chain type throws ClassCastException.
    final f_2 filter = (f_2) chain;
    final V_2 request = filter.e.A();
    String token = "Bearer ".concat(Defaults.API_KEY);
    request.c("Authorization", token);
    return filter.b(request.h());
  }
}
