/*
 * Describes one caption font choice: a display name, an int file reference, an optional Typeface
 * and a mutable selection flag. Two models are equal only when all four match.
 */
package app.captions;

import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionsFontStyleModel {
    public final String fontName;
    public final int fontFile;
    public final Typeface typeface;
    public boolean isSelected;

    public CaptionsFontStyleModel(String fontName, Typeface typeface, int fontFile) {
        Intrinsics.checkNotNullParameter(fontName, "fontName");
        this.fontName = fontName;
        this.fontFile = fontFile;
        this.typeface = typeface;
        this.isSelected = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptionsFontStyleModel)) {
            return false;
        }
        CaptionsFontStyleModel that = (CaptionsFontStyleModel) obj;
        if (!Intrinsics.areEqual(this.fontName, that.fontName)) {
            return false;
        }
        if (this.fontFile != that.fontFile) {
            return false;
        }
        // typeface may be null, and areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.typeface, that.typeface)) {
            return false;
        }
        // ItemClickListener rewrites isSelected on every font in the list, so equality between two
        // models can change after a click.
        return this.isSelected == that.isSelected;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order name, file, typeface, selection, multiplying by 31 between
        // steps, with a null typeface counted as 0. For a fontName hash h, fontFile 5, a null
        // typeface and unselected, the result is ((h × 31 + 5) × 31 + 0) × 31 + 1237.
        int fontFileHashCode = Integer.hashCode(this.fontFile);
        int withFontFile = (fontFileHashCode + (this.fontName.hashCode() * 31)) * 31;
        Typeface typeface = this.typeface;
        int withTypeface = (withFontFile + (typeface == null ? 0 : typeface.hashCode())) * 31;
        return Boolean.hashCode(this.isSelected) + withTypeface;
    }

    @Override
    public final String toString() {
        return "CaptionsFontStyleModel(fontName=" + this.fontName + ", fontFile=" + this.fontFile + ", typeface=" + this.typeface + ", isSelected=" + this.isSelected + ")";
    }
}
