package com.beloo.widget.chipslayoutmanager.gravity;

/*
 * Stand-in for com.beloo.widget:ChipsLayoutManager (not served by any Maven registry here):
 * gives the gravity of the item at a position inside its row.
 */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
