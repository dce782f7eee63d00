// Stand-in for PaperDB (io.paperdb:paperdb), which no registry serves: named books of key-value
// entries. Entries live in memory for the life of the process; a null or absent name selects the
// default book.
package io.paperdb;

import java.util.concurrent.ConcurrentHashMap;

public class Paper {
    private static final String DEFAULT_BOOK = "io.paperdb";
    private static final ConcurrentHashMap<String, Book> books = new ConcurrentHashMap<>();

    public static Book book(String name) {
        // Works without Paper.init, which PaperDB requires first.
        return books.computeIfAbsent(name == null ? DEFAULT_BOOK : name, key -> new Book());
    }
}
