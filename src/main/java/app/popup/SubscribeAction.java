package app.popup;

import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;

import s10.s_2;

final class SubscribeAction extends d20.j_2 implements c20.a_2 {

  final BaseActivity activity;
  final PopupChain chain;


  public final void invokeSubscribe() {
    Logger2.debug("POPUP", "PopUp subscribe started");
    activity.enqueueRequest(ApiServiceProvider.getService().subscribe(LocalCache.pendingSubscription),
        new PopupSubscribeCallback(chain));
  }

  @Override
  public Object y() {
      invokeSubscribe();

    return s_2.a;
  }


  SubscribeAction(BaseActivity activity, PopupChain chain) {
    super(0);
    this.activity = activity;
    this.chain = chain;
  }

  static final void finishSubscribe(PopupChain popupChain, RequestRunner.Response2 response) {
    d20.h_2.f(popupChain, "this$0");
    LocalCache.pendingSubscription = null;
    popupChain.pauseQueue();
  }

}
