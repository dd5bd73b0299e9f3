package typeresolution;

import app.callbacks.TypeIdHolder;

import databind.PropertyInfo;

import json.TokenWriter;

import serialization.TypeSerializer;

/**
 * Intermediate base class for type serializers.
 */
public abstract class TypeSerializerBase
    extends TypeSerializer
{
  public final TypeIdResolverBase idResolver;

  public final PropertyInfo property;

  public TypeSerializerBase(TypeIdResolverBase idRes,
      PropertyInfo property)
  {
    idResolver = idRes;
    this.property = property;
  }

  @Override
  public String getPropertyName() {
    return null;
  }

  @Override
  public TypeIdHolder writeTypePrefix(TokenWriter generator,
      TypeIdHolder typeId)
  {
    // Computes the id only when the caller gave none. A declared forValueType lets a null value
    // still resolve through its type.
    if (typeId.id == null) {
      Object value = typeId.forValue;
      Class serType = (Class) typeId.forValueType;
      if (serType == null) {
        typeId.id = idResolver.idFromValue(value);
      } else {
        typeId.id = idResolver.idFromValueAndType(serType, value);
      }
    }
    // A null return means nothing was written. writeTypeSuffix also writes nothing when it is
    // handed that null.
    if (typeId.id == null) {
      return null;
    }
    generator.writeTypePrefix(typeId);
    return typeId;
  }

  @Override
  public TypeIdHolder writeTypeSuffix(TokenWriter generator,
      TypeIdHolder typeId)
  {
    if (typeId == null) {
      return null;
    }
    generator.writeTypeSuffix(typeId);
    return typeId;
  }

}
