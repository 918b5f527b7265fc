package app.logging.db;

import java.util.List;

/**
 * LogEntry 数据访问对象
 */
public interface LogDao {
    void insert(LogEntry entry);

    void insertAll(List<LogEntry> entries);

    /**
     * The oldest rows first, at most limit of them.
     */
    List<LogEntry> query(int limit);

    int deleteByIds(List<Long> ids);
}
