package app.listeners;

import com.example.teleprompter.ui.fragments.TranslateFragment;

import app.ui.OnSpinnerEventsListener;
import utils.AppUtils;

/**
 * Popup events of the translate screen's source-language spinner: while the list is open the
 * keyboard is hidden and the source arrow points up.
 */
public final class LanguageSpinnerListener implements OnSpinnerEventsListener {
    public final TranslateFragment fragment;

    public LanguageSpinnerListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    // Called when the popup has closed.
    @Override
    public void onPopupWindowClosed() {
        fragment.getBinding().sourceLanguageButton.setRotation(0f);
    }

    // Called when the popup opens.
    @Override
    public void onPopupWindowOpened() {
        AppUtils.hideKeyboard(fragment.getBinding().inputEditText);
        fragment.getBinding().sourceLanguageButton.setRotation(180f);
    }
}
