package com.my.target.nativeads.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the ad network's carousel of promo cards: a horizontal list.
 */
public class PromoCardRecyclerView extends RecyclerView {

    public PromoCardRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
