// Stand-in for the analytics service's client (not rebuilt): it keeps every tracked event, with
// the identity it was tracked under, in memory and writes it to the log; nothing is sent.
package com.mixpanel;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    /** The events tracked so far, oldest first. */
    public final List<Event> events = new ArrayList<>();
    public final UserProfile userProfile = new UserProfile();
    private String distinctId;

    /**
     * Kept in memory only; the analytics client would send it.
     */
    public void track(String name, JSONObject properties) {
        events.add(new Event(name, properties, distinctId));
        Log.i("Tracker", name + " [" + distinctId + "] " + properties);
    }

    public void identify(String id) {
        distinctId = id;
    }

    public static class Event {
        public final String name;
        public final JSONObject properties;
        public final String distinctId;

        Event(String name, JSONObject properties, String distinctId) {
            this.name = name;
            this.properties = properties;
            this.distinctId = distinctId;
        }
    }

    /** The profile that user properties are stored under. */
    public static class UserProfile {
        private String id;

        public void identify(String id) {
            this.id = id;
        }
    }
}
