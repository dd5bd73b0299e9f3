package com.example.teleprompter.ui.fragments;

import app.factory.DispatchFactory;

import app.lambdas.CallbackLambda;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import databinding.SavedScriptsBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.C_2;
import androidx.lifecycle.LifecycleOwner;

import adapter.CaptionsAdapter;

import com.bumptech.glide.c_2;
import com.example.teleprompter.mvvm.database.ScriptDatabase;

import app.ui.actions.LambdaObserver;

import dao.ScriptDao;
import dao.ScriptQuery;

import lazy.Lazy;
import lazy.LazyThreadSafetyMode;
import lazy.LazyValue;

import initializers.ViewModelInitializer;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import tracking.LiveDataContainer;

import persistence.SqlQuery;
import persistence.TableTracker;
import persistence.TrackedDatabase;
import persistence.TrackingLiveData;

/**
 * Lists saved scripts. The list comes from a query on the Script table that is re-run whenever the
 * table's tracker invalidates it.
 */
public final class SavedScripts extends Fragment {
    public CaptionsAdapter listAdapter;
    public Context context;
    public final LazyValue binding$delegate;
    public final Lazy viewModel$delegate;

    public SavedScripts() {
        DispatchFactory bindingFactory = new DispatchFactory(this, 9);
        this.binding$delegate = new LazyValue(bindingFactory);
        // The view model is built on first getViewModel() call, not in the constructor, under the
        // SYNCHRONIZED mode.
        this.viewModel$delegate = c_2.h(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, 9));
    }

    public final SavedScriptsBinding getBinding() {
        return (SavedScriptsBinding) this.binding$delegate.getValue();
    }

    public final ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) this.viewModel$delegate.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConstraintLayout constraint_root = getBinding().root;
        return constraint_root;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ScriptDatabase scriptDatabase = getViewModel().repository.scriptDatabase;
        C_2 liveData = null;
        if (scriptDatabase != null) {
            ScriptDao scriptDao = scriptDatabase.scriptDao();
            if (scriptDao != null) {
                // Sorting by id descending puts the highest id, the latest inserted script, first.
                // The query has zero bind arguments.
                SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM Script ORDER BY id DESC");

                TableTracker invalidationTracker = ((TrackedDatabase) scriptDao.__db).tracker;
                String[] tableNames = {"Script"};
                ScriptQuery callable = new ScriptQuery(0, scriptDao, query);

                // Every resolved name must exist in the tracker's table map. Otherwise this fails
                // fast with IllegalArgumentException instead of building LiveData that would never
                // refresh.
                String[] resolved = invalidationTracker.resolveTableNames(tableNames);
                for (String tableName : resolved) {
                    Map map = invalidationTracker.tableIds;
                    Locale locale = Locale.US;
                    // Locale.US keeps the lowercasing independent of the device locale, so keys
                    // like "script" match on every locale.
                    String lowerCase = tableName.toLowerCase(locale);
                    if (!map.containsKey(lowerCase)) {
                        throw new IllegalArgumentException("There is no table with name ".concat(tableName).toString());
                    }
                }

                LiveDataContainer container = invalidationTracker.liveDataContainer;
                liveData = new TrackingLiveData((TrackedDatabase) container.database, container, callable, resolved);
            }
        }
        // If the database or the DAO is null, liveData is still null here and this throws a
        // NullPointerException.
        Objects.requireNonNull(liveData);
        // The view's lifecycle owner is used, not the fragment's own, so the observer is tied to
        // this view instance.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        CallbackLambda callback = new CallbackLambda(this, 10);
        liveData.e(viewLifecycleOwner, new LambdaObserver(callback, 1));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Held only between onAttach and onDetach. Anything reading it after detach gets null.
        this.context = context;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        this.context = null;
    }

}
