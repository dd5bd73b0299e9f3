/*
 * Finds the icon and label inside a row whose root is a LinearLayout, and throws with the resource
 * name of the first view that cannot be found.
 */
package app.captions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.teleprompter.R;

import views.ViewLookup;

public final class ImageTextBinding {
    public final ImageView iconImage;
    public final TextView labelText;

    public ImageTextBinding(View rootView) {
        // id always holds the view currently being looked up, so the message names whichever
        // lookup came back null first.
        int id = R.id.icon_image;
        ImageView iconImage = (ImageView) ViewLookup.findChild(rootView, R.id.icon_image);
        if (iconImage != null) {
            id = R.id.label_text;
            TextView labelText = (TextView) ViewLookup.findChild(rootView, R.id.label_text);
            if (labelText != null) {
                LinearLayout layout = (LinearLayout) rootView;
                this.labelText = labelText;
                this.iconImage = iconImage;
                // Marks the label as selected, which a TextView needs before it will
                // marquee-scroll when its layout asks for that.
                labelText.setSelected(true);
                return;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
