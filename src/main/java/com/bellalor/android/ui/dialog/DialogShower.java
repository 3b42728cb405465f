/*
 * Holds static helpers that show one-off prompts from an activity. showCreateVacancyPrompt fetches
 * the current user's role from the API, saves a recruiter profile to the session and reports
 * whether any vacancies exist. When there are none, it offers a bottom sheet leading to vacancy
 * creation. The location permission and rebranding prompts both use a full-screen ContentDialog
 * with the same toolbar and scroll setup, and the rebranding one is guarded by a stored preference
 * flag so it shows at most once.
 */
package com.bellalor.android.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.AppCache;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.CandidateOrRecruiterResponse;
import com.bellalor.android.data.remote.request.RequestCallback;
import com.bellalor.android.data.remote.request.RequestResult;
import com.bellalor.android.ui.activity.AddVacancyActivity;
import com.bellalor.android.ui.activity.BaseActivity;
import com.bellalor.android.ui.widget.ModalBottomSheetDialog;
import com.bellalor.android.util.ViewUtils;

public class DialogShower {

    public interface Callback {
        /**
         * Receives true when the recruiter has at least one vacancy.
         */
        void onResult(final boolean hasVacancies);
    }

    public static void showCreateVacancyPrompt(final BaseActivity activity, final Callback callback) {
        activity.sendApiRequest(ApiClient.getApiService().getCandidateOrRecruiter(AppCache.getUserId()), new RequestCallback<CandidateOrRecruiterResponse>() {
            @Override
            public void onSuccess(RequestResult<CandidateOrRecruiterResponse> result) {
                // Only a recruiter response is handled; otherwise nothing is saved, the callback
                // is not called and no sheet appears.
                if (result.data.recruiter != null) {
                    UserSession.saveSession(null, null, result.data.recruiter);

                    if (callback != null) {
                        // A count of zero or less reports false, but only a count of exactly zero
                        // shows the sheet below.
                        callback.onResult(result.data.recruiter.vacanciesCount > 0);
                    }

                    if (result.data.recruiter.vacanciesCount == 0) {
                        View view = activity.getLayoutInflater().inflate(R.layout.recruter_create_vacancy_modal_bottomsheet, null);
                        final ModalBottomSheetDialog dialog = new ModalBottomSheetDialog(activity);
                        dialog.setContentView(view);
                        // Touching outside does not close the sheet; the buttons below dismiss it.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        view.findViewById(R.id.create_vacancy_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The intent uses the application context for its component, while
                                // the activity starts it.
                                activity.startActivity(new Intent(App.getInstance(), AddVacancyActivity.class).putExtra("EXTRA_CLOSE_AFTER_CREATE", true));
                            }
                        });
                        view.findViewById(R.id.not_now_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
        });
    }

    public static void showLocationPermissionDialog(final BaseActivity activity) {
        final ContentDialog dialog = new ContentDialog(activity, R.layout.dialog_location_permission_for_candidate);
        // Must be set before show, since ContentDialog reads the flag in onCreate.
        dialog.setFullScreen();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        final ScrollView scrollView = (ScrollView) dialog.getContentView().findViewById(R.id.scroll_view);
        // Posting defers the scroll until after layout, so fullScroll works on measured content
        // and the view opens scrolled to the bottom.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        Toolbar toolbar = (Toolbar) dialog.getContentView().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.toolbar_close_black);
        // Tints the navigation icon just set with the accent colour.
        ViewUtils.tintDrawable(activity, toolbar.getNavigationIcon(), R.color.colorAccent);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getContentView().findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.startLocationTracking();
            }
        });
    }

    public static boolean shouldShowRebranding() {
        // True until showRebrandingDialog records the flag.
        return ! App.getPrefs().getBoolean("SHOWN_DIALOG_ABOUT_REBRANDING");
    }

    public static boolean showRebrandingDialog(final Activity activity) {
        if (! shouldShowRebranding()) {
            return false;
        }
        // The flag is stored before the dialog is built, so the prompt is not offered again even
        // if showing it fails or the user closes it.
        App.getPrefs().putBoolean("SHOWN_DIALOG_ABOUT_REBRANDING", true);

        final ContentDialog dialog = new ContentDialog(activity, R.layout.dialog_rebranding);
        dialog.setFullScreen();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.show();
        final ScrollView scrollView = (ScrollView) dialog.getContentView().findViewById(R.id.scroll_view);
        // Same post-layout scroll to the bottom as in the location prompt.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        Toolbar toolbar = (Toolbar) dialog.getContentView().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.toolbar_close_black);
        ViewUtils.tintDrawable(activity, toolbar.getNavigationIcon(), R.color.colorAccent);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Unlike the location prompt, the next button here only closes the dialog.
        dialog.getContentView().findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Returns true only when the dialog was shown on this call.
        return true;
    }
}
