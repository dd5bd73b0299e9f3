// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, not served here): com.arthenica.ffmpegkit.FFmpegSession.
// A session runs Debian's ffmpeg binary as a child process with the session's arguments.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** One ffmpeg run: its arguments, state, log lines and return code. */
public class FFmpegSession {
    private static final AtomicLong sessionIdGenerator = new AtomicLong(1);

    private final long sessionId;
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private final LogCallback logCallback;
    private final List<Log> logs = Collections.synchronizedList(new ArrayList<>());
    private final Date createTime = new Date();
    private volatile Date startTime;
    private volatile Date endTime;
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;
    private volatile Process process;
    private volatile boolean cancelled;

    protected FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback) {
        this.sessionId = sessionIdGenerator.getAndIncrement();
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
    }

    public static FFmpegSession create(String[] arguments) {
        return new FFmpegSession(arguments, null, null);
    }

    public static FFmpegSession create(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        return new FFmpegSession(arguments, completeCallback, null);
    }

    public static FFmpegSession create(String[] arguments, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback) {
        return new FFmpegSession(arguments, completeCallback, logCallback);
    }

    /** Runs ffmpeg on the calling thread until it exits; the log lines are reported as they come. */
    void run() {
        startTime = new Date();
        state = SessionState.RUNNING;
        try {
            List<String> command = new ArrayList<>();
            command.add(FFmpegKitConfig.getFFmpegBinary());
            // FFmpegKit's ffmpeg never waits for keyboard input; -nostdin gives the binary the same.
            command.add("-nostdin");
            command.addAll(Arrays.asList(arguments));
            ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
            String fontconfigPath = FFmpegKitConfig.getFontconfigConfigurationPath();
            if (fontconfigPath != null) {
                builder.environment().put("FONTCONFIG_PATH", fontconfigPath);
            }
            FFmpegKitConfig.addRunning(this);
            process = builder.start();
            if (cancelled) {
                process.destroy();
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    addLog(new Log(sessionId, line + "\n"));
                }
            }
            int exitCode = process.waitFor();
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exitCode);
            state = SessionState.COMPLETED;
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            failStackTrace = trace.toString();
            state = SessionState.FAILED;
        } finally {
            FFmpegKitConfig.removeRunning(this);
            endTime = new Date();
        }
    }

    /** Stops the running ffmpeg process; its session then ends with return code 255. */
    public void cancel() {
        // The flag is set even when the session is not running, so a session cancelled before
        // run() kills its process right after it starts and ends with ReturnCode.CANCEL;
        // FFmpegKit's own cancel does nothing unless the session is running.
        cancelled = true;
        Process running = process;
        if (running != null) {
            running.destroy();
        }
    }

    private void addLog(Log log) {
        logs.add(log);
        if (logCallback != null) {
            logCallback.apply(log);
        }
        LogCallback global = FFmpegKitConfig.getLogCallback();
        if (global != null) {
            global.apply(log);
        }
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    public String getCommand() {
        return FFmpegKitConfig.argumentsToString(arguments);
    }

    public FFmpegSessionCompleteCallback getCompleteCallback() {
        return completeCallback;
    }

    public LogCallback getLogCallback() {
        return logCallback;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    /** Milliseconds between start and end, or 0 while the session has not ended. */
    public long getDuration() {
        Date start = startTime;
        Date end = endTime;
        return start != null && end != null ? end.getTime() - start.getTime() : 0;
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public List<Log> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    /**
     * Returns only the logs held at the time of the call; FFmpegKit's version first waits a few
     * seconds for log messages still in transit, which this stub never has, since run() adds each
     * line on its own thread before it returns.
     */
    public String getAllLogsAsString() {
        StringBuilder all = new StringBuilder();
        for (Log log : getLogs()) {
            all.append(log.getMessage());
        }
        return all.toString();
    }

    public String getOutput() {
        return getAllLogsAsString();
    }

    @Override
    public String toString() {
        return "FFmpegSession{sessionId=" + sessionId + ", state=" + state + ", returnCode=" + returnCode
                + ", command='" + getCommand() + "'}";
    }
}
