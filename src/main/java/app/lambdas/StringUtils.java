package app.lambdas;

/**
 * Small text checks the screens share.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True when text is null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** True when text is null or empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Replaces every occurrence of oldValue in text by newValue. */
    public static String replace(String text, String oldValue, String newValue) {
        return oldValue.isEmpty() ? text : text.replace(oldValue, newValue);
    }
}
