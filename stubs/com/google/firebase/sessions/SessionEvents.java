// Stand-in for com.google.firebase.sessions.SessionEvents (firebase-sessions, not served here): the
// JSON encoder of session events.
package com.google.firebase.sessions;

import com.google.firebase.encoders.DataEncoder;
import com.google.gson.Gson;

public final class SessionEvents {
    public static final DataEncoder SESSION_EVENT_ENCODER = value -> new Gson().toJson(value);

    private SessionEvents() {
    }
}
