/*
 * Receives the caption text color chosen by a click on a color row.
 */
package app.captions;

public interface CaptionColorCallback {
   void onColorSelected(CaptionTextColor captionTextColor);
}
