/*
 * Boots the app the way a launcher would: it resolves the MAIN/LAUNCHER activity for the
 * application's package, then builds each activity under Robolectric and drains the main looper.
 * It follows the first explicit activity that each screen starts, for up to ten hops. For every
 * screen it prints the visible texts and renders the decor view to a numbered PNG. It then works
 * through each newly shown dialog, saving it and clicking its first clickable visible view.
 * Intents without a component are only logged. The shot counter numbers images in capture order
 * across all steps.
 */
package com.welrenia.android.lottemagicpass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: starts the app as Android does (the launcher activity of the manifest, under MainApplication),
 * clicks through the dialogs it shows until the chain stops or moves on, and writes each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /**
     * Shared by every save call in the run and pre-incremented there, so the first file gets the
     * prefix 01 and later ones count up from it.
     */
    private int shot;

    @Test
    public void launch() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first resolved launcher entry; get(0) throws IndexOutOfBoundsException if the
        // package declares none.
        ActivityInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo;
        // Making the intent explicit lets the first loop step read getComponent() just like the
        // later steps, which receive explicit intents.
        intent.setClassName(launcher.packageName, launcher.name);
        // Lives across all steps because getShownDialogs also returns dialogs from earlier
        // activities; without this list an old dialog would be saved and clicked again.
        List<Dialog> seen = new ArrayList<>();
        // The step cap of ten ends a chain that loops between activities; intent becomes null when
        // a screen starts nothing explicit.
        for (int step = 0; intent != null && step < 10; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== " + cls.getSimpleName() + " (" + intent + ")");
            // setup() takes the activity through create, start, resume and visible, so its window
            // and decor view exist before saving.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs work posted during startup, such as dialogs shown from a posted task, before
            // anything is inspected.
            idle();
            if (shadowOf(activity).getLastRequestedPermission() != null) {
                System.out.println("asks for permissions (request " + shadowOf(activity).getLastRequestedPermission().requestCode + ")");
            }
            save(activity.getWindow().getDecorView(), cls.getSimpleName());
            Dialog dialog;
            // A click may open another dialog, so the loop looks again after each idle; it ends
            // when no unseen showing dialog is left or one has nothing clickable.
            while ((dialog = nextDialog(seen)) != null) {
                seen.add(dialog);
                save(dialog.getWindow().getDecorView(), cls.getSimpleName() + "-dialog");
                View button = button(dialog.getWindow().getDecorView());
                if (button == null) break;
                System.out.println("click: " + (button instanceof TextView ? ((TextView) button).getText() : button));
                button.performClick();
                idle();
            }
            // Drains started intents in order and skips those with no component, such as system
            // screens, so intent ends as the next explicit activity or null.
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null && intent.getComponent() == null) {
                System.out.println("system request: " + intent.getAction());
            }
            if (intent == null) {
                System.out.println("stops at " + cls.getSimpleName() + (activity.isFinishing() ? " (finished)" : "") + "; nothing started next");
            }
        }
    }

    /**
     * Runs only the main-looper tasks that are due now; delayed ones stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog nextDialog(List<Dialog> seen) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !seen.contains(d)) return d;
        }
        return null;
    }

    // the dialog's first visible view that takes a click (its OK button)
    private static View button(View view) {
        // An invisible view also hides its whole subtree, so a hidden button is never chosen.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The search is depth-first with parents checked first, so a container with its own
        // listener wins over the buttons inside it.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View b = button(((ViewGroup) view).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    private void save(View view, String name) throws Exception {
        printTexts(view);
        // A width of 0 means the view was never laid out. Measuring it exactly 1080 wide and at
        // most 1920 tall gives it a real size to draw.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // The max(1, …) keeps createBitmap from throwing if the layout still comes out zero-sized.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++shot, name));
        // Creates target/screens on first use; the result is not checked because the directory may
        // already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }

    /**
     * Prints non-empty texts in tree order and skips invisible subtrees, using the same rule as
     * button().
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
