package app.db.dao;

import java.util.Date;
import java.util.List;

import entity.JobRecord;

/**
 * JobRecord 数据访问对象
 */
public interface JobRecordDao {
    /**
     * 插入上传记录（如果 ID 已存在则替换）
     *
     * @param record 上传记录
     * @return 插入的行 ID
     */
    long insert(JobRecord record);


    /**
     * 根据 ID 更新记录
     *
     * @param record 记录
     */
    void update(JobRecord record);

    /**
     * 查询上传时间早于指定时间且处于指定状态的记录 ID
     *
     * @param state      上传状态
     * @param uploadTime 上传时间
     * @return 记录 ID
     */
    List<Long> findIdsByStateBefore(int state, Date uploadTime);


    /**
     * 查询处于指定状态的记录 ID
     *
     * @param state 上传状态
     * @return 记录 ID
     */
    List<Long> findIdsByState(int state);


    /**
     * 根据 ID 删除记录
     *
     * @param ids jobRecordId
     * @return 删除的记录数
     */
    int deleteByIds(List<Long> ids);

    /**
     * 根据 ID 查询记录
     *
     * @param id jobRecordId
     * @return 记录
     */
    JobRecord findById(long id);

    /**
     * 根据 appId、userId 和状态查询所有记录
     *
     * @param appId  AppId
     * @param userId UserId
     * @param state  上传状态
     * @return 记录
     */
    List<JobRecord> findByAppUserAndState(String appId, String userId, int state);

}
