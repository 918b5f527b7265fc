package discovery;

/**
 * 应用权限检查器, 判断应用是否拥有某个权限.
 */
public interface PermissionChecker {
    /**
     * 是否拥有权限.
     *
     * @param feature 功能标识
     * @return true 有权限
     */
    boolean hasPermission(String feature);
}
