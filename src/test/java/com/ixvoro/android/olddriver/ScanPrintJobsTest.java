package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.ImageFormat;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvoro.android.olddriver.model.response.DeviceModel;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.my.setting.SetActivity;
import com.ixvoro.android.olddriver.view.scan.ScanActivity;
import com.ixvoro.android.youhuodriver.R;
import com.ixvoro.android.zview.camera.CameraView;
import com.ixvoro.android.zview.camera.ImageAnalyzer;
import com.ixvoro.android.zview.core.image.ImageData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 11: scanning and printing (jobs 32, 81; job 85's decoder: zview/ZXingDecoderTest). */
@RunWith(RobolectricTestRunner.class)
public class ScanPrintJobsTest extends AppRun {
    /** Job 32: the home tab's scan icon opens the scanner; a QR code in front of the camera comes back as the scan result. */
    @Test
    public void scanQrCode() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.fragment_first_scan).performClick();
        ScanActivity scan = (ScanActivity) nextScreen();
        ImageAnalyzer camera = analyzer(scan);
        ImageData frame = frame(new QRCodeWriter().encode("YD20240001", BarcodeFormat.QR_CODE, 240, 240));
        for (int i = 0; i < 50 && !scan.isFinishing(); i++) {
            if (camera.available() && !camera.analysis(frame)) {
                frame = frame(new QRCodeWriter().encode("YD20240001", BarcodeFormat.QR_CODE, 240, 240));
            }
            Thread.sleep(100);
            idle();
        }
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("YD20240001", ScanActivity.getScanResult(shadowOf(scan).getResultIntent()));
    }

    /** Job 81: Settings → print devices lists the saved printers; one is made default, another deleted. */
    @Test
    public void printDeviceManagement() {
        logIn();
        AppPreferences.getInstance().savePrintDevices(new ArrayList<>(Arrays.asList(device("T8-A", "00:11:22:33:44:01"), device("T8-B", "00:11:22:33:44:02"))));
        open(MainActivity.class).findViewById(R.id.activity_main_my_fragment_tab).performClick();
        idle();
        SetActivity.start(); // the My tab's 设置 tool

        Activity settings = nextScreen();
        settings.findViewById(R.id.printLl).performClick();
        Activity devices = nextScreen();
        idle();
        assertTrue(describe(devices).contains("T8-B"));
        RecyclerView list = devices.findViewById(R.id.activity_print_device_list_RecycleView);
        item(list, 1).findViewById(R.id.item_select_print_defaultBtn).performClick();
        assertTrue(AppPreferences.getInstance().getPrintDevices().get(1).isDefault());
        item(list, 0).findViewById(R.id.item_select_print_deleteBtn).performClick();
        List<DeviceModel> saved = AppPreferences.getInstance().getPrintDevices();
        assertEquals(1, saved.size());
        assertEquals("00:11:22:33:44:02", saved.get(0).getAddress());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // ---- helpers ----

    private static DeviceModel device(String name, String address) {
        DeviceModel d = new DeviceModel();
        d.setName(name);
        d.setAddress(address);
        return d;
    }

    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The camera has no device here: the test hands frames to the analyzer the scanner bound to its camera view. */
    private static ImageAnalyzer analyzer(ScanActivity scan) throws Exception {
        CameraView view = findCamera(scan.getWindow().getDecorView());
        Field f = CameraView.class.getDeclaredField("mImageAnalyzer");
        f.setAccessible(true);
        return (ImageAnalyzer) f.get(view);
    }

    private static CameraView findCamera(View v) {
        if (v instanceof CameraView) {
            return (CameraView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                CameraView c = findCamera(((android.view.ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** A camera frame (NV21): the Y plane from the matrix, black on white, neutral chroma. */
    private static ImageData frame(BitMatrix matrix) {
        int w = matrix.getWidth(), h = matrix.getHeight();
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                nv21[y * w + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return ImageData.fromYuvBytes(nv21, ImageFormat.NV21, w, h, 0);
    }
}
