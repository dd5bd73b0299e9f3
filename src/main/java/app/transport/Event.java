package app.transport;

/**
 * Representa um evento enviado para transporte dentro do sistema.
 */
public final class Event {

  public final Object payload;
  public final Priority priority;

  /**
   * Cria um evento com o payload informado.
   *
   * @param payload dados do evento
   * @param priority prioridade do evento
   */
  public Event(Object payload, Priority priority) {
    // Payload must be non-null, because equals and hashCode call methods on it.
    if (payload == null) throw new NullPointerException("Null payload");
    if (priority == null) throw new NullPointerException("Null priority");
    this.payload = payload;
    this.priority = priority;
  }

  /**
   * Compara eventos considerando todos os campos.
   */
  public boolean equals(final Object object) {
    if (object == this) return true;

    if (object instanceof Event) {
      final var another = (Event) object;
      return this.payload.equals(another.payload) &&
          this.priority.equals(another.priority);
    }
    return false;
  }

  /**
   * Calcula o hash do evento a partir dos campos.
   */
  public int hashCode() {
    // Fields are mixed with multiplier 1000003: ((1*1000003)*1000003 ^ payload.hashCode())*1000003
    // ^ priority.hashCode().
    int code = 1;
    code *= 1000003;
    // o campo code é sempre nulo e contribui com 0
    code *= 1000003;
    code ^= this.payload.hashCode();
    code *= 1000003;
    code ^= this.priority.hashCode();
    return code;
  }

  /**
   * Serializa o evento em uma string descritiva.
   */
  public String toString() {
    return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
  }
}
