/*
 * Provides a device id, looked up first in a static field, then under the SharedPreferences key
 * deviceId, then in a file at the external storage root. If none is found, a random UUID is
 * created. getDeviceId passes the id to a callback: on the calling thread when memory or
 * preferences already hold it, otherwise from a background thread that reads or creates the id and
 * saves it to preferences. Each notification also writes the file if it does not exist yet.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import app.core.AppContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class DeviceIdUtils {

    /**
     * 存放在SD卡根目录。
     */
    private static File deviceIdFile = new File(Environment.getExternalStorageDirectory(), "bpush.text");
    /**
     * volatile so that later callers on other threads see the id the background thread wrote.
     */
    private static volatile String deviceId;


    private static void notifyCallback(final DeviceIdCallback callback){
        Log.d("DeviceIdUtils", "callback.deviceId:" + deviceId);
        // Makes the external file mirror the id on every lookup path, for example when the id came
        // from preferences but the file is absent.
        if(!deviceIdFile.exists()){
            writeDeviceIdToFile();
        }
        if(callback != null) {
            callback.onDeviceIdReady(deviceId);
        }
    }

    public static void getDeviceId(final DeviceIdCallback callback){
        if(TextUtils.isEmpty(deviceId)) {
            deviceId = readDeviceIdFromPrefs();
            if(TextUtils.isEmpty(deviceId)) {
                // Two calls made before the first one finishes can each start a thread;
                // readOrCreateDeviceId is synchronized and returns early once the id is set.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        deviceId = readOrCreateDeviceId();
                        saveDeviceIdToPrefs(deviceId);
                        notifyCallback(callback);
                    }
                }).start();
            } else {
                notifyCallback(callback);
            }
        } else {
            notifyCallback(callback);
        }
    }

    public interface DeviceIdCallback {
        void onDeviceIdReady(String deviceId);
    }

    private synchronized static String readOrCreateDeviceId(){
        if(!TextUtils.isEmpty(deviceId)){ // 不为空
            return deviceId;
        }
        FileReader fr = null;
        BufferedReader br = null;
        try {
            if(deviceIdFile.getParentFile() != null && !deviceIdFile.getParentFile().exists()){
                deviceIdFile.getParentFile().mkdirs();
            }
            // A missing file throws FileNotFoundException and leaves deviceId null, so the finally
            // block makes a UUID, which notifyCallback then writes to the file.
            fr = new FileReader(deviceIdFile);
            br = new BufferedReader(fr);
            String id = br.readLine();
            if(!TextUtils.isEmpty(id)){
                deviceId= id;
            }else{
                // A file that exists but has an empty first line is overwritten with a new UUID at
                // once.
                deviceId = UUID.randomUUID().toString();
                writeDeviceIdToFile();
            }
        }catch(FileNotFoundException e) {
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }finally {
            if(deviceId ==null){
                deviceId = UUID.randomUUID().toString();
            }
            try {
                // Closing the BufferedReader also closes the FileReader it wraps, so one close is
                // enough.
                if(br != null){
                    br.close();
                } else if(fr != null){
                    fr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    private static String readDeviceIdFromPrefs() {
        SharedPreferences preferences = AppContextHolder.getInstance().getContext().getSharedPreferences(AppContextHolder.getInstance().getConfig().preferencesName, Context.MODE_PRIVATE);
        return preferences.getString("deviceId", null);
    }


    private static void saveDeviceIdToPrefs(String deviceId) {
        SharedPreferences preferences = AppContextHolder.getInstance().getContext().getSharedPreferences(AppContextHolder.getInstance().getConfig().preferencesName, Context.MODE_PRIVATE);
        preferences.edit().putString("deviceId", deviceId).apply();
    }

    private static void writeDeviceIdToFile(){
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(deviceIdFile);
            // Writes the bare id with no line break; readLine returns it whole on the next read.
            fileWriter.write(deviceId);
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(fileWriter != null){
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
