/*
 * Launches one Activity, picked by system properties, as a JUnit test under Robolectric and
 * reports what it shows. launch() turns the properties into an Intent and account state, then
 * creates and resumes the Activity and runs the main looper for one simulated second. Unless the
 * Activity is finishing, it draws the window to a PNG and prints the visible texts and the last
 * toast. The account and qualifiers are set before buildActivity, so they are already in place
 * when the Activity is created.
 */
package com.quadania.ztas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sht.chat.socket.data.entry.MobileAppUserInfo;
import com.sht.chat.socket.manager.account.AccountManager;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs one screen in Robolectric (the host). -Dscreen names the Activity under
 * com.quadania.ztas.ui.activity (e.g. game.LiBaoActivity), -Dextras its intent extras
 * ("key=text" or "key:int=number", comma separated), -Dgameserver.data the game server stand-in's
 * data, -Daccount the signed-in account ("name,sex", sex 2 female), -Dcustomer.manager=true a
 * customer manager's account, -Dqualifiers Robolectric's device qualifiers (e.g. +land), -Dpng
 * where the picture of the screen goes. Prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ScreenLauncher {

    @Test
    public void launch() throws Exception {
        // A missing screen property gives a class name ending in "null" and a
        // ClassNotFoundException; a class that is not an Activity fails in asSubclass.
        Class<? extends Activity> screen = Class.forName("com.quadania.ztas.ui.activity."
                + System.getProperty("screen")).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // An unset extras property splits into one empty entry, which has no "=" and is skipped
        // like any other entry without one.
        for (String extra : System.getProperty("extras", "").split(",")) {
            // The limit of 2 keeps any later "=" in the value, so "k=a=b" gives key "k" and value
            // "a=b".
            String[] pair = extra.split("=", 2);
            if (pair.length < 2) continue;
            if (pair[0].endsWith(":int")) {
                // Strips the 4-character ":int" suffix, so "level:int=3" puts the int 3 under
                // "level"; a non-numeric value throws NumberFormatException.
                intent.putExtra(pair[0].substring(0, pair[0].length() - 4), Integer.parseInt(pair[1]));
            } else {
                intent.putExtra(pair[0], pair[1]);
            }
        }
        String account = System.getProperty("account");
        if (account != null) {
            MobileAppUserInfo info = new MobileAppUserInfo();
            info.entry = new MobileAppUserInfo.Entry();
            info.entry.name = account.split(",")[0];
            // "tester,2" gives the name tester and sex 2; a value with no comma throws
            // ArrayIndexOutOfBoundsException.
            info.entry.sex = Integer.parseInt(account.split(",")[1]);
            AccountManager.getInst().setUserInfo(info);
        }
        // Runs on every launch; Boolean.getBoolean is true only for the text "true" in any case,
        // so an absent property sets false.
        AccountManager.getInst().setCustomerManager(Boolean.getBoolean("customer.manager"));
        if (System.getProperty("qualifiers") != null) {
            RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs main-looper tasks that fall due within one simulated second; tasks due later do not
        // run before the picture is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (activity.isFinishing()) {
            System.out.println("[finished]");
            return;
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The parent folder of the path must already exist; PNG is lossless, so the quality value
        // of 100 has no effect.
        try (OutputStream out = new FileOutputStream(System.getProperty("png", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE cuts off its whole subtree, so no text below a GONE or
        // INVISIBLE parent is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
