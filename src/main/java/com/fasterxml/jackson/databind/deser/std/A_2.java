package com.fasterxml.jackson.databind.deser.std;

import bind.DeserializationContext;
import bind.ValueDeserializer;

import node.ContainerState;
import node.NodeFactory;
import node.ObjectNode;

import parser.JsonParser;
import parser.JsonToken;

public final class A_2 extends f_2 {
    /**
     * Shared instance built with Boolean.TRUE.
     */
    public static final A_2 c0 = new A_2(ObjectNode.class, Boolean.TRUE);

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext ctxt) {
        ObjectNode readRemaining;
        // nodeFactory.getClass() below throws NullPointerException if the factory is null.
        NodeFactory nodeFactory = ctxt.config.nodeFactory;
        if (jsonParser.isExpectedStartObjectToken()) {
            nodeFactory.getClass();
            ObjectNode objectNode = new ObjectNode(nodeFactory);
            f(jsonParser, ctxt, nodeFactory, new ContainerState(0, 0), objectNode);
            readRemaining = objectNode;
        } else if (jsonParser.hasToken(JsonToken.FIELD_NAME)) {
            readRemaining = g(jsonParser, ctxt, nodeFactory, new ContainerState(0, 0));
        } else {
            // Apart from the two cases above, only an end-of-object token is accepted, and it
            // yields an empty object.
            if (!jsonParser.hasToken(JsonToken.END_OBJECT)) {
                ctxt.handleUnexpectedToken(ObjectNode.class, jsonParser);
                throw null;
            }
            nodeFactory.getClass();
            readRemaining = new ObjectNode(nodeFactory);
        }
        return readRemaining;
    }

    @Override
    public final ValueDeserializer d(boolean flagA, boolean flagB) {
        return new A_2(this, flagA, flagB);
    }

    public A_2(Class cls, Boolean bool) {
        super(cls, bool);
    }

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext ctxt, Object intoValue) {
        // Update mode fills the caller's node through p instead of creating a new one.
        ObjectNode objectNode = (ObjectNode) intoValue;
        if (jsonParser.isExpectedStartObjectToken() || jsonParser.hasToken(JsonToken.FIELD_NAME)) {
            return (ObjectNode) p(jsonParser, ctxt, objectNode, new ContainerState(0, 0));
        }
        ctxt.handleUnexpectedToken(ObjectNode.class, jsonParser);
        throw null;
    }

    public A_2(f_2 baseStdDeserializer, boolean flagA, boolean flagB) {
        super(baseStdDeserializer, flagA, flagB);
    }
}
