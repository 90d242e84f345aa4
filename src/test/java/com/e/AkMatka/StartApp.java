/*
 * Launches Splash under Robolectric, waits for the activity it starts, builds that activity from
 * the captured intent and lets it run for two seconds. It then prints the screen's class and
 * visible texts and writes a PNG of its decor view under target. collectTexts walks the view tree
 * depth-first and records each text view's text, or its hint in brackets when the text is empty.
 * Results go to standard output, and the only assertion is that the screen is non-null.
 */
package com.e.AkMatka;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): the stand-in server runs in-process (JobTestBase), Robolectric
 * launches the launcher activity Splash, its 3-second timer runs, and the screen it lands on is
 * printed (activity and texts) and drawn to target/start.png. Not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends JobTestBase {

    @Test
    public void start() throws Exception {
        long start = System.currentTimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // peekNextStartedActivity only looks at the queued intent, so the following
        // getNextStartedActivity can still take it.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opened " + next.getComponent().getClassName() + " after "
                + (System.currentTimeMillis() - start) + " ms");

        // The class is loaded by name from the intent's component, so whichever screen Splash
        // chose is built. The intent itself is passed so its extras reach that activity.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // The condition checks only wall time, giving a fixed two-second window for posted work
        // and replies to land before the screen is read.
        long settle = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > settle);

        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts on screen: " + texts);

        // Width and height come from the decor view after setup, and createBitmap rejects a zero
        // size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new java.io.File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        assertNotNull(screen);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is left before its children are visited, so nothing under it
        // is listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint. An empty field with the hint "Mobile" is listed as "[Mobile]",
            // so it stands apart from typed text.
            if (text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null) {
                texts.add("[" + hint + "]");
            }
        }
        // Children are visited in index order after their parent, so texts come out in depth-first
        // layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
