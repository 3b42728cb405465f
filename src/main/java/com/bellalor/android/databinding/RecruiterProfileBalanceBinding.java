/*
 * Builds a checked binding for the balance header's bonus button, bonus view and wallet view.
 * inflate attaches the layout's children to the parent and then binds that parent. bind can also
 * be called on any view that already holds them, and it either returns all three views or throws.
 */
package com.bellalor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBindings;

import com.bellalor.android.R;
import com.bellalor.core.ui.widget.TwoTextView;

/**
 * Views of the recruiter balance header, a merge layout whose children go straight into the
 * parent given to inflate.
 */
public final class RecruiterProfileBalanceBinding {
  private final View rootView;

  public final Button bonusButton;

  public final TwoTextView bonusView;

  public final TwoTextView walletView;

  private RecruiterProfileBalanceBinding(View rootView, Button bonusButton, TwoTextView bonusView,
      TwoTextView walletView) {
    this.rootView = rootView;
    this.bonusButton = bonusButton;
    this.bonusView = bonusView;
    this.walletView = walletView;
  }

  public View getRoot() {
    return rootView;
  }

  public static RecruiterProfileBalanceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejected early, with the argument name as the message, since the merged children have
    // nowhere to attach without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.recruiter_profile_balance_header, parent);
    // The binding's root is the parent itself, so getRoot returns the caller's ViewGroup, not a
    // newly created view.
    return bind(parent);
  }

  public static RecruiterProfileBalanceBinding bind(View rootView) {
    // id always holds the lookup in progress. For example, with the button found but bonus_view
    // missing, the chain stops with id set to bonus_view, and the message names that id.
    int id = R.id.bonus_button;
    Button bonusButton = ViewBindings.findChildViewById(rootView, id);
    if (bonusButton != null) {
      id = R.id.bonus_view;
      TwoTextView bonusView = ViewBindings.findChildViewById(rootView, id);
      if (bonusView != null) {
        id = R.id.wallet_view;
        TwoTextView walletView = ViewBindings.findChildViewById(rootView, id);
        if (walletView != null) {
          return new RecruiterProfileBalanceBinding(rootView, bonusButton, bonusView, walletView);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
