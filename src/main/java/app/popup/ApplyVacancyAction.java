/*
 * Popup step that logs, asks VacancyApplier to restore and open the pending apply flow with this
 * chain, then pauses the chain's queue; invoke runs it and returns Unit so it fits Function0.
 */
package app.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;

import app.lists.VacancyApplier;


final class ApplyVacancyAction extends Lambda implements Function0 {

  final BaseActivity activity;
  final PopupChain chain;

  public final void applyVacancy() {
    Logger2.debug("POPUP", "PopUp Apply Vac started");
    new VacancyApplier().restoreAndOpenApply(activity, chain);
    chain.pauseQueue();
  }

  @Override
  public Object invoke() {
    applyVacancy();
    return Unit.INSTANCE;
  }

  ApplyVacancyAction(BaseActivity activity, PopupChain chain) {
    super(0);
    this.activity = activity;
    this.chain = chain;
  }

}
