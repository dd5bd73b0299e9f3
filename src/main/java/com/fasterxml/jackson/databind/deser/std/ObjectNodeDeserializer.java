/*
 * Reads JSON into an ObjectNode, either a new one or, in update mode, one that the caller passes
 * in. A start-object token or a field name begins the content. deserialize also turns an
 * end-object token into an empty node, and any other token goes to the context's unexpected-token
 * handler. Each call makes a fresh ContainerStack for the base class's reading methods.
 */
package com.fasterxml.jackson.databind.deser.std;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ObjectNodeDeserializer extends BaseNodeDeserializer {
    /**
     * Shared instance built with Boolean.TRUE.
     */
    public static final ObjectNodeDeserializer instance = new ObjectNodeDeserializer(ObjectNode.class, Boolean.TRUE);

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
        ObjectNode readRemaining;
        // nodeFactory.getClass() below throws NullPointerException if the factory is null.
        JsonNodeFactory nodeFactory = ctxt.getNodeFactory();
        // The parser is on the object's opening token, and the fields are read into the new node.
        if (jsonParser.isExpectedStartObjectToken()) {
            nodeFactory.getClass();
            ObjectNode objectNode = new ObjectNode(nodeFactory);
            _deserializeContainerNoRecursion(jsonParser, ctxt, nodeFactory, new BaseNodeDeserializer.ContainerStack(), objectNode);
            readRemaining = objectNode;
        } else if (jsonParser.hasToken(JsonToken.FIELD_NAME)) {
            // A FIELD_NAME token means the opening brace was already consumed, so reading starts
            // at the current name.
            readRemaining = _deserializeObjectAtName(jsonParser, ctxt, nodeFactory, new BaseNodeDeserializer.ContainerStack());
        } else {
            // Apart from the two cases above, only an end-of-object token is accepted, and it
            // yields an empty object.
            if (!jsonParser.hasToken(JsonToken.END_OBJECT)) {
                ctxt.handleUnexpectedToken(ObjectNode.class, jsonParser);
                // handleUnexpectedToken is expected to throw. throw null ends the branch for the
                // compiler, and it raises NullPointerException if the handler returns.
                throw null;
            }
            nodeFactory.getClass();
            readRemaining = new ObjectNode(nodeFactory);
        }
        return readRemaining;
    }

    @Override
    public final JsonDeserializer _createWithMerge(boolean mergeArrays, boolean mergeObjects) {
        // The merge flags are carried into a new instance built from this one.
        return new ObjectNodeDeserializer(this, mergeArrays, mergeObjects);
    }

    public ObjectNodeDeserializer(Class valueClass, Boolean supportsUpdates) {
        super(valueClass, supportsUpdates);
    }

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext ctxt, Object intoValue) throws IOException {
        // Update mode fills the caller's node from jsonParser instead of creating a new one.
        ObjectNode objectNode = (ObjectNode) intoValue;
        // Only an object start or a field name can update a node. An end-object token, which
        // deserialize accepts, is rejected here.
        if (jsonParser.isExpectedStartObjectToken() || jsonParser.hasToken(JsonToken.FIELD_NAME)) {
            // updateObject returns the node it filled; the cast restores the declared type.
            return (ObjectNode) updateObject(jsonParser, ctxt, objectNode, new BaseNodeDeserializer.ContainerStack());
        }
        ctxt.handleUnexpectedToken(ObjectNode.class, jsonParser);
        throw null;
    }

    public ObjectNodeDeserializer(BaseNodeDeserializer base, boolean mergeArrays, boolean mergeObjects) {
        super(base, mergeArrays, mergeObjects);
    }
}
