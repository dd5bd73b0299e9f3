/*
 * Checks under Robolectric that StyleableIds.attrIdGroup3 works with obtainStyledAttributes and is
 * read by index, with index 0 as android:minWidth and index 1 as android:minHeight.
 */
package app.res;

import static org.junit.Assert.assertEquals;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A styleable table of the copy reads a view's attributes by position, as R.styleable does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StyleableIdsTest {
    @Test
    public void cardViewTableReadsTheMinimumSizeOfAView() {
        // Only minWidth is given, as 12px, so index 1 falls back to the default -1.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.minWidth, "12px").build();
        TypedArray values = RuntimeEnvironment.getApplication().obtainStyledAttributes(attrs, StyleableIds.attrIdGroup3);
        assertEquals(12, values.getDimensionPixelSize(0, -1)); // android:minWidth
        assertEquals(-1, values.getDimensionPixelSize(1, -1)); // android:minHeight, not set
        values.recycle();
    }
}
