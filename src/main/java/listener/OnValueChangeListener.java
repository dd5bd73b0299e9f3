package listener;

/**
 * Told the new value, as a Long, each time the user drags a CrystalSeekbar's thumb.
 */
public interface OnValueChangeListener extends SeekbarListener {
    void onValueChange(Number value);
}
