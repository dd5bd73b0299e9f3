/*
 * Holds one startup moment as three millisecond readings (wall-clock epoch time, elapsed realtime
 * and uptime) in final fields, with value equality, a matching hash code and a readable text form.
 */
package app.startup;

public final class StartupTime extends com.google.firebase.StartupTime {
    public final long epochMillis;
    public final long elapsedRealtimeMillis;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtimeMillis, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof com.google.firebase.StartupTime) {
            StartupTime startupTime = (StartupTime) ((com.google.firebase.StartupTime) obj);
            // Two instances are equal only when all three readings match exactly.
            return this.epochMillis == startupTime.epochMillis && this.elapsedRealtimeMillis == startupTime.elapsedRealtimeMillis && this.uptimeMillis == startupTime.uptimeMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtimeMillis;
        long uptime = this.uptimeMillis;
        // Each long is folded to an int by XORing its high and low 32 bits, then mixed in with the
        // multiplier 1000003; for example, epochMillis of 1L<<32 folds to 1, giving (1 ^ 1000003)
        // * 1000003 = 1000002 * 1000003 before the next term.
        return ((((((int) (epoch ^ (epoch >>> 32))) ^ 1000003) * 1000003) ^ ((int) (elapsed ^ (elapsed >>> 32)))) * 1000003) ^ ((int) (uptime ^ (uptime >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StartupTime{epochMillis=");
        sb.append(this.epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(this.elapsedRealtimeMillis);
        sb.append(", uptimeMillis=");
        return sb.append(uptimeMillis).append("}").toString();
    }
}
