package com.example.zalvalix.ui.activity;

import A.MultiDispatcher;

import F7.Dispatchers;
import F7.z_2;

import app.premium.BillingManager;
import app.zalvalix.viewmodel.ZalvalixViewModel;
import app.zalvalix.viewmodel.ViewModelInitLoader;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.S_2;

import language.BindingLambda;
import language.LanguageListLoader;
import language.ViewModelLambda;

import com.google.android.material.navigation.NavigationView;

import databinding.MainBinding;

import drawer.DrawerListenerAdapter;

import g.ActionBarDrawerToggle;
import g.AppCompatActivity;
import g.Delegate;
import g.WindowDecorActionBar;
import g.j_2;
import g.k_2;

import i7.Lazy;
import i7.LazyThreadSafetyMode;
import i7.i_2;

import m.ToolbarWidgetWrapper;

import v7.Intrinsics;

import x2.b_2;

public final class MainActivity extends AppCompatActivity {
    public MainActivity() {
        // The saved-state provider and context listener are registered in the constructor, so they
        // are in place before onCreate runs.
        d0.b.registerSavedStateProvider("androidx:appcompat", new j_2(this));
        addOnContextAvailableListener(new k_2(this));
        BindingLambda bindingLambda = new BindingLambda(this, 0);
        // The binding and view model are created on first getValue(). The view model uses a
        // synchronized lazy, so concurrent first calls share one instance.
        this.binding = new i_2(bindingLambda);
        this.viewModel = com.bumptech.glide.c_2.h(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelLambda(this, 0));
    }

    /**
     * use in navigation drawer
     */
    public ActionBarDrawerToggle drawerToggle;
    public final i_2 binding;
    public final Lazy viewModel;
    public Dialog loadingDialog;
    public boolean isPending;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer layout is the content root and must be set before the toggle and navigation
        // view are wired to it.
        setContentView(getBinding().drawerLayout);

        // Navigation Drawer Actions Starts
        drawerToggle = new ActionBarDrawerToggle(this, getBinding().drawerLayout);
        // Registering the toggle as a drawer listener keeps its indicator in step with the drawer
        // as it slides.
        getBinding().drawerLayout.addDrawerListener(drawerToggle);
        // Sync the toggle indicator with the current drawer state
        ActionBarDrawerToggle toggle = drawerToggle;
        if (toggle != null) {
            DrawerLayout drawerLayout = toggle.mDrawerLayout;
            View startDrawer = drawerLayout.findDrawerWithGravity(Gravity.START);
            // The slider is either fully at 1.0 or 0.0; with no start drawer it takes 0.0 and the
            // open-drawer description.
            toggle.setPosition((startDrawer != null ? DrawerLayout.o(startDrawer) : false) ? 1.0F : 0.0F);
            View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
            int contentDescription = (drawer != null ? DrawerLayout.o(drawer) : false) ? toggle.mCloseDrawerContentDescRes : toggle.mOpenDrawerContentDescRes;
            Delegate activityImpl = toggle.mActivityImpl;
            // The warning is logged at most once per toggle because of the flag set below.
            if (!toggle.mWarnedForDisplayHomeAsUp && !activityImpl.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.mWarnedForDisplayHomeAsUp = true;
            }
            activityImpl.setActionBarUpIndicator(toggle.mSlider, contentDescription);
        }
        WindowDecorActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            ToolbarWidgetWrapper toolbar = (ToolbarWidgetWrapper) supportActionBar.mDecorToolbar;
            supportActionBar.mDisplayHomeAsUpSet = true;
            // Only the home-as-up bit (4) is forced on; all other display option bits keep their
            // values.
            toolbar.setDisplayOptions((toolbar.mDisplayOpts & ~4) | 4);
        }
        // Lock mode 1 stops the drawer from being opened by a swipe, so the home button is the way
        // to open it.
        getBinding().drawerLayout.setDrawerLockMode(1);
        getBinding().drawerLayout.addDrawerListener(new DrawerListenerAdapter(this, 1));
        NavigationView navigationView = getBinding().navView;
        Intrinsics.checkNotNullExpressionValue(navigationView, "navView");
        navigationView.setNavigationItemSelectedListener(new MultiDispatcher(this, 22));
        // Navigation Drawer Actions Ends

        boolean status = ((b_2) BillingManager.preferenceHolder.preferences).getBoolean("premium_user", false);
        Log.d("TAG1234", "onCreate MA: " + status);

        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Loading the language list runs in the background and is not awaited.
        z_2.m(z_2.a(Dispatchers.b), null, new LanguageListLoader(this, null), 3);

        // ViewModel
        ZalvalixViewModel zalvalixViewModel = getViewModel();
        // This first getViewModel() call creates the view model if it doesn't exist yet.
        z_2.m(S_2.i(zalvalixViewModel), Dispatchers.b, new ViewModelInitLoader(this, null), 2);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ActionBarDrawerToggle drawerToggle = this.drawerToggle;
        if (drawerToggle != null) {
            // The home button toggles the drawer and consumes the event; all other items, or a
            // missing toggle, fall through to default handling.
            if (item.getItemId() == android.R.id.home) {
                drawerToggle.toggle();
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    public final MainBinding getBinding() {
        return (MainBinding) binding.getValue();
    }

    public final ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) viewModel.getValue();
    }
}
