package listener;

/**
 * Told the selected range, as two Longs, each time the user drags a CrystalRangeSeekbar thumb.
 */
public interface OnRangeChangeListener extends SeekbarListener {
    void onRangeChange(Number min, Number max);
}
