package com.bravirex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.bravirex.Activity.MainActivity;
import com.bravirex.Utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way a user does, under Robolectric as the host: the OCR stand-in on
 * 127.0.0.1, then MyApp and MainActivity; selects each bottom tab in turn and saves the screen as a
 * PNG under target/screens. Run by scripts/start.sh (mvn -Pstart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Constants.OCR_URL = Plates.startOcrServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = (BottomNavigationView) activity.findViewById(R.id.navigation);
        new File("target/screens").mkdirs();
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(i).getItemId());
            // Glide loads the images on its own threads and hands them to the main looper.
            for (int k = 0; k < 10; k++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens/tab" + (i + 1) + "-" + navigation.getMenu().getItem(i).getTitle() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + file.getAbsolutePath());
        }
    }
}
