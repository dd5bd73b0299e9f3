package billing;

import android.view.View;

import utils.AppUtils;

/**
 * Focus listener of the translate screen's input (kind 3): the keyboard is hidden once the field
 * loses focus.
 */
public final class KeyboardFocusListener implements View.OnFocusChangeListener {
    public final Object owner;
    public final int kind;

    public KeyboardFocusListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            AppUtils.hideKeyboard(view);
        }
    }
}
