/*
 * Popup step that sends a subscribe-to-company request, with a progress indicator, for the id
 * waiting in LocalCache.pendingSubscription, and handles success through PopupSubscribeCallback.
 */
package app.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;


final class SubscribeAction extends Lambda implements Function0 {

  final BaseActivity activity;
  final PopupChain chain;


  public final void invokeSubscribe() {
    Logger2.debug("POPUP", "PopUp subscribe started");
    activity.executeWithProgress(ApiServiceProvider.getService().subscribeToCompany(LocalCache.pendingSubscription),
        new PopupSubscribeCallback(chain));
  }

  @Override
  public Object invoke() {
      invokeSubscribe();

    return Unit.INSTANCE;
  }


  SubscribeAction(BaseActivity activity, PopupChain chain) {
    super(0);
    this.activity = activity;
    this.chain = chain;
  }

  /**
   * On success the pending subscription is cleared, so PopupChain will not queue this step again,
   * and then the queue is paused; the response itself is not used.
   */
  static final void finishSubscribe(PopupChain popupChain, RequestRunner.Response2 response) {
    Intrinsics.checkNotNullParameter(popupChain, "this$0");
    LocalCache.pendingSubscription = null;
    popupChain.pauseQueue();
  }

}
