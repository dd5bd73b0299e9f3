package com.example.zalvalix.ui.activity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.premium.BillingManager;
import app.zalvalix.viewmodel.ZalvalixViewModel;
import app.zalvalix.viewmodel.ViewModelInitLoader;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import language.BindingLambda;
import language.LanguageListLoader;
import language.ViewModelLambda;

import com.example.teleprompter.R;
import com.example.zalvalix.utils.ConsentHelper;
import com.google.android.material.navigation.NavigationView;

import databinding.ActivityMainBinding;

import drawer.DrawerListenerAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import shared.NavigationCallback;

import storage.PreferenceStore;

public final class MainActivity extends AppCompatActivity {
    /** Index the language lists start from (the first language). */
    public static final int INITIAL_VALUE = 0;

    public MainActivity() {
        BindingLambda bindingLambda = new BindingLambda(this, 0);
        // The binding and view model are created on first getValue(). The view model uses a
        // synchronized lazy, so concurrent first calls share one instance.
        this.binding = LazyKt.lazy(bindingLambda);
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelLambda(this, 0));
    }

    /**
     * use in navigation drawer
     */
    public ActionBarDrawerToggle drawerToggle;
    private final Lazy binding;
    private final Lazy viewModel;
    public Dialog loadingDialog;
    public boolean isPending;
    /** True while a form of another app part (privacy options, rating) is open from the drawer. */
    public boolean isExternalFlowActive;
    public Dialog rateDialog;
    public final ConsentHelper consentHelper = new ConsentHelper();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer layout is the content root and must be set before the toggle and navigation
        // view are wired to it.
        setContentView(getBinding().drawerLayout);

        // Navigation Drawer Actions Starts
        drawerToggle = new ActionBarDrawerToggle(this, getBinding().drawerLayout, R.string.drawer_open, R.string.drawer_close);
        // Registering the toggle as a drawer listener keeps its indicator in step with the drawer
        // as it slides.
        getBinding().drawerLayout.addDrawerListener(drawerToggle);
        // Sync the toggle indicator with the current drawer state
        ActionBarDrawerToggle toggle = drawerToggle;
        if (toggle != null) {
            toggle.syncState();
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Only the home-as-up indicator is forced on; the other display options keep their
            // values.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Lock mode 1 stops the drawer from being opened by a swipe, so the home button is the way
        // to open it.
        getBinding().drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getBinding().drawerLayout.addDrawerListener(new DrawerListenerAdapter(this, 1));
        NavigationView navigationView = getBinding().navView;
        Intrinsics.checkNotNullExpressionValue(navigationView, "navView");
        navigationView.setNavigationItemSelectedListener(new NavigationCallback(this));
        // Navigation Drawer Actions Ends

        // Bottom navigation: an item goes back to its destination when it is on the back stack,
        // otherwise it navigates to the item's destination or action.
        getBinding().bottomNavigation.setOnItemSelectedListener(item -> {
            NavController navController = getNavController();
            if (navController.getCurrentDestination() != null
                    && navController.getCurrentDestination().getId() == item.getItemId()) {
                return true;
            }
            // Write starts a new script: no saved script is being edited any more, so its save
            // inserts.
            if (item.getItemId() == R.id.writeScript) {
                getViewModel().currentScript = null;
            }
            if (!navController.popBackStack(item.getItemId(), false)) {
                navController.navigate(item.getItemId());
            }
            return true;
        });

        boolean status = ((PreferenceStore) BillingManager.prefs.preferences).getBoolean("premium_user", false);
        Log.d("TAG1234", "onCreate MA: " + status);

        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Loading the language list runs in the background and is not awaited.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new LanguageListLoader(this, null));

        // ViewModel
        ZalvalixViewModel zalvalixViewModel = getViewModel();
        // This first getViewModel() call creates the view model if it doesn't exist yet.
        BuildersKt.launch(ViewModelKt.getViewModelScope(zalvalixViewModel), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, new ViewModelInitLoader(this, null));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ActionBarDrawerToggle drawerToggle = this.drawerToggle;
        if (drawerToggle != null) {
            // The home button toggles the drawer and consumes the event; all other items, or a
            // missing toggle, fall through to default handling.
            if (item.getItemId() == android.R.id.home) {
                drawerToggle.onOptionsItemSelected(item);
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    public final ActivityMainBinding getBinding() {
        return (ActivityMainBinding) binding.getValue();
    }

    public final ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) viewModel.getValue();
    }

    /**
     * The screens ask ViewModelProvider(activity) for ZalvalixViewModel: they get the activity's
     * one view model, the Koin single, which has no no-argument constructor to create another.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return modelClass == ZalvalixViewModel.class ? (T) getViewModel() : defaultFactory.create(modelClass);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                return modelClass == ZalvalixViewModel.class ? (T) getViewModel() : defaultFactory.create(modelClass, extras);
            }
        };
    }

    /** The NavController of the activity's navigation host. */
    public final NavController getNavController() {
        return NavHostFragment.findNavController(getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }
}
