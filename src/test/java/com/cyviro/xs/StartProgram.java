package com.cyviro.xs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviro.xs.activity.AgentLoginActivity_v4;
import com.cyviro.xs.activity.AgentLoginAndRegisterTipsActivity;
import com.cyviro.xs.activity.GuideViewActivity;
import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.testing.Backend;
import com.cyviro.xs.testing.Phone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program, started as Android starts it, with Robolectric as the phone: the backend stand-in comes up, the
 * Application of the manifest is created (Robolectric does that before the run), then the MAIN/LAUNCHER activity
 * of the manifest opens and the run follows the screens the app opens, each in turn, acting as the user only where
 * a screen waits for one (the guide's way in, the privacy consent, the login with the seeded account 13800138000 /
 * 123456), and on the main screen opens each of its five tabs. For each screen it prints the class and the visible
 * texts, and saves a PNG in target/start-screens/. Run with: mvn -B -ntp test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    private final File pictures = new File("target/start-screens");
    private int shown;

    @Test
    public void run() throws Exception {
        Backend.start();
        try {
            Phone.setUp();
            pictures.mkdirs();
            Intent next = Phone.launcherIntent();
            while (next != null) {
                Activity screen = Phone.open(next);
                // the splash and other delays run out; the screen's requests come back
                Phone.idleFor(2500);
                Backend.settle();
                show(screen);
                next = act(screen);
            }
        } finally {
            Backend.stop();
        }
    }

    /** The user's part on the screens that wait for one; then the screen the app opened next, if any. */
    private Intent act(Activity screen) {
        if (screen instanceof GuideViewActivity) {
            say("swipes to the last page and presses the way in");
            ((ViewPager) screen.findViewById(R.id.guide_pager)).setCurrentItem(2);
            screen.findViewById(R.id.guide_enter).performClick();
        } else if (screen instanceof AgentLoginAndRegisterTipsActivity) {
            Dialog consent = ShadowDialog.getLatestDialog();
            if (consent != null && consent.isShowing()) {
                say("agrees to the privacy consent");
                consent.findViewById(R.id.agree_privacy_btn).performClick();
            }
            say("presses login");
            screen.findViewById(R.id.go_to_login_btn).performClick();
        } else if (screen instanceof AgentLoginActivity_v4) {
            say("logs in with " + Backend.SEEDED_TEL + " / " + Backend.SEEDED_PASSWORD);
            ((EditText) screen.findViewById(R.id.editPhone)).setText(Backend.SEEDED_TEL);
            ((EditText) screen.findViewById(R.id.editPassword)).setText(Backend.SEEDED_PASSWORD);
            screen.findViewById(R.id.login_button).performClick();
            Backend.settle();
        } else if (screen instanceof MainActivity) {
            Dialog news = ShadowDialog.getLatestDialog();
            if (news != null && news.isShowing()) {
                say("closes the dialog");
                news.cancel();
            }
            int[] tabs = new int[]{R.id.main_tab_2, R.id.main_tab_3, R.id.main_tab_4, R.id.main_tab_5, R.id.main_tab_1};
            for (int tab : tabs) {
                say("opens the tab " + ((TextView) ((ViewGroup) screen.findViewById(tab)).getChildAt(1)).getText());
                screen.findViewById(tab).performClick();
                Phone.idleFor(500);
                Backend.settle();
                show(screen);
            }
            return null;
        }
        Backend.settle();
        return Phone.nextStarted(screen);
    }

    private void show(Activity screen) {
        shown++;
        String name = screen.getClass().getName();
        if (screen instanceof MainActivity) {
            MainActivity main = (MainActivity) screen;
            name += " / " + main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag()).getClass().getSimpleName();
        }
        System.out.println();
        System.out.println("== " + shown + ". " + name);
        print(screen.getWindow().getDecorView(), String.format("%02d-%s", shown, screen.getClass().getSimpleName()), true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   -- over it, a dialog:");
            print(dialog.getWindow().getDecorView(), String.format("%02d-%s-dialog", shown, screen.getClass().getSimpleName()), false);
        }
    }

    /** Lays the window out (a screen at the screen's size, a dialog as high as it needs), prints its texts and saves its picture. */
    private void print(View root, String fileName, boolean wholeScreen) {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, wholeScreen ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        root.layout(0, 0, width, root.getMeasuredHeight());
        for (String text : texts(root, new ArrayList<String>())) {
            System.out.println("   " + text);
        }
        System.out.println("   " + picture(root, fileName + ".png"));
    }

    /** The texts of the shown text views, the hint of an empty field. */
    private static List<String> texts(View view, List<String> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String s = text.getText().toString().trim();
            if (s.isEmpty() && view instanceof EditText && text.getHint() != null) {
                s = "[" + text.getHint() + "]";
            }
            if (!s.isEmpty()) {
                out.add(s.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    /** Draws the laid-out window into a PNG where the native graphics can. */
    private String picture(View root, String fileName) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(pictures, fileName);
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return "PNG " + file.getPath();
        } catch (Throwable e) {
            return "(no PNG: " + e + ")";
        }
    }

    private static void say(String what) {
        System.out.println("-> the user " + what);
    }
}
