/*
 * Lists audit states, each paired with the label string shown for it.
 */
package app.fuel

enum class AuditStatus(val label: String) {
    /**
     * 未提交
     */
    NOT_SUBMIT("待处理"),
    /**
     * 已提交
     */
    SUBMIT("审核中"),

    PASS("已完成"),


    /**
     * 审核拒绝
     */
    REJECTED("已驳回"),
    DISCARD("已取消")

}
