/*
 * Edits three voice prompt switches for the current user: task, bid and work, each shown as a
 * selectable image. They are kept in preferences as a list of SoundSetModel entries keyed by phone
 * number. initView reads the stored list and the current user, turns all three switches on, then
 * applies the entry matching the user's phone. Each tap flips one image's selected state, and
 * saveSoundSettings writes all three flags back. It updates the matching entry or appends a new
 * one, and does nothing when no user is stored.
 */
package com.ixvoro.android.olddriver.view.my.setting;

import app.config.AppPreferences;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseActivity;
import app.click.DebouncedClickListener;
import app.databinding.TaskTabsBindingBase;

import com.ixvoro.android.olddriver.model.SoundSetModel;
import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.youhuodriver.R;

import java.util.List;

import router.Router;

/**
 * 描述:语音设置
 */
public class SoundSettingActivity extends BaseActivity {

    private TaskTabsBindingBase binding;

    /**
     * Loaded once in initView. Both matching loops compare its phone with each entry.
     */
    private UserModel user;
    /**
     * Read only in initView; saving reads the list again from preferences.
     */
    private List<SoundSetModel> soundSettings;


    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == binding.imageRight) {
                // The selected state is the stored flag, so it is flipped first and then saved.
                binding.imageRight.setSelected(!binding.imageRight.isSelected());
                saveSoundSettings();
            } else if (v == binding.imageLeft) {
                binding.imageLeft.setSelected(!binding.imageLeft.isSelected());
                saveSoundSettings();
            } else if (v == binding.imageMore) {
                binding.imageMore.setSelected(!binding.imageMore.isSelected());
                saveSoundSettings();
            }
        }
    };

    private void saveSoundSettings() {
        // Read again on every save. The loop changes entries of this list in place, and the whole
        // list is then written back.
        List<SoundSetModel> storedSettings = AppPreferences.getInstance().getSoundSettings();
        if (user != null) {
            boolean exist = false;
            // Only the first entry whose phone equals the user's is updated. If none matches, a
            // new entry is added, so a first save for a new phone grows the list by one.
            for (SoundSetModel soundSetting : storedSettings) {
                if (!user.phone.equals(soundSetting.getPhone())) {
                    continue;
                }
                soundSetting.setTaskSoundFlag(binding.imageRight.isSelected());
                soundSetting.setBidSoundFlag(binding.imageLeft.isSelected());
                soundSetting.setWorkSoundFlag(binding.imageMore.isSelected());
                exist = true;
                break;
            }
            if (!exist) {
                SoundSetModel soundSetModel;
                soundSetModel = new SoundSetModel();
                soundSetModel.setTaskSoundFlag(binding.imageRight.isSelected());
                soundSetModel.setBidSoundFlag(binding.imageLeft.isSelected());
                soundSetModel.setWorkSoundFlag(binding.imageMore.isSelected());
                soundSetModel.setPhone(user.phone);
                storedSettings.add(soundSetModel);
            }
            AppPreferences.getInstance().saveSoundSettings(storedSettings);
        }
    }


    public static void start() {
        Router.getInstance().to(SoundSettingActivity.class).navigate();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sound_setting);
        setupToolbar(binding.toolbar);
        initView();

    }

    @Override
    public void initData(Bundle data) {

    }

    private void initView() {

        soundSettings = AppPreferences.getInstance().getSoundSettings();
        user = AppPreferences.getInstance().getUserInfo();

        // Defaults for a user with no saved entry: all three switches on.
        binding.imageRight.setSelected(true);
        binding.imageLeft.setSelected(true);
        binding.imageMore.setSelected(true);

        if (user != null) {
            // The loop has no break, so if several entries share the phone, the last one decides
            // the switches.
            for (SoundSetModel soundSetting : soundSettings) {
                if (user.phone.equals(soundSetting.getPhone())) {
                    binding.imageRight.setSelected(soundSetting.isTaskSoundFlag());
                    binding.imageLeft.setSelected(soundSetting.isBidSoundFlag());
                    binding.imageMore.setSelected(soundSetting.isWorkSoundFlag());
                }
            }
        }

        binding.imageRight.setOnClickListener(clickListener);
        binding.imageLeft.setOnClickListener(clickListener);
        binding.imageMore.setOnClickListener(clickListener);
    }


}
