package app.popup;

import com.bellalor.android.candidate.ui.activity.ChatBotActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.JsonUtils;
import com.bellalor.core.util.Logger2;

import s10.s_2;

final class ChatBotVacancyAction extends d20.j_2 implements c20.a_2 {

  final BaseActivity activity;
  final PopupChain chain;

  public final void openChatBotVacancy() {
    Logger2.debug("POPUP", "PopUp Vac for chat bot started");
    JobForCandidate jobForCandidate = JsonUtils.parseObject(App.getSettings().getString("VACANCY_FOR_CHAT_BOT"), JobForCandidate.class);
    if (jobForCandidate != null) {
      ChatBotActivity.startChat(activity, jobForCandidate);
    }
    chain.pauseQueue();
  }

  @Override
  public Object y() {
    openChatBotVacancy();
    return s_2.a;
  }


  ChatBotVacancyAction(BaseActivity activity, PopupChain chain) {
    super(0);
    this.activity = activity;
    this.chain = chain;
  }

}
