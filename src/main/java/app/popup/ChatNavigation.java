/*
 * Static helpers for chat screens: opening a chat with a recruiter, checking whether a recruiter
 * is banned, and showing or hiding a text view by its content.
 */
package app.popup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellalor.android.candidate.ui.activity.ChatActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.RecruiterForCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.res.StringRes;
import app.strings.CandidateStrings;

public class ChatNavigation {

  /**
   * A null recruiter shows the chat-unavailable toast instead of starting ChatActivity with the
   * recruiter's id.
   */
  public static void openChat(BaseActivity activity, RecruiterForCandidate recruiter) {
    if (recruiter != null) {
      activity.startActivity(new Intent(App.getInstance(), ChatActivity.class)
          .putExtra("EXTRA_USER_ID", recruiter.id));
    } else {
      ViewUtils.showToastResId(activity, StringRes.chatUnavailable);
    }
  }

  /**
   * Returns true and shows a toast only for a non-null, banned recruiter; the toast uses the app
   * context rather than an activity.
   */
  public static boolean isBlocked(RecruiterForCandidate recruiter) {
    if (recruiter == null || !recruiter.banned)
      return false;
    ViewUtils.showToastResId(App.getInstance(), CandidateStrings.recruiterBanned);
    return true;
  }

  public static void bindTextOrHide(String textRes, TextView textView) {
    if (TextHelper.isEmpty2(textRes)) {
      textView.setVisibility(View.GONE);
    } else{
      textView.setVisibility(View.VISIBLE);
      textView.setText(TextHelper.capitalize(textRes));
    }

  }

}
