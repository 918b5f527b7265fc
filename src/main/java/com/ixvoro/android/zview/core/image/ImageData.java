/*
 * Wraps one image frame, held in mRawData as a Bitmap or an OpenCV Mat, with its format code,
 * rotation in degrees, raw and logical dimensions, an optional crop Location, a creation timestamp
 * and a random UUID. The factory methods set mDataType, which each accessor checks to pick a
 * Bitmap path, a Mat path through OpenCVUtils, or a null result. Output methods apply the crop
 * first and then the rotation, releasing intermediate Mats or recycling intermediate Bitmaps but
 * leaving the raw data alone. release frees the raw data once, and finalize calls it. Set
 * mRotateDegree before calling setCropLocation, because that method swaps width and height for
 * quarter turns.
 */
package com.ixvoro.android.zview.core.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.ixvoro.android.zview.core.Location;
import com.ixvoro.android.zview.core.OpenCVUtils;
import com.ixvoro.android.zview.core.Size;
import com.ixvoro.android.zview.core.SizeF;

import java.util.UUID;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class ImageData {
  private static final int TYPE_BYTES = 0;
  private static final int TYPE_BITMAP = 1;
  private static final int TYPE_MAT = 2;

  /**
   * Set to System.currentTimeMillis() by every factory; a random id is generated per instance in
   * the constructor.
   */
  public final long timestamp;
  public final String id;

  public Object mRawData;

  /**
   * Stays 0, which is TYPE_BYTES, when an instance is built with the public constructor instead of
   * a factory; that is the only type toBytes handles.
   */
  public int mDataType; // 数据类型常量

  @ImageFormat public int mFormat; // 数据格式

  public int mRotateDegree;

  /**
   * Logical size after cropping and the quarter-turn swap; the raw fields keep the dimensions of
   * mRawData.
   */
  public int mWidth;
  public int mHeight;

  public int mRawWidth;
  public int mRawHeight;

  public Location mCrop;

  public boolean released;

  @ImageFormat
  public static int parseFormatFromImageFormat(int internalFormat) {
    switch (internalFormat) {
      case 17: // android.graphics.ImageFormat.NV21
        return FORMAT_NV21;
      case 842094169: // android.graphics.ImageFormat.YV12
        return FORMAT_YV12;
      default:
        throw new IllegalArgumentException("format not supported: " + internalFormat);
    }
  }

  /**
   * A gray Mat holds only the luma plane, so its row count is the image height.
   */
  public static ImageData fromGrayMat(Mat src, int orientation) {
    ImageData image = new ImageData(System.currentTimeMillis(), src);
    image.mDataType = TYPE_MAT;

    image.mFormat = FORMAT_GRAY_YUV;

    image.mRotateDegree = orientation;

    image.mWidth = image.mRawWidth = src.width();
    image.mHeight = image.mRawHeight = src.height();
    return image;
  }

  /**
   * The row count is derived from the buffer length: a 640-wide YUV420 buffer of 460800 bytes
   * gives 720 single-channel rows, which fromYuvMat turns back into a height of 480.
   */
  public static ImageData fromYuvBytes(
      byte[] src, @ImageFormat int srcFormat, int width, int height, int orientation) {
    int channels = src.length / width;
    Mat mat = new Mat(channels, width, CvType.CV_8UC1);
    mat.put(0, 0, src);

    return fromYuvMat(mat, srcFormat, orientation);
  }

  public static ImageData fromYuvMat(
      Mat src, @ImageFormat int srcFormat, int orientation) {
    ImageData image = new ImageData(System.currentTimeMillis(), src);
    image.mDataType = TYPE_MAT;

    image.mFormat = srcFormat;

    image.mRotateDegree = orientation;

    image.mWidth = image.mRawWidth = src.width();
    // A YUV420 Mat stacks a full-height luma plane over half-height chroma data, so height is two
    // thirds of the rows: 720 rows give 480.
    image.mHeight = image.mRawHeight = src.height() * 2 / 3;

    return image;
  }

  public static ImageData fromBitmap(Bitmap src) {
    return fromBitmap(src, 0);
  }

  public static ImageData fromBitmap(Bitmap src, int orientation) {
    ImageData image = new ImageData(System.currentTimeMillis(), src);
    image.mDataType = TYPE_BITMAP;

    // Configs other than RGB_565 and ARGB_8888 throw here, after the instance has already been
    // created.
    image.mFormat = parseFormatFromBitmapConfig(src.getConfig());

    image.mRotateDegree = orientation;

    image.mWidth = image.mRawWidth = src.getWidth();
    image.mHeight = image.mRawHeight = src.getHeight();

    return image;
  }

  @ImageFormat
  public static int parseFormatFromBitmapConfig(Bitmap.Config config) {
    switch (config) {
      case RGB_565:
        return FORMAT_RGB_565;
      case ARGB_8888:
        return FORMAT_ARGB_8888;
      default:
        throw new IllegalArgumentException("config not supported: " + config);
    }
  }

  public ImageData(long ts, Object data) {
    this.timestamp = ts;
    this.id = UUID.randomUUID().toString();
    mRawData = data;
  }

  @Override
  public void finalize() throws Throwable {
    // 回收 native 内存
    release();
    // 最后执行父类
    super.finalize();
  }

  public Location getCropLocation() {
    return mCrop;
  }

  /**
   * Returns null until a crop is set; otherwise passes the crop through rotateBound and truncates
   * its edges with toRect.
   */
  public Rect getCropRect() {
    if (mCrop == null) return null;

    // 获取 crop location 使用 mat 坐标系，此处使用 -mRotateDegree
    Location rt = Location.rotateBound(mCrop, -mRotateDegree);
    return rt.toRect();
  }

  @ImageFormat
  public int getFormat() {
    return mFormat;
  }

  public int getHeight() {
    return mHeight;
  }

  public String getId() {
    return id;
  }

  /**
   * Applies no crop or rotation. For Bitmap data it returns the held Bitmap itself, so recycling
   * the result invalidates this ImageData. For Mat data it converts to RGB_565 and then to a
   * Bitmap.
   */
  public Bitmap getRawBitmap() {
    if (mDataType == TYPE_BITMAP) {
      return (Bitmap) mRawData;
    } else if (mDataType == TYPE_MAT) {
      Mat rt = OpenCVUtils.convertFormat((Mat) mRawData, mFormat, FORMAT_RGB_565);
      Bitmap bmp = OpenCVUtils.matToBitmap(rt);
      // 释放转换产生的中间 Mat
      if (rt != mRawData) rt.release();

      return bmp;
    } else {
      return null;
    }
  }

  public Object getRawData() {
    return mRawData;
  }

  public int getRawHeight() {
    return mRawHeight;
  }

  /**
   * Mat data is returned as the held object. Bitmap data is converted by OpenCVUtils again on
   * every call.
   */
  public Mat getRawMat() {
    if (mDataType == TYPE_MAT) {
      return (Mat) mRawData;
    } else if (mDataType == TYPE_BITMAP) {
      return OpenCVUtils.bitmapToMat((Bitmap) mRawData);
    } else {
      return null;
    }
  }

  public int getRawWidth() {
    return mRawWidth;
  }

  public int getRotateDegree() {
    return mRotateDegree;
  }

  /**
   * Applies rotation but ignores the crop. The Bitmap path always builds a new Bitmap, even when
   * the angle is 0 and the matrix is null.
   */
  public Bitmap getRotatedRawBitmap() {
    if (mDataType == TYPE_BITMAP) {
      Bitmap bmp = (Bitmap) mRawData;
      Matrix matrix = null;
      if (mRotateDegree != 0) {
        matrix = new Matrix();
        matrix.setRotate(mRotateDegree);
      }

      return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
    } else if (mDataType == TYPE_MAT) {
      Mat rt = OpenCVUtils.convertFormat((Mat) mRawData, mFormat, FORMAT_RGB_565);

      if (mRotateDegree != 0) {
        Mat oldMat = rt;
        rt = OpenCVUtils.rotateMat(rt, mRotateDegree);
        // 释放中间 Mat，原始数据与结果不释放
        if (oldMat != mRawData && oldMat != rt) oldMat.release();
      }

      Bitmap bmp = OpenCVUtils.matToBitmap(rt);
      // 释放中间 Mat
      if (rt != mRawData) rt.release();

      return bmp;
    } else {
      return null;
    }
  }

  /**
   * Both paths crop and then rotate. The Bitmap path may return the raw Bitmap itself when there
   * is neither a crop nor a rotation.
   */
  public Bitmap getSourceBitmap() {
    if (mDataType == TYPE_MAT) {
      Mat rt = getSourceMat(FORMAT_RGB_565);
      Bitmap bmp = OpenCVUtils.matToBitmap(rt);
      // 释放中间 Mat
      if (rt != mRawData) rt.release();

      return bmp;
    } else if (mDataType == TYPE_BITMAP) {
      return cropRotateBitmap();
    } else {
      return null;
    }
  }

  /**
   * The Mat path converts to desiredFormat, crops in raw coordinates, then rotates. At each step
   * it releases the previous Mat only if it is neither the raw data nor the new result. The Bitmap
   * path ignores desiredFormat and returns a grayscale Mat.
   */
  public Mat getSourceMat(@ImageFormat int desiredFormat) {
    if (mDataType == TYPE_MAT) {
      Mat rt = OpenCVUtils.convertFormat((Mat) mRawData, mFormat, desiredFormat);

      if (mCrop != null) {
        Mat oldMat = rt;
        rt = OpenCVUtils.cropMat(oldMat, mCrop);
        // 原始的 Mat 不能回收
        if (oldMat != mRawData && oldMat != rt) oldMat.release();
      }

      if (mRotateDegree != 0) {
        Mat oldMat = rt;
        rt = OpenCVUtils.rotateMat(rt, mRotateDegree);
        // 原始的 Mat 不能回收
        if (oldMat != mRawData && oldMat != rt) oldMat.release();
      }

      return rt;
    } else if (mDataType == TYPE_BITMAP) {
      Bitmap cropRotate = cropRotateBitmap();
      Mat mat = OpenCVUtils.bitmapToMat(cropRotate);
      Mat gray = OpenCVUtils.convertToGrayMat(mat, FORMAT_ARGB_8888);

      // 释放中间的 bmp, mat
      if (cropRotate != mRawData) cropRotate.recycle();
      // The converted Mat is released once the gray copy exists.
      if (mat != mRawData) mat.release();

      return gray;
    } else {
      return null;
    }
  }

  /**
   * 先裁剪，后旋转
   *
   * <p>但是在这种情况下，输出的图片尺寸为裁剪后的，而 Location 坐标为旋转前的坐标系；另外裁剪后输出图片尺寸可能会改变
   */
  public final Bitmap cropRotateBitmap() {
    // The crop rectangle is truncated to int, and createBitmap rotates the cropped region. For
    // example, a 100x50 crop with a rotation of 90 yields a 50x100 Bitmap.
    Bitmap src = (Bitmap) mRawData;

    if (mCrop != null || mRotateDegree != 0) {
      Matrix matrix = null;
      if (mRotateDegree != 0) {
        matrix = new Matrix();
        matrix.setRotate(mRotateDegree);
      }

      if (mCrop != null) {
        Rect crop = mCrop.toRect();
        return Bitmap.createBitmap(src, crop.left, crop.top, crop.width(), crop.height(), matrix, false);
      } else {
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
      }
    } else {
      return src;
    }
  }

  public long getTimestamp() {
    return timestamp;
  }

  public int getWidth() {
    return mWidth;
  }

  public boolean isReleased() {
    return released;
  }

  /**
   * The flag is set before freeing, so repeated calls, including the one from finalize, free the
   * raw data at most once. TYPE_BYTES data frees nothing.
   */
  public void release() {
    if (released) return;

    released = true;

    // recycle
    if (mDataType == TYPE_MAT) {
      ((Mat) mRawData).release();
    } else if (mDataType == TYPE_BITMAP) {
      ((Bitmap) mRawData).recycle();
    }
  }

  /**
   * The Rect is read against the current logical mWidth x mHeight as its bound.
   */
  public void setCropLocation(Rect crop) {
    Size bound = new Size(mWidth, mHeight);
    setCropLocation(new Location(crop, bound));
  }

  public void setCropLocation(Location crop) {
    this.mCrop = crop;

    SizeF cropSize = crop.getSize();
    // 修改长宽
    if (mRotateDegree == 90 || mRotateDegree == 270) {
      mWidth = (int) cropSize.getHeight();
      mHeight = (int) cropSize.getWidth();
    } else {
      mWidth = (int) cropSize.getWidth();
      mHeight = (int) cropSize.getHeight();
    }
  }

  /** Only support {@link ImageData#mDataType} is {@link ImageData#TYPE_BYTES} */
  @Deprecated
  public byte[] toBytes() {
    // Without a crop, the raw array itself is returned, not a copy.
    if (mDataType == TYPE_BYTES) {
      byte[] rawData = (byte[]) mRawData;
      if (mCrop == null) {
        return rawData;
      }

      byte[] output;
      int rawWidth = getRawWidth();
      int rawHeight = getRawHeight();
      Rect crop = mCrop.toRect();

      int resultWidth = crop.width();
      int resultHeight = crop.height();

      switch (mFormat) {
        case FORMAT_GRAY_YUV:
          {
            // One byte per pixel; the first copied byte is at crop.left + crop.top * rawWidth.
            output = new byte[resultWidth * resultHeight];

            // 仅 Y 平面数据
            copyRows(
                rawData, crop.left + crop.top * rawWidth, resultHeight, resultWidth, rawWidth, output, 0);

            break;
          }
        case FORMAT_YUV420_888:
        case FORMAT_YV12:
          {
            // The size covers the luma plane plus half as many chroma rows, rounded up: a 100x51
            // crop allocates (51 + 26) * 100 = 7700 bytes.
            output = new byte[(resultHeight + ((1 + resultHeight) >> 1)) * resultWidth];

            // copy Y plane
            copyRows(
                rawData, crop.left + crop.top * rawWidth, resultHeight, resultWidth, rawWidth, output, 0);

            // Chroma planes are half resolution on both axes, so crop coordinates are halved: crop
            // top 10 and bottom 50 select chroma rows 5 through 24, 20 rows in all.
            int iRowTop = crop.top / 2;
            int iRows = crop.bottom / 2 - iRowTop;
            int iRowLeft = crop.left / 2;
            int iRowLength = crop.right / 2 - iRowLeft;
            int iRowStride = rawWidth / 2;
            int sizeOfFrame = rawWidth * rawHeight;
            // The first chroma plane starts right after the rawWidth * rawHeight luma bytes, and
            // the second starts rawHeight / 2 chroma rows later. In the output they land at
            // sizeOfFrame1 and at a quarter of sizeOfFrame1 beyond that.
            int sizeOfFrame1 = resultWidth * resultHeight;

            // 第一个色度平面
            copyRows(
                rawData, iRowStride * iRowTop + sizeOfFrame + iRowLeft, iRows, iRowLength, iRowStride, output, sizeOfFrame1);

            // 第二个色度平面，位于原始第一个色度平面之后
            copyRows(
                rawData,
                sizeOfFrame + (rawHeight / 2 + iRowTop) * iRowStride + iRowLeft,
                iRows,
                iRowLength,
                iRowStride,
                output,
                sizeOfFrame1 + sizeOfFrame1 / 4);

            break;
          }
        case FORMAT_NV21:
        case FORMAT_NV12:
          {
            // yuv420sp, U and V interlaced
            output = new byte[(resultHeight + ((1 + resultHeight) >> 1)) * resultWidth];

            // Y 平面数据
            copyRows(
                rawData, crop.left + crop.top * rawWidth, resultHeight, resultWidth, rawWidth, output, 0);

            // 交错的 U, V 平面数据
            int iRowTop = crop.top / 2 + rawHeight;
            // The interleaved UV plane starts at row rawHeight and has full-width rows. iRows
            // reduces to crop.bottom / 2 - crop.top / 2, and iRowLeft rounds left down to an even
            // byte so no U/V pair is split: a left of 5 becomes 4.
            int iRows = rawHeight + crop.bottom / 2 - iRowTop;
            int iRowLeft = crop.left / 2 * 2;

            copyRows(
                rawData,
                iRowLeft + iRowTop * rawWidth,
                iRows,
                crop.right - iRowLeft,
                rawWidth,
                output,
                resultWidth * resultHeight);

            break;
          }
        default:
          {
            // Formats with no YUV layout handled here, including the Bitmap formats, end up in
            // this branch.
            throw new RuntimeException("unexpected format: " + mFormat);
          }
      }

      return output;
    }

    return null;
  }

  /** 按行拷贝：从 src 的 iOffset 处拷贝 iRowLength 行，每行 iRowLength2 字节，源行跨度 iRowStride */
  public static void copyRows(
      byte[] src,
      int iOffset,
      int iRowLength,
      int iRowLength2,
      int iRowStride,
      byte[] output,
      int sizeOfFrame1) {
    // Source rows are strided and destination rows are packed back to back. A count of 0 copies
    // nothing, and a range that runs past either array makes System.arraycopy throw an
    // IndexOutOfBoundsException.
    for (int currentRow = 0; currentRow < iRowLength; currentRow++) {
      System.arraycopy(
          src, iOffset, output, sizeOfFrame1, iRowLength2);

      iOffset += iRowStride;
      sizeOfFrame1 += iRowLength2;
    }
  }

  /**
   * Codes are grouped by family: 1 for luma-only, the 100s for Bitmap configs, the 200s for
   * semi-planar YUV420 and the 300s for planar YUV420.
   */
  private static final int FORMAT_GRAY_YUV = 1;

  // Bitmap 相关格式
  private static final int FORMAT_RGB_565 = 100;

  private static final int FORMAT_ARGB_8888 = 101;

  // YUV420 半平面格式
  private static final int FORMAT_NV21 = 200;

  private static final int FORMAT_NV12 = 201;

  // YUV420 平面格式
  private static final int FORMAT_YUV420_888 = 301;

  private static final int FORMAT_YV12 = 302;
}
