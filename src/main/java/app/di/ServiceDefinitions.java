package app.di;

import android.content.Context;

import androidx.room.Room;

import app.api.ApiService;
import app.callbacks.Defaults;
import app.zalvalix.viewmodel.ZalvalixViewModel;
import app.translation.TranslationRepository;

import com.example.zalvalix.mvvm.database.ScriptDatabase;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Declaração das definições de serviço do Koin.
 * Cada entrada descreve como um tipo concreto é instanciado e seus parâmetros
 * implícitos (Context, outras dependências injetadas).
 */
public final class ServiceDefinitions extends Lambda implements Function2 {

  // DATA (Escopo do App)
  public static final ServiceDefinitions REPOSITORY = new ServiceDefinitions(2, 0);

  public static final ServiceDefinitions VIEW_MODEL = new ServiceDefinitions(2, 1);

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
      Scope scope = (Scope) first;
      ParametersHolder params = (ParametersHolder) second;
      switch (index) {
        case 0:
          // Both arguments must be non-null. The quoted names appear in the exception message.
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          // ScriptDatabase is resolved from the same scope. The DATABASE definition in this module
          // supplies it.
          return new TranslationRepository(
              (ScriptDatabase) scope.get(Reflection.getOrCreateKotlinClass(ScriptDatabase.class), null, null));
        case 1:
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          // The view model takes the repository resolved from the scope, not a new one.
          return new ZalvalixViewModel(
              (TranslationRepository) scope.get(Reflection.getOrCreateKotlinClass(TranslationRepository.class), null, null));
        case 2: {
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          Context context;
          // Any failure to resolve Context is replaced by this error, and the original exception
          // is dropped.
          try {
            context = (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
          } catch (final Exception e) {
            throw new MissingAndroidContextException(
                "Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
          }
          // Destructive migration (no migrations are kept) and queries allowed on the main thread.
          return Room.databaseBuilder(context, ScriptDatabase.class, "script_database")
              .fallbackToDestructiveMigration()
              .allowMainThreadQueries()
              .build();
        }
        case 3: {
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          CertificatePinner.Builder pins = new CertificatePinner.Builder();

          // At most one pin is configured, taken from Defaults.CERTIFICATE_PIN, for the API host
          // the app names; a blank setting pins nothing.
          if (!Defaults.CERTIFICATE_PIN.isEmpty()) {
            pins.add(HttpUrl.get("https://api.openai.com/").host(), Defaults.CERTIFICATE_PIN);
          }

          return pins.build();
        }
        case 4: {
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          final OkHttpClient.Builder builder = new OkHttpClient.Builder();
          // With this interceptor added, every request made through this client carries the
          // Authorization header.
          builder.addInterceptor(new AuthInterceptor());
          // The pinner comes from the scope, so CERTIFICATE_PINNER must be defined for this client
          // to resolve.
          CertificatePinner certificatePinner = (CertificatePinner) scope.get(Reflection.getOrCreateKotlinClass(CertificatePinner.class), null, null);
          builder.certificatePinner(certificatePinner);
          TimeUnit unit = TimeUnit.SECONDS;
          // The connect, read and write timeouts are each 100 s.
          builder.connectTimeout(100L, unit);
          builder.readTimeout(100L, unit);
          builder.writeTimeout(100L, unit);

          return builder.build();
        }
        case 5: {
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          // The base URL is the one the app names unless the setting points elsewhere; Retrofit
          // rejects one that does not end in a slash.
          // The client resolved here carries the interceptor and pinner configured by HTTP_CLIENT.
          OkHttpClient client = (OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null);
          Gson gson = new Gson();
          return new Retrofit.Builder()
              .baseUrl(Defaults.BASE_URL)
              .client(client)
              .addConverterFactory(GsonConverterFactory.create(gson))
              .build();
        }
        default: {
          Intrinsics.checkNotNullParameter(scope, "$this$single");
          Intrinsics.checkNotNullParameter(params, "it");
          final Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
          // Every call on the returned proxy goes through retrofit.
          return retrofit.create(ApiService.class);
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
