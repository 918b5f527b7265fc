/*
 * Fronts the decoding system: it turns a mode bit set into four flags for a DecodeProcessor,
 * forwards decoder registration and timing settings to it, and lets a camera view feed frames in
 * through an inner ImageAnalyzer. Camera frames go to the processor's sequenceDecode and single
 * bitmaps to singleDecode, both tagged with the current event name, which is also pushed to
 * ZCollector when it changes. Results reach onDecoderResult, which posts a Result to the listener
 * on mPostHandler, the main looper unless replaced. Statistics calls go to the shared ZAnalyzer
 * instance.
 */
package com.ixvoro.android.zview.manager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.ixvoro.android.zview.camera.CameraViewImpl;
import com.ixvoro.android.zview.camera.ImageAnalyzer;
import com.ixvoro.android.zview.core.ZLog;
import com.ixvoro.android.zview.core.image.ImageData;
import com.ixvoro.android.zview.decoder.DecodeResult;
import com.ixvoro.android.zview.decoder.Decoder;
import com.ixvoro.android.zview.manager.analysis.Event;
import com.ixvoro.android.zview.manager.analysis.Statistics;
import com.ixvoro.android.zview.manager.analysis.ZAnalyzer;
import com.ixvoro.android.zview.manager.collect.ZCollector;
import com.ixvoro.android.zview.manager.process.DecodeProcessor;

import java.util.List;

public final class ZManager {

    /**
     * Event name used until setEventName or startDecode(String) replaces it; statistics are
     * grouped under this name.
     */
    public static final String DEFAULT_EVENT_NAME = "default";

    private static final String TAG = "ZManager";

    /**
     * 模式类型
     */
    public @interface Mode {

    }

    /*---------------------------------------  配置Mask定义 -----------------------------------*/
    private static final int MASK_DECODE_BAR = 0x1;
    /**
     * Each capability has its own bit: for bar, 0x1 means decode and 0x10 means required; for tel,
     * 0x100 means decode and 0x1000 means required.
     */
    private static final int MASK_DECODE_TEL = 0x1 << 8;
    private static final int MASK_DECODE_BAR_REQUIRED = 0x1 << 4;
    /**
     * Worked values of the modes below: MODE_BAR is 0x11, MODE_TEL 0x1100, MODE_BAR_FREETEL 0x111,
     * MODE_TEL_FREEBAR 0x1101 and MODE_BAR_TEL 0x1111.
     */
    private static final int MASK_DECODE_TEL_REQUIRED = 0x1 << 12;

    /**
     * 条码模式：<br/>
     * 只解码条码，电话号码解析器不会工作；
     */
    public static final int MODE_BAR = MASK_DECODE_BAR_REQUIRED | MASK_DECODE_BAR;

    /**
     * 电话号码模式：<br/>
     * 只解码电话号码，条码解析器不会工作；
     */
    public static final int MODE_TEL = MASK_DECODE_TEL_REQUIRED | MASK_DECODE_TEL;
    /**
     * 条码优先模式：<br/>
     * 条码和电话号码都会解码，条码是必需的，电话号码是可选的；
     */
    public static final int MODE_BAR_FREETEL = MASK_DECODE_BAR_REQUIRED | MASK_DECODE_TEL | MASK_DECODE_BAR;

    /**
     * 电话号码优先模式：<br/>
     * 条码和电话号码都会解码，电话号码是必需的，条码是可选的；
     */
    public static final int MODE_TEL_FREEBAR = MASK_DECODE_TEL_REQUIRED | MASK_DECODE_BAR | MASK_DECODE_TEL;

    /**
     * 同时识别模式：<br/>
     * 条码和电话号码都会解码，两者都是必需的；
     */
    public static final int MODE_BAR_TEL = MASK_DECODE_BAR_REQUIRED | MASK_DECODE_TEL_REQUIRED | MASK_DECODE_BAR | MASK_DECODE_TEL;

    /**
     * Starts at 0, which matches no MODE_ constant, so the first setMode call with a real mode
     * always sees a change and runs configMode.
     */
    @Mode
    private int mMode;
    /**
     * When null, onDecoderResult drops results instead of posting them.
     */
    private OnDecodeListener mDecodeListener;

    private String mCurrentEventName = DEFAULT_EVENT_NAME;

    /**
     * Results are posted to this handler rather than called on the decoding thread; only the
     * two-argument setOnDecodeListener replaces it.
     */
    private Handler mPostHandler = new Handler(Looper.getMainLooper());


    /**
     * One analyzer shared by every bound camera view; it reads mCurrentEventName on each frame, so
     * a new event name applies to later frames.
     */
    private final ImageAnalyzer mImageAnalyzer = new InnerImageConsumer();
    /**
     * Built in the constructor with this manager passed in.
     */
    private final DecodeProcessor mProcessor;


    /**
     * The processor must exist before setMode, because configMode pushes flags to it; passing 0
     * leaves the processor unconfigured, since setMode then sees no change.
     */
    public ZManager(@Mode int initialMode) {
        mProcessor = new DecodeProcessor(this);
        setMode(initialMode);
    }

    /**
     * Defaults to bar-only decoding.
     */
    public ZManager() {
        this(MODE_BAR);
    }

    /**
     * 根据当前模式配置解码处理器
     */
    private void configMode() {
        // 1 decode bar
        boolean decodeBar = (mMode & MASK_DECODE_BAR) > 0;
        // 2 decode tel
        boolean decodeTel = (mMode & MASK_DECODE_TEL) > 0;
        // 3 bar required
        boolean barRequired = (mMode & MASK_DECODE_BAR_REQUIRED) > 0;
        // 4 tel required
        boolean telRequired = (mMode & MASK_DECODE_TEL_REQUIRED) > 0;

        // Worked example: MODE_TEL_FREEBAR (0x1101) gives decodeBar true, barRequired false,
        // decodeTel true, telRequired true; note the argument order pairs each decode flag with
        // its required flag.
        mProcessor.configMode(decodeBar, barRequired, decodeTel, telRequired);
    }

    /**
     * 添加条码解析器
     *
     * @param barDecoder 新的条码解析器
     */
    public void addBarDecoder(Decoder barDecoder) {
        // Null decoders are logged and ignored rather than passed on.
        if (barDecoder == null) {
            ZLog.e(TAG, "bar decoder is null");
            return;
        }
        mProcessor.addBarDecoder(barDecoder);
    }

    /**
     * 添加多个条码解析器
     *
     * @param barDecoders 新的条码解析器集合
     */
    public void addBarDecoders(Decoder... barDecoders) {
        // Each entry goes through addBarDecoder, so a null entry is logged and skipped while the
        // rest are still added.
        for (Decoder d : barDecoders) {
            addBarDecoder(d);
        }
    }

    /**
     * 添加电话号码解析器
     *
     * @param telDecoder 新的电话号码解析器
     */
    public void addTelDecoder(Decoder telDecoder) {
        if (telDecoder == null) {
            ZLog.e(TAG, "tel decoder is null");
            return;
        }
        mProcessor.addTelDecoder(telDecoder);
    }

    /**
     * 添加多个电话号码解析器
     *
     * @param telDecoders 多个电话号码解析器的集合
     */
    public void addTelDecoders(Decoder... telDecoders) {
        // Same per-entry handling as addBarDecoders, so null entries are skipped individually.
        for (Decoder d : telDecoders) {
            addTelDecoder(d);
        }
    }

    /**
     * 绑定到相机视图，将图片解码分析能力绑定到相机视图上
     *
     * @param cameraView 相机视图
     */
    public void bindCameraView(CameraViewImpl cameraView) {
        // A null view is ignored without logging.
        if (cameraView != null) {
            cameraView.setImageAnalyzer(mImageAnalyzer);
        }
    }


    /**
     * Decodes one bitmap through the processor's single-decode path and returns its Result
     * directly, tagged with the current event name; it does not pass through InnerImageConsumer.
     */
    public Result decodeImage(Bitmap bitmap) {
        ImageData imgData = ImageData.fromBitmap(bitmap);
        return mProcessor.singleDecode(mCurrentEventName, imgData);
    }

    public String getEventName() {
        return mCurrentEventName;
    }


    public int getMode() {
        return mMode;
    }

    /**
     * 获取当前模式下对所有解析器的统计
     *
     * @return 统计结果数据列表
     */
    public List<Statistics> getStatistics() {
        return ZAnalyzer.getInstance().getStatistics();
    }

    public boolean isConsumeImageEnabled() {
        return mProcessor.isConsumeImageEnabled();
    }

    /**
     * Decoding counts as active whenever the processor is not paused; InnerImageConsumer.available
     * uses the same check.
     */
    public boolean isDecoding() {
        return !mProcessor.isPaused();
    }

    public void onDecoderResult(DecodeResult bar, DecodeResult tel) {
        // The listener is read once into a local, so the posted task uses the listener present at
        // post time even if it is changed or cleared before the task runs.
        final OnDecodeListener listener = mDecodeListener;
        if (listener != null) {
            // Result's constructor takes the tel result first, so the two values are passed in
            // (tel, bar) order here.
            mPostHandler.post(() -> listener.onDecodeResult(
                    new Result(tel, bar)
            ));
        }
    }


    /**
     * 记录让用户纠正的错误事件，会被记录到统计分析信息里
     *
     * @param result decodeResult
     */
    public void recordErrorResult(DecodeResult result) {
        // The error is tagged with the current event name; ZAnalyzer records it on its own thread,
        // so getStatistics may not show it right after this returns.
        Event event = Event.createFromResult(mCurrentEventName, result);
        ZAnalyzer.getInstance().recordErrorResultEvent(event);
    }


    /**
     * 释放解析器资源
     */
    public void release() {
        // Only decoders are released; mode, listener and event name are kept.
        mProcessor.releaseDecoders();
    }

    /**
     * 删除特定解析器
     *
     * @param decoder 解析器
     * @return true删除成功
     */
    public boolean removeBarDecoder(Decoder decoder) {
        if (decoder == null) {
            return false;
        }
        return mProcessor.removeBarDecoder(decoder);
    }

    /**
     * 删除特定解析器
     *
     * @param decoder 解析器
     * @return true删除成功
     */
    public boolean removeTelDecoder(Decoder decoder) {
        if (decoder == null) {
            return false;
        }
        return mProcessor.removeTelDecoder(decoder);
    }

    /**
     * 重置所有的统计信息
     */
    public void resetStatistics() {
        // Clears statistics for every event name, not only the current one.
        ZAnalyzer.getInstance().resetStatistics();
    }


    public void setBarValidMills(long barValidMills) {
        mProcessor.setBarValidMills(barValidMills);
    }

    public void setConsumeImageEnabled(boolean enabled) {
        mProcessor.setConsumeImageEnabled(enabled);
    }

    public void setDecodeBarFirstly(boolean firstly) {
        mProcessor.setDecodeBarFirstly(firstly);
    }

    /**
     * 设置事件名称；<br/>
     * 事件名称：用于区分不同的识别场景，比如收件、派件、修改订单等...
     * 不同事件名称的统计分析是分开计算的。
     * 在一个事件中，每个解析器的识别数量，纠正数量，平均识别时间等都会统计出来，
     * 统计数据会被记录到本地；
     *
     * @param eventName 事件名称
     */
    public void setEventName(String eventName) {
        // The field is set before ZCollector is told, so later frames and the collector both use
        // the new name.
        mCurrentEventName = eventName;

        ZCollector.getInstance().changeEventName(mCurrentEventName);
    }

    public void setMode(@Mode int mode) {
        // 假如模式真的发生了变化，则我们才需要重新配置
        if (mMode != mode) {
            mMode = mode;
            configMode();
        }
    }

    public void setOnDecodeListener(OnDecodeListener listener) {
        mDecodeListener = listener;
    }

    /**
     * 设置当前Handler，用于将回调结果通知给用户,
     *
     * @param listener listener
     * @param handler  告诉监听者回调的线程
     */
    public void setOnDecodeListener(OnDecodeListener listener, Handler handler) {
        // Replaces the delivery thread for all later results; the one-argument overload keeps
        // whichever handler was set last.
        mPostHandler = handler;
        mDecodeListener = listener;
    }

    public void setTelValidMills(long telValidMills) {
        mProcessor.setTelValidMills(telValidMills);
    }


    /**
     * 设置优先等待超时时间
     *
     * @param waitingMills 优先等待超时时间，单位毫秒。<br/>
     */
    public void setWaitingMills(long waitingMills) {
        mProcessor.setWaitingMills(waitingMills);
    }

    /**
     * # 开始解码
     */
    public void startDecode() {
        mProcessor.startDecode();
    }

    /**
     * 开始解码，针对特定的事件名称进行解码
     *
     * @param eventName 事件名称
     */
    public void startDecode(String eventName) {
        // The event name is set before decoding starts, so the first frames are already counted
        // under it.
        setEventName(eventName);
        mProcessor.startDecode();
    }

    /**
     * # 停止解码
     */
    public void stopDecode() {
        mProcessor.stopDecode();
    }

    /**
     * 解码结果
     */
    public interface OnDecodeListener {
        /**
         * 解码结果回调
         *
         * @param result result
         */
        void onDecodeResult(Result result);
    }

    /**
     * Holds the two results handed to the listener, with no setters; the getters return exactly
     * what onDecoderResult received.
     */
    public static class Result {
        private DecodeResult barDecodeResult;
        private DecodeResult telDecodeResult;

        public Result(DecodeResult telDecodeResult, DecodeResult barDecodeResult) {
            this.telDecodeResult = telDecodeResult;
            this.barDecodeResult = barDecodeResult;
        }

        public DecodeResult getBarResult() {
            return barDecodeResult;
        }

        public DecodeResult getTelResult() {
            return telDecodeResult;
        }
    }


    /**
     * 将相机Frame数据和图片数据输入到zview解析分析系统里面
     */
    public class InnerImageConsumer implements ImageAnalyzer {
        /**
         * Private, so only ZManager creates the instance kept in mImageAnalyzer.
         */
        private InnerImageConsumer() {
        }

        @Override
        public final boolean analysis(ImageData inputData) {
            // Camera frames take the sequence path, and the event name is read anew on each call.
            return mProcessor.sequenceDecode(mCurrentEventName, inputData);
        }

        @Override
        public boolean available() {
            // Returns the same value as isDecoding, so it turns false between stopDecode and
            // startDecode.
            return !mProcessor.isPaused();
        }
    }

}
