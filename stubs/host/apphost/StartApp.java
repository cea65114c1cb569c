/*
 * Stand-in for an Android device: Robolectric hosts the app. Starts the Twitter stand-in, points
 * twitter4j at it, opens the launcher as the device's launcher would, prints the texts on screen
 * and saves a screenshot to target/screenshot.png. Run: mvn -B test -Dtest=StartApp
 */
package apphost;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivorio.dev471849.app429974.Launcher;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import twitterstub.TwitterStandIn;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TwitterStandIn twitter = new TwitterStandIn(180);
        System.setProperty("twitter4j.restBaseURL", twitter.restBaseUrl());
        try {
            Activity launcher = Robolectric.buildActivity(Launcher.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = launcher.getWindow().getDecorView();
            System.out.println("== " + launcher.getTitle());
            printTexts(screen);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View dialogView = dialog.getWindow().getDecorView();
                System.out.println("== dialog");
                printTexts(dialogView);
                // On a device a dialog has its own window above the activity. Here its view is
                // drawn onto the same bitmap, centred by half the size difference.
                canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
            }
            try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        } finally {
            twitter.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
