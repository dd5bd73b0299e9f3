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
  public final TypeFactory typeFactory;

  /**
   * Base type; may be null.
   */
  public final JavaType baseType;

  /**
   * Leaves both typeFactory and baseType null, so a subclass that uses typeFactory needs the two-argument
   * constructor.
   */
  public TypeIdResolverBase() {
    this(null, null);
  }
  /**
   * @param baseType Base type to use
   */
  public TypeIdResolverBase(JavaType baseType, TypeFactory typeFactory)
  {
    this.baseType = baseType;
    this.typeFactory = typeFactory;
  }

  public abstract String idFromValue(Object value);
  public abstract String idFromValueAndType(Class type, Object value);
  public abstract JavaType typeFromId(String id, DatabindContext context);
  public abstract String getDescForKnownTypeIds();
}
