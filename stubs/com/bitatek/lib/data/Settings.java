// Stand-in for the scanner vendor's settings map (not in the tree): nested name/value groups,
// as AllSettings uses them.
package com.bitatek.lib.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class Settings extends LinkedHashMap<String, Object> {

    /**
     * Walks the path of group names from this map and returns the last group, creating each
     * missing group (and turning a plain map found on the way into a Settings) so that what the
     * caller puts into it stays in this map.
     */
    @SuppressWarnings("unchecked")
    public Settings getSettings(String... path) {
        Settings settings = this;
        for (String name : path) {
            Object child = settings.get(name);
            if (!(child instanceof Settings)) {
                Settings group = new Settings();
                if (child instanceof Map) {
                    group.putAll((Map<String, Object>) child);
                }
                settings.put(name, group);
                child = group;
            }
            settings = (Settings) child;
        }
        return settings;
    }
}
