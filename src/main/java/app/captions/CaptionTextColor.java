/*
 * Holds one caption color code and whether it is the selected one, with value equality over both
 * fields.
 */
package app.captions;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionTextColor {
    public final String colorCode;
    public boolean isSelected;

    public CaptionTextColor(String colorCode) {
        Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        this.colorCode = colorCode;
        this.isSelected = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptionTextColor)) {
            return false;
        }
        CaptionTextColor that = (CaptionTextColor) obj;
        if (!Intrinsics.areEqual(this.colorCode, that.colorCode)) {
            return false;
        }
        // isSelected takes part in equality, so the same color stops comparing equal once its
        // selection changes.
        return this.isSelected == that.isSelected;
    }

    @Override
    public final int hashCode() {
        // For colorCode "A" (hash 65), unselected, this gives 65 × 31 + 1237 = 3252. Selected, it
        // gives 3246. Changing isSelected therefore changes the hash, so do not mutate an instance
        // while it sits in a hash-based collection.
        return Boolean.hashCode(this.isSelected) + (this.colorCode.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CaptionTextColor(colorCode=" + this.colorCode + ", isSelected=" + this.isSelected + ")";
    }
}
