/*
 * Shows the saved scripts as a list that tracks the database. The binding and the view model are
 * created lazily on first use. onViewCreated goes from the view model's repository to the Room
 * database and builds a LiveData for every Script row, newest id first. It observes that LiveData
 * with the view's lifecycle. The host context is kept only between onAttach and onDetach.
 */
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import adapters.ScriptsAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import com.example.zalvalix.mvvm.database.ScriptDatabase;

import app.ui.actions.LambdaObserver;

import dao.ScriptDao;
import dao.ScriptQuery;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import initializers.ViewModelInitializer;

import java.util.Objects;

public final class SavedScripts extends Fragment {
    public ScriptsAdapter listAdapter;
    public Context mContext;
    public final Lazy bindingDelegate;
    public final Lazy viewModelDelegate;

    public SavedScripts() {
        DispatchFactory bindingFactory = new DispatchFactory(this, 9);
        this.bindingDelegate = LazyKt.lazy(bindingFactory);
        // The view model initializer runs under SYNCHRONIZED mode, so concurrent first calls to
        // getViewModel share one instance.
        this.viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, 9));
    }

    public final SavedScriptsBinding getBinding() {
        return (SavedScriptsBinding) this.bindingDelegate.getValue();
    }

    public final ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) this.viewModelDelegate.getValue();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call here builds the binding through bindingDelegate, and later getBinding
        // calls return that same object.
        return getBinding().root;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null database or DAO leaves liveData null, and the requireNonNull below then throws
        // NullPointerException.
        ScriptDatabase scriptDatabase = getViewModel().repository.database;
        LiveData liveData = null;
        if (scriptDatabase != null) {
            ScriptDao scriptDao = scriptDatabase.scriptDao();
            if (scriptDao != null) {
                // The SQL has no bind placeholders, so zero arguments are acquired. DESC puts the
                // highest id, normally the latest insert, first.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Script ORDER BY id DESC", 0);

                InvalidationTracker invalidationTracker = scriptDao.database.getInvalidationTracker();
                String[] tableNames = {"Script"};
                // The callable that computes each value the LiveData emits, run against this query
                // through the DAO.
                ScriptQuery callable = new ScriptQuery(0, scriptDao, query);

                // The tracker checks that every name is a table it knows, then re-runs the query
                // whenever the table changes.
                liveData = invalidationTracker.createLiveData(tableNames, false, callable);
            }
        }
        // Fails fast when no DAO was reachable, rather than observing nothing.
        Objects.requireNonNull(liveData);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        CallbackLambda callback = new CallbackLambda(this, 10);
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so a re-created view does not stack observers.
        liveData.observe(viewLifecycleOwner, new LambdaObserver(callback, 1));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // mContext is non-null only while attached; it is cleared again in onDetach.
        this.mContext = context;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        this.mContext = null;
    }

}
