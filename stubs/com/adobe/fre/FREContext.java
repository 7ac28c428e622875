// Stand-in for the Adobe AIR runtime's FREContext: the AIR runtime is the host that loads this
// extension, and no package registry serves it. It keeps the Activity and the status events that
// the host reads.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

    private Activity activity;
    private final List<String> statusEvents = new ArrayList<String>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    /** The host's part: the runtime hands the context its Activity. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Keeps each event as "code / level", as it reaches the ActionScript side. */
    public void dispatchStatusEventAsync(String code, String level) {
        // Unlike the AIR runtime, which queues the event for ActionScript, this stub records and
        // prints it at once.
        String event = code + " / " + level;
        System.out.println("status event: " + event);
        statusEvents.add(event);
    }

    public List<String> getStatusEvents() {
        return statusEvents;
    }
}
