/*
 * Adds an Authorization header of "Bearer " plus Defaults.API_KEY to each outgoing request,
 * replacing any value already set, then passes the rebuilt request down the chain.
 */
package app.di;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.callbacks.Defaults;

import java.io.IOException;

/**
 * Interceptor que injeta o cabeçalho Authorization em todas as requisições.
 */
public final class AuthInterceptor implements Interceptor {

  @Override
  public final Response intercept(final Interceptor.Chain chain) throws IOException {
    final Request.Builder request = chain.request().newBuilder();
    String token = "Bearer ".concat(Defaults.API_KEY);
    request.header("Authorization", token);
    return chain.proceed(request.build());
  }
}
