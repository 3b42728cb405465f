package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.chat.ui.activity.BaseChatActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.ChatActivitySource;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.model.response.dialogs.Message;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import messages.DialogsAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat: messages between a recruiter and a candidate over the chat socket, and the dialogs list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static void signIn(String phone) throws Exception {
        if (UserSession.isLoggedIn()) {
            App.getBackgroundExecutor().submit(() -> UserSession.logout(false)).get();
        }
        AppDriver.signInByPhone(phone);
    }

    /** Opens the dialogs tab of the home screen and, from its first dialog, the chat. */
    private static BaseChatActivity openFirstDialog(String lastText) throws Exception {
        Activity home = AppDriver.start(App.getInstance().getNavigator().getScreenIntent("dialogs"));
        RecyclerView list = home.findViewById(R.id.RECYCLER_VIEW);
        AppDriver.await(() -> AppDriver.texts(home).contains(lastText) ? Boolean.TRUE : null);
        ((DialogsAdapter.DialogHolder) list.findViewHolderForAdapterPosition(0)).binding.actionLayout.performClick();
        return (BaseChatActivity) AppDriver.start(shadowOf(home).getNextStartedActivity());
    }

    private static void send(BaseChatActivity chat, String text) throws Exception {
        chat.getBinding().inputField.setText(text);
        chat.findViewById(R.id.actionIcon).performClick();
        Message sent = (Message) chat.getChatAdapter().getItems().get(chat.getChatAdapter().getItems().size() - 1);
        AppDriver.await(() -> sent.sendingStatus == 2 ? Boolean.TRUE : null);
    }

    @Test
    public void recruiterAndCandidateExchangeMessagesThroughDialogsList() throws Exception {
        signIn("79990000001");
        BaseChatActivity recruiterChat = (BaseChatActivity) AppDriver.start(App.getInstance().getNavigator().openChat("701", ChatActivitySource.UNKNOWN));
        assertEquals(com.bellalor.android.recruter.ui.activity.ChatActivity.class, recruiterChat.getClass());
        send(recruiterChat, "Здравствуйте, Пётр");

        signIn("79990000011");
        BaseChatActivity candidateChat = openFirstDialog("Здравствуйте, Пётр");
        assertEquals(com.bellalor.android.candidate.ui.activity.ChatActivity.class, candidateChat.getClass());
        AppDriver.await(() -> AppDriver.texts(candidateChat).contains("Здравствуйте, Пётр") ? Boolean.TRUE : null);
        send(candidateChat, "Добрый день, когда можно прийти?");

        signIn("79990000001");
        BaseChatActivity backInRecruiterChat = openFirstDialog("Добрый день, когда можно прийти?");
        AppDriver.await(() -> AppDriver.texts(backInRecruiterChat).containsAll(
                List.of("Здравствуйте, Пётр", "Добрый день, когда можно прийти?")) ? Boolean.TRUE : null);
        // each message shows the time that the server gave it
        Message received = (Message) backInRecruiterChat.getChatAdapter().getItems().stream()
                .filter(m -> m instanceof Message && "Добрый день, когда можно прийти?".equals(((Message) m).body)).findFirst().get();
        assertTrue(AppDriver.texts(backInRecruiterChat).contains(new SimpleDateFormat("HH:mm").format(Date.from(Instant.parse(received.createdAt)))));
    }
}
