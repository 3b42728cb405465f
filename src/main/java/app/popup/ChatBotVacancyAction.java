/*
 * Popup step that reads a vacancy saved as JSON under the VACANCY_FOR_CHAT_BOT setting and, if it
 * parses to a JobForCandidate, opens the chat bot for it; invoke runs it as a zero-argument Kotlin
 * function.
 */
package app.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.bellalor.android.candidate.ui.activity.ChatBotActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;


final class ChatBotVacancyAction extends Lambda implements Function0 {

  final BaseActivity activity;
  final PopupChain chain;

  public final void openChatBotVacancy() {
    Logger2.debug("POPUP", "PopUp Vac for chat bot started");
    JobForCandidate jobForCandidate = JsonUtils.parseObject(App.getSettings().getString("VACANCY_FOR_CHAT_BOT"), JobForCandidate.class);
    // A missing or unparseable value gives null and skips the chat, but the queue is still paused
    // below.
    if (jobForCandidate != null) {
      ChatBotActivity.startChat(activity, jobForCandidate);
    }
    chain.pauseQueue();
  }

  @Override
  public Object invoke() {
    openChatBotVacancy();
    return Unit.INSTANCE;
  }


  ChatBotVacancyAction(BaseActivity activity, PopupChain chain) {
    super(0);
    this.activity = activity;
    this.chain = chain;
  }

}
