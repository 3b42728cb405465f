/*
 * Debug screen for choosing the API server and the stored user token. The spinner lists the Server
 * entries and preselects the one whose URL equals ApiClient's current base URL, and the token
 * field is filled from App prefs. Tapping continue writes the chosen URL and the token text back
 * to prefs, calls ApiClient.resetApiService and opens the splash screen.
 */
package com.bellalor.android.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.util.ViewUtils;

public class DebugMenuActivity extends BaseActivity implements View.OnClickListener {
    protected Toolbar toolbar;
    protected Spinner serverSpinner;
    protected EditText tokenEditText;
    protected Button continueButton;
    protected ScrollView scrollView;
    protected ViewGroup rootLayout;

    /**
     * Index into Server.values(); written only by the spinner listener and starting at 0.
     */
    int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_debug_menu);
        bindViews();

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        ViewUtils.tintDrawable(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });

        // Spinner labels come from Server.toString, so they show the display name and not the URL.
        serverSpinner.setAdapter(new ArrayAdapter<>(DebugMenuActivity.this, R.layout.simple_spinner_item, Server.values()));
        // A base URL matching no entry falls back to index 0, PROD.
        serverSpinner.setSelection(Server.indexOfUrl(ApiClient.getBaseUrl()));

        serverSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                selectedIndex = position;
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        tokenEditText.setText(App.getPrefs().getString("USER_TOKEN"));
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.continue_button) {
            // Both prefs are written before resetApiService is called and the splash screen opens.
            App.getPrefs().putString("SERVER", Server.values()[selectedIndex].url);
            App.getPrefs().putString("USER_TOKEN", tokenEditText.getText().toString());
            ApiClient.resetApiService();
            openSplash();
        }
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        serverSpinner = (Spinner) findViewById(R.id.server_spinner);
        tokenEditText = (EditText) findViewById(R.id.token_editText);
        continueButton = (Button) findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
    }

    /**
     * Each entry pairs a display name with a base URL; DEMO is labelled STAGING.
     */
    enum Server {
        PROD("PROD", "https://api.vacancies.example/api/"),
        DEMO("STAGING", "https://api.staging.vacancies.example/api/");

        String name, url;

        Server(final String name, final String url) {
            this.name = name;
            this.url = url;
        }

        /**
         * Linear search by exact string equality on url, so a URL that differs only by its
         * trailing slash does not match; returns 0 when nothing matches.
         */
        public static int indexOfUrl(final String url) {
            for (int i = 0; i < values().length; i++) {
                if (values()[i].url.equals(url)) {
                    return i;
                }
            }
            return 0;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
