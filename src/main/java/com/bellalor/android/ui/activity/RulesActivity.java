/*
 * Shows the rules for publishing vacancies as a vertical list. There is one inflated row for each
 * entry of a string array, followed by a closing row of HTML-formatted text. The toolbar's
 * navigation button closes the screen.
 */
package com.bellalor.android.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bellalor.android.R;
import com.bellalor.android.ui.widget.ToolbarShadowView;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.TextFormatter;

public class RulesActivity extends BaseActivity {

    protected TextView skipButton;
    protected Toolbar toolbar;
    protected ToolbarShadowView toolbarShadow;
    protected LinearLayout itemsContainer;
    protected CoordinatorLayout rootLayout;

    /**
     * The container is emptied first so a repeated call does not duplicate rows; an empty array
     * still leaves the closing row.
     */
    private void populateRules() {
        itemsContainer.removeAllViews();
        final String[] rules = getResources().getStringArray(R.array.rules_for_publish_vacancies_array);
        for (String rule : rules) {
            // Inflating with attachToRoot false applies the container's layout params, and the row
            // is then added explicitly.
            View ruleView = LayoutInflater.from(this).inflate(R.layout.item_rule, itemsContainer, false);
            TextView textView = (TextView) ruleView.findViewById(R.id.textView);
            textView.setText(rule);
            itemsContainer.addView(ruleView);
        }
        {
            // The closing row's layout root is itself a TextView, so it is cast directly, and its
            // text is parsed as HTML.
            TextView ruleView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_rule_common, itemsContainer, false);
            ruleView.setText(TextFormatter.fromHtml(getString(R.string.rule_for_publish_vacancies)));
            itemsContainer.addView(ruleView);
        }
    }

    private void initViews() {
        skipButton = findViewById(R.id.skip_btn);
        toolbar = findViewById(R.id.toolbar);
        toolbarShadow = findViewById(R.id.toolbar_shadow_view);
        itemsContainer = findViewById(R.id.items_container);
        rootLayout = findViewById(R.id.root_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_rules);
        initViews();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            DrawableUtils.tintDrawableWithContext(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        }
        toolbar.setNavigationOnClickListener(view -> finish());

        // The rows are built after initViews, because they need itemsContainer.
        populateRules();
    }
}
