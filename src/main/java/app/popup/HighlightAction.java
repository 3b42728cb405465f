/*
 * Popup step that runs ResumeHighlighter with the chain. When the host activity is a
 * SearchScreenView, it also passes a callback that navigates back and pauses the queue.
 */
package app.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;

import app.callback.SearchScreenView;

import app.lists.ResumeHighlighter;

final class HighlightAction extends Lambda implements Function0 {

  final BaseActivity activity;
  final PopupChain chain;

  public final void runHighlight() {
    Logger2.debug("POPUP", "PopUp highlight started");
    // Other activities get a null callback, so this step does not pause the queue by itself.
    new ResumeHighlighter()
        .highlightResume(activity, activity instanceof SearchScreenView ? (() -> finishHighlight(activity, chain)) : null, chain);
  }


  @Override
  public Object invoke() {
    runHighlight();
    return Unit.INSTANCE;
  }

  HighlightAction(BaseActivity activity, PopupChain chain) {
    super(0);
    this.activity = activity;
    this.chain = chain;
  }

  private static final void finishHighlight(BaseActivity activity, PopupChain chain) {
    // Kotlin null checks that throw if either captured value is null.
    Intrinsics.checkNotNullParameter(activity, "$activity");
    Intrinsics.checkNotNullParameter(chain, "this$0");
    ((SearchScreenView) activity).onBack();
    chain.pauseQueue();
  }

}
