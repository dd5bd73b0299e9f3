package app.transport;

/**
 * Função de transformação de payloads.
 */
public interface Transformer extends com.google.android.datatransport.Transformer<Object, Object> {
  /**
   * Takes and returns Object, so no type is checked at compile time.
   */
  @Override
  Object apply(Object input);
}
