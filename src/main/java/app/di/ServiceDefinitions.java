package app.di;

import B8.L_2;
import B8.S_2;
import B8.T_2;
import B8.j_2;

import U7.f_2;
import U7.q_2;
import U7.r_2;
import U7.x_2;
import U7.y;

import android.content.Context;

import app.api.ApiService;
import app.callbacks.Defaults;
import app.zalvalix.viewmodel.ZalvalixViewModel;
import app.translation.ScriptRepository;

import com.example.zalvalix.mvvm.database.ScriptDatabase;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import u7.Function2;

import v7.Intrinsics;
import v7.Lambda;
import v7.Reflection;

/**
 * Declaração das definições de serviço do Koin.
 * Cada entrada descreve como um tipo concreto é instanciado e seus parâmetros
 * implícitos (Context, outras dependências injetadas).
 */
public final class ServiceDefinitions extends Lambda implements Function2 {

  // DATA (Escopo do App)
  public static final ServiceDefinitions REPOSITORY = new ServiceDefinitions(2, 0);

  public static final ServiceDefinitions SERVICE = new ServiceDefinitions(2, 1);

  public static final ServiceDefinitions DATABASE = new ServiceDefinitions(2, 2);

  // NETWORK
  public static final ServiceDefinitions CERTIFICATE_PINNER = new ServiceDefinitions(2, 3);

  public static final ServiceDefinitions HTTP_CLIENT = new ServiceDefinitions(2, 4);

  public static final ServiceDefinitions RETROFIT = new ServiceDefinitions(2, 5);

  public static final ServiceDefinitions API_SERVICE = new ServiceDefinitions(2, 6);

  // Índice da definição executada por esta instância.
  public final int index;

  public ServiceDefinitions(int arity, int index) {
    super(arity);
    this.index = index;
  }

  /**
   * Each constant's index selects one branch below. Indexes 0 to 5 are explicit, and any other
   * index falls to the default branch, which builds ApiService.
   */
  @Override
  public final Object invoke(Object first, Object second) {
    // Every branch runs inside this try, so any Throwable, checked ones from reflection included,
    // leaves through sneakyThrow unchanged.
    try {
      z8.a_2 scope = (z8.a_2) first;
      w8.a_2 params = (w8.a_2) second;
      switch (index) {
        case 0:
          // Both arguments must be non-null. The quoted names appear in the exception message.
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          // ScriptDatabase is resolved from the same scope. The DATABASE definition in this module
          // supplies it.
          return new ScriptRepository(
              (ScriptDatabase) scope.a(null, Reflection.getOrCreateKotlinClass(ScriptDatabase.class), null));
        case 1:
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          // The view model takes the ScriptRepository resolved from the scope, not a new one.
          return new ZalvalixViewModel(
              (ScriptRepository) scope.a(null, Reflection.getOrCreateKotlinClass(ScriptRepository.class), null));
        case 2: {
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          Context context;
          // Any failure to resolve Context is replaced by this error, and the original exception
          // is dropped.
          try {
            context = (Context) scope.a(null, Reflection.getOrCreateKotlinClass(Context.class), null);
          } catch (final Exception e) {
            throw new W2.b_2(
                "Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.",
                3);
          }
          t2.o_2 builder = t2.c_2.a(context, ScriptDatabase.class, "script_database");
          // These fields must be assigned before b() below, which produces the database instance.
          builder.l = false;
          builder.m = true;
          builder.j = true;
          return (ScriptDatabase) builder.b();
        }
        case 3: {
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          var pins = new ArrayList<f_2>();

          // Exactly one pin is configured, taken from Defaults.CERTIFICATE_PIN.
          pins.add(new f_2(Defaults.CERTIFICATE_PIN));

          return new U7.h(j7.i_2.P(pins), null);
        }
        case 4: {
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          final x_2 builder = new x_2();
          // With this interceptor added, every request made through this client carries the
          // Authorization header.
          builder.d.add(new AuthInterceptor());
          // The pinner comes from the scope, so CERTIFICATE_PINNER must be defined for this client
          // to resolve.
          U7.h certificatePinner = (U7.h) scope.a(null, Reflection.getOrCreateKotlinClass(U7.h.class), null);
          // C is reset to null only when a different pinner is assigned to u. Assigning the same
          // pinner keeps C.
          if (!Intrinsics.areEqual(certificatePinner, builder.u)) {
            builder.C = null;
          }
          builder.u = certificatePinner;
          TimeUnit unit = TimeUnit.SECONDS;
          Intrinsics.checkNotNullParameter(unit, "unit");
          // The three timeouts x, y_2 and z are each 100 with unit SECONDS, so each is 100 s.
          builder.x = V7.b_2.b(100L, unit);
          builder.y_2 = V7.b_2.b(100L, unit);
          builder.z = V7.b_2.b(100L, unit);

          return new y(builder);
        }
        case 5: {
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          L_2 platform = L_2.c;
          ArrayList converterFactories = new ArrayList<>();
          ArrayList callAdapterFactories = new ArrayList<>();
          q_2 urlBuilder = new q_2();
          urlBuilder.g(null, "https://api.openai.com/");
          r_2 baseUrl = urlBuilder.d();
          // The last path segment is empty only when the URL ends in a slash. A path of "/" gives
          // [""] and passes, while "/v1" gives ["v1"] and throws.
          List segments = baseUrl.f;
          if (!"".equals(segments.get(segments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
          }
          // The client resolved here carries the interceptor and pinner configured by HTTP_CLIENT.
          y client = (y) scope.a(null, Reflection.getOrCreateKotlinClass(y.class), null);
          Gson gson = new Gson();
          converterFactories.add(new C8.a_2(gson));
          Executor executor = platform.a();
          ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
          B8.o_2 executorAdapterFactory = new B8.o_2(executor);
          // quantidade de fábricas extras oferecidas pela plataforma (0 ou 1)
          int extraFactoryCount = platform.a ? 1 : 0;
          // Adapter order is the supplied factories (none here), then j_2.a only when platform.a
          // is true, then the executor-backed factory last.
          adapterFactories.addAll(extraFactoryCount != 0
              ? Arrays.asList(new B8.d_2[]{j_2.a, executorAdapterFactory})
              : Collections.singletonList(executorAdapterFactory));
          // Converter order is built-ins first, then Gson, then B8.y.a only when platform.a is
          // true. The capacity counts exactly these, e.g. 1 + 1 + 1 = 3 with the flag set.
          ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + extraFactoryCount);
          B8.b_2 builtInConverters = new B8.b_2();
          builtInConverters.a = true;
          allConverterFactories.add(builtInConverters);
          allConverterFactories.addAll(converterFactories);
          allConverterFactories.addAll(extraFactoryCount != 0
              ? Collections.singletonList(B8.y.a)
              : Collections.emptyList());

          // Both lists are wrapped unmodifiable before being handed to T_2.
          return new T_2(client, baseUrl, Collections.unmodifiableList(allConverterFactories),
              Collections.unmodifiableList(adapterFactories), executor);
        }
        default: {
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          final T_2 retrofit = (T_2) scope.a(null, Reflection.getOrCreateKotlinClass(T_2.class), null);
          // Proxy can only implement interfaces, so a class here is rejected before the proxy is
          // built.
          if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
          }
          // This is a breadth-first walk over ApiService and all its super-interfaces. Any generic
          // interface aborts creation, and the message names which API it belongs to when it isn't
          // ApiService itself.
          ArrayDeque deque = new ArrayDeque<>(1);
          deque.add(ApiService.class);
          while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
              StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
              message.append(candidate.getName());
              if (candidate != ApiService.class) {
                message.append(" which is an interface of ");
                message.append(ApiService.class.getName());
              }
              throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
          }
          // When g is set, each non-static method is passed to retrofit.b now, at creation.
          // Default methods are excluded only when platform.a is true.
          if (retrofit.g) {
            L_2 platform = L_2.c;
            Method[] declaredMethods = ApiService.class.getDeclaredMethods();
            int length = declaredMethods.length;
            for (int i = 0; i < length; i++) {
              Method method = declaredMethods[i];
              if ((!platform.a || !method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                retrofit.b(method);
              }
            }
          }
          // Every call on the returned proxy goes to the S_2 handler wrapping retrofit.
          return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
              new Class[]{ApiService.class}, new S_2(retrofit));
        }
      }
    } catch (Throwable thrown) {
      // The return type only lets the compiler accept a throw statement here. sneakyThrow never
      // returns.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Relança a exceção sem exigir sua declaração.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original Throwable is thrown as-is, checked or
    // not.
    throw (T) thrown;
  }
}
