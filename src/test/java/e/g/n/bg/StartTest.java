package e.g.n.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The start: the launcher activity, through the consent step, to the menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** The launcher opens the menu after its delay and keeps the userId it stored first. */
    @Test
    public void splashOpensMenuAndKeepsUserId() throws Exception {
        Activity menu = launch();
        assertEquals(MenuActivity.class, menu.getClass());
        int userId = prefs().getInt("userId", -1);
        assertTrue(userId >= 0 && userId < 2000000000);
        screenshot(menu, new File("target/menu.png"));

        launch();
        assertEquals(userId, prefs().getInt("userId", -1));
    }

    /** Every menu entry opens the screen it names. */
    @Test
    public void menuOpensEveryScreen() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ListView list = menu.findViewById(R.id.lv_items);
        assertEquals(15, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.performItemClick(null, i, i);
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(menu.screens[i].getName(), next.getComponent().getClassName());
        }
    }

    /** Starts the launcher activity the manifest declares and returns the activity it leads to. */
    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        pass(1000);
        assertTrue(splash.isFinishing());
        return start(shadowOf(splash).getNextStartedActivity());
    }

    /** Opens a screen the way a user does: its entry in the menu. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T fromMenu(Class<T> screen) {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        int entry = java.util.Arrays.asList(menu.screens).indexOf(screen);
        ((ListView) menu.findViewById(R.id.lv_items)).performItemClick(null, entry, entry);
        return (T) start(shadowOf(menu).getNextStartedActivity());
    }

    static Activity start(Intent intent) {
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while background tasks work. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the given time pass on the main looper, as animations and delayed posts need. */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", 0);
    }

    /** Writes a picture of the activity's window, as a user would see it. */
    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
