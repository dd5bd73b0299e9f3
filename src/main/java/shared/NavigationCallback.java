package shared;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.example.zalvalix.ui.activity.MainActivity;
import com.google.android.material.navigation.NavigationView;

import app.task.adapter.TaskAdapter;

/**
 * The drawer's item listener, set on the NavigationView by owner. The items' work is done by the
 * drawer handler in TaskAdapter, which gets this listener as its target.
 */
public final class NavigationCallback implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity owner;

    public NavigationCallback(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return new TaskAdapter(this, 0).onMenuItemSelected((MenuBuilder) owner.getBinding().navView.getMenu(), item);
    }
}
