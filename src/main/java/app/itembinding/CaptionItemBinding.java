/*
 * Builds the binding for one font row: bind looks up the font text and the check icon under the
 * given root view and wraps them, with the root cast to a card, in one object whose root and
 * rootFontItem fields both hold that same card.
 */
package app.itembinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.teleprompter.R;
import com.google.android.material.card.MaterialCardView;

import views.ViewLookup;

/**
 * View binding of R.layout.caption_item, a font row: the font name in a card with a check icon.
 */
public final class CaptionItemBinding {
    public final MaterialCardView root;
    public final TextView fontText;
    public final MaterialCardView rootFontItem;
    public final ImageView fontSelectedIcon;

    private CaptionItemBinding(MaterialCardView root, TextView fontText, ImageView fontSelectedIcon) {
        this.root = root;
        this.fontText = fontText;
        this.rootFontItem = root;
        this.fontSelectedIcon = fontSelectedIcon;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static CaptionItemBinding bind(View rootView) {
        int id = R.id.font_text;
        // The text view is looked up first, then the icon; id keeps the last ID tried, so the
        // exception below names the first view that is missing.
        TextView fontText = (TextView) ViewLookup.findChildViewById(rootView, id);
        if (fontText != null) {
            id = R.id.font_selected_icon;
            ImageView fontSelectedIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
            if (fontSelectedIcon != null) {
                return new CaptionItemBinding((MaterialCardView) rootView, fontText, fontSelectedIcon);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
