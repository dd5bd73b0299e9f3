package shared;

/**
 * App-wide switches of which premium screen the drawer's subscription item opens for a user
 * without premium: the free-trial screen only when the default screen is off and the alternate
 * screen is on, else the plain premium screen. Nothing sets them, so these defaults decide: the
 * drawer opens the free-trial screen (the free-attempt gates still open the premium screen).
 */
public final class AppState {
    public static boolean showDefaultScreen = false;
    public static boolean alternateScreenEnabled = true;

    private AppState() {
    }
}
