/*
 * Starts the app in Robolectric the way a launcher would and reports what the first screen shows.
 * The drawer is built first; if it hands over to another activity, that one is built from the
 * handed-over intent instead. Its server field is pointed at the local StubServer and the main
 * looper is drained before the view tree is printed and drawn.
 */
package com.draridex.mskvessel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draridex.mskvessel.common.DrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test: starts the stub server, launches the launcher activity
 * as the app's host does, points the login screen's server field at the stub, prints the texts the
 * screen shows and writes target/start.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 unless -Dstub.port is given, so a fixed port can be chosen from the command line.
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        Activity screen = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        EditText serverField = screen.findViewById(R.id.editServer);
        // Absent when the drawer stayed open, so the field is only filled on a screen that has it.
        if (serverField != null) {
            serverField.setText(server.baseUrl());
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (stub server at " + server.baseUrl() + ")");
        print(root);
        // The decor view's size comes from the layout done by setup and idle; NATIVE graphics mode
        // makes draw render actual pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        server.stop();
    }

    /**
     * Walks the tree depth-first and prints each visible TextView, EditText and Button included,
     * showing an empty one's hint in brackets; visibility is checked only on the view itself, so a
     * visible child of a hidden group is still printed.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
