/*
 * Drives the chat end to end against the server that AppDriver starts once for the class. In the
 * first test a recruiter sends a message, a candidate signs in, reads it through the dialogs list
 * and answers, and the recruiter then checks both messages' order, alignment and time. The helpers
 * are used in a fixed sequence of sign in, open, send: signIn ends any session first,
 * openFirstDialog starts the dialogs screen and then the chat intent it records, and send waits
 * for the message to show as sent before reading the server's copy. The second test calls the
 * socket manager's private handlers by reflection and checks the order of the listener calls.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.chat.ChatSocketManager;
import com.bellalor.android.chat.ui.activity.BaseChatActivity;
import com.bellalor.core.App;
import com.bellalor.core.data.local.ChatActivitySource;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.GroupPacket;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.dialogs.Message;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import messages.DialogsAdapter;

import org.valvitix.channels.Envelope;
import org.valvitix.channels.Payload;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The chat: messages between a recruiter and a candidate over the chat socket, and the dialogs list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Runs once before any test of the class; the tests reach the server through the app's API
     * service and chat socket.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    private static void signIn(String phone) throws Exception {
        if (UserSession.isLoggedIn()) {
            // Logout runs on the app's background executor, and get() blocks until it has
            // returned, so the sign-in below starts only after the old session is gone; an
            // exception thrown by logout comes back here wrapped in an ExecutionException.
            App.getBackgroundExecutor().submit(() -> UserSession.logout(false)).get();
        }
        AppDriver.signInByPhone(phone);
    }

    /** Opens the dialogs tab of the home screen and, from its first dialog, the chat. */
    private static BaseChatActivity openFirstDialog(String lastText) throws Exception {
        // The navigator builds the dialogs screen's intent from its name, so the test starts that
        // screen directly instead of tapping through home.
        Activity home = AppDriver.start(App.getInstance().getNavigator().getScreenIntent("dialogs"));
        RecyclerView list = home.findViewById(R.id.RECYCLER_VIEW);
        // The expected last text appearing anywhere on screen shows that the list has loaded the
        // fresh dialog, which is then taken to be at position 0.
        AppDriver.await(() -> AppDriver.texts(home).contains(lastText) ? Boolean.TRUE : null);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this step
        // relies on the wait above having let the list bind its first row.
        AppDriver.tap(((DialogsAdapter.DialogHolder) list.findViewHolderForAdapterPosition(0)).binding.actionLayout);
        // Under Robolectric the tap only records the intent, so the test starts the chat itself
        // and casts it to the base class that both roles' chat screens share.
        return (BaseChatActivity) AppDriver.start(shadowOf(home).getNextStartedActivity());
    }

    /** Types the text and taps the send icon; the message is sent once the stand-in holds it in the conversation. */
    private static void send(BaseChatActivity chat, String contactId, String text) throws Exception {
        // Lets delayed main-thread work of the newly opened chat run before its hints are closed
        // and the field is filled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.closeHints(chat);
        chat.getBinding().inputField.setText(text);
        AppDriver.tap(chat.findViewById(R.id.actionIcon));
        // the message shows as sent once the socket answers; a message sent before the chat's socket has joined goes when it joins,
        // and the list then holds the store's copy of it
        AppDriver.await(() -> chat.getChatAdapter().getItems().stream()
                .anyMatch(m -> m instanceof Message && text.equals(((Message) m).body) && ((Message) m).sendingStatus == 2) ? Boolean.TRUE : null);
        // Reads back the conversation's last 50 messages for this contact id, so a message that
        // shows as sent but was never stored fails here.
        List<Message> stored = ApiServiceProvider.getService().getMessagesDialogs(contactId, 50, null).execute().body().messages;
        assertTrue(stored.stream().anyMatch(m -> text.equals(m.body)));
    }

    @Test
    public void recruiterAndCandidateExchangeMessagesThroughDialogsList() throws Exception {
        signIn("79990000001");
        // The recruiter's account opens its chat with contact id 701 straight from the navigator,
        // not through the list.
        BaseChatActivity recruiterChat = (BaseChatActivity) AppDriver.start(App.getInstance().getNavigator().openChat("701", ChatActivitySource.UNKNOWN));
        // Checks that the signed-in recruiter gets the recruiter's chat class; the candidate's
        // class is checked the same way below.
        assertEquals(com.bellalor.android.recruter.ui.activity.ChatActivity.class, recruiterChat.getClass());
        send(recruiterChat, "701", "Здравствуйте, Пётр");

        // On the candidate's account the same conversation has contact id 601, which send uses
        // below.
        signIn("79990000011");
        // the candidate's chats tab shows a help link on fraudulent employers over the dialogs
        Activity home = AppDriver.start(App.getInstance().getNavigator().getScreenIntent("dialogs"));
        // The link has to be shown as well as present, so the wait keeps polling while it is in
        // the tree but hidden.
        View help = AppDriver.await(() -> {
            View link = home.findViewById(R.id.HELP_BUTTON);
            return link != null && link.isShown() ? link : null;
        });
        AppDriver.tap(help);
        Intent page = AppDriver.await(() -> {
            // Drains every intent recorded so far and skips any that is not ACTION_VIEW, so an
            // activity started earlier in the test cannot pass for the help page.
            for (Intent started; (started = shadowOf(App.getInstance()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(started.getAction())) return started;
            }
            return null;
        });
        assertTrue(page.getDataString().contains("kak-raspoznat-rabotodatielia-moshiennika"));
        AppDriver.tap(home.findViewById(R.id.CLOSE_BUTTON));
        // help is the same view object as the link, so this checks that the close button hid it.
        assertFalse(help.isShown());
        BaseChatActivity candidateChat = openFirstDialog("Здравствуйте, Пётр");
        assertEquals(com.bellalor.android.candidate.ui.activity.ChatActivity.class, candidateChat.getClass());
        // Checks the chat screen itself, not just the list preview, for the recruiter's message.
        AppDriver.await(() -> AppDriver.texts(candidateChat).contains("Здравствуйте, Пётр") ? Boolean.TRUE : null);
        send(candidateChat, "601", "Добрый день, когда можно прийти?");

        signIn("79990000001");
        BaseChatActivity backInRecruiterChat = openFirstDialog("Добрый день, когда можно прийти?");
        AppDriver.await(() -> AppDriver.texts(backInRecruiterChat).containsAll(
                List.of("Здравствуйте, Пётр", "Добрый день, когда можно прийти?")) ? Boolean.TRUE : null);
        // the messages read oldest to newest under their day, the newest at the input; the recruiter's own at the right
        RecyclerView list = backInRecruiterChat.findViewById(R.id.messageList);
        // Item 0 is a date header object, which is why the first laid-out row is the day.
        assertTrue(((Message) backInRecruiterChat.getChatAdapter().getItems().get(0)).isDateObject);
        View day = list.findViewHolderForAdapterPosition(0).itemView;
        TextView own = AppDriver.findText(list, "Здравствуйте, Пётр");
        TextView incoming = AppDriver.findText(list, "Добрый день, когда можно прийти?");
        // Index 1 of each array is the y coordinate in the window and index 0 is the x coordinate.
        int[] dayAt = new int[2], ownAt = new int[2], incomingAt = new int[2];
        day.getLocationInWindow(dayAt);
        own.getLocationInWindow(ownAt);
        incoming.getLocationInWindow(incomingAt);
        // Window y grows downward, so day < own < incoming means the day heading comes first, then
        // the older message, then the newer one.
        assertTrue(dayAt[1] < ownAt[1] && ownAt[1] < incomingAt[1]);
        // With three items (day and two messages) the count minus one is 2, so the last visible
        // row must be 2: the list sits at its bottom.
        assertEquals(backInRecruiterChat.getChatAdapter().getItemCount() - 1, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        // The own bubble's left and right edges both lie further right than the incoming bubble's,
        // so it is aligned to the right and the incoming one to the left.
        assertTrue(ownAt[0] + own.getWidth() > incomingAt[0] + incoming.getWidth() && ownAt[0] > incomingAt[0]);
        // each message shows the time that the server gave it
        Message received = (Message) backInRecruiterChat.getChatAdapter().getItems().stream()
                .filter(m -> m instanceof Message && "Добрый день, когда можно прийти?".equals(((Message) m).body)).findFirst().get();
        // createdAt is parsed as an ISO-8601 instant and formatted as HH:mm in the JVM's default
        // time zone; for example 09:05 UTC gives 12:05 in a UTC+3 zone, so the chat must show the
        // time in that same zone.
        assertTrue(AppDriver.texts(backInRecruiterChat).contains(new SimpleDateFormat("HH:mm").format(Date.from(Instant.parse(received.createdAt)))));
    }

    /** The socket's packet_created_v2 and packet_removed_v2 events reach the recruiter's listeners as added and as removed. */
    @Test
    public void packetCreatedAndRemovedEventsReachListenersAsAddedAndRemoved() throws Exception {
        // Records the listener calls in the order they happen.
        List<String> heard = new ArrayList<>();
        ChatSocketManager sockets = ChatSocketManager.getInstance();
        sockets.addRecruiterListener(new ChatSocketManager.RecruiterPacketsListener() {
            public void onPacketsAdded(RecruiterBalance balance, GroupPacket packet, GroupPacket last) { heard.add("added"); }
            public void onPacketsRemoved(RecruiterBalance balance, GroupPacket packet, GroupPacket last) { heard.add("removed"); }
        });
        // A single payload with an empty GroupPacket serves both events; only which listener
        // method runs, and in what order, is checked.
        Payload payload = new Payload();
        payload.packet = new GroupPacket();
        // Each name is both the private handler method looked up below and the event name put in
        // the envelope.
        for (String handler : List.of("onPacketCreated", "onPacketRemoved")) {
            // getDeclaredMethod finds the private method only by its exact parameter types
            // (Envelope, String); setAccessible lets it be called from outside the class.
            Method on = ChatSocketManager.class.getDeclaredMethod(handler, Envelope.class, String.class);
            on.setAccessible(true);
            // The envelope names channel messages:601 and passes the handler's second argument as
            // null; Method.invoke rethrows any exception from the handler wrapped in an
            // InvocationTargetException.
            on.invoke(sockets, new Envelope("messages:601", handler, payload, null), null);
        }
        // Runs any callbacks that the handlers queued on the main looper, so listener calls posted
        // there are made before the list is checked.
        ShadowLooper.idleMainLooper();
        // Exactly two entries, in this order, means that each event reached one listener method
        // once.
        assertEquals(List.of("added", "removed"), heard);
    }
}
