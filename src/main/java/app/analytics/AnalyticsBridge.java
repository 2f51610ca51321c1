package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import connector.AnalyticsConnector;

import deferred.Deferred;
import deferred.DeferredValue;

import events.ConnectorEventLogger;
import events.DefaultEventLogger;
import events.EventLogger;
import events.ListenerEventReceiver;
import events.TimedEventLogger;

import listeners.DefaultListenerRegistry;
import listeners.EventListener;
import listeners.ListenerRegistry;

import logging.Logger;

/**
 * Sends events and listener registrations to default handlers until the connector arrives, then
 * swaps in connector-backed handlers.
 */
public class AnalyticsBridge {
    private final Deferred<AnalyticsConnector> analyticsConnector;

    /**
     * Both handler fields are volatile because the connector callback replaces them while other
     * threads may be reading.
     */
    private volatile ListenerRegistry listenerHandler;
    private volatile EventLogger eventHandler;
    /**
     * Listeners registered while the default registry is active. They are replayed into the new
     * registry at the swap. Guarded by this.
     */
    private final List<EventListener> pendingListeners;

    public AnalyticsBridge(Deferred<AnalyticsConnector> analyticsConnector) {
        this(analyticsConnector, new DefaultListenerRegistry(), new DefaultEventLogger());
    }

    public AnalyticsBridge(Deferred<AnalyticsConnector> analyticsConnector, ListenerRegistry listenerHandler,
                              EventLogger eventHandler) {
        this.analyticsConnector = analyticsConnector;
        this.listenerHandler = listenerHandler;
        this.pendingListeners = new ArrayList<>();
        this.eventHandler = eventHandler;
        // Registered only after every field is assigned, so the callback never sees a partly built
        // bridge.
        registerListener();
    }

    private void registerListener() {
        analyticsConnector.whenAvailable(deferred -> {
            onConnectorAvailable(deferred);
        });
    }

    private void logEvent(String event, Bundle params) {
        eventHandler.logEvent(event, params);
    }

    private void addListener(EventListener listener) {
        synchronized (this) {
            // Remember listeners while the default registry is still in place.
            if (listenerHandler instanceof DefaultListenerRegistry) {
                // Each listener goes both to the pending list and to the default registry. After
                // the swap the type check fails and nothing more is queued.
                pendingListeners.add(listener);
            }
            listenerHandler.register(listener);
        }
    }

    private void onConnectorAvailable(DeferredValue deferred) {
        Logger.getLogger().debug("AnalyticsConnector now available.");

        AnalyticsConnector connector = (AnalyticsConnector) deferred.get();
        ConnectorEventLogger proxy = new ConnectorEventLogger(connector);

        AnalyticsListener listener = new AnalyticsListener();
        // Handlers are swapped only when registration returns a handle. Otherwise the defaults
        // stay in place for the life of the bridge.
        if (registerAnalyticsListener(connector, listener) != null) {
            Logger.getLogger().debug("Registered Firebase Analytics listener.");

            ListenerEventReceiver analyticsEventsProxy = new ListenerEventReceiver();
            // Connector-backed logger, given a time value of 500 milliseconds.
            TimedEventLogger eventHandler =
                    new TimedEventLogger(proxy, 500, TimeUnit.MILLISECONDS);

            // The replay and the swap share one lock with addListener. A concurrent listener
            // therefore either lands in pendingListeners before the loop or sees the new registry,
            // and is never lost.
            synchronized (this) {
                for (EventListener listener1 : pendingListeners) {
                    analyticsEventsProxy.register(listener1);
                }
                // The listener's handlers are set before the new fields are published.
                listener.setOtherHandler(analyticsEventsProxy);
                listener.setClxHandler(eventHandler);
                this.listenerHandler = analyticsEventsProxy;
                this.eventHandler = eventHandler;
            }
        } else {
            // Registration failed, most likely because a listener is already registered.
            Logger.getLogger()
                    .warn("Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    /**
     * Tries the "clx" origin first and falls back to "crash". Returns null when both registrations
     * fail.
     */
    private static AnalyticsConnector.Handle registerAnalyticsListener(
            AnalyticsConnector analyticsConnector,
            AnalyticsListener listener) {
        AnalyticsConnector.Handle registerResult =
                analyticsConnector.registerListener("clx", listener);

        if (registerResult == null) {
            Logger.getLogger().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            registerResult =
                    analyticsConnector.registerListener("crash", listener);

            if (registerResult != null) {
                Logger.getLogger()
                        .warn(
                                "A new version of the Google Analytics for Firebase SDK is now available. For improved "
                                        + "performance and compatibility with Crashlytics, please update to the latest "
                                        + "version.");
            }
        }
        return registerResult;
    }

    /**
     * These are bound to this bridge, not to the current handlers, so references taken before the
     * swap still follow it.
     */
    public EventLogger getEventHandler() {
        return this::logEvent;
    }

    public ListenerRegistry getListenerHandler() {
        return this::addListener;
    }
}
