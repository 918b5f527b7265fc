/*
 * Caches raw camera frames and decode results from the scan flow, then uploads a random sample of
 * them in the background. Callers hand in recent background frames through updateBackgroundImage
 * and decode results through requestUpload; both write shared state under mUpdateLock.
 * requestUpload then posts one message to a dedicated handler thread, where performUpload
 * snapshots and clears that state, writes each sampled kind to a JPEG in the cache directory and
 * queues it with UploadManager. Sampling rates come from a per-event CollectConfig, read from
 * preferences at construction and refreshed from the network at most every four hours.
 */
package com.ixvoro.android.zview.manager.collect;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.room.Room;

import com.ixvoro.android.bithive.StsConfig;
import com.ixvoro.android.bithive.db.BitHiveDatabase;
import com.ixvoro.android.zview.ZViewApp;
import com.ixvoro.android.zview.core.Location;
import com.ixvoro.android.zview.core.ZLog;
import com.ixvoro.android.zview.core.image.ImageData;
import com.ixvoro.android.zview.decoder.DecodeResult;
import com.ixvoro.android.zview.manager.Utils;

import app.config.ServerConfig;
import app.upload.UploadManager;

import common.BitHiveUtils;
import model.UploadItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.Deque;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原始照片收集器，收集扫码流程中各阶段的原始照片并上传。
 * <p>
 * 收集的数据包括：Tel 识别结果原始照片、一维 Bar 码识别结果原始照片、背景图原始照片
 * </p>
 */
public final class ZCollector {

    /**
     * The singleton is built when getInstance first touches this class, so the constructor (which
     * reads ZViewApp and starts a thread) runs lazily, and class initialization ensures it runs
     * once.
     */
    public static class Holder {
        private static final ZCollector singleton = new ZCollector();

        private Holder() {}
    }

    public static ZCollector getInstance() {
        return ZCollector.Holder.singleton;
    }

    private static final String TAG = "ZCollector";

    /**
     * 该服务是否启用。
     */
    private static final boolean ENABLED = true;
    /**
     * 背景图的有效期（毫秒）
     */
    private static final int BG_IMAGE_VALIDITY = 500;
    /**
     * 消息：上传
     */
    private static final int MSG_UPLOAD = 1;

    /**
     * 配置更新间隔
     */
    private static final int UPDATE_CONFIG_INTERVAL = 14400000;

    /**
     * 配置更新时间戳的 Key
     */
    private static final String PREF_KEY_COLLECTOR_CONFIG_UPDATE_TIME =
            "zcollector.config.update.time";
    /**
     * 缓存相关的目录。
     */
    private File mCacheDir;
    /**
     * Handler bound to the collector's own HandlerThread, so every performUpload call runs
     * serially off the caller's thread.
     */
    private final DispatchHandler mDispatcher;
    private UploadManager mBitHive;
    /**
     * Replaced as a whole by the refresh thread in loadConfig, so readers see either the local
     * config or the fetched one.
     */
    private CollectConfig mConfig;
    /**
     * Selects the per-event sampling rates and forms the second segment of every upload key.
     */
    private String mCurrentEventName = "default";
    /**
     * 原始图片缓存的锁。
     */
    private final Object mUpdateLock = new Object();
    /**
     * Ordered oldest first: updateBackgroundImage appends at the tail and prunes expired frames
     * from the head, and performUpload takes the head. Frames held here are released by the
     * collector.
     */
    private final Deque<ImageData> mBackgroundImages =
            new LinkedBlockingDeque<>();
    /**
     * Bar 识别结果
     */
    private DecodeResult mLastBarResult;
    /**
     * Tel 识别结果
     */
    private DecodeResult mLastTelResult;
    private String mPackageName;

    /**
     * 初始化。
     */
    private ZCollector() {
        // Runs before the dispatcher exists; it creates the upload manager and loads the config
        // that the shouldCollect checks read.
        init(ZViewApp.getInstance().getApplicationContext());

        // 后台线程
        HandlerThread dispatchThread = new HandlerThread("ZCollector-dispatch");
        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper.
        dispatchThread.start();
        mDispatcher = new DispatchHandler(dispatchThread.getLooper());
    }

    private static SharedPreferences getPreferences() {
        return ZViewApp.getInstance().getPreferences();
    }

    /**
     * 初始化。
     *
     * @param context App Context
     */
    private void init(Context context) {
        // If the directory neither exists nor can be created, mCacheDir stays null and that null
        // is what saveImageToFile receives.
        final File dir = new File(context.getCacheDir(), "ZView2-Manager");
        if (dir.exists() && dir.isDirectory()) {
            mCacheDir = dir;
        } else if (dir.mkdir()) {
            mCacheDir = dir;
        }

        mPackageName = context.getPackageName();

        final StsConfig config = new StsConfig.Builder()
                .setAppId("ZView2")
                .build();
        // Room database handed to UploadManager, built with BitHiveDatabase.MIGRATIONS so an
        // existing file can be upgraded.
        BitHiveDatabase database = Room
                .databaseBuilder(context.getApplicationContext(),
                        BitHiveDatabase.class,
                        "ZView2-BitHive.db")
                .addMigrations(BitHiveDatabase.MIGRATIONS)
                .build();
        mBitHive = new UploadManager(context, config, database);

        // Called last because the network refresh looks up mPackageName in the server response.
        loadConfig();
    }

    private void loadConfig() {
        mConfig = loadConfigFromLocal();
        // The local config is usable at once. The refresh runs on a plain thread and swaps mConfig
        // only when finished, and saveConfigToLocal stamps the time so later starts within the
        // interval skip the fetch.
        if (shouldUpdateConfig()) {
            new Thread(() -> {
                // Never null: a failed fetch yields the default config, which is then saved and
                // time-stamped like a successful one.
                CollectConfig config = updateConfigFromNetwork();
                saveConfigToLocal(config);
                mConfig = config;
            }).start();
        }
    }

    /**
     * A missing preference passes an empty string to parseFromJson; if parsing throws for any
     * input, the default config is returned.
     */
    private CollectConfig loadConfigFromLocal() {
        try {
            String jsonString =
                    getPreferences().getString("collect_config", "");
            return CollectConfig.parseFromJson(jsonString);
        } catch (Exception e) {
            ZLog.w(TAG, "loadConfigFromLocal error", e);
        }
        return CollectConfig.createDefault();
    }

    /**
     * 后台上传图片。
     */
    private void performUpload() {
        final DecodeResult telResult;
        final DecodeResult barResult;
        final ImageData bgImage;
        // 复制一次结果，便于尽快清理
        synchronized (mUpdateLock) {
            telResult = mLastTelResult;
            barResult = mLastBarResult;
            bgImage = mBackgroundImages.pollFirst();
            // 清理所有缓存
            clearImages();
        }

        // 随机抽样
        double randomNumber = Math.random();
        // One random number is shared by all three kinds, so samples nest: with tel 0.1 and bar
        // 0.3, r = 0.05 uploads both and r = 0.2 uploads only bar. A rate of 0 never uploads, and
        // a rate of 1 or more always does, since Math.random is below 1.
        CollectConfig.EventConfig eventRandomConfig =
                mConfig.getEventConfig(mCurrentEventName);
        // One date is used in all keys of this pass, so files from a single request land under the
        // same date folder.
        String date = Utils.getDateText();

        if (randomNumber < eventRandomConfig.telRawRate) {
            try {
                // Null when no result was cached (collection off, not decoded, or cleared) or its
                // source image is already released.
                File tel = saveResultToImageFile("tel", telResult);
                if (tel != null) {
                    ZLog.d(TAG, "collect Tel image");
                    // Keys take the form package/event/tel_raw/date/fileName, e.g.
                    // "com.x/default/tel_raw/<date>/tel_....jpg".
                    uploadFileByBitHive(tel, String.format("%s/%s/tel_raw/%s" +
                                    "/%s",
                            mPackageName,
                            mCurrentEventName,
                            date,
                            tel.getName()));
                }
            } catch (Exception e) {
                ZLog.w(TAG,
                        "collect Tel result error:",
                        e);
            }
        }

        if (randomNumber < eventRandomConfig.barRawRate) {
            try {
                File bar = saveResultToImageFile("bar", barResult);
                if (bar != null) {
                    ZLog.d(TAG, "collect Bar image");
                    uploadFileByBitHive(bar, String.format("%s/%s/bar_raw/%s" +
                                    "/%s",
                            mPackageName,
                            mCurrentEventName,
                            date,
                            bar.getName()));
                }
            } catch (Exception e) {
                ZLog.w(TAG,
                        "collect Bar result error:",
                        e);
            }
        }

        try {
            // bgImage is null when no unexpired frame was cached, which skips the background
            // upload entirely.
            if (bgImage != null && randomNumber < eventRandomConfig.bgRawRate) {
                File bg = saveBackgroundToImageFile(bgImage);
                if (bg != null) {
                    ZLog.d(TAG, "collect bg image");
                    uploadFileByBitHive(bg, String.format("%s/%s/bg_raw/%s/%s",
                            mPackageName,
                            mCurrentEventName,
                            date,
                            bg.getName()));
                }
            }
        } catch (Exception e) {
            ZLog.w(TAG, "collect BG result error:", e);
        } finally {
            // The image is released once it has been sampled and, if chosen, written.
            if (bgImage != null) {
                // The polled frame belongs to this method alone, so it is released here whether it
                // was skipped, written or hit an exception.
                bgImage.release();
            }
        }
    }

    /**
     * The rectangle in the name is the crop rotated to match the image rotation, or else the full
     * frame with sides swapped for 90 and 270 degrees. For raw width 1280, height 720 and rotation
     * 90, the rect is (0,0,720,1280) and the name starts "bg_(0,0,1280,720)_", since the order is
     * top, left, bottom, right.
     */
    private File saveBackgroundToImageFile(ImageData image) {
        // A frame already released cannot be encoded, so null is returned and nothing is uploaded.
        if (image != null && !image.isReleased()) {
            Rect rect;
            Location location = image.getCropLocation();
            if (location != null) {
                Location real =
                        Location.rotateBound(location, image.getRotateDegree());
                rect = real.toRect();
            } else {
                int rotate = image.getRotateDegree();
                if (rotate == 90 || rotate == 270) {
                    rect = new Rect(0, 0, image.getHeight(), image.getRawWidth());
                } else {
                    rect = new Rect(0, 0, image.getRawWidth(), image.getHeight());
                }
            }

            String fileName = String.format(Locale.ENGLISH,
                    "%s_(%d,%d,%d,%d)_%s.jpg",
                    "bg",
                    rect.top,
                    rect.left,
                    rect.bottom,
                    rect.right,
                    Utils.generateUuidText());
            return Utils.saveImageToFile(mCacheDir, image, fileName);
        }
        return null;
    }

    private void saveConfigToLocal(CollectConfig config) {
        try {
            // The timestamp and the JSON go in one editor, so they are written together; apply
            // persists them asynchronously.
            getPreferences().edit()
                    .putLong(PREF_KEY_COLLECTOR_CONFIG_UPDATE_TIME,
                            System.currentTimeMillis())
                    .putString("collect_config",
                            CollectConfig.convertToJson(config))
                    .apply();
        } catch (Exception e) {
            ZLog.w(TAG, "saveConfigToLocal error", e);
        }
    }

    /**
     * Uses the same rectangle rules as saveBackgroundToImageFile. The name also carries the
     * prefix, the sanitized decoded content and the decoder name, or "Unknown" when there is no
     * decoder.
     */
    private File saveResultToImageFile(String prefix, DecodeResult result) {
        if (result == null
                || result.getSource() == null
                || result.getSource().isReleased()) {
            return null;
        }

        Rect rect;
        String codeType = result.getDecoder() != null ?
                result.getDecoder().getName() :
                "Unknown";
        Location location = result.getSource().getCropLocation();

        if (location != null) {
            Location real = Location.rotateBound(location,
                    result.getSource().getRotateDegree());
            rect = real.toRect();
        } else {
            int rotate = result.getSource().getRotateDegree();
            if (rotate == 90 || rotate == 270) {
                rect = new Rect(0, 0,
                        result.getSource().getHeight(),
                        result.getSource().getRawWidth());
            } else {
                rect = new Rect(0, 0,
                        result.getSource().getRawWidth(),
                        result.getSource().getHeight());
            }
        }

        String fileName = String.format(Locale.ENGLISH,
                "%s_%s_%s_(%d,%d,%d,%d)_%s.jpg",
                prefix,
                toFileNamePart(result.getContent()),
                codeType,
                rect.top,
                rect.left,
                rect.bottom,
                rect.right,
                Utils.generateUuidText());
        return Utils.saveImageToFile(mCacheDir, result.getSource(), fileName);
    }

    /**
     * Turns slashes, backslashes and NUL into underscores so the decoded content stays a single
     * file-name and key segment, e.g. "a/b\c" becomes "a_b_c"; null becomes "null".
     */
    private static String toFileNamePart(String text) {
        if (text == null) {
            return "null";
        }
        return text.replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    /**
     * Checked when a frame is offered; a rate above zero only enables caching, while performUpload
     * applies the actual rate. These checks return false while mConfig is null.
     */
    private boolean shouldCollectBackgroundImage() {
        if (mConfig == null) {
            return false;
        }
        return mConfig.getEventConfig(mCurrentEventName).bgRawRate > 0f;
    }

    private boolean shouldCollectBarImage() {
        if (mConfig == null) {
            return false;
        }
        return mConfig.getEventConfig(mCurrentEventName).barRawRate > 0f;
    }

    private boolean shouldCollectTelImage() {
        if (mConfig == null) {
            return false;
        }
        return mConfig.getEventConfig(mCurrentEventName).telRawRate > 0f;
    }

    /**
     * A missing timestamp reads as 0, so the first run always refreshes; otherwise a refresh is
     * due once 14,400,000 ms (four hours) have passed. A preferences error also triggers a
     * refresh.
     */
    private boolean shouldUpdateConfig() {
        try {
            long lastUpdateTime =
                    getPreferences().getLong(PREF_KEY_COLLECTOR_CONFIG_UPDATE_TIME, 0L);
            return System.currentTimeMillis() - lastUpdateTime >= UPDATE_CONFIG_INTERVAL;
        } catch (Exception e) {
            ZLog.w(TAG, "shouldUpdateConfig error", e);
        }
        return true;
    }

    private CollectConfig updateConfigFromNetwork() {
        ZLog.i(TAG, "updateConfig");

        CollectConfig config = null;
        String url = ServerConfig.COLLECT_CONFIG_URL;
        try {
            // URI.create throws IllegalArgumentException on bad syntax, which lands in the generic
            // Exception handler; toURL throws MalformedURLException.
            URL u = URI.create(url).toURL();
            URLConnection connection = u.openConnection();
            // Connect and read each time out after 5 seconds, bounding how long the refresh thread
            // can block.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            try (InputStream inputStream = connection.getInputStream()) {
                String responseText = BitHiveUtils.readStream(inputStream, "utf-8");

                // 解析结果
                try {
                    JSONObject root = new JSONObject(responseText);
                    // The response is a JSON object keyed by package name, whose value holds this
                    // app's config JSON; if the key is absent, config stays null.
                    if (root.has(mPackageName)) {
                        config =
                                CollectConfig.parseFromJson(root.getString(mPackageName));
                    }
                } catch (JSONException e) {
                    ZLog.w(TAG,
                            "load preference failed: error response data",
                            e);
                }

            }
        } catch (MalformedURLException exception) {
            ZLog.w(TAG, "load config url error", exception);
        } catch (IOException exception) {
            ZLog.w(TAG, "load config io error", exception);
        } catch (Exception exception) {
            ZLog.w(TAG, "load config error", exception);
        }

        // Every failure path ends here with null, so callers always get a usable config.
        if (config == null) {
            return CollectConfig.createDefault();
        }
        return config;
    }

    private void uploadFileByBitHive(File file, String objectKey) {
        // Overwrite is enabled; the UUID in each file name already makes keys distinct across
        // uploads.
        final UploadItem request = new UploadItem.Builder()
                .setKey(objectKey)
                .setFile(file)
                .setOverwrite(true)
                .build();

        mBitHive.upload(request, null);
    }

    /**
     * 切换事件。
     *
     * @param eventName 事件名
     */
    public void changeEventName(String eventName) {
        // TextUtils.equals also compares nulls. Cached images are dropped on a switch because they
        // were gathered under the old event's rates and would otherwise upload under the new
        // event's key.
        if (!TextUtils.equals(mCurrentEventName, eventName)) {
            mCurrentEventName = eventName;
            // 清理所有缓存
            clearImages();
        }
    }

    private void clearImages() {
        synchronized (mUpdateLock) {
            for (ImageData image : mBackgroundImages) {
                image.release();
            }
            mBackgroundImages.clear();
            mLastTelResult = null;
            mLastBarResult = null;
        }
    }

    /**
     * 申请后台上传图片。
     *
     * @param bar 一维码识别结果
     * @param tel Tel 识别结果
     */
    public void requestUpload(DecodeResult bar, DecodeResult tel) {
        if (!ENABLED) {
            return;
        }

        // A kind is stored only when its rate is above zero and the result is decoded; otherwise
        // the field is cleared, so a stale result from an earlier request is never uploaded with
        // this one.
        synchronized (mUpdateLock) {
            ZLog.i(TAG, "requestUpload");
            if (shouldCollectBarImage()
                    && bar != null
                    && bar.isDecoded()) {
                mLastBarResult = bar;
            } else {
                mLastBarResult = null;
            }

            if (shouldCollectTelImage()
                    && tel != null
                    && tel.isDecoded()) {
                mLastTelResult = tel;
            } else {
                mLastTelResult = null;
            }
        }
        // Removing the pending message first collapses bursts of requests into one upload of the
        // latest state.
        mDispatcher.removeMessages(MSG_UPLOAD);
        mDispatcher.sendEmptyMessage(MSG_UPLOAD);
    }

    /**
     * 更新背景图缓存，并清理过期的背景图。
     *
     * @param background 背景图片
     */
    public boolean updateBackgroundImage(ImageData background) {
        // Returns true when the frame was cached, and the collector then releases it later; on
        // false the frame is neither kept nor released here.
        if (!ENABLED) {
            return false;
        }

        if (shouldCollectBackgroundImage()) {
            synchronized (mUpdateLock) {
                ZLog.i(TAG, "updateBackgroundImage");
                // Prunes from the oldest end until a fresh frame is found. With frames stamped
                // 1000, 1300 and 1700 and the time now 1900, the first two (ages 900 and 600, over
                // 500) are released and removed, and 1700 (age 200) stays.
                do {
                    // 非空，但不可用的资源需要被清理
                    ImageData last = mBackgroundImages.peekFirst();
                    if (last == null) {
                        break;
                    }

                    // 如果时间没过期，需要备用
                    if (System.currentTimeMillis() - last.getTimestamp() <=
                            BG_IMAGE_VALIDITY) {
                        break;
                    }

                    // 时间过期，需要清理
                    last.release();
                    mBackgroundImages.removeFirst();
                } while (true);

                // The new frame is appended after pruning without its own age being checked, so it
                // can be picked by the next upload.
                mBackgroundImages.addLast(background);
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the collector's dispatch looper, so performUpload never runs on the thread that
     * called requestUpload.
     */
    public class DispatchHandler extends Handler {
        public DispatchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // MSG_UPLOAD is the only message handled; any other is ignored.
            if (msg.what == MSG_UPLOAD) {
                performUpload();
            }
        }
    }
}
