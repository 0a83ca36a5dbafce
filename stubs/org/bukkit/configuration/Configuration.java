// Stand-in for the server's Configuration: reads values from a YAML tree by dotted paths.
package org.bukkit.configuration;

import java.util.Collections;
import java.util.Map;

public class Configuration {
    private final Map<?, ?> values;

    public Configuration(final Map<?, ?> values) {
        this.values = values == null ? Collections.emptyMap() : values;
    }

    private Object get(final String path) {
        Object value = values;
        for (final String key : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public Configuration getConfigurationSection(final String path) {
        final Object value = get(path);
        return value instanceof Map ? new Configuration((Map<?, ?>) value) : null;
    }

    public String getString(final String path) {
        final Object value = get(path);
        // A section gives null here, where Bukkit's MemorySection gives the section's toString.
        return value == null || value instanceof Map ? null : value.toString();
    }

    public int getInt(final String path) {
        final Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(final String path) {
        return Boolean.TRUE.equals(get(path));
    }
}
