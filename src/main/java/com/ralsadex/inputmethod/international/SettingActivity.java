package com.ralsadex.inputmethod.international;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.ralsadex.inputmethod.language.LanguageSelectManager;

/**
 * The settings screen that key -7 opens: the enabled languages and a button to the system's
 * language settings of this input method.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.SettingTitle);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.choose_languages).setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS);
            intent.putExtra(Settings.EXTRA_INPUT_METHOD_ID, LanguageSelectManager.getInstance().getInputMethodId());
            startActivity(intent);
        });
    }

    /**
     * The enabled languages are read again each time the screen shows, as the user may have
     * changed them in the system settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.languages)).setText(LanguageSelectManager.getInstance().getSelectedLanguages());
    }
}
