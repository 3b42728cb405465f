package app.popup;

import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;

import app.lists.VacancyApplier;

import s10.s_2;

final class ApplyVacancyAction extends d20.j_2 implements c20.a_2 {

  final BaseActivity activity;
  final PopupChain chain;

  public final void applyVacancy() {
    Logger2.debug("POPUP", "PopUp Apply Vac started");
    new VacancyApplier().restoreAndOpenApply(activity, chain);
    chain.pauseQueue();
  }

  @Override
  public Object y() {
    applyVacancy();
    return s_2.a;
  }

  ApplyVacancyAction(BaseActivity activity, PopupChain chain) {
    super(0);
    this.activity = activity;
    this.chain = chain;
  }

}
