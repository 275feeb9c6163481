/*
 * Walks through the app's launch in Robolectric with native graphics. It builds SplashActivity,
 * grants whatever permissions it asked for and reports them granted, then lets three seconds of
 * main-looper time pass. It then builds whichever activity the splash started, using that
 * activity's intent. After polling for the article list, it draws the landed window into a bitmap
 * and saves it as a PNG. If the splash started nothing, the splash itself is drawn.
 */
package com.drarotix.translate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.drarotix.translate.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): FApp, then the launcher SplashActivity, its permission prompt answered
 * with "allow", the splash ad, and MainActivity. Writes target/start/screen.png of the screen it
 * lands on. Not one of the tests: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ArticleServerRunning.ensure(RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // null when the splash requested no permissions, in which case the grant step is skipped.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            // Granting in the shadow application makes later permission checks pass. The result
            // call below is still needed, because Robolectric does not deliver the answer to the
            // activity by itself.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // One PERMISSION_GRANTED entry per requested permission, so both arrays have the same
            // length.
            int[] granted = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // idleFor advances the clock, so delayed messages due within three seconds run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity landed = splash;
        if (next != null) {
            ActivityController<? extends Activity> main = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            landed = main.get();
            // Lets the article list arrive from stubs/server and the main thread handle it.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        View root = landed.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; ARGB_8888 keeps full colour with alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/screen.png");
        // mkdirs creates target/start when it is missing. Its result is not checked, so any
        // failure shows up when the stream opens.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Landed on " + landed.getClass().getName() + "; screenshot " + out.getAbsolutePath());
    }
}
