/*
 * Builds typed references to activity_main's views. inflate creates the layout without a parent,
 * and bind finds each child by id under the given root. bind throws NullPointerException if any of
 * the three children is missing, so callers get a full binding or none.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.example.teleprompter.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * View binding of activity_main.xml: the drawer (root) with the navigation host, the bottom
 * navigation and the drawer's navigation menu.
 */
public final class ActivityMainBinding {
    public final DrawerLayout drawerLayout;
    public final FragmentContainerView navHostFragment;
    public final BottomNavigationView bottomNavigation;
    public final NavigationView navView;

    public ActivityMainBinding(DrawerLayout drawerLayout, FragmentContainerView navHostFragment,
                               BottomNavigationView bottomNavigation, NavigationView navView) {
        this.drawerLayout = drawerLayout;
        this.navHostFragment = navHostFragment;
        this.bottomNavigation = bottomNavigation;
        this.navView = navView;
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller attaches getRoot() itself, for
        // example through setContentView.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View root) {
        // The root itself must be a DrawerLayout; any other view throws ClassCastException.
        DrawerLayout drawerLayout = (DrawerLayout) root;
        FragmentContainerView navHost = root.findViewById(R.id.nav_host_fragment);
        BottomNavigationView bottomNavigation = root.findViewById(R.id.bottomNavigation);
        NavigationView navView = root.findViewById(R.id.navView);
        if (navHost == null || bottomNavigation == null || navView == null) {
            throw new NullPointerException("Missing required view in activity_main");
        }
        return new ActivityMainBinding(drawerLayout, navHost, bottomNavigation, navView);
    }
}
