package app.transport;

/**
 * Prioridades possíveis de eventos enviados ao transporte.
 */
public enum Priority {
  /**
   * Declaration order fixes ordinal values, so reordering changes ordinal() and compareTo results.
   */
  DEFAULT,
  VERY_LOW,
  HIGHEST
}
