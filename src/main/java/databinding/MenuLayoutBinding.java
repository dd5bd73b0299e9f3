package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of menu_layout.xml, the home screen's pop-up menu included in fragment_main.xml.
 * The home binding also reaches it as contentMain, whose buttonsMain is this same menu.
 */
public final class MenuLayoutBinding {
    public final ConstraintLayout menuLayout;
    public final ConstraintLayout buttonsMain;
    public final TextView renameOption;
    public final TextView doneOption;
    public final TextView deleteOption;

    public MenuLayoutBinding(ConstraintLayout menuLayout, TextView renameOption, TextView doneOption,
                             TextView deleteOption) {
        this.menuLayout = menuLayout;
        this.buttonsMain = menuLayout;
        this.renameOption = renameOption;
        this.doneOption = doneOption;
        this.deleteOption = deleteOption;
    }

    public ConstraintLayout getRoot() {
        return menuLayout;
    }
}
