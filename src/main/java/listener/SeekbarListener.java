package listener;

/**
 * Common type of the listeners the trim screen's seek bars report to.
 */
public interface SeekbarListener {
}
