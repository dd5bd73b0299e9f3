/*
 * Orders objects in one of three ways chosen by kind, with target holding the data each ordering
 * needs. With kind 0 it sorts session output configs by the container class of their surface. With
 * kind 1 it sorts sizes by how far their width and height are from a target rectangle. With any
 * other kind it uses target as a scoring function and sorts higher scores first. The mode and
 * target are fixed at construction, so one instance keeps a single ordering.
 */
package app.camera;

import android.graphics.Rect;
import android.media.MediaCodec;
import android.util.Size;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.SessionConfig;

import java.util.Comparator;
import java.util.function.ToIntFunction;

/**
 * Comparator whose ordering is selected by {@code kind}: output configs by surface priority,
 * sizes by distance to a target rectangle, or items by descending score.
 */
public final class ConfigComparator implements Comparator {
    /**
     * Picks the ordering: 0 for output configs, 1 for sizes, anything else for scoring.
     */
    public final int kind;
    /**
     * A Rect for kind 1, a ToIntFunction for the default kind, and not read for kind 0.
     */
    public final Object target;

    public ConfigComparator(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(final Object first, final Object second) {
        switch (kind) {
            case 0:
                {
                    SessionConfig.OutputConfig lhs = (SessionConfig.OutputConfig) first;
                    SessionConfig.OutputConfig rhs = (SessionConfig.OutputConfig) second;
                    // Preview surfaces come first, encoder surfaces last
                    Class leftClass = lhs.getSurface().getContainerClass();
                    // Any container class other than MediaCodec or Preview keeps this middle
                    // priority of 1.
                    int rightPriority = 1;
                    int leftPriority = leftClass == MediaCodec.class ? 2 : leftClass == Preview.class ? 0 : 1;
                    Class rightClass = rhs.getSurface().getContainerClass();
                    if (rightClass == MediaCodec.class) {
                        rightPriority = 2;
                    } else if (rightClass == Preview.class) {
                        rightPriority = 0;
                    }
                    // Example: a Preview surface against a MediaCodec surface gives 0 - 2 = -2, so
                    // the preview config sorts first.
                    return leftPriority - rightPriority;
                }
            case 1:
                {
                    Size lhs = (Size) first;
                    Size rhs = (Size) second;
                    Rect targetRect = (Rect) target;
                    // Sum of width and height gaps. For a 1920x1080 target, 1280x720 scores 640 +
                    // 360 = 1000 and 1920x1088 scores 8, so 1920x1088 sorts first.
                    int leftDifference = Math.abs(lhs.getWidth() - targetRect.width())
                            + Math.abs(lhs.getHeight() - targetRect.height());
                    int rightDifference = Math.abs(rhs.getWidth() - targetRect.width())
                            + Math.abs(rhs.getHeight() - targetRect.height());
                    return leftDifference - rightDifference;
                }
            default:
                {
                    ToIntFunction scorer = (ToIntFunction) target;
                    // The operands are swapped to sort in descending order: scores 5 and 9 give 9
                    // - 5 = 4, so the item scoring 9 comes first.
                    return scorer.applyAsInt(second) - scorer.applyAsInt(first);
                }
        }
    }
}
