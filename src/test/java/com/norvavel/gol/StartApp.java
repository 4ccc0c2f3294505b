package com.norvavel.gol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The start: runs the app as its host does. Launches the manifest's launcher activity in the
 * manifest's Application, grants the permissions a screen asks for (refuses them with
 * -Dstart.refuse=true), follows each activity a screen starts, and writes a PNG of every screen
 * it reaches to target/start/ with one line naming it. Not a test: it asserts nothing.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean refuse = Boolean.getBoolean("start.refuse");
        File dir = new File("target/start");
        dir.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null) {
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, refuse ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
                if (!refuse) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                }
                System.out.println("permissions " + (refuse ? "refused" : "granted") + ": "
                        + Arrays.toString(request.requestedPermissions));
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                shadowOf(Looper.getMainLooper()).idle();
            }
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            write(activity.getWindow().getDecorView(), png);
            System.out.println("screen " + screen + ": " + type.getName() + " -> " + png.getPath());
            // The permission dialog is the host's, answered above; the app's own screens follow.
            intent = shadow.getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                intent = shadow.getNextStartedActivity();
            }
        }
    }

    private static void write(View view, File file) throws IOException {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
