/*
 * Base for type serializers that takes type ids from a TypeIdResolverBase and writes them through
 * the JsonGenerator's type prefix and suffix calls. The suffix should only be written for the
 * non-null handle that writeTypePrefix returned.
 */
package typeresolution;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;

/**
 * Intermediate base class for type serializers.
 */
public abstract class TypeSerializerBase
    extends TypeSerializer
{
  public final TypeIdResolverBase idResolver;

  public final BeanProperty property;

  public TypeSerializerBase(TypeIdResolverBase idRes,
      BeanProperty property)
  {
    idResolver = idRes;
    this.property = property;
  }

  @Override
  public String getPropertyName() {
    // Returns null, so no type property name is set at this level.
    return null;
  }

  @Override
  public WritableTypeId writeTypePrefix(JsonGenerator generator,
      WritableTypeId typeId) throws IOException
  {
    // An id the caller has already supplied is kept, and the resolver is only asked when the id is
    // missing.
    if (typeId.id == null) {
      Object value = typeId.forValue;
      Class serType = (Class) typeId.forValueType;
      // Without a declared value type, the id comes from the runtime class of the value.
      if (serType == null) {
        typeId.id = idResolver.idFromValue(value);
      } else {
        typeId.id = idResolver.idFromValueAndType(serType, value);
      }
    }
    if (typeId.id == null) {
      // Returning null tells the caller that no prefix was written.
      return null;
    }
    generator.writeTypePrefix(typeId);
    return typeId;
  }

  @Override
  public WritableTypeId writeTypeSuffix(JsonGenerator generator,
      WritableTypeId typeId) throws IOException
  {
    // A null handle from writeTypePrefix means there is no prefix to close.
    if (typeId == null) {
      return null;
    }
    generator.writeTypeSuffix(typeId);
    return typeId;
  }

}
