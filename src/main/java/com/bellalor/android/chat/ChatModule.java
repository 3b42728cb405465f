/*
 * Ties the chat socket connection to the process lifecycle and to session events. register is
 * expected to run once: it adds a process-wide observer that connects on start and disconnects 40
 * seconds after stop unless the app restarts, releases the socket on logout, and connects on
 * login.
 */
package com.bellalor.android.chat;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bellalor.core.App;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.util.Logger2;

public class ChatModule {
    public static void register() {
        Logger2.runSafely(() -> observeAppLifecycle());
        UserSession.logoutListeners.add(() -> clearChats());
        UserSession.loginListeners.add(() -> pauseChat());
    }


    private static void observeAppLifecycle() throws Throwable {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            // Tells whether the process is in the foreground right now. It is read when the
            // delayed task fires.
            boolean started;
            Runnable disconnectTask;

            // The check guards against a start that follows a stop and lands just as the task
            // runs.
            private void disconnectIfStopped(){
                if (!started) {
                    ChatSocketManager.getInstance().disconnectAndUnregister();
                }
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                started = false;
                // Disconnect only if the app stays stopped for 40 seconds
                App.mainHandler.postDelayed(disconnectTask = () -> disconnectIfStopped(), 40000);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                started = true;
                // Cancels the disconnect queued by the last onStop, so a short trip to the
                // background keeps the socket open.
                App.mainHandler.removeCallbacks(disconnectTask);
                ChatSocketManager.getInstance().connect();
            }
        });
    }

    private static void clearChats() {
        ChatSocketManager.getInstance().release();
    }

    private static void pauseChat() {
        ChatSocketManager.getInstance().connect();
    }


}
