/*
 * Shared runtime services handed to components: a background executor, a Handler for dispatching,
 * an event bus, instance configuration and settings.
 */
package ru.pelraro.libverify.api;

import android.os.Handler;

import bus.EventBus;

import java.util.concurrent.ExecutorService;

import ru.pelraro.libverify.storage.InstanceConfig;

import settings.Settings;

public interface CommonContext {
    ExecutorService getBackgroundWorker();
    Handler getDispatcher();
    EventBus getBus();
    InstanceConfig getConfig();
    Settings getSettings();
}
