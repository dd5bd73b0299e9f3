package app.transport;

/**
 * Callback que recebe a exceção ocorrida ao agendar o envio de eventos.
 */
public interface TransportScheduleCallback extends com.google.android.datatransport.TransportScheduleCallback {
  /**
   * The parameter type is Exception, so Errors and other Throwables cannot be passed here.
   */
  @Override
  void onSchedule(Exception exception);
}
