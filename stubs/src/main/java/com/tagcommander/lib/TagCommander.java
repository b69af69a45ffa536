// Stand-in for the TagCommander analytics library, which no package registry serves: only the
// members this app calls, written from its callers.
package com.tagcommander.lib;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects tag variables with {@link #addData(String, String)} and drops them on
 * {@link #sendData()}. Nothing leaves the device.
 */
public class TagCommander {

    private final Map<String, String> data = new LinkedHashMap<String, String>();

    /** Site, container and context are accepted and not used. */
    public TagCommander(int siteId, int containerId, Context context) {
    }

    public synchronized void addData(String name, String value) {
        data.put(name, value);
    }

    /** Ends the hit: the collected variables are cleared, as after a real send. */
    public synchronized void sendData() {
        data.clear();
    }
}
