package com.ixvoro.android.olddriver;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.youhuodriver.R;

/**
 * What the form-filling test classes share: reaching a My-tab entry, and tapping, typing and reading on screens.
 * ButterKnife's click guard is static: a tap closes it until the main thread runs its reopening post, which an
 * earlier test in this JVM may have left unrun. A user's next tap comes after that post has run.
 */
public abstract class FormRun extends AppRun {

    /** Logs in, opens the main screen's My tab, taps the entry with this name and opens the screen it starts. */
    protected Activity fromMyTab(String entry) {
        logIn();
        return myTabEntry(entry);
    }

    /** As fromMyTab, for the user saved already. */
    protected Activity myTabEntry(String entry) {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.activity_main_my_fragment_tab).performClick();
        idle();
        tap(main, entry);
        return nextScreen();
    }

    /** Taps a button after a user's pause (the app's click guard drops taps within half a second). */
    protected static void press(Activity screen, int id) {
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        screen.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    /** Lays the screen out (lists bind their rows then), taps the shown view with this text and lets the app answer. */
    protected static void tap(Activity screen, String text) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        View item = withText(decor, text);
        assertNotNull(text, item);
        while (!item.isClickable() && item.getParent() instanceof View) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle();
    }

    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static ObjectNode json(String text) {
        try {
            return (ObjectNode) new ObjectMapper().readTree(text);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
