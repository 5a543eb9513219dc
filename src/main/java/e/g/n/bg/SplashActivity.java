/*
 * Collects ad consent through the User Messaging Platform before opening the main menu.
 * getConsentStatus requests a consent info update. On success it calls loadForm when a form is
 * available, and otherwise, or on any failure, it calls startApp. loadForm shows the form only
 * while consent is REQUIRED and reloads it after each dismissal until consent is OBTAINED.
 * startApp initializes ads, stores a persistent user id and opens MenuActivity one second later.
 */
package e.g.n.bg;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Random;

public class SplashActivity extends AppCompatActivity {
    /**
     * Kept as a field so the callbacks can re-read the consent status after the form changes it.
     */
    private ConsentInformation consentInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        getConsentStatus();
    }

    private void getConsentStatus() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        if (consentInformation.isConsentFormAvailable())
                            loadForm();
                        else
                            startApp();
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        startApp();
                    }
                });
    }

    private void loadForm() {
        UserMessagingPlatform.loadConsentForm(this, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                // Statuses other than REQUIRED continue straight into the app without showing the
                // form.
                if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentForm.show(SplashActivity.this,
                            new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError formError) {
                                    // A dismissal that leaves consent not OBTAINED loads the form
                                    // again; that reload checks the status anew and calls startApp
                                    // once it is no longer REQUIRED.
                                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED)
                                        startApp();
                                    else
                                        loadForm();
                                }
                            });
                } else
                    startApp();
            }
        }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(FormError formError) {
                startApp();
            }
        });
    }

    private void startApp() {
        // The ads SDK is initialized only after the consent step has finished or failed.
        MobileAds.initialize(this);

        SharedPreferences preferences = getSharedPreferences("PREFS", MODE_PRIVATE);
        // A random id from 0 to 1,999,999,999 is drawn on every run, but it is used only when no
        // "userId" is stored yet. Writing it back stores it on the first run and rewrites the same
        // value after that.
        int rnd = new Random().nextInt(2000000000);
        int userId = preferences.getInt("userId", rnd);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("userId", userId);
        editor.apply();

        // After a one-second delay MenuActivity opens, and finish removes the splash screen from
        // the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }
}
