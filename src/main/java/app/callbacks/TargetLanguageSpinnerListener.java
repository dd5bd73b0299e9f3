package app.callbacks;

import com.example.teleprompter.ui.fragments.TranslateFragment;

import app.ui.OnSpinnerEventsListener;
import utils.AppUtils;

/**
 * Popup events of the translate screen's target-language spinner (kind 14): while the list is
 * open the keyboard is hidden and the target arrow points up.
 */
public final class TargetLanguageSpinnerListener implements OnSpinnerEventsListener {
    public final TranslateFragment fragment;
    public final int kind;

    public TargetLanguageSpinnerListener(TranslateFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    // Called when the popup has closed.
    @Override
    public void onPopupWindowClosed() {
        fragment.getBinding().targetLanguageButton.setRotation(0f);
    }

    // Called when the popup opens.
    @Override
    public void onPopupWindowOpened() {
        AppUtils.hideKeyboard(fragment.getBinding().inputEditText);
        fragment.getBinding().targetLanguageButton.setRotation(180f);
    }
}
