/*
 * Shows the subscription-management screen. A view binding is created lazily, and its root becomes
 * the fragment's view. Two buttons on it get click handlers that both point back at this fragment
 * and differ only by an index, 0 or 1.
 */
package com.example.zalvalix.ui.fragments.premium;

import app.factory.DispatchFactory;

import databinding.ManageSubscriptionBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.premium.ManageSubscriptionClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ManageSubscriptionFragment extends Fragment {
  /**
   * Holds the binding until it is first read. Lazy caches it, so onCreateView and onViewCreated
   * work on the same inflated views.
   */
  public final Lazy binding;

  public ManageSubscriptionFragment() {
    DispatchFactory bindingFactory = new DispatchFactory(this, 10);
    this.binding = LazyKt.lazy(bindingFactory);
  }

  @Override // androidx.fragment.app.Fragment
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    ConstraintLayout constraintLayout = ((ManageSubscriptionBinding) this.binding.getValue()).root;
    Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
    return constraintLayout;
  }

  @Override // androidx.fragment.app.Fragment
  public final void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    ManageSubscriptionBinding binding = (ManageSubscriptionBinding) this.binding.getValue();
    // onCreateView has already forced the binding, so these buttons are the ones in the view it
    // returned.
    binding.firstButton.setOnClickListener(new ManageSubscriptionClickListener(this, 0));
    binding.secondButton.setOnClickListener(new ManageSubscriptionClickListener(this, 1));
  }
}
