package cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Composite key: (List items, char category, double weight, String title, String label)
 */
public final class CompositeKey {
    public final List items;
    public final char category;
    public final double weight;
    public final String title;
    public final String label;

    /**
     * items is stored as passed, not copied, so later changes to that list show through the key.
     */
    public CompositeKey(ArrayList items, char category, double weight, String title, String label) {
        this.items = items;
        this.category = category;
        this.weight = weight;
        this.title = title;
        this.label = label;
    }

    /**
     * Hashes only category, label and title; items and weight never affect the result.
     */
    @Override
    public final int hashCode() {
        return combineHash(category, label, title);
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
        return category == key.category && Double.compare(weight, key.weight) == 0 && Objects.equals(items, key.items)
                && Objects.equals(title, key.title) && Objects.equals(label, key.label);
    }

    public static int combineHash(char category, String label, String title) {
        int h = (category * 31 + label.hashCode()) * 31;
        // A null title throws NullPointerException here.
        return title.hashCode() + h;
    }
}
