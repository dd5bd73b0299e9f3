package cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Composite key: (List shapes, char character, double weight, String style, String fontFamily)
 */
public final class CompositeKey {
    public final List shapes;
    public final char character;
    public final double weight;
    public final String style;
    public final String fontFamily;

    /**
     * shapes is stored as passed, not copied, so later changes to that list show through the key.
     */
    public CompositeKey(ArrayList shapes, char character, double weight, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.weight = weight;
        this.style = style;
        this.fontFamily = fontFamily;
    }

    /**
     * Hashes only character, fontFamily and style; shapes and weight never affect the result.
     */
    @Override
    public final int hashCode() {
        return combineHash(character, fontFamily, style);
    }

    /**
     * Keys holding the same values are equal, so a newly built key finds an entry stored under an
     * earlier one.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof CompositeKey)) {
            return false;
        }
        CompositeKey key = (CompositeKey) other;
        return character == key.character && Double.compare(weight, key.weight) == 0 && Objects.equals(shapes, key.shapes)
                && Objects.equals(style, key.style) && Objects.equals(fontFamily, key.fontFamily);
    }

    public static int combineHash(char character, String fontFamily, String style) {
        int h = (character * 31 + fontFamily.hashCode()) * 31;
        // A null style throws NullPointerException here.
        return style.hashCode() + h;
    }
}
