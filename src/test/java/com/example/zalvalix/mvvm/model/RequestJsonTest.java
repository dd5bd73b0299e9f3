/*
 * Serializes a chat-completion request with Gson and checks the JSON keys that go over the wire:
 * max_tokens in snake case, and role inside each message.
 */
package com.example.zalvalix.mvvm.model;

import static org.junit.Assert.assertEquals;

import com.example.zalvalix.mvvm.model.request.Message;
import com.example.zalvalix.mvvm.model.request.TextCompletionsParam;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

public class RequestJsonTest {
    @Test
    public void chatCompletionBodyKeepsItsJsonKeys() {
        // Arguments: one message made of its text and its role, then the model, then the token
        // limit of 200.
        TextCompletionsParam param = new TextCompletionsParam(List.of(new Message("Hi", "user")), "gpt", 200);
        JsonObject json = new Gson().toJsonTree(param).getAsJsonObject();
        assertEquals(200, json.get("max_tokens").getAsInt());
        assertEquals("user", json.getAsJsonArray("messages").get(0).getAsJsonObject().get("role").getAsString());
    }
}
