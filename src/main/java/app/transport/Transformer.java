package app.transport;

/**
 * Função de transformação de payloads.
 */
public interface Transformer {
  /**
   * Takes and returns Object, so no type is checked at compile time.
   */
  Object apply(Object input);
}
