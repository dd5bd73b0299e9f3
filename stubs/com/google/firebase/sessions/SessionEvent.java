// Stand-in for com.google.firebase.sessions.SessionEvent (firebase-sessions, not served here): the
// session-start event sent to the backend.
package com.google.firebase.sessions;

public final class SessionEvent {
    public final String eventType;
    public final String sessionId;
    public final long eventTimestampUs;

    public SessionEvent(String eventType, String sessionId, long eventTimestampUs) {
        this.eventType = eventType;
        this.sessionId = sessionId;
        this.eventTimestampUs = eventTimestampUs;
    }
}
