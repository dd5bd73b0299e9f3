package com.miverix.api.types;

import static org.junit.Assert.assertEquals;

import com.assemblyai.api.core.ObjectMappers;

import java.util.Optional;

import org.junit.Test;

/** The copy of the AssemblyAI SDK's Error reads and writes the error body as the SDK's own does. */
public class ErrorTest {
    @Test
    public void readsTheServiceErrorBodyLikeTheSdk() throws Exception {
        String body = "{\"error\":\"Audio too short\",\"status\":\"error\",\"request_id\":\"r1\"}";
        Error error = ObjectMappers.JSON_MAPPER.readValue(body, Error.class);
        assertEquals("Audio too short", error.getError());
        assertEquals(Optional.of("error"), error.getStatus());
        assertEquals("r1", error.getAdditionalProperties().get("request_id"));
        assertEquals(ObjectMappers.JSON_MAPPER.readValue(body, com.assemblyai.api.types.Error.class).toString(), error.toString());
    }
}
