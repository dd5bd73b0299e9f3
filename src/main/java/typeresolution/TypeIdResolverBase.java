package typeresolution;

import databind.ResolutionContext;
import databind.ValueType;

import types.TypeResolver;

/**
 * Helper class to refactor common functionality for figuring out type id to
 * use, and resolving from type id back to actual type (subtypes).
 */
public abstract class TypeIdResolverBase
{
  public final TypeResolver config;

  /**
   * Base type; may be null.
   */
  public final ValueType baseType;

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
  public TypeIdResolverBase(ValueType bt, TypeResolver p)
  {
    baseType = bt;
    config = p;
  }

  public abstract String idFromValue(Object value);
  public abstract String idFromValueAndType(Class type, Object value);
  public abstract ValueType typeFromId(String id, ResolutionContext context);
  public abstract String getDescForKnownTypeIds();
}
