package room.entity;

/**
 * A background music track of the music list. The record screen sets IS_FROM_MAIN_FRAGMENT before
 * opening that list, so the list knows it was opened from there.
 */
public final class Music {
    public static boolean IS_FROM_MAIN_FRAGMENT;
    public final String title;
    /** In milliseconds, as MediaStore gives it. */
    public final long duration;

    public Music(String title, long duration) {
        this.title = title;
        this.duration = duration;
    }
}
