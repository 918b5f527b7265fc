/*
 * Both upload methods take local picture paths; the server path also takes a numeric file type.
 */
package upload;

import java.util.List;

import app.base.ui.Destroyable;

/**
 * 图片上传：直接上传到 OSS，或上传到服务器
 */

public interface ImageUploader extends Destroyable {

    void uploadToOss(List<String> picturePaths);

    void uploadToServer(List<String> picturePaths, int fileType);
}
