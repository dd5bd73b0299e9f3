// Stand-in for the app's web services, run on this machine: the OpenAI chat-completions endpoint
// (POST /v1/chat/completions, used to write and to translate scripts) and the report endpoint
// (POST /report), plus the transcription API behind the AssemblyAI SDK (TranscriptionService).
// Answers are made from what each request carries: the topic, tone, audience and length of a script
// prompt, the target language and text of a translation prompt, the speech in uploaded audio.
// Other services add their routes with route(...).
// Tests and the start command start it and point the app at it with pointAppHere().
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** A request as a route sees it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;
        /** The body as sent (uploads are binary). */
        public final byte[] bytes;

        Request(String method, String path, String query, Map<String, String> headers, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        /** A header by name, ignoring case, or null. */
        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }

        public JsonObject json() {
            JsonElement element = new JsonParser().parse(body.isEmpty() ? "{}" : body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    /** A reply: status, content type and body. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, Object value) {
            String text = value instanceof JsonElement ? value.toString() : new Gson().toJson(value);
            return new Response(status, "application/json", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers one route. */
    public interface Route {
        Response handle(Request request) throws IOException;
    }

    private final Map<String, Route> routes = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Every request received, oldest first, for tests to inspect. */
    public final List<Request> received = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong();
    private HttpServer server;

    public StandInServer() {
        route("POST", "/v1/chat/completions", this::chatCompletions);
        route("POST", "/report", this::report);
        new TranscriptionService().addRoutes(this);
    }

    /**
     * Adds (or replaces) the route for method and path. A path ending in "/*" matches every path
     * below it; exact paths win over such prefixes.
     */
    public StandInServer route(String method, String path, Route route) {
        routes.put(method.toUpperCase() + " " + path, route);
        return this;
    }

    /** Starts on the loopback address; port 0 picks a free port. */
    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String host() {
        return server.getAddress().getAddress().getHostAddress();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL of this server, ending in a slash. */
    public String baseUrl() {
        return "http://" + host() + ":" + port() + "/";
    }

    /**
     * Sets the app's settings (Defaults) to this server: the API base URL and the connectivity
     * probe address. Call before the app reads them.
     */
    public StandInServer pointAppHere() {
        System.setProperty("zalvalix.baseUrl", baseUrl());
        System.setProperty("zalvalix.probeHost", host());
        System.setProperty("zalvalix.probePort", String.valueOf(port()));
        System.setProperty("zalvalix.transcriptionUrl", "http://" + host() + ":" + port());
        return this;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, String.join(",", v)));
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request request = new Request(method, path, exchange.getRequestURI().getQuery(), headers, body);
            received.add(request);
            Route route = find(method, path);
            Response response;
            if (route == null) {
                response = error(404, "No route for " + method + " " + path);
            } else {
                try {
                    response = route.handle(request);
                } catch (RuntimeException e) {
                    response = error(400, "Bad request: " + e.getMessage());
                }
            }
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            if (response.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(response.body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private Route find(String method, String path) {
        Route exact = routes.get(method + " " + path);
        if (exact != null) {
            return exact;
        }
        Route best = null;
        int bestLength = -1;
        synchronized (routes) {
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                String key = e.getKey();
                if (key.endsWith("/*") && key.startsWith(method + " ")) {
                    String prefix = key.substring(method.length() + 1, key.length() - 1);
                    if (path.startsWith(prefix) && prefix.length() > bestLength) {
                        best = e.getValue();
                        bestLength = prefix.length();
                    }
                }
            }
        }
        return best;
    }

    /** An OpenAI-style error reply. */
    public static Response error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", status == 401 ? "invalid_request_error" : "server_error");
        JsonObject root = new JsonObject();
        root.add("error", error);
        return Response.json(status, root);
    }

    // ---- chat completions ----

    private static final Pattern TRANSLATE = Pattern.compile(
            "(?s)Translate the following text from language code (\\S+) to language code (\\S+?)\\..*?\\n\\n(.*)");
    private static final Pattern TOPIC = Pattern.compile("(?s)about (.+?)\\. The script");
    private static final Pattern AUDIENCE = Pattern.compile("(?s)suitable for an? (.+?) and keep");
    private static final Pattern TONE = Pattern.compile("(?s)keep the tone (.+?)\\.");
    private static final Pattern LENGTH = Pattern.compile("length of the script should be (\\d+)");

    private Response chatCompletions(Request request) {
        String auth = request.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer")) {
            return error(401, "You didn't provide an API key.");
        }
        JsonObject body = request.json();
        JsonArray messages = body.has("messages") && body.get("messages").isJsonArray()
                ? body.getAsJsonArray("messages") : new JsonArray();
        String prompt = lastUserContent(messages);
        if (prompt == null || prompt.trim().isEmpty()) {
            return error(400, "'messages' must contain a user message with content");
        }
        String model = body.has("model") ? body.get("model").getAsString() : "gpt-3.5-turbo";
        int maxTokens = body.has("max_tokens") ? body.get("max_tokens").getAsInt() : 0;

        String answer = answer(prompt);
        String finishReason = "stop";
        // Roughly one token per word: a reply longer than max_tokens is cut, as the real service does.
        if (maxTokens > 0) {
            String[] words = answer.split(" ");
            if (words.length > maxTokens) {
                answer = String.join(" ", java.util.Arrays.copyOf(words, maxTokens));
                finishReason = "length";
            }
        }

        JsonObject message = new JsonObject();
        message.addProperty("role", "assistant");
        message.addProperty("content", answer);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", message);
        choice.addProperty("finish_reason", finishReason);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject usage = new JsonObject();
        int promptTokens = prompt.split("\\s+").length;
        int completionTokens = answer.isEmpty() ? 0 : answer.split("\\s+").length;
        usage.addProperty("prompt_tokens", promptTokens);
        usage.addProperty("completion_tokens", completionTokens);
        usage.addProperty("total_tokens", promptTokens + completionTokens);
        JsonObject root = new JsonObject();
        root.addProperty("id", "chatcmpl-standin-" + ids.incrementAndGet());
        root.addProperty("object", "chat.completion");
        root.addProperty("created", System.currentTimeMillis() / 1000L);
        root.addProperty("model", model);
        root.add("choices", choices);
        root.add("usage", usage);
        return Response.json(200, root);
    }

    private static String lastUserContent(JsonArray messages) {
        String content = null;
        for (JsonElement element : messages) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject m = element.getAsJsonObject();
            String role = m.has("role") ? m.get("role").getAsString() : "user";
            if ("user".equals(role) && m.has("content") && m.get("content").isJsonPrimitive()) {
                content = m.get("content").getAsString();
            }
        }
        return content;
    }

    /** The reply to a prompt: a translation marked with its target language, or a script. */
    static String answer(String prompt) {
        Matcher translate = TRANSLATE.matcher(prompt);
        if (translate.matches()) {
            String target = translate.group(2);
            String text = translate.group(3).trim();
            return "[" + target + "] " + text;
        }
        String topic = group(TOPIC, prompt);
        if (topic == null) {
            // Any other prompt: answer with its own words, so the reply follows the request.
            return "Reply to: " + prompt.trim();
        }
        String audience = group(AUDIENCE, prompt);
        String tone = group(TONE, prompt);
        String length = group(LENGTH, prompt);
        List<String> sentences = new ArrayList<>();
        sentences.add("Welcome! Today we talk about " + topic + ".");
        if (tone != null) {
            sentences.add("This script keeps a " + tone.toLowerCase() + " tone from start to finish.");
        }
        if (audience != null) {
            sentences.add("It is written for a " + audience + ".");
        }
        sentences.add("First, what " + topic + " is and why it matters.");
        sentences.add("Next, a few points about " + topic + " worth remembering.");
        sentences.add("Finally, one thing to try yourself with " + topic + ".");
        sentences.add("Thanks for watching this video about " + topic + ".");
        String script = String.join(" ", sentences);
        if (length != null) {
            int limit = Integer.parseInt(length);
            // The requested length is in characters: the script stops at the last whole sentence
            // that fits (at least the first one is kept).
            if (limit > 0 && script.length() > limit) {
                StringBuilder cut = new StringBuilder(sentences.get(0));
                for (int i = 1; i < sentences.size(); i++) {
                    if (cut.length() + 1 + sentences.get(i).length() > limit) {
                        break;
                    }
                    cut.append(' ').append(sentences.get(i));
                }
                script = cut.toString();
            }
        }
        return script;
    }

    private static String group(Pattern pattern, String text) {
        Matcher m = pattern.matcher(text);
        return m.find() ? m.group(1).trim() : null;
    }

    // ---- report ----

    private Response report(Request request) {
        JsonObject body = request.json();
        String id = body.has("id") && !body.get("id").isJsonNull() ? body.get("id").getAsString() : "";
        String message = body.has("message") && !body.get("message").isJsonNull() ? body.get("message").getAsString() : "";
        JsonObject root = new JsonObject();
        if (id.isEmpty() || message.isEmpty()) {
            root.addProperty("message", "A report needs an id and a message");
            root.addProperty("status", "error");
            return Response.json(400, root);
        }
        root.addProperty("message", "Report from " + id + " received: " + message);
        root.addProperty("status", "success");
        return Response.json(200, root);
    }

    /** Runs the server until the process ends: port from the first argument (default: any free). */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
