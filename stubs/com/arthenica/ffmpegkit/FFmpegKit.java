// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, not served here): com.arthenica.ffmpegkit.FFmpegKit.
// Runs Debian's ffmpeg binary with the given arguments and reports its return code and log.
package com.arthenica.ffmpegkit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKit {
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ffmpeg-kit");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpegKit() {
    }

    /** Runs the command on the calling thread and returns the ended session. */
    public static FFmpegSession execute(String command) {
        return executeWithArguments(FFmpegKitConfig.parseArguments(command));
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = FFmpegSession.create(arguments);
        session.run();
        return session;
    }

    /** Starts the command on a background thread; completeCallback gets the session when it ends. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command), completeCallback);
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback) {
        return executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command), completeCallback, logCallback);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        return executeWithArgumentsAsync(arguments, completeCallback, null);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback) {
        FFmpegSession session = FFmpegSession.create(arguments, completeCallback, logCallback);
        executor.execute(() -> {
            session.run();
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        });
        return session;
    }

    /** Cancels every running session. */
    public static void cancel() {
        FFmpegKitConfig.cancelRunning(0L);
    }

    /** Cancels the running session with this id. */
    public static void cancel(long sessionId) {
        FFmpegKitConfig.cancelRunning(sessionId);
    }
}
