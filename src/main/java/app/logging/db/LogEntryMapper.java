/*
 * Turns each queued LogItem into a LogEntry row ready for insertion: store, user id and time are
 * copied as they are, and the contents become a JSON text in the content column.
 */
package app.logging.db;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import log.LogItem;

/**
 * Turns queued LogItems into rows.
 */
public class LogEntryMapper {

    public static LogEntry toEntry(LogItem item) {
        LogEntry entry = new LogEntry();
        entry.store = item.store;
        entry.userId = item.userId;
        entry.time = item.time;
        // The contents are serialised through JSONObject, so the row keeps one JSON string in
        // place of separate columns.
        entry.content = new JSONObject(item.contents).toString();
        return entry;
    }

    public static List<LogEntry> toEntries(List<LogItem> items) {
        // The list is sized to the input up front and keeps the input order.
        List<LogEntry> entries = new ArrayList<>(items.size());
        for (LogItem item : items) {
            entries.add(toEntry(item));
        }
        return entries;
    }
}
