package app.analytics;

import android.os.Bundle;

import java.util.Locale;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import com.google.firebase.crashlytics.internal.Logger;

/**
 * A {@link AnalyticsConnector.AnalyticsConnectorListener} which receives events from analytics and forwards them
 * to the handlers associated with this listener.
 */
 class AnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {
    /**
     * Both handlers start out null. Until they are set, dispatch silently drops events.
     */
    private AnalyticsEventReceiver otherHandler;
    private AnalyticsEventReceiver clxHandler;

    /**
     * Dispatches an event to the specific {@link AnalyticsEventReceiver}.
     *
     * @param eventName the name of the event.
     * @param params    the parameters for the event.
     */
    private static void dispatch(AnalyticsEventReceiver handler, String eventName, Bundle params) {
        if (handler == null) {
            return;
        }
        handler.onEvent(eventName, params);
    }

    private void onEvent(String eventName, Bundle params) {
        AnalyticsEventReceiver handler;
        // The origin is read from the "_o" key. params is never null here because onMessage
        // substitutes an empty bundle.
        if ("clx".equals(params.getString("_o"))) {
            // Events with the "clx" origin go to the clx handler.
            handler = clxHandler;
        } else {
            // Events that do not match requirements of the above filter are forwarded to the other event
            // handler.
            handler = otherHandler;
        }

        dispatch(handler, eventName, params);
    }

    @Override
    public void onMessageTriggered(int origin, Bundle extras) {
        // Logs the raw message before any checks, so dropped messages are still visible at verbose
        // level.
        Logger.getLogger().v(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", origin, extras));

        if (extras == null) {
            // Nothing to do if the extras are null. Return out.
            return;
        }

        final String name = extras.getString("name");
        if (name == null) {
            // If name of the event is null, return out.
            return;
        }

        Bundle params = extras.getBundle("params");
        if (params == null) {
            // Avoid NPE by using an empty bundle if params is null.
            params = new Bundle();
        }

        // Only messages that have both extras and a name reach this point. A missing params bundle
        // has already been replaced with an empty one.
        onEvent(name, params);
    }

    public void setOtherHandler(AnalyticsEventReceiver handler) {
        this.otherHandler = handler;
    }

    public void setClxHandler(AnalyticsEventReceiver handler) {
        this.clxHandler = handler;
    }
}
