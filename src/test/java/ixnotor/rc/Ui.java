package ixnotor.rc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What a user and the host do to a screen: tap keys, touch views, read texts, draw a frame. */
final class Ui {
    static final String SMD_KEYS = "1234567890ABCDEFSRXYZ";
    static final int[] SMD_IDS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.buttonA,
            R.id.buttonB, R.id.buttonC, R.id.buttonD, R.id.buttonE, R.id.buttonF, R.id.buttonS,
            R.id.buttonR, R.id.buttonX, R.id.buttonY, R.id.buttonZ};
    static final int[] CAPACITOR_IDS = {R.id.button1С, R.id.button2С, R.id.button3С, R.id.button4С,
            R.id.button5С, R.id.button6С, R.id.button7С, R.id.button8С, R.id.button9С, R.id.button0С};

    /** Types a code on the SMD keypad, then presses OK. */
    static void smdCode(View root, String code) {
        for (char key : code.toCharArray()) tap(root, SMD_IDS[SMD_KEYS.indexOf(key)]);
        tap(root, R.id.buttonOK);
    }

    /** Types digits on the capacitor keypad, then presses OK. */
    static void capacitorCode(View root, String digits) {
        for (char key : digits.toCharArray()) tap(root, CAPACITOR_IDS[(key - '0' + 9) % 10]);
        tap(root, R.id.buttonOKC);
    }

    static void tap(View root, int... ids) {
        for (int id : ids) root.findViewById(id).performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs what is posted to the main thread and draws the screen, as a frame does. */
    static Bitmap frame(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot;
    }

    /** What the ad stand-in was asked to load, in order. */
    static List<String> adRequests() {
        List<String> requests = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) requests.add(item.msg);
        return requests;
    }
}
