package typeresolution;

import com.fasterxml.jackson.databind.DatabindContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;

/**
 * Helper class to refactor common functionality for figuring out type id to
 * use, and resolving from type id back to actual type (subtypes).
 */
public abstract class TypeIdResolverBase
{
  public final TypeFactory config;

  /**
   * Base type; may be null.
   */
  public final JavaType baseType;

  /**
   * Leaves both config and baseType null, so a subclass that uses config needs the two-argument
   * constructor.
   */
  public TypeIdResolverBase() {
    this(null, null);
  }
  /**
   * @param bt Base type to use
   */
  public TypeIdResolverBase(JavaType bt, TypeFactory p)
  {
    baseType = bt;
    config = p;
  }

  public abstract String idFromValue(Object value);
  public abstract String idFromValueAndType(Class type, Object value);
  public abstract JavaType typeFromId(String id, DatabindContext context);
  public abstract String getDescForKnownTypeIds();
}
