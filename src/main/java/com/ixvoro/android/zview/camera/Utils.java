/*
 * Offers camera helpers used by this package: a debug text dump of a frame, the YUV_420_888 output
 * sizes of the first back-facing camera, and a conversion of a YUV_420_888 ImageProxy into a
 * single-channel OpenCV Mat. The conversion packs the Y plane and then each chroma plane in plane
 * order, each without row padding or pixel gaps. The result is a matrix with rows for Y plus
 * half-height chroma and image-width columns. Every method works on one image or context per call
 * and keeps no state.
 */
package com.ixvoro.android.zview.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import com.ixvoro.android.zview.core.ZLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

final class Utils {

  private static final String TAG = "ZViewCamera-Utils";

  /**
   * Builds debug text for a frame. Indices 1 and 2 are read only when three planes are present.
   */
  static String getImageInfoText(@Nullable ImageProxy image) {
    if (image == null) {
      return "Image is null";
    }
    final StringBuilder builder = new StringBuilder();
    builder.append("Resolution:").append(image.getWidth()).append("x").append(image.getHeight());
    int rotation = image.getImageInfo().getRotationDegrees();
    builder.append("\nRotation:").append(rotation);
    builder.append("\nFormat:");
    // Formats without a name below are printed as their numeric ImageFormat code.
    switch (image.getFormat()) {
      case ImageFormat.PRIVATE:
        builder.append("PRIVATE");
        break;
      case ImageFormat.JPEG:
        builder.append("JPEG");
        break;
      case ImageFormat.YUV_420_888:
        builder.append("YUV_420_888");
        break;
      case ImageFormat.NV21:
        builder.append("NV21");
        break;
      case ImageFormat.YV12:
        builder.append("YV12");
        break;
      default:
        builder.append(image.getFormat());
        break;
    }

    ImageProxy.PlaneProxy[] planes = image.getPlanes();

    if (planes.length > 0) {
      ImageProxy.PlaneProxy plane = planes[0];

      builder.append("\nY byte length:").append(plane.getBuffer().remaining());
      builder.append("\nY row stride:").append(plane.getRowStride());
      builder.append("\nY pixel stride:").append(plane.getPixelStride());

      // Chroma planes are printed only when at least three planes exist, so images with one or two
      // planes show Y only.
      if (planes.length > 2) {
      plane = planes[1];
      builder.append("\nU byte length:").append(plane.getBuffer().remaining());
      builder.append("\nU row stride:").append(plane.getRowStride());
      builder.append("\nU pixel stride:").append(plane.getPixelStride());

      plane = planes[2];
      builder.append("\nV byte length:").append(plane.getBuffer().remaining());
      builder.append("\nV row stride:").append(plane.getRowStride());
      builder.append("\nV pixel stride:").append(plane.getPixelStride());
      }
    } else {
      builder.append("No planes");
    }

    return builder.toString();
  }

  /**
   * Returns the sizes of the first camera that reports LENS_FACING_BACK. If there is no such
   * camera or any error occurs, the array is empty.
   */
  static Size[] getPreviewSizes(Context context) {
    CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    try {
      String[] cameraIds = manager.getCameraIdList();
      for (String cameraId : cameraIds) {
        CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        if (facing == CameraCharacteristics.LENS_FACING_BACK) {
          StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
          return map.getOutputSizes(ImageFormat.YUV_420_888);
        }
      }
    } catch (CameraAccessException e) {
      ZLog.e(TAG, "getPreviewSizes failed, can not access Camera", e);
    } catch (Exception e) {
      ZLog.e(TAG, "getPreviewSizes failed:", e);
    }
    return new Size[0];
  }

  /**
   * Returns null for any format other than YUV_420_888. The copy always allocates a new byte array
   * and a new Mat, and the caller owns the Mat.
   */
  static Mat yuv420ImageToMat(@NonNull ImageProxy image) {
    if (image.getFormat() != ImageFormat.YUV_420_888) {
      ZLog.w(TAG, "yuv420ImageToMat: format:" + image.getFormat() + " not supported");
      return null;
    }
    long startTime = System.nanoTime();

    // Chroma height rounds up, so 480 rows give 240 and 481 rows give 241.
    int width = image.getWidth(), height = image.getHeight(),
            chromaHeight = (height + 1) >> 1;

    // With a 640x480 image the buffer holds (480 + 240) * 640 = 460800 bytes. That is 307200 for
    // Y, followed by 76800 for each 320x240 chroma plane.
    byte[] yuv420bytes = new byte[(height + chromaHeight) * width];

    ImageProxy.PlaneProxy[] planes = image.getPlanes();

    int offset = 0;

    for (int i = 0; i < planes.length; i++) {
      ImageProxy.PlaneProxy plane = planes[i];

      ByteBuffer byteBuffer = plane.getBuffer();

      ((Buffer) byteBuffer).rewind();

      int pixelStride = plane.getPixelStride();
      int rowStride = plane.getRowStride();

      int rowWidth = i == 0 ? width : (width + 1) >> 1, rows = i == 0 ? height : chromaHeight;

      // Packed rows whose stride equals their width are copied in one bulk read. Otherwise each
      // row is read from row * rowStride, which skips the padding.
      if (pixelStride == 1) {
        if (rowStride == rowWidth) {
          byteBuffer.get(yuv420bytes, offset, byteBuffer.remaining());
          offset += rowWidth * rows;
        } else {
          for (int row = 0; row < rows; row++) {
            ((Buffer) byteBuffer).position(row * rowStride);
            byteBuffer.get(yuv420bytes, offset, rowWidth);
            offset += rowWidth;
          }
        }
      } else {
        // For interleaved planes, each row is read into a temporary buffer and every
        // pixelStride-th byte is kept.
        for (int row = 0; row < rows; row++) {
          byte[] tmpRow = new byte[rowStride];
          // The final row reads rowStride - pixelStride + 1 bytes instead of a full stride. With a
          // stride of 640 and a pixel stride of 2, that is 639.
          if (rows - row == 1) {
            byteBuffer.get(tmpRow, 0, rowStride - pixelStride + 1);
          } else {
            byteBuffer.get(tmpRow, 0, rowStride);
            ((Buffer) byteBuffer).position((row + 1) * rowStride);
          }
          for (int col = 0; col < rowWidth; col++) {
            yuv420bytes[offset++] = tmpRow[col * pixelStride];
          }
        }
      }
      ((Buffer) byteBuffer).rewind();
    }
    // The Mat has height + chromaHeight rows of width bytes each, which matches the byte array
    // filled above.
    Mat dst = new Mat(chromaHeight + height, width, CvType.CV_8UC1);
    dst.put(0, 0, yuv420bytes);
    long endTime = System.nanoTime();
    float costTime = (endTime - startTime) / 1_000_000f;
    ZLog.v(TAG, String.format("yuv420ImageToMat costTime %.2fms", costTime));
    return dst;
  }
}
