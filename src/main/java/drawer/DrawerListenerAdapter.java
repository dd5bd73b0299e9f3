package drawer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.zalvalix.ui.activity.MainActivity;

import utils.AppUtils;

/**
 * Drawer listener of MainActivity (kind 1): the drawer opens over a hidden keyboard and is logged;
 * once it is closed it is locked again, so it only opens through the home button.
 */
public final class DrawerListenerAdapter extends DrawerLayout.SimpleDrawerListener {
    public final MainActivity activity;
    public final int kind;

    public DrawerListenerAdapter(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        AppUtils.logEvent("drawer_opened");
        AppUtils.hideKeyboard(drawerView);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        AppUtils.logEvent("drawer_closed");
        // Opening it from home (MainFragmentClickListener kind 8) marked a dialog as showing.
        activity.getViewModel().dialogVisible.setValue(Boolean.FALSE);
        activity.getBinding().drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
