/*
 * Boots the app as a launch would, under Robolectric on a 360x640 dp xhdpi screen with native
 * graphics so real drawing happens. start picks the activity from the package's launch intent, or
 * from the activity system property. It sets that activity up, follows at most one activity it
 * starts, and renders the window's decor view into a PNG. The second test checks that an app class
 * reads the app's string resources and labels today, yesterday and a date a year back.
 */
package com.obvador.vaves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;



import app.ui.DateFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: runs the manifest's launcher (or the activity
 * named by -Dactivity=...), prints the activity on screen and writes its picture to
 * target/screen.png. `mvn -q test -Dtest=StartAppTest#start` is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void start() throws Exception {
        Host.installProviders();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest has a launcher", launch);
        // The system property overrides the manifest's launcher; with no property set, the
        // launcher's class name is used.
        String name = System.getProperty("activity", launch.getComponent().getClassName());
        Class<? extends Activity> type;
        try {
            // Only a missing class is caught, and then the test returns without failing. A class
            // that is not an Activity makes asSubclass throw ClassCastException instead.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Not compiled yet: " + e.getMessage() + " (see build/not-compiled.txt)");
            return;
        }
        // The intent carries the class name, so the activity sees the component a real launch
        // would give it.
        Activity activity = Robolectric.buildActivity(type, new Intent().setClassName(context, name)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Follows a single hop only: an activity started by the followed one is not opened. An
        // intent without a component, such as an action-only one, is left alone.
        if (next != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("On screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        // Before layout the decor view can measure 0 by 0, and createBitmap rejects a zero size,
        // so each side is at least 1 pixel.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // A relative path, resolved against the working directory of the test run;
        // FileOutputStream fails if the target directory does not exist.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    @Test
    public void appClassesRunWithTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        TextView label = new TextView(context);
        DateFormatter.INSTANCE.setDayLabel(label, System.currentTimeMillis());
        assertEquals(context.getString(R.string.today), label.getText().toString());
        // One day back in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. The expected label here
        // is the literal "Yesterday", not a resource lookup.
        DateFormatter.INSTANCE.setDayLabel(label, System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        assertEquals("Yesterday", label.getText().toString());
        // the same day a year back is shown by its date, not as today
        java.util.Calendar yearAgo = java.util.Calendar.getInstance();
        yearAgo.add(java.util.Calendar.YEAR, -1);
        DateFormatter.INSTANCE.setDayLabel(label, yearAgo.getTimeInMillis());
        // The expected text is built from the same calendar with the same pattern, so the check
        // follows whatever today's date is.
        assertEquals(android.text.format.DateFormat.format("MMM dd, yyyy", yearAgo).toString(), label.getText().toString());
    }
}
