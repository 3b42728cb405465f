/*
 * Popup step that submits a job request for a vacancy stored as JSON under
 * VACANCY_FOR_SAVE_TO_FAV. When the JSON parses, the stored entry is removed and VacancyActions
 * submits the request with a VacancyStat marked afterAuth. The request also carries a callback
 * that opens the vacancy screen with source AFTER_AUTH. The chain's queue is paused whether or not
 * a vacancy was found.
 */
package app.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;

import app.lists.VacancyActions;


final class SaveVacancyAction extends Lambda implements Function0 {

  final BaseActivity activity;
  final PopupChain chain;

  public final void saveVacancy() {
    Logger2.debug("POPUP", "PopUp Job Save started");
    JobForCandidate jobForCandidate = JsonUtils.parseObject(
        App.getSettings().getString("VACANCY_FOR_SAVE_TO_FAV"), JobForCandidate.class);
    if (jobForCandidate != null) {
      final VacancyStat vacancyStat = new VacancyStat();
      vacancyStat.afterAuth = true;
      // Removed before submitting, whatever the outcome of the request.
      App.getSettings().removeAll("VACANCY_FOR_SAVE_TO_FAV");
      VacancyActions vacancyActions = new VacancyActions();
      // Copied to a local so the callback captures the activity rather than this action.
      BaseActivity baseActivity = activity;
      vacancyActions.submitJobRequest(baseActivity, jobForCandidate,
          vacancyStat, false, true, () -> openVacancyAfterAuth(baseActivity, jobForCandidate, vacancyStat), null);
    }
    chain.pauseQueue();
  }


  @Override
  public Object invoke() {
    saveVacancy();
    return Unit.INSTANCE;
  }


  SaveVacancyAction(BaseActivity activity, PopupChain chain) {
    super(0);
    this.activity = activity;
    this.chain = chain;
  }

  private static final void openVacancyAfterAuth(BaseActivity activity, JobForCandidate
      jobForCandidate, VacancyStat vacancyStat) {
    Intrinsics.checkNotNullParameter(activity, "$activity");
    // Throws if vacancyStat is null; jobForCandidate is not checked, but it was non-null when the
    // callback was created.
    Intrinsics.checkNotNullParameter(vacancyStat, "$vacancyStat");
    VacancyForCandidateActivity.start(activity, jobForCandidate.id, jobForCandidate, null,
        null, null, true, vacancyStat, VacancyForCandidateActivity.Source.AFTER_AUTH);
  }
}
