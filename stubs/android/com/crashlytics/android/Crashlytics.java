// Stand-in for the Crashlytics crash-report service (not rebuilt): it records the user values the
// app hands it and sends nothing.
package com.crashlytics.android;

public class Crashlytics {
    private static final Crashlytics INSTANCE = new Crashlytics();
    private static String userName;
    private static String userIdentifier;

    public final Core core = new Core();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    /**
     * Only stored; nothing is sent, unlike Crashlytics.
     */
    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static class Core {
        public void setUserIdentifier(String identifier) {
            Crashlytics.setUserIdentifier(identifier);
        }
    }
}
