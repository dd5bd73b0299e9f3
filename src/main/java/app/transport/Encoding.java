package app.transport;

/**
 * Representa o identificador de uma codificação utilizada pelo transporte.
 */
public final class Encoding {

  public final String name;

  /**
   * Cria um descritor de codificação.
   *
   * @param name nome da codificação
   */
  public Encoding(String name) {
    // A null name is rejected, because equals, hashCode and toString dereference it.
    if (name == null) throw new NullPointerException("name is null");
    this.name = name;
  }

  /**
   * Compara igualdade considerando o valor interno.
   */
  public boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof Encoding)) return false;
    return this.name.equals(((Encoding) object).name);
  }

  /**
   * Hash calculado a partir do nome.
   */
  public int hashCode() {
    // Equal names give equal hashes, consistent with equals.
    return this.name.hashCode() ^ 1000003;
  }

  /**
   * Representação textual para logs.
   */
  public String toString() {
    return new StringBuilder("Encoding{name=\"").append(this.name).append("\"}").toString();
  }
}
