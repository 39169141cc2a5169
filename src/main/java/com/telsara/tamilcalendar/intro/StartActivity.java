/*
 * Splash screen shown at launch. onCreate sets a red status bar, shows the installed version name,
 * opens the start and ad preference files, and posts a delayed task built from this activity.
 * requestConsent starts a consent information update on a worker executor, with ConsentListener
 * callbacks bound to the activity, and falls back to openNextScreen if that setup throws.
 * openNextScreen sends a first-time user to IntroActivity after recording the welcome flag, and
 * everyone else to HomeActivity. startPrefs is assigned in onCreate and must be set before
 * openNextScreen runs, because that method reads it.
 */
package com.telsara.tamilcalendar.intro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.activity.d_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.telsara.tamilcalendar.HomeActivity;
import com.telsara.tamilcalendar.R;

import consent.ConsentListener;

import java.util.concurrent.Executor;

import l5.a_2;

import m0.w1_2;

import r1.k_2;

import y3.c_2;
import y3.f0_2;

public class StartActivity extends AppCompatActivity {
    public TextView versionText;
    public String appVersion = "";
    public SharedPreferences startPrefs, adPrefs;
    public static final int initialCount = 0;
    /**
     * Holds the consent information object fetched in requestConsent, so it stays reachable from
     * the activity after that static call returns.
     */
    public f0_2 consentInformation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            this.setTheme(R.style.NewAppTheme);
            this.setContentView(R.layout.form_start_splash);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.red_dark));
            }
            versionText = findViewById(R.id.tv_version);
            // versionText is looked up first because updateVersionLabel writes into it.
            updateVersionLabel();
            startPrefs = getSharedPreferences("startPrefsFile", MODE_PRIVATE);
            adPrefs = getSharedPreferences("dgTCalendarAdPrefsFile", MODE_PRIVATE);

            // A Handler created here uses the main thread's looper, so the task runs on the UI
            // thread about 1000 ms after onCreate.
            new Handler().postDelayed(new d_2(19, this), 1000);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // If any setup step throws, the splash is abandoned and HomeActivity opens
                // directly, skipping the first-run check. If even that launch fails, the activity
                // simply finishes.
                Intent intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } catch (Exception startEx) {
                startEx.printStackTrace();
                finish();
            }
        }
    }

    /**
     * The method is static and takes the activity explicitly. The activity receives the consent
     * object in its field and is handed to both the success and the failure listener.
     */
    public static void requestConsent(StartActivity startActivity) {
        try {
            a_2 paramsBuilder = new a_2();
            a_2 params = new a_2(paramsBuilder);
            f0_2 consentInfo = startActivity.consentInformation = (f0_2) c_2.a(startActivity).h.zzb_3();
            ConsentListener successListener = new ConsentListener(startActivity);
            ConsentListener failureListener = new ConsentListener(startActivity);
            // The consent info update runs on the consent worker's executor
            k_2 consentWorker = consentInfo.b;
            ((Executor) consentWorker.e).execute(new w1_2(consentWorker, startActivity, params, successListener, failureListener));
        } catch (Exception ex) {
            // Any exception during consent setup moves straight on to the next screen, so the user
            // is not left on the splash.
            startActivity.openNextScreen();
        }
    }

    public final void updateVersionLabel() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package triggers the fallback, which gives the label "Version 1.0.0".
            appVersion = "1.0.0";
        }
        versionText.setText("Version " + appVersion);
    }

    public final void openNextScreen(){
        // The default is false, so a fresh install or cleared app data takes the intro branch.
        boolean welcomePageShown = startPrefs.getBoolean("is_welcome_page_showed", false);
        if(welcomePageShown){
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            try {
                SharedPreferences.Editor editor = startPrefs.edit();
                // The flag is written before the intro starts, so the intro appears once even if
                // the user leaves it part way. apply() saves asynchronously and does not hold up
                // the launch.
                editor.putBoolean("is_welcome_page_showed", true);
                editor.apply();
            } catch (Exception e){
                e.printStackTrace();
            }
            Intent intent = new Intent(this, IntroActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
