/*
 * Declares FileTarget storage: insert one, delete by ids, list by record id.
 */
package app.db.dao;

import java.util.List;

import entity.FileTarget;

/**
 * FileTarget 数据访问对象
 */
public interface FileTargetDao {
    long insert(FileTarget target);

    int deleteByIds(List<Long> ids);

    List<FileTarget> findByRecordId(long recordId);
}
