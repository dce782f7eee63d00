// Stand-in for PaperDB (io.paperdb:paperdb), which no registry serves: one book of key-value
// entries, kept in memory.
package io.paperdb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class Book {
    private final ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();

    Book() {
    }

    public <T> Book write(String key, T value) {
        // Holds the same object; PaperDB serializes a copy instead.
        entries.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T read(String key) {
        return (T) entries.get(key);
    }

    public List<String> getAllKeys() {
        return new ArrayList<>(entries.keySet());
    }
}
