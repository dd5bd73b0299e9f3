package app.callbacks;

/**
 * App-wide settings and the mutable state that the screens share. The server addresses keep the
 * ones the app names, and each can be pointed elsewhere through a Java system property (or an
 * environment variable of the same name in upper case with dots as underscores), so that runs and
 * tests talk to a server on this machine.
 */
public final class Defaults {
    private Defaults() {
    }

    /** Reads a setting: system property first, then the environment, else the given value. */
    public static String setting(String name, String fallback) {
        String value = System.getProperty(name);
        if (value == null || value.isEmpty()) {
            value = System.getenv(name.toUpperCase().replace('.', '_'));
        }
        return value == null || value.isEmpty() ? fallback : value;
    }

    // Servers
    /** Base URL of the chat-completions and report API; must end in a slash. */
    public static String BASE_URL = setting("zalvalix.baseUrl", "https://api.openai.com/");
    /** Host and port of the connectivity probe (a TCP connect counts as online). */
    public static String PROBE_HOST = setting("zalvalix.probeHost", "8.8.8.8");
    public static int PROBE_PORT = Integer.parseInt(setting("zalvalix.probePort", "53"));
    /** Bearer key sent with every API request. */
    public static String API_KEY = setting("zalvalix.apiKey", "");
    /** Same key as read by the AI screens; a blank key stops a generation before it starts. */
    public static String aiApiKey = API_KEY;
    /** Base URL of the transcription service behind the AssemblyAI SDK (captions), and its key. */
    public static String TRANSCRIPTION_URL = setting("zalvalix.transcriptionUrl", "https://api.assemblyai.com");
    public static String TRANSCRIPTION_API_KEY = setting("zalvalix.transcriptionApiKey", "");
    /** Pin ("sha256/...") for the API host's certificate; blank means no pin. */
    public static String CERTIFICATE_PIN = setting("zalvalix.certificatePin", "");

    // Free attempts (export and save without premium)
    public static final int FREE_ATTEMPTS = 3;
    public static int freeAttempts = FREE_ATTEMPTS;
    public static int defaultFreeAttempts = FREE_ATTEMPTS;

    // Ads
    public static boolean adsEnabled = true;
    public static boolean showAds = true;
    public static boolean interstitialEnabled = true;
    public static boolean pendingDialog;

    // Script handed between the write, preview and record screens
    public static boolean hasSavedScript;
    public static String savedScript = "";
    public static String typedScript = "";
    public static int scrollDelay = 500;
    public static int containerId;

    // Home screen
    public static boolean showHint = true;
    public static boolean isMenuOpen;
    public static boolean IS_MUSIC_PERMISSION_GRANTED;

    // Teleprompter reset state
    public static int resetCounter;
    public static int resetIndex;
    public static int resetMode;

    // Caption style selections
    public static int selectedFontIndex;
    public static int defaultColorIndex;
    public static int defaultSizeIndex;
    public static int fontColor;
    public static int backgroundColor;
}
