/*
 * Wraps one private SharedPreferences file, named "sp_name", behind a lazily created singleton
 * that stores flags and cached data. Flags are stored as booleans. Model objects and lists are
 * turned into JSON strings by JsonUtils on save and parsed back on read. A missing or unparsable
 * value gives an empty list for list readers and a fresh instance or null for model readers,
 * depending on the method. Most writes use apply, which persists in the background; the user-info
 * and message-detail writes use commit, which writes before returning.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.Logger;
import app.util.JsonUtils;

import com.ixvoro.android.olddriver.application.BaseApplication;
import com.ixvoro.android.olddriver.model.SoundSetModel;
import com.ixvoro.android.olddriver.model.SpeedTipModel;
import com.ixvoro.android.olddriver.model.TransportModel;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.response.ConfigItemResModel;
import com.ixvoro.android.olddriver.model.response.DeviceModel;
import com.ixvoro.android.olddriver.model.response.FirstDateModel;
import com.ixvoro.android.olddriver.model.response.MyMessageCenterListResModel;
import com.ixvoro.android.olddriver.model.response.UpperAdvertisementResModel;
import com.ixvoro.android.olddriver.model.view.TaskSelectModel;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

public class AppPreferences {

    /**
     * Volatile, so a thread that sees a non-null reference in the unlocked check also sees a fully
     * constructed instance.
     */
    private static volatile AppPreferences instance = null;

    private SharedPreferences preferences = null;

    /**
     * Public, so extra instances can exist besides the singleton; each one opens the same named
     * preferences file.
     */
    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("sp_name", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the inner null check stops two threads that both saw null outside
     * the lock from each creating an instance; the first call needs
     * BaseApplication.getAppContext() to be available.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(BaseApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * Defaults to true when the key has never been written.
     */
    public boolean isLoginPrivacyDialogShown() {
        return preferences.getBoolean("login_privacy_dialog", true);
    }

    public void setLoginPrivacyDialogShown(boolean shown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("login_privacy_dialog", shown);
        editor.apply();
    }

    public void setPayFirstShown(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pay_first_info", value);
        editor.apply();
    }

    /**
     * Defaults to false, unlike the other flags here that default to true.
     */
    public boolean isPayFirstShown() {
        return preferences.getBoolean("pay_first_info", false);
    }


    /**
     * Reads true until setLoginFirst(false) has been stored.
     */
    public boolean isLoginFirst() {
        return preferences.getBoolean("LOGIN_FIRST", true);
    }

    public void setLoginFirst(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("LOGIN_FIRST", value);
        editor.apply();
    }


    public boolean isSetFirst() {
        return preferences.getBoolean("SET_FIRST", true);
    }

    public void setSetFirst(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("SET_FIRST", value);
        editor.apply();
    }


    public boolean isLoginPushDialog() {
        return preferences.getBoolean("login_push_dialog", true);
    }

    public void setLoginPushDialogShown(boolean shown) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("login_push_dialog", shown);
        editor.apply();
    }

    public boolean isLoginPrivacySelected() {
        return preferences.getBoolean("login_privacy_select", false);
    }

    public void setLoginPrivacySelected(boolean isSelected) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("login_privacy_select", isSelected);
        editor.apply();
    }


    /**
     * Returns the raw stored string, or null when the key is absent.
     */
    public String getDateAdvertiseInfo() {
        String json = preferences.getString("date_advertise_info", null);
        if (json == null) {
            return null;
        }
        return json;
    }

    /**
     * A null argument is ignored, so it never clears an already stored value.
     */
    public void saveDateAdvertiseInfo(String info) {
        if (info == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("date_advertise_info", info);
        editor.apply();
    }

    /**
     * Returns null both when nothing is stored and when parsing fails; in the second case the
     * stack trace is printed.
     */
    public UpperAdvertisementResModel getAdvertisementList() {
        String json = preferences.getString("advertisement_list", null);
        if (json == null) {
            return null;
        }
        try {
            return JsonUtils.fromJson(json, UpperAdvertisementResModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveAdvertisementList(UpperAdvertisementResModel advertisementList) {
        if (advertisementList == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("advertisement_list", JsonUtils.toJson(advertisementList));
        editor.apply();
    }

    /**
     * A null list is ignored; an empty list is stored as an empty JSON array and reads back as an
     * empty list.
     */
    public void saveSysConfig(List<ConfigItemResModel> configs) {
        if (configs == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SYS_CONFIG", JsonUtils.toJson(configs));
        editor.apply();
    }

    /**
     * The anonymous TypeReference subclass keeps the generic element type, so Jackson builds
     * ConfigItemResModel elements rather than generic maps. A missing or unparsable value gives a
     * new empty ArrayList.
     */
    public List<ConfigItemResModel> getSysConfig() {
        String json = preferences.getString("SYS_CONFIG", null);
        if (json == null) {
            return new ArrayList<>();
        }

        try {
            return JsonUtils.fromJsonType(json, new TypeReference<List<ConfigItemResModel>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<SoundSetModel> getSoundSettings() {
        String json = preferences.getString("sound_setting", null);
        if (json == null) {
            return new ArrayList<>();
        }

        try {
            return JsonUtils.fromJsonType(json, new TypeReference<List<SoundSetModel>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void saveSoundSettings(List<SoundSetModel> soundSettings) {
        if (soundSettings == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sound_setting", JsonUtils.toJson(soundSettings));
        editor.apply();
    }

    /**
     * Synchronized on this instance together with getUserInfo. A null user stores null, which
     * SharedPreferences treats as removing the key. The logged text is the full JSON, and commit
     * makes the write complete before the method returns.
     */
    public synchronized void saveUserInfo(UserModel user) {
        SharedPreferences.Editor editor = preferences.edit();
        String json = user != null ? JsonUtils.toJson(user) : null;
        editor.putString("user_info", json);
        Logger.logInfo("SPConfig", "set user bean " + json);
        editor.commit();
    }

    /**
     * Returns the parsed user, or null when nothing is stored; the log line runs only on that null
     * path.
     */
    public synchronized UserModel getUserInfo() {
        String json = preferences.getString("user_info", null);
        if (json != null) {
            return JsonUtils.fromJson(json, UserModel.class);
        }
        Logger.logInfo("SPConfig", "get user bean " + json);
        return null;
    }

    /**
     * Removes the user and resets the site recharge flag in a single edit, so both change
     * together; unlike saveUserInfo it is not synchronized and uses apply.
     */
    public void clearUserInfo() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_info", null);
        editor.putBoolean("site_recharge_state", false);
        editor.apply();
    }

    /**
     * Chains edit, put and apply in one expression, which behaves the same as the separate-editor
     * form used elsewhere.
     */
    public void setEnterApp(boolean enterApp) {
        preferences.edit().putBoolean("enter_app", enterApp).apply();
    }

    public List<FirstDateModel> getDateInfo() {
        String json = preferences.getString("date_info", null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            return JsonUtils.fromJsonType(json, new TypeReference<List<FirstDateModel>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void saveDateInfo(List<FirstDateModel> list) {
        if (list == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("date_info", JsonUtils.toJson(list));
        editor.apply();
    }

    public void savePrintDevices(List<DeviceModel> devices) {
        if (devices == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("PRINT_DEVICE", JsonUtils.toJson(devices));
        editor.apply();
    }

    public List<DeviceModel> getPrintDevices() {
        String json = preferences.getString("PRINT_DEVICE", null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            return JsonUtils.fromJsonType(json, new TypeReference<List<DeviceModel>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void saveSpeedTip(SpeedTipModel tipModel) {
        if (tipModel == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("speed_info", JsonUtils.toJson(tipModel));
        editor.apply();
    }

    /**
     * Never returns null: a missing or unparsable value gives a new default SpeedTipModel.
     */
    public SpeedTipModel getSpeedTip() {
        String json = preferences.getString("speed_info", null);
        if (json == null) {
            return new SpeedTipModel();
        }
        try {
            return JsonUtils.fromJson(json, SpeedTipModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new SpeedTipModel();
        }
    }

    /**
     * Returns null when nothing is stored; the parse call is not inside a try block here.
     */
    public MyMessageCenterListResModel getMessageDetail() {
        String json = preferences.getString("MESSAGE_DETAIL", null);
        if (json != null) {
            return JsonUtils.fromJson(json, MyMessageCenterListResModel.class);
        }
        return null;
    }

    /**
     * Passing null stores null, which removes the key; commit finishes the write before returning.
     */
    public void saveMessageDetail(MyMessageCenterListResModel detailResModel) {
        SharedPreferences.Editor editor = preferences.edit();
        String json = detailResModel != null ? JsonUtils.toJson(detailResModel) : null;
        editor.putString("MESSAGE_DETAIL", json);
        editor.commit();
    }

    /**
     * A missing key gives a new TransportModel, but a parse failure gives null, so callers can
     * receive either one.
     */
    public TransportModel getOrderInfo() {
        String json = preferences.getString("order_info", null);
        if (json == null) {
            return new TransportModel();
        }
        try {
            return JsonUtils.fromJson(json, TransportModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Has no null check, unlike most other savers; whatever JsonUtils.toJson returns for the
     * argument is stored.
     */
    public void saveOrderInfo(TransportModel orderInfo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("order_info", JsonUtils.toJson(orderInfo));
        editor.apply();
    }

    public String getSceneId() {
        String json = preferences.getString("SCENE_ID", null);
        if (json == null) {
            return null;
        }
        return json;
    }

    /**
     * No null check, so saveSceneId(null) removes the stored scene id.
     */
    public void saveSceneId(String taskId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SCENE_ID", taskId);
        editor.apply();
    }

    /**
     * A null id is ignored, keeping any previously stored id.
     */
    public void saveTaskId(String taskId) {
        if (taskId == null) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("task_id", taskId);
        editor.apply();
    }

    /**
     * Same fallback split as getOrderInfo: a new TaskSelectModel when missing, null when parsing
     * fails.
     */
    public TaskSelectModel getTaskSelect() {
        String json = preferences.getString("TASK_SELECT", null);
        if (json == null) {
            return new TaskSelectModel();
        }
        try {
            return JsonUtils.fromJson(json, TaskSelectModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveTaskSelect(TaskSelectModel taskSelect) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("TASK_SELECT", JsonUtils.toJson(taskSelect));
        editor.apply();
    }

    /**
     * Returns stored task ids in saved order, or a new empty list when none are stored or parsing
     * fails.
     */
    public List<String> getTaskHistory() {
        String json = preferences.getString("TASK_HISTORY", null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            return JsonUtils.fromJsonType(json, new TypeReference<List<String>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Replaces the whole stored list; to append, read with getTaskHistory, add, then save.
     */
    public void saveTaskHistory(List<String> taskIds) {
        if (taskIds == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("TASK_HISTORY", JsonUtils.toJson(taskIds));
        editor.apply();
    }

}
