/*
 * Runs barcode and QR-code decoders in parallel over camera frames and merges their results into
 * one callback. Each side keeps a pool of decoders in a DecoderProvider. sequenceDecode takes the
 * free decoders, races them with invokeAny on a shared cached pool, and stores the first success
 * as that side's latest result. checkSequenceState then decides, under mResultLock, whether to
 * deliver both results to ZManager or wait briefly for the other side. startDecode must be called
 * before frames are accepted, and one delivery pauses decoding again; singleDecode is a blocking
 * one-shot path that touches none of this stored state.
 */
package com.ixvoro.android.zview.manager.process;

import com.ixvoro.android.zview.core.ZLog;
import com.ixvoro.android.zview.core.image.ImageData;
import com.ixvoro.android.zview.decoder.DecodeException;
import com.ixvoro.android.zview.decoder.DecodeResult;
import com.ixvoro.android.zview.decoder.Decoder;
import com.ixvoro.android.zview.manager.ZManager;
import com.ixvoro.android.zview.manager.analysis.Event;
import com.ixvoro.android.zview.manager.analysis.ZAnalyzer;
import com.ixvoro.android.zview.manager.collect.ZCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 核心
 * 管理解析逻辑，统一处理解析流程
 */
public final class DecodeProcessor {

   /**
    * Static, so the ZProcess-N thread numbers keep counting across every instance in the process.
    */
   private static final AtomicInteger sThreadCounter = new AtomicInteger(1);
   private static final String TAG = "DecodeProcessor";
   /**
    * Cached pool: each sequenceDecode submits three coordinating tasks plus one task per decoder,
    * and singleDecode blocks a pool thread per side, so threads are created as needed rather than
    * capped.
    */
   private final ExecutorService mExecutor;
   private boolean mBarRequired; // 需要扫条形码
   private final DecoderProvider mBarDecoderProvider; // 扫条码解码器提供商
   /**
    * When true, the cleanup task does not release an image that some decoder decoded, leaving that
    * to the result handler.
    */
   private boolean mConsumeImageEnabled = false; // 是否消耗了原始的图片，通知解析处理者自行处理，不能再在解析逻辑中处理
   private final ZManager mManager; // ZManager
   /**
    * Starts true, so sequenceDecode rejects frames until startDecode runs; onDecodeResult sets it
    * back to true after one delivery.
    */
   private final AtomicBoolean mDecodePaused; // 是否暂停解析
   // 顺序模式下
   private boolean mDecodeBar; // 解析条形码
   /**
    * When set, a new bar result drops any stored tel result taken from an earlier frame, so the
    * two delivered results never pair a newer barcode with an older QR code.
    */
   private boolean mDecodeBarFirstly = false; // 优先解析条形码
   /**
    * Both results are read and written under mResultLock; EMPTY means nothing is stored for that
    * side.
    */
   private DecodeResult mLastBarDecodeResult = DecodeResult.EMPTY; // 最新的条形码解析结果
   private DecodeResult mLastTelDecodeResult = DecodeResult.EMPTY; // 最新的二维码解析
   /**
    * Set by startDecode; dispatched results log their cost as time since this point, not the cost
    * of one frame.
    */
   private long mStartDecodeMillis; // 开始解析的时间戳
   private boolean mTelRequired; // 需要扫二维码
   private final DecoderProvider mTelDecoderProvider; // 扫二维码解码器提供商
   /**
    * A stored result counts as valid while the current frame is less than this many ms newer than
    * the frame it came from.
    */
   private long mBarValidMills = 2000; // 条形码结果可用的时间戳 2s
   private long mTelValidMills = 2000; // 二维码结果可用的时间戳 2s
   /**
    * How long, in frame-timestamp ms, an optional side may be waited for after the other side has
    * produced a result.
    */
   private long mWaitingMills = 200; // 等待两种解析结果的同步时间尾差值（默认200ms，）
   private final Object mResultLock = new Object(); // 同步锁

   /**
    * Two separate pools, so barcode and QR-code decoders are leased and returned independently.
    */
   public DecodeProcessor(ZManager manager) {
      mManager = manager;
      mBarDecoderProvider = new DecoderProvider();
      mTelDecoderProvider = new DecoderProvider();
      mExecutor = Executors.newCachedThreadPool(r -> new Thread(r, "ZProcess-" + sThreadCounter.getAndIncrement()));
      mDecodePaused = new AtomicBoolean(true);
   }

   /**
    * 检查顺序模式下的各部分解析结果是否已经达到要求
    */
   private boolean checkSequenceState(long timestamp) {
      // Returns true only after it has delivered through onDecodeResult; both dispatch methods and
      // sequenceDecode call it with the timestamp of the frame just handled.
      synchronized (mResultLock) {
         DecodeResult barResult = mLastBarDecodeResult; // 取出条形码解析结果
         DecodeResult telResult = mLastTelDecodeResult; // 取出二维码解析结果
         boolean barValid = isResultValid(barResult, timestamp, mBarValidMills); // results已经满足过
         boolean barOkay = !mBarRequired || barValid; // 是否要求条形码结果
         boolean telValid = isResultValid(telResult, timestamp, mTelValidMills); // result已经满足过
         boolean telOkay = !mTelRequired || telValid; // 是否要求二维码结果
         // A required side with no valid result stops here regardless of waiting.
         if (!barOkay || !telOkay) {
            ZLog.d(TAG, "checkResult: not required");
            return false; // 绝对没解析到要求的结果
         }
         // Example with mWaitingMills 200: tel decoded from frame 1000 and bar enabled but not
         // valid; a check at frame 1150 waits (150 < 200), while one at 1250 delivers without a
         // bar result.
         boolean needWaitBar = mDecodeBar
               && !barValid
               && (timestamp - telResult.getSource().getTimestamp() < mWaitingMills); // 条形码结果，没达到要求，需要等待（时间差距合理）
         boolean needWaitTel = mDecodeTel
               && !telValid
               && (timestamp - barResult.getSource().getTimestamp() < mWaitingMills); // 二维码结果，没达到要求，需要等待（时间差距合理）
         if (needWaitTel || needWaitBar) { // 其中一方需要解析，等待
            ZLog.d(TAG, "checkResult: need wait");
            return false;
         }
         // Reached when every required side is valid and no optional side is still within its
         // waiting window.
         onDecodeResult(barResult, telResult); // 都满足或者差距过大。回调
         return true;
      }
   }

   /**
    * 清除各部分解析结果
    */
   private void clearResults() {
      ZLog.i(TAG, "clearResults");
      // Resets both sides to EMPTY, making every later validity check false until new results
      // arrive.
      mLastTelDecodeResult = mLastBarDecodeResult = DecodeResult.EMPTY;
   }

   /**
    * 归还未开始执行的解析器
    */
   private static void releaseUnstarted(List<AtomicBoolean> claims, List<Decoder> decoders,
                                        DecoderProvider provider, CountDownLatch latch) {
      // A claim flag that is still false means that decoder's callable never began; winning the
      // compareAndSet here stops it from starting later and makes this the only place that counts
      // it down and returns it.
      for (int i = 0; i < claims.size(); i++) {
         if (claims.get(i).compareAndSet(false, true)) {
            if (latch != null) {
               latch.countDown();
            }
            // Without this, a decoder skipped by invokeAny would stay leased and later provideAll
            // calls would not see it.
            provider.giveback(decoders.get(i));
         }
      }
   }

   /**
    * 开始解析
    */
   private static DecodeResult decode(String source, ImageData image, Decoder decoder) throws Exception {
      // Only a decoded result is returned; an undecoded one is turned into a DecodeException, so
      // invokeAny treats it as a failure and keeps waiting for another decoder.
      ZLog.d(TAG, decoder.getId() + " start decode");
      long costMillis = System.currentTimeMillis();
      boolean isDecoded = false;
      try {
         DecodeResult result = decoder.decode(image);
         isDecoded = result.isDecoded();
         if (isDecoded) {
            return result;
         } else {
            throw new DecodeException(image, "not decoded");
         }
      } catch (DecodeException e) {
         // DecodeException is rethrown without the warning log, so ordinary misses are not logged
         // as errors.
         throw e;
      } catch (Exception e) {
         ZLog.w(TAG, decoder.toString() + " decode error:" + e.getMessage());
         throw e;
      } finally {
         ZLog.d(TAG, decoder.getId() + " finishing decode");
         costMillis = System.currentTimeMillis() - costMillis;
         // Runs on every outcome, including cancellation, so each attempt records its decoder id,
         // success and elapsed ms.
         Event event = new Event(source, decoder.getId(), isDecoded, costMillis);
         ZAnalyzer.getInstance().recordNewResultEvent(event);
      }
   }

   /**
    * 返回条形码处理的解析结果
    */
   private synchronized void dispatchBarDecoderResult(String sourceId, DecodeResult result) {
      // Holds both the instance monitor and mResultLock; the tel dispatcher takes the same pair in
      // the same order.
      synchronized (mResultLock) {
         long timestamp = result.getSource().getTimestamp(); // 图片资源时间
         // A result that is still valid is kept, so the first success stands for mBarValidMills
         // instead of being replaced by each newer frame.
         if (isResultValid(mLastBarDecodeResult, timestamp, mBarValidMills)) {
            // already have results
            // 上一次结果正常，直接返回
            ZLog.d(TAG, "already have valid bar result");
            return;
         }
         ZLog.i(TAG, "dispatch new bar result");
         this.mLastBarDecodeResult = result;
         // The stored tel result is cleared only when its source frame is strictly older than this
         // bar result's frame.
         if (mDecodeBarFirstly
               && (mLastTelDecodeResult.getSource() != null)
               && (mLastTelDecodeResult.getSource().getTimestamp() < timestamp)) {
            mLastTelDecodeResult = DecodeResult.EMPTY; // 清空二维码结果
         }

         Event event = Event.createFromResult(sourceId + "-Result", result);
         event.setCostMillis(System.currentTimeMillis() - mStartDecodeMillis);
         ZAnalyzer.getInstance().recordNewResultEvent(event);

         // May deliver right away if this result completes what the configured mode needs.
         checkSequenceState(timestamp); // 检查条形码，二维码的解析结果
      }
   }

   /**
    * 返回二维码处理的解析结果
    */
   private synchronized void dispatchTelDecoderResult(String sourceId, DecodeResult result) {
      synchronized (mResultLock) {
         long timestamp = result.getSource().getTimestamp();
         // Same rule as the bar side: a still-valid QR result is not replaced.
         if (isResultValid(mLastTelDecodeResult, timestamp, mTelValidMills)) {
            // already have results
            ZLog.d(TAG, "already have valid tel result");
            return;
         }
         ZLog.i(TAG, "dispatch new tel result");
         this.mLastTelDecodeResult = result;

         Event event = Event.createFromResult(sourceId + "-Result", result);
         event.setCostMillis(System.currentTimeMillis() - mStartDecodeMillis);
         ZAnalyzer.getInstance().recordNewResultEvent(event);

         checkSequenceState(timestamp);
      }
   }

   /**
    * 单项结果是否有效
    */
   private static boolean isResultValid(DecodeResult result, long timestamp, long validMills) {
      // EMPTY is checked first and returns false before isDecoded or getSource is called on it.
      if (result == DecodeResult.EMPTY) {
         // 无数据
         return false;
      }
      if (!result.isDecoded()) {
         // 无解码
         return false;
      }
      // Example with validMills 2000: a result from frame 1000 is valid at frame 2500 (1500 <
      // 2000) and invalid at frame 3100.
      return timestamp - result.getSource().getTimestamp() < validMills; // 规定时间内
   }

   /**
    * 回调解析结果
    */
   private void onDecodeResult(DecodeResult barResult, DecodeResult telResult) {
      // Only the caller that flips paused from false to true delivers, so concurrent checks give
      // one callback per startDecode.
      if (mDecodePaused.compareAndSet(false, true)) { // 如果暂停位，仅传递第一次
         ZLog.i(TAG, "onDecodeResult");
         // Cleared here so a later startDecode begins with no leftover results.
         mLastTelDecodeResult = mLastBarDecodeResult = DecodeResult.EMPTY;
         // 上传图片数据
         ZCollector.getInstance().requestUpload(barResult, telResult); // 上传图片
         // 回调
         mManager.onDecoderResult(barResult, telResult);
      }
   }

   /**
    * 添加解析器
    */
   public void addBarDecoder(Decoder decoder) {
      mBarDecoderProvider.add(decoder);
   }

   public void addTelDecoder(Decoder decoder) {
      mTelDecoderProvider.add(decoder);
   }

   /**
    * 配置解析模式
    */
   public void configMode(boolean decodeBar, boolean barRequired,
                          boolean decodeTel, boolean telRequired) {
      mDecodeBar = decodeBar;
      mBarRequired = barRequired;
      mDecodeTel = decodeTel;
      mTelRequired = telRequired;
      // Old results were gathered under the previous mode, so they are dropped.
      clearResults(); // 配置完成后，清除所有结果
   }

   public boolean isConsumeImageEnabled() {
      return mConsumeImageEnabled;
   }

   public boolean isPaused() {
      return mDecodePaused.get();
   }

   /**
    * 释放解析器（在最后）
    */
   public void releaseDecoders() {
      // Releases both pools with no lock around it.
      mTelDecoderProvider.releaseAll();
      mBarDecoderProvider.releaseAll();
   }

   public boolean removeBarDecoder(Decoder decoder) {
      return mBarDecoderProvider.remove(decoder);
   }

   public boolean removeTelDecoder(Decoder decoder) {
      return mTelDecoderProvider.remove(decoder);
   }

   /**
    * 重置解析结果
    */
   public void reset() {
      clearResults();
   }

   private boolean mDecodeTel; // 解析二维码

   /**
    * 顺序模式解析
    */
   public boolean sequenceDecode(final String sourceId, final ImageData image) {
      // Returns false for a paused processor, for a delivered result, and whenever no decoding
      // task was started; true means tasks were submitted.
      if (mDecodePaused.get()) {
         ZLog.i(TAG, "decode paused");
         return false;
      }
      ZLog.i(TAG, "start process");
      long timestamp = image.getTimestamp();
      // 一个结果，检查条件是否已经ok
      if (checkSequenceState(timestamp)) { //  直接回到UI层
         ZLog.i(TAG, "finish process: check result is ok");
         return false;
      }
      // A side whose result is still valid is not decoded again for this frame.
      boolean needDecodeBar = mDecodeBar && !isResultValid(mLastBarDecodeResult, timestamp, mBarValidMills);
      boolean needDecodeTel = mDecodeTel && !isResultValid(mLastTelDecodeResult, timestamp, mTelValidMills);
      if (!needDecodeBar && !needDecodeTel) {
         ZLog.w(TAG, "finish process: unexpected no needing for decoding while result is not ok");
         return false;
      }
      Collection<Decoder> barDecoders;
      if (needDecodeBar) {
         // provideAll leases decoders from the pool; each must come back through giveback, either
         // in its callable or in releaseUnstarted.
         barDecoders = mBarDecoderProvider.provideAll();
      } else {
         barDecoders = new HashSet<>();
      }
      Collection<Decoder> telDecoders;
      if (needDecodeTel) {
         telDecoders = mTelDecoderProvider.provideAll();
      } else {
         telDecoders = new HashSet<>();
      }
      // No free decoders means the frame is dropped without submitting any task.
      if (barDecoders.size() + telDecoders.size() == 0) {
         ZLog.i(TAG, "finish process: all decoders are busy");
         return false;
      }
      // 解析条形码
      final AtomicBoolean barDecoded = new AtomicBoolean(false);
      // Counts every leased decoder on both sides; each is counted down exactly once, either in
      // its callable or in releaseUnstarted, so the cleanup task waits for all of them.
      final CountDownLatch latch = new CountDownLatch(barDecoders.size() + telDecoders.size()); // 解析器的数量
      final List<Callable<DecodeResult>> barCallables = new ArrayList<>();
      final List<AtomicBoolean> barClaims = new ArrayList<>();
      final List<Decoder> barDecoderList = new ArrayList<>();
      for (Decoder decoder : barDecoders) {
         // Guards against a decoder both running and being returned as unstarted; whichever side
         // sets it first owns the countdown and giveback.
         final AtomicBoolean claimed = new AtomicBoolean(false);
         barClaims.add(claimed);
         barDecoderList.add(decoder);
         barCallables.add(() -> {
            // Losing the claim means releaseUnstarted already returned this decoder, so it is not
            // touched again.
            if (!claimed.compareAndSet(false, true)) {
               throw new DecodeException(image, "not started");
            }
            DecodeResult result;
            try {
               result = decode(sourceId, image, decoder);
               if (result.isDecoded()) {
                  barDecoded.set(true);
               }
            } finally {
               // Runs on success, failure and cancellation, so the latch and the pool stay
               // balanced even for cancelled losers.
               latch.countDown();
               mBarDecoderProvider.giveback(decoder);
            }
            return result;
         });
      }
      mExecutor.submit(() -> {
         try {
            // invokeAny returns the first decoded result and cancels the rest; if every decoder
            // misses it throws, skipping dispatch, and the exception stays inside this task's
            // Future.
            DecodeResult result = mExecutor.invokeAny(barCallables);
            dispatchBarDecoderResult(sourceId, result);
         } finally {
            // After invokeAny returns, any callables it never started still hold leased decoders.
            releaseUnstarted(barClaims, barDecoderList, mBarDecoderProvider, latch);
         }
         return null;
      });
      // 解析二维码
      final AtomicBoolean telDecoded = new AtomicBoolean(false);
      final List<Callable<DecodeResult>> telCallables = new ArrayList<>();
      final List<AtomicBoolean> telClaims = new ArrayList<>();
      final List<Decoder> telDecoderList = new ArrayList<>();
      for (Decoder decoder : telDecoders) {
         final AtomicBoolean claimed = new AtomicBoolean(false);
         telClaims.add(claimed);
         telDecoderList.add(decoder);
         telCallables.add(() -> {
            if (!claimed.compareAndSet(false, true)) {
               throw new DecodeException(image, "not started");
            }
            DecodeResult result;
            try {
               result = decode(sourceId, image, decoder);
               if (result.isDecoded()) {
                  telDecoded.set(true);
               }
            } finally {
               latch.countDown();
               mTelDecoderProvider.giveback(decoder);
            }
            return result;
         });
      }
      mExecutor.submit(() -> {
         try {
            DecodeResult result = mExecutor.invokeAny(telCallables);
            dispatchTelDecoderResult(sourceId, result);
         } finally {
            releaseUnstarted(telClaims, telDecoderList, mTelDecoderProvider, latch);
         }
         return null;
      });
      // 释放资源
      mExecutor.submit(() -> {
         try {
            // An interrupt is swallowed and the image handling below still runs.
            latch.await();
         } catch (InterruptedException e) {

         }
         // Either side decoding this frame counts as decoded for the release decision.
         if (barDecoded.get() || telDecoded.get()) {
            if (!mConsumeImageEnabled) {
               ZLog.i(TAG, "auto release image");
               image.release();
            }
         } else {
            // Undecoded frames go to ZCollector first; a false return means it did not keep the
            // image, so it is released here.
            boolean consumeImage = ZCollector.getInstance().updateBackgroundImage(image);
            if (!consumeImage) {
               image.release();
            }
         }
         return null;
      });
      return true;
   }

   public void setBarValidMills(long barValidMills) {
      mBarValidMills = barValidMills;
   }

   public void setConsumeImageEnabled(boolean consumeImageEnabled) {
      mConsumeImageEnabled = consumeImageEnabled;
   }

   public void setDecodeBarFirstly(boolean decodeBarFirstly) {
      mDecodeBarFirstly = decodeBarFirstly;
   }

   public void setTelValidMills(long telValidMills) {
      this.mTelValidMills = telValidMills;
   }

   public void setWaitingMills(long waitingMills) {
      mWaitingMills = waitingMills;
   }

   /**
    * 单次解析
    */
   public ZManager.Result singleDecode(String sourceId, ImageData image) {
      // Blocking one-shot decode that ignores the paused flag and stored results and does not
      // release the image; a side that is not enabled, or whose decoders all miss, stays EMPTY.
      Collection<Decoder> barDecoders;
      if (mDecodeBar) {
         barDecoders = mBarDecoderProvider.provideAll();
      } else {
         barDecoders = new HashSet<>();
      }
      Collection<Decoder> telDecoders;
      if (mDecodeTel) {
         telDecoders = mTelDecoderProvider.provideAll();
      } else {
         telDecoders = new HashSet<>();
      }
      final ExecutorService executor = mExecutor;
      final List<Callable<DecodeResult>> barCallables = new ArrayList<>();
      final List<AtomicBoolean> barClaims = new ArrayList<>();
      // Copies the collection in the same iteration order as barClaims, so index i pairs each
      // claim with its decoder.
      final List<Decoder> barDecoderList = new ArrayList<>(barDecoders);
      for (Decoder decoder : barDecoders) {
         final AtomicBoolean claimed = new AtomicBoolean(false);
         barClaims.add(claimed);
         Callable<DecodeResult> callable = () -> {
            if (!claimed.compareAndSet(false, true)) {
               throw new DecodeException(image, "not started");
            }
            try {
               return decode(sourceId, image, decoder);
            } finally {
               mBarDecoderProvider.giveback(decoder);
            }
         };
         barCallables.add(callable);
      }
      final List<Callable<DecodeResult>> telCallables = new ArrayList<>();
      final List<AtomicBoolean> telClaims = new ArrayList<>();
      final List<Decoder> telDecoderList = new ArrayList<>(telDecoders);
      for (Decoder decoder : telDecoders) {
         final AtomicBoolean claimed = new AtomicBoolean(false);
         telClaims.add(claimed);
         Callable<DecodeResult> callable = () -> {
            if (!claimed.compareAndSet(false, true)) {
               throw new DecodeException(image, "not started");
            }
            try {
               return decode(sourceId, image, decoder);
            } finally {
               mTelDecoderProvider.giveback(decoder);
            }
         };
         telCallables.add(callable);
      }
      DecodeResult barResult = DecodeResult.EMPTY;
      if (mDecodeBar) {
         try {
            // Blocks the calling thread; the bar side finishes before the tel side starts, so the
            // two run one after the other.
            barResult = executor.submit(() -> executor.invokeAny(barCallables)).get();
         } catch (Exception ignored) {
         }
         // A null latch skips the countdown, since this path keeps no latch.
         releaseUnstarted(barClaims, barDecoderList, mBarDecoderProvider, null);
      }
      DecodeResult telResult = DecodeResult.EMPTY;
      if (mDecodeTel) {
         try {
            telResult = executor.submit(() -> executor.invokeAny(telCallables)).get();
         } catch (Exception ignored) {
         }
         releaseUnstarted(telClaims, telDecoderList, mTelDecoderProvider, null);
      }
      // The constructor takes the tel result first and the bar result second.
      return new ZManager.Result(telResult, barResult);
   }


   /**
    * 开始解析
    */
   public void startDecode() {
      mStartDecodeMillis = System.currentTimeMillis();
      // Results are cleared only on an actual transition from paused, so calling it while running
      // keeps them.
      if (mDecodePaused.compareAndSet(true, false)) { // 原先被暂停了
         clearResults();
      }
   }

   public void stopDecode() {
      // Does not cancel tasks already running; it only makes later sequenceDecode calls and
      // deliveries stop.
      mDecodePaused.set(true);
   }

   /**
    * Times paired startLog and stopLog calls: the average covers the last 20 costs, while min and
    * max cover every cost since construction.
    */
   public static final class PerformanceAnalyser {

      private static final String TAG = "PerformanceAnalyser";
      private final LinkedList<Float> mCostTimes;
      private final LinkedList<Long> mFrameNanoSeconds;
      private AtomicBoolean mLogging;
      private final String mName;
      private long mLogStartNanoSeconds;
      private float mSumCostMillis;
      private float mMinCostMillis;
      private float mMaxCostMillis;

      public PerformanceAnalyser(String name) {
         this(name, false);
      }

      public PerformanceAnalyser(String name, boolean isFpsAvailable) {
         mLogging = new AtomicBoolean(false);
         mCostTimes = new LinkedList<>();
         mMinCostMillis = Float.MAX_VALUE;
         // Float.MIN_VALUE is the smallest positive float, so the first positive cost replaces it.
         mMaxCostMillis = Float.MIN_VALUE;
         mName = name;
         if (isFpsAvailable) {
            mFrameNanoSeconds = new LinkedList<>();
         } else {
            mFrameNanoSeconds = null;
         }
      }

      private void addCostTime(float costMillis) {
         mSumCostMillis += costMillis;
         mCostTimes.addLast(costMillis);
         // Keeps a rolling window of 20 by subtracting the evicted value, so the sum always
         // matches the list.
         if (mCostTimes.size() > 20) {
            mSumCostMillis -= mCostTimes.removeFirst();
         }
         if (mMaxCostMillis < costMillis) {
            mMaxCostMillis = costMillis;
         }
         if (mMinCostMillis > costMillis) {
            mMinCostMillis = costMillis;
         }
      }

      private void addFrameTime(long nanoSecond) {
         if (mFrameNanoSeconds != null) {
            mFrameNanoSeconds.addLast(nanoSecond);
            // 21 timestamps give 20 intervals for the fps estimate.
            if (mFrameNanoSeconds.size() > 21) {
               mFrameNanoSeconds.removeFirst();
            }
         }
      }

      public float getAverageMillis() {
         // Returns NaN when no cost has been recorded (0 divided by 0).
         return mSumCostMillis / mCostTimes.size();
      }

      public float getFps() {
         if (mFrameNanoSeconds == null || mFrameNanoSeconds.size() <= 1) {
            return -1;
         }
         long rawStart = mFrameNanoSeconds.getFirst();
         long rawEnd = mFrameNanoSeconds.getLast();
         long nanosPerSecond = 1000_000_000;
         float cost = rawEnd - rawStart;
         // Intervals divided by seconds spanned; example: 21 timestamps spanning 0.5 s give 20 /
         // 0.5 = 40 fps.
         return nanosPerSecond / cost * (mFrameNanoSeconds.size() - 1);
      }

      public float getLatestMillis() {
         // Throws NoSuchElementException when empty; toString checks for that case first.
         return mCostTimes.getLast();
      }

      public float getMaxMillis() {
         return mMaxCostMillis;
      }

      public float getMinMillis() {
         return mMinCostMillis;
      }

      public void startLog() {
         // A second start without a stop is logged and ignored, keeping the first start time.
         if (mLogging.compareAndSet(false, true)) {
            mLogStartNanoSeconds = System.nanoTime();
            // Frame times come only from startLog, so fps measures how often logging starts.
            addFrameTime(mLogStartNanoSeconds);
         } else {
            ZLog.w(TAG, "log is already started ");
         }
      }

      public void stopLog() {
         if (mLogging.compareAndSet(true, false)) {
            long logEndNanoSeconds = System.nanoTime();
            long rawCost = logEndNanoSeconds - mLogStartNanoSeconds;
            // Nanoseconds to milliseconds; example: 12,500,000 ns becomes 12.5 ms.
            float costMillis = rawCost / 1000_000f;
            addCostTime(costMillis);
         } else {
            ZLog.w(TAG, "log is not started ");
         }
      }

      @Override
      public String toString() {
         if (mCostTimes.isEmpty()) {
            return mName + ": empty data";
         }
         float averageMillis = getAverageMillis();
         float latestMillis = getLatestMillis();
         float maxMillis = getMaxMillis();
         float minMillis = getMinMillis();
         String message = String.format(Locale.getDefault(),
               "%s performance: latest:%.1fms, avg:%.1fms, min:%.1fms, max:%.1fms",
               mName, latestMillis, averageMillis, minMillis, maxMillis);
         float fps = getFps();
         // getFps returns -1 when frame times are off or too few, so the fps part is left out.
         if (fps > 0) {
            message += String.format(Locale.getDefault(), ", fps:%.1f", fps);
         }
         return message;
      }
   }
}
