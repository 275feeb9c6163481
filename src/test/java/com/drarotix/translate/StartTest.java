/*
 * Drives the app's start under Robolectric. First it checks that the Application is FApp and is
 * also the context the SDK was given. Then it builds SplashActivity, answers its permission
 * request through answerPrompt, and advances the main looper's clock to see what the splash starts
 * next. A granted answer must lead to MainActivity, but only after a delay that leaves room for
 * the ad. A denied first answer must lead straight to the app-details settings screen, with
 * nothing started later.
 */
package com.drarotix.translate;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.drarotix.translate.activity.SplashActivity;
import com.drarotix.translate.app.FApp;
import com.youdao.sdk.app.YouDaoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: FApp, then SplashActivity's permission prompt, the splash ad and MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Opens the splash and answers its permission prompt, the first answer as given, the rest granted. */
    private SplashActivity answerPrompt(int firstAnswer) {
        // setup() runs create, start and resume, so the permission request the splash makes on
        // start-up is already recorded by its shadow.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull("splash asks for its permissions", request);
        // The prompt itself is a started activity; only what follows the answer matters here.
        shadowOf(splash).clearNextStartedActivities();
        String[] asked = request.requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.READ_PHONE_STATE));
        // A new int array is all 0, and 0 equals PERMISSION_GRANTED, so only the first slot can
        // carry a refusal; with three permissions asked, DENIED gives {-1, 0, 0}.
        int[] answers = new int[asked.length];
        answers[0] = firstAnswer;
        if (firstAnswer == PackageManager.PERMISSION_GRANTED) {
            // The answer array does not change what permission checks report, so the shadow
            // application is granted the permissions too, keeping later checks by the splash in
            // line with the granted answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        // Robolectric shows no real dialog, so the result is delivered by hand, echoing the
        // recorded request code so the splash recognises it.
        splash.onRequestPermissionsResult(request.requestCode, asked, answers);
        return splash;
    }

    @Test
    public void appRegistersKeyAndGrantedStartGoesThroughSplashAdToMain() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FApp);
        assertTrue(YouDaoApplication.getApplicationContext() instanceof FApp);

        SplashActivity splash = answerPrompt(PackageManager.PERMISSION_GRANTED);
        // The ad shows first: nothing starts before it is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // peek leaves the queue untouched, so the start that follows the ad is still there for
        // getNextStartedActivity below.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // Together with the earlier 500 ms this moves the clock 3.5 s, enough for the splash to
        // dismiss the ad and start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionOpensAppDetailsSettingsAndFinishes() {
        SplashActivity splash = answerPrompt(PackageManager.PERMISSION_DENIED);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals(Uri.parse("package:com.drarotix.translate"), next.getData());
        assertTrue(splash.isFinishing());
        // Running the clock past the splash delay shows that no move to MainActivity is still
        // pending after a refusal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
