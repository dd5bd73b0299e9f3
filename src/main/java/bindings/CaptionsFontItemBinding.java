/*
 * Wraps one inflated caption font-style row. bind finds the name text and check icon under the
 * given root and keeps them in final fields. The root must itself be a MaterialCardView, and it is
 * stored twice, as root and as colorCard, so both names reach the same card.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.teleprompter.R;
import com.google.android.material.card.MaterialCardView;

import views.ViewLookup;

/**
 * View binding of R.layout.captions_font_item, a caption font-style row: the style name in a card
 * with a check icon.
 */
public final class CaptionsFontItemBinding {
    public final MaterialCardView root;
    public final MaterialCardView colorCard;
    public final TextView nameText;
    public final ImageView checkIcon;

    private CaptionsFontItemBinding(MaterialCardView root, TextView nameText, ImageView checkIcon) {
        this.root = root;
        this.colorCard = root;
        this.nameText = nameText;
        this.checkIcon = checkIcon;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static CaptionsFontItemBinding bind(View rootView) {
        // id is reassigned before each lookup, so a failed lookup's exception names the view that
        // was missing; for example, a row without check_icon reports check_icon, not name_text.
        int id = R.id.name_text;
        TextView nameText = (TextView) ViewLookup.findChildViewById(rootView, id);
        if (nameText != null) {
            id = R.id.check_icon;
            ImageView checkIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
            if (checkIcon != null) {
                // The cast accepts only a MaterialCardView root; any other root type throws
                // ClassCastException here, after both children were found.
                return new CaptionsFontItemBinding((MaterialCardView) rootView, nameText, checkIcon);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
