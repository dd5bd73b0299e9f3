/*
 * Looks up the views of one recording row (date, thumbnail, more icon, name and title) once, when
 * the holder is made. If a view cannot be found, it throws with the name of the first missing one.
 */
package app.captions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.teleprompter.R;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewLookup;

import app.recycler.BaseViewHolder;

public final class RecordingItemViewHolder extends BaseViewHolder {
    public final TextView dateText;
    public final ImageView iconImage;
    public final TextView nameText;
    public final ShapeableImageView thumbnailImage;
    public final TextView titleText;

    public RecordingItemViewHolder(View rootView) {
        super(rootView);
        // id is advanced before each lookup, so when the chain stops, the message carries the
        // resource name of the view that came back null. For a row lacking only name_text, the
        // error names the name_text entry.
        int id = R.id.date_text;
        TextView dateText = (TextView) ViewLookup.findChild(rootView, R.id.date_text);
        if (dateText != null) {
            id = R.id.thumbnail_image;
            ShapeableImageView thumbnailImage = (ShapeableImageView) ViewLookup.findChild(rootView, R.id.thumbnail_image);
            if (thumbnailImage != null) {
                // The lookups run in a fixed order, so an earlier missing view is the one reported
                // even when later views are missing too.
                id = R.id.more_icon;
                ImageView moreIcon = (ImageView) ViewLookup.findChild(rootView, R.id.more_icon);
                if (moreIcon != null) {
                    id = R.id.name_text;
                    TextView nameText = (TextView) ViewLookup.findChild(rootView, R.id.name_text);
                    if (nameText != null) {
                        id = R.id.title_text;
                        TextView titleText = (TextView) ViewLookup.findChild(rootView, R.id.title_text);
                        if (titleText != null) {
                            ConstraintLayout layout = (ConstraintLayout) rootView;
                            this.thumbnailImage = thumbnailImage;
                            this.dateText = dateText;
                            this.nameText = nameText;
                            this.titleText = titleText;
                            this.iconImage = moreIcon;
                            return;
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
