package com.fasterxml.jackson.databind.deser.std;

import bind.DeserializationConfig;
import bind.DeserializationContext;
import bind.Untyped;
import bind.ValueDeserializer;

import node.ContainerState;
import node.JsonNode;
import node.NodeFactory;
import node.NullNode;
import node.ObjectNode;

import parser.JsonParser;

public final class B_2 extends f_2 {
    /**
     * Shared instance; unlike A_2 it passes a null Boolean.
     */
    public static final B_2 c0 = new B_2(Untyped.class, null);

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext ctxt) {
        // One state object serves whichever branch reads nested content.
        ContainerState containerState = new ContainerState(0, 0);
        NodeFactory nodeFactory = ctxt.config.nodeFactory;
        // Choose the node kind from the id of the current token
        int currentTokenId = jsonParser.getCurrentTokenId();
        // Ids 1 and 3 build a node and fill it through f, 2 gives an empty ObjectNode, 5 goes to
        // g, and any other id to e.
        if (currentTokenId != 1) {
            if (currentTokenId == 2) {
                nodeFactory.getClass();
                return new ObjectNode(nodeFactory);
            }
            if (currentTokenId != 3) {
                return currentTokenId != 5 ? e(jsonParser, ctxt) : g(jsonParser, ctxt, nodeFactory, containerState);
            }
            nodeFactory.getClass();
            JsonNode jsonNode = new JsonNode(nodeFactory);
            f(jsonParser, ctxt, nodeFactory, containerState, jsonNode);
            return jsonNode;
        }
        nodeFactory.getClass();
        ObjectNode objectNode = new ObjectNode(nodeFactory);
        f(jsonParser, ctxt, nodeFactory, containerState, objectNode);
        return objectNode;
    }

    @Override
    public final ValueDeserializer d(boolean flagA, boolean flagB) {
        return new B_2(this, flagA, flagB);
    }

    public B_2(Class cls, Boolean bool) {
        super(cls, bool);
    }

    @Override
    public final Object getAbsentValue(DeserializationContext ctxt) {
        // An absent value stays Java null, while an explicit null becomes NullNode.INSTANCE.
        return null;
    }

    @Override
    public final Object getNullValue(DeserializationContext ctxt) {
        // Throws NullPointerException if the factory is null, even though the result does not use
        // it.
        ctxt.config.nodeFactory.getClass();
        return NullNode.INSTANCE;
    }

    @Override
    public final Boolean supportsUpdate(DeserializationConfig deserializationConfig) {
        return X;
    }

    public B_2(f_2 baseStdDeserializer, boolean flagA, boolean flagB) {
        super(baseStdDeserializer, flagA, flagB);
    }
}
