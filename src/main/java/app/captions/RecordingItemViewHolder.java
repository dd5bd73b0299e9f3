package app.captions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.teleprompter.R;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewLookup;

import app.recycler.BaseViewHolder;

/**
 * Row for a saved recording. All five child views are looked up at creation, and construction
 * fails if any is absent.
 */
public final class RecordingItemViewHolder extends BaseViewHolder {
    public final TextView dateText;
    public final ImageView iconImage;
    public final TextView nameText;
    public final ShapeableImageView thumbnailImage;
    public final TextView titleText;

    public RecordingItemViewHolder(View rootView) {
        super(rootView);
        // id advances before each lookup, so the exception names the first missing view; lookups
        // stop at the first null.
        int id = R.id.date_text;
        TextView date_text = (TextView) ViewLookup.findChild(rootView, R.id.date_text);
        if (date_text != null) {
            id = R.id.thumbnail_image;
            ShapeableImageView thumbnail_image = (ShapeableImageView) ViewLookup.findChild(rootView, R.id.thumbnail_image);
            if (thumbnail_image != null) {
                id = R.id.more_icon;
                ImageView more_icon = (ImageView) ViewLookup.findChild(rootView, R.id.more_icon);
                if (more_icon != null) {
                    id = R.id.name_text;
                    TextView name_text = (TextView) ViewLookup.findChild(rootView, R.id.name_text);
                    if (name_text != null) {
                        id = R.id.title_text;
                        TextView title_text = (TextView) ViewLookup.findChild(rootView, R.id.title_text);
                        if (title_text != null) {
                            // The cast only asserts that the root is a ConstraintLayout.
                            ConstraintLayout layout = (ConstraintLayout) rootView;
                            this.thumbnailImage = thumbnail_image;
                            this.dateText = date_text;
                            this.nameText = name_text;
                            this.titleText = title_text;
                            // The more_icon view is kept as iconImage.
                            this.iconImage = more_icon;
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
