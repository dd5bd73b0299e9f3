package typeresolution;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DatabindContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.cfg.MapperConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A type id resolver that uses type names: the annotated type name when annotations
 * are enabled and one is found, else the simple name of the class.
 */
public final class TypeNameIdResolver
    extends TypeIdResolverBase
    implements Serializable
{
  /**
   * Full mapper configuration, used for settings and annotation lookups; the inherited
   * typeFactory only builds the types.
   */
  public final MapperConfig config;

  public final HashMap idToType;

  public final boolean ignoreCase;

  /**
   * Cache from class name to resolved type id.
   */
  public final ConcurrentHashMap nameCache;

  public TypeNameIdResolver(
      MapperConfig cfg,
      JavaType baseType,
      ConcurrentHashMap nameCache,
      HashMap idToType)
  {
    super(baseType, cfg.getTypeFactory());
    this.config = cfg;
    this.nameCache = nameCache;
    this.idToType = idToType;
    // Read once here, so later changes to the setting do not affect this resolver. When enabled,
    // only lowercase keys in idToType can match, because typeFromId lowercases the id first.
    ignoreCase = cfg.isEnabled(MapperFeature.ACCEPT_CASE_INSENSITIVE_VALUES);
  }

  @Override
  public final String getDescForKnownTypeIds() {
    // TreeSet gives a sorted listing, and only concrete types are listed.
    final TreeSet set = new TreeSet<>();
    for (Map.Entry entry : (Set<Map.Entry>) idToType.entrySet()) {
      final JavaType type = (JavaType) entry.getValue();
      if (type.isConcrete()) {
          set.add(entry.getKey());
      }
    }
    return set.toString();
  }

  @Override
  public final String idFromValue(Object value) {
    // value must be non-null, since its runtime class supplies the id.
    return this.idFromClass(value.getClass());
  }

  @Override
  public final String idFromValueAndType(
      Class valueType,
      Object value)
  {
    // A null value falls back to the declared type. Otherwise the runtime class wins, so a
    // subclass instance gets its own id.
    if (value == null) {
      return this.idFromClass(valueType);
    } else {
      return this.idFromClass(value.getClass());
    }
  }

  /**
   * Resolves the provided type id to its type, ignoring case if so configured.
   *
   * @param value Type id used for lookup.
   * @return The resolved type, or {@code null} if the id is unknown.
   */
  @Override
  public final JavaType typeFromId(String value, DatabindContext context) {
    // value must be non-null when ignoreCase is set.
    value = ignoreCase ? value.toLowerCase() : value;
    return (JavaType) idToType.get(value);
  }

  /**
   * Returns the type id of the passed {@code clazz}: the annotated type name if annotations
   * are enabled and one is found, else the simple class name. Results are cached by class name.
   *
   * @param clazz Class.
   * @return The type id, or {@code null} if {@code clazz} is {@code null}.
   */
  public final String idFromClass(Class clazz) {
    if (clazz == null) {
      return null;
    }
    String name = clazz.getName();
    ConcurrentHashMap cache = nameCache;
    // Cached by the requested class name, but the id itself comes from the raw class of the
    // constructed type.
    String typeId = (String) cache.get(name);

    if (typeId == null) {
      Class superType = typeFactory.constructType(clazz).getRawClass();
      String annotFriendly = null;

      MapperConfig cfg = config;
      if (cfg.isEnabled(MapperFeature.USE_ANNOTATIONS)) {
        BeanDescription superBean = cfg.introspectClassAnnotations(superType);
        annotFriendly = cfg.getAnnotationIntrospector().findTypeName(superBean.getClassInfo());
      }

      if (annotFriendly == null) {
        // For example, "com.example.Foo" becomes "Foo" and "a.Outer$Inner" becomes "Outer$Inner",
        // because only '.' splits. A default-package class keeps its whole name.
        String fullName = superType.getName();
        typeId = fullName;
        int ix = fullName.lastIndexOf('.');
        if (ix >= 0) {
            typeId = fullName.substring(ix + 1);
        }
      } else {
        typeId = annotFriendly;
      }
      cache.put(name, typeId);
    }
    return typeId;
  }

  @Override
  public final String toString() {
    return String.format("[%s; id-to-type=%s]", TypeNameIdResolver.class.getName(), idToType);
  }
}
