package app.popup;

import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;

import app.callback.SearchScreenView;

import app.lists.ResumeHighlighter;

final class HighlightAction extends d20.j_2 implements c20.a_2 {

  final BaseActivity activity;
  final PopupChain chain;

  public final void runHighlight() {
    Logger2.debug("POPUP", "PopUp highlight started");
    new ResumeHighlighter()
        .highlightResume(activity, activity instanceof SearchScreenView ? (() -> finishHighlight(activity, chain)) : null, chain);
  }


  @Override
  public Object y() {
    runHighlight();
    return s10.s_2.a;
  }

  HighlightAction(BaseActivity activity, PopupChain chain) {
    super(0);
    this.activity = activity;
    this.chain = chain;
  }

  private static final void finishHighlight(BaseActivity activity, PopupChain chain) {
    d20.h_2.f(activity, "$activity");
    d20.h_2.f(chain, "this$0");
    ((SearchScreenView) activity).onBack();
    chain.pauseQueue();
  }

}
