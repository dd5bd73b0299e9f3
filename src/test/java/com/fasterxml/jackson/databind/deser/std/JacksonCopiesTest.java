/*
 * Tests ObjectNodeDeserializer, NodeDeserializer, MapReferring, TypeNameIdResolver and
 * TypeSerializerBase against what plain Jackson produces. The tree tests compare results with
 * ObjectMapper.readTree output from a mapper without the module. The forward-reference test binds
 * a ReadableObjectId and checks the order of entries in the map. The type-id test writes an
 * object's type prefix and suffix through an anonymous TypeSerializerBase, then compares the JSON
 * text.
 */
package com.fasterxml.jackson.databind.deser.std;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.annotation.ObjectIdGenerator;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.WritableTypeId;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.deser.UnresolvedForwardReference;
import com.fasterxml.jackson.databind.deser.impl.ReadableObjectId;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.annotation.SimpleObjectIdResolver;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;

import typeresolution.TypeNameIdResolver;
import typeresolution.TypeSerializerBase;

/** The Jackson copies (ObjectNodeDeserializer, NodeDeserializer, MapReferring and typeresolution) do their databind counterparts' work. */
public class JacksonCopiesTest {
    /**
     * Mixes a string, a number, an array, a nested object and a null, so the comparison covers
     * each kind of node.
     */
    private static final String JSON = "{\"title\":\"Intro\",\"speed\":3,\"tags\":[\"a\",{\"b\":null}]}";

    @Test
    public void nodeDeserializersReadJsonIntoTrees() throws Exception {
        // Registering both deserializers routes readValue(ObjectNode) and readTree through them.
        ObjectMapper mapper = new ObjectMapper().registerModule(new SimpleModule()
                .addDeserializer(ObjectNode.class, ObjectNodeDeserializer.instance).addDeserializer(JsonNode.class, NodeDeserializer.instance));
        JsonNode expected = new ObjectMapper().readTree(JSON);
        assertEquals(expected, mapper.readValue(JSON, ObjectNode.class));
        assertEquals(expected, mapper.readTree(JSON));
        // A top-level array with a nested array checks the non-object path.
        assertEquals(new ObjectMapper().readTree("[1,[\"a\"]]"), mapper.readTree("[1,[\"a\"]]"));
        // update mode fills the node it is given
        ObjectNode into = mapper.createObjectNode().put("keep", 1);
        // Update mode must add speed and keep the existing keep entry.
        mapper.readerForUpdating(into).readValue("{\"speed\":5}");
        assertEquals("{\"keep\":1,\"speed\":5}", into.toString());
    }

    @Test
    public void mapEntryWaitingForAForwardReferenceIsFilledWhenItResolves() throws Exception {
        ReadableObjectId id = new ReadableObjectId(new ObjectIdGenerator.IdKey(Object.class, Object.class, "ref1"));
        // bindItem registers the value with the resolver, so one must be set first.
        id.setResolver(new SimpleObjectIdResolver());
        Map<Object, Object> map = new LinkedHashMap<>();
        // The pending entry goes under key script once the reference resolves.
        MapReferring waiting = new MapReferring(map, new UnresolvedForwardReference(null, "pending", JsonLocation.NA, id), Object.class, "script");
        // next holds entries read after the pending one; they must follow it in the map.
        waiting.next.put("after", 2);
        id.appendReferring(waiting);
        // Binding the id resolves every referring entry appended to it, including this one.
        id.bindItem("resolved");
        // LinkedHashMap keeps insertion order, so script comes before after only if the resolved
        // value is put first and next is copied in afterwards.
        assertEquals("{script=resolved, after=2}", map.toString());
    }

    @JsonTypeName("script")
    static class Script {
    }

    @Test
    public void typeNameIdResolverWritesAndResolvesTypeIds() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        SerializationConfig config = mapper.getSerializationConfig();
        HashMap<String, JavaType> ids = new HashMap<>(Map.of("script", config.constructType(Script.class)));
        // The id-to-type map holds just script; the type-to-id map starts empty.
        TypeNameIdResolver resolver = new TypeNameIdResolver(config, config.constructType(Object.class), new ConcurrentHashMap<>(), ids);
        assertEquals(Script.class, resolver.typeFromId("script", null).getRawClass());

        // The anonymous subclass supplies the abstract members with minimal bodies; writing goes
        // through the resolver passed to the constructor.
        TypeSerializerBase serializer = new TypeSerializerBase(resolver, null) {
            @Override public TypeSerializer forProperty(BeanProperty prop) { return this; }
            @Override public JsonTypeInfo.As getTypeInclusion() { return JsonTypeInfo.As.PROPERTY; }
            @Override public TypeIdResolver getTypeIdResolver() { return null; }
        };
        StringWriter out = new StringWriter();
        JsonGenerator generator = mapper.createGenerator(out);
        WritableTypeId typeId = new WritableTypeId(new Script(), JsonToken.START_OBJECT);
        // With METADATA_PROPERTY under @type, the prefix opens the object and writes the id as its
        // first property.
        typeId.include = WritableTypeId.Inclusion.METADATA_PROPERTY;
        typeId.asProperty = "@type";
        // The suffix takes the value the prefix returned and closes the object it opened.
        serializer.writeTypeSuffix(generator, serializer.writeTypePrefix(generator, typeId));
        generator.flush();
        // The id written is script, the name the resolver gives Script.
        assertEquals("{\"@type\":\"script\"}", out.toString());
    }
}
