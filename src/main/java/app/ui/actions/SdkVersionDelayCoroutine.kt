package app.ui.actions

import android.os.Build
import kotlinx.coroutines.delay

// Waits longer on Android 8.0 (API 26) and below
suspend fun sdkVersionDelay() {
    // 1000 ms on API 26 or lower, 200 ms otherwise. Cancellation ends either wait early.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
        delay(1000)
    } else {
        delay(200)
    }
}
