/*
 * Jackson deserializer that builds a JsonNode tree from the parser's current position, with nodes
 * made by the context's node factory. deserialize picks the node kind from the current token id.
 * Objects and arrays are filled without recursion through a ContainerStack, while field-name
 * starts and scalars go to BaseNodeDeserializer helpers. _createWithMerge gives a copy carrying
 * merge flags, and supportsUpdate reports the Boolean given at construction.
 */
package com.fasterxml.jackson.databind.deser.std;

import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.NullNode;

import java.io.IOException;
import com.fasterxml.jackson.databind.node.ObjectNode;

import com.fasterxml.jackson.core.JsonParser;

public final class NodeDeserializer extends BaseNodeDeserializer {
    /**
     * Shared instance; unlike ObjectNodeDeserializer it passes a null Boolean.
     */
    public static final NodeDeserializer instance = new NodeDeserializer(JsonNode.class, null);

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
        // A fresh stack per call holds the open containers while nested arrays and objects are
        // filled iteratively.
        BaseNodeDeserializer.ContainerStack containerState = new BaseNodeDeserializer.ContainerStack();
        JsonNodeFactory nodeFactory = ctxt.getNodeFactory();
        // Choose the node kind from the id of the current token
        int currentTokenId = jsonParser.getCurrentTokenId();
        // Ids 1 and 3 build a node and fill it through _deserializeContainerNoRecursion, 2 gives an
        // empty ObjectNode, 5 goes to _deserializeObjectAtName, and any other id to _deserializeAnyScalar.
        if (currentTokenId != 1) {
            // Id 2 is Jackson's ID_END_OBJECT: the parser already sits past the opening brace, so
            // the result is an empty object, as for input {}.
            if (currentTokenId == 2) {
                // getClass() here only forces a null check on the factory, so a null factory
                // throws NullPointerException before any node is built.
                nodeFactory.getClass();
                return new ObjectNode(nodeFactory);
            }
            // Id 3 is ID_START_ARRAY and 5 is ID_FIELD_NAME, where an object's first field name is
            // already current. Other ids, scalars included, take the scalar path.
            if (currentTokenId != 3) {
                return currentTokenId != 5 ? _deserializeAnyScalar(jsonParser, ctxt) : _deserializeObjectAtName(jsonParser, ctxt, nodeFactory, containerState);
            }
            nodeFactory.getClass();
            ArrayNode jsonNode = new ArrayNode(nodeFactory);
            // The array is filled in place from the tokens that follow, so this same instance is
            // returned.
            _deserializeContainerNoRecursion(jsonParser, ctxt, nodeFactory, containerState, jsonNode);
            return jsonNode;
        }
        nodeFactory.getClass();
        // Id 1 is ID_START_OBJECT; the new object is filled in place, like the array above.
        ObjectNode objectNode = new ObjectNode(nodeFactory);
        _deserializeContainerNoRecursion(jsonParser, ctxt, nodeFactory, containerState, objectNode);
        return objectNode;
    }

    @Override
    public final JsonDeserializer _createWithMerge(boolean mergeArrays, boolean mergeObjects) {
        // Built through the copying constructor below, from this deserializer plus the two merge
        // flags.
        return new NodeDeserializer(this, mergeArrays, mergeObjects);
    }

    public NodeDeserializer(Class valueClass, Boolean supportsUpdates) {
        super(valueClass, supportsUpdates);
    }

    @Override
    public final Object getAbsentValue(DeserializationContext ctxt) {
        // An absent value stays Java null, while an explicit null becomes the NullNode instance.
        return null;
    }

    @Override
    public final Object getNullValue(DeserializationContext ctxt) {
        ctxt.getNodeFactory().getClass();
        // NullNode.getInstance() returns a shared instance, so every explicit JSON null maps to
        // the same object; the factory is only null-checked.
        return NullNode.getInstance();
    }

    @Override
    public final Boolean supportsUpdate(DeserializationConfig deserializationConfig) {
        // For the shared instance this is null, not true or false.
        return _supportsUpdates;
    }

    public NodeDeserializer(BaseNodeDeserializer base, boolean mergeArrays, boolean mergeObjects) {
        super(base, mergeArrays, mergeObjects);
    }
}
