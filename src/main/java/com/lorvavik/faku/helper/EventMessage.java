package com.lorvavik.faku.helper;

import android.os.Bundle;

/**
 * What travels on the EventBus: a type the subscribers switch on, and an optional bundle.
 */
public class EventMessage {

    private final String type;
    private final Bundle bundle;

    private EventMessage(String type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public static EventMessage create(String type, Bundle bundle) {
        return new EventMessage(type, bundle);
    }

    public String getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
