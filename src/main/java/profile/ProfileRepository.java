/*
 * Profile actions: uploading an avatar, an auth check, and loading user info.
 */
package profile;

import app.base.ui.Destroyable;

public interface ProfileRepository extends Destroyable {
    void uploadAvatar(String path);

    void checkAuth();

    void loadUserInfo(int userType);
}
