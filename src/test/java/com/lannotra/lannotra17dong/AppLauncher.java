package com.lannotra.lannotra17dong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: does the host's part and no more. It starts the backend stand-in, boots the app in
 * Robolectric from its manifest (the application, then the launcher activity), runs the main looper
 * and the background tasks until they are idle, follows each activity the app starts, and prints
 * the screen. Then it reads commands from standard input, one a line, for the user's finger:
 * {@code tap X} (a view by its id name or its text), {@code type ID TEXT}, {@code back}, {@code quit}.
 * Run it with {@code mvn -q -DskipTests test-compile exec:java}; tests drive it through {@link #step}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final AtomicInteger running = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private String lastToast;
    public PrintStream out = System.out;

    @Test
    public void run() throws Exception {
        boot();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.trim().isEmpty()) {
                out.println("> " + line.trim());
                step(line.trim());
                print();
            }
        }
    }

    /** Starts the stand-in and the launcher activity, and runs the app until it is idle. */
    public void boot() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        start(main.setClassName(pkg, launcher.activityInfo.name));
    }

    /**
     * Starts the stand-in (its data seeded anew) and the activity that the intent names, as its
     * starter would, and runs the app until it is idle. Tests start a screen with it.
     */
    public void start(Intent intent) throws Exception {
        BackendServer.start();
        // A new start is a new process: the tap guard remembers no tap of an earlier run.
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", -500L);
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
        open(intent, -1);
        settle();
    }

    /** Carries out one command and runs the app until it is idle again. */
    public void step(String command) throws Exception {
        // A second passes between the user's steps, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        String[] words = command.split(" ", 3);
        switch (words[0]) {
            case "tap":
                View view = find(command.substring(4).trim());
                if (view == null) {
                    out.println("no such view: " + command.substring(4).trim());
                } else {
                    tap(view);
                }
                break;
            case "type":
                ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                back();
                break;
            default:
                out.println("commands: tap X, type ID TEXT, back, quit");
        }
        settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void open(Intent intent, int requestCode) throws Exception {
        requestCodes.push(requestCode);
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the looper and the background tasks until nothing is left to do, following the activities. */
    public void settle() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int round = 0; round < 500; round++) {
            looper.idle();
            ShadowActivity.IntentForResult started = top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
            if (started != null && started.intent.getComponent() != null) {
                open(started.intent, started.requestCode);
                continue;
            }
            Activity tab = top() instanceof ActivityGroup ? ((ActivityGroup) top()).getCurrentActivity() : null;
            if (tab != null && tab.isFinishing() && !top().isFinishing()) {
                // A tab activity that finishes finishes its parent, as the framework does.
                top().finishFromChild(tab);
            }
            if (top() != null && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                int requestCode = requestCodes.pop();
                ShadowActivity finished = shadowOf(done.get());
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    if (requestCode >= 0) {
                        shadowOf(top()).receiveResult(done.getIntent(), finished.getResultCode(), finished.getResultIntent());
                    }
                    stack.peek().restart().resume();
                }
                continue;
            }
            if (running.get() > 0) {
                Thread.sleep(10);
                continue;
            }
            long next = looper.getNextScheduledTaskTime().toMillis() - android.os.SystemClock.uptimeMillis();
            if (looper.isIdle() && (next <= 0 || next > 3000)) {
                return;
            }
            looper.idleFor(java.time.Duration.ofMillis(Math.max(next, 1)));
        }
    }

    /** The window on top: a popup, a dialog, or the top activity. */
    private View window() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top() == null ? null : top().getWindow().getDecorView();
    }

    /** The view shown with this id name or text; one that takes a tap before one that doesn't. */
    public View find(String key) {
        View tappable = find(window(), key, true);
        return tappable != null ? tappable : find(window(), key, false);
    }

    private View find(View view, String key, boolean tappable) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if ((key.equals(idName(view)) || view instanceof TextView && key.equals(((TextView) view).getText().toString()))
                && (!tappable || view.isClickable() || view.getParent() instanceof AdapterView)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key, tappable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A click where the view or a parent takes it; in a list, the item click of its row. */
    private void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.hasOnClickListeners() || v.isClickable()) {
                v.performClick();
                return;
            }
        }
    }

    private void back() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        } else if (top() != null) {
            Activity target = top() instanceof ActivityGroup ? ((ActivityGroup) top()).getCurrentActivity() : top();
            target = target == null ? top() : target;
            if (!target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                    || !target.isFinishing()) {
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        }
    }

    private static String idName(View view) {
        try {
            boolean own = view.getId() > 0 && view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName());
            return own ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (RuntimeException noName) {
            return null;
        }
    }

    /** Prints the top activity's name, then the id and text of each view it shows. */
    public void print() {
        Activity tab = top() instanceof ActivityGroup ? ((ActivityGroup) top()).getCurrentActivity() : null;
        out.println("== " + (top() == null ? "(no activity)" : top().getClass().getSimpleName())
                + (tab == null ? "" : " / " + tab.getClass().getSimpleName()));
        print(window(), "  ");
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            out.println("  toast: " + toast);
        }
        lastToast = toast;
    }

    private void print(View view, String indent) {
        if (view == null || !view.isShown()) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (id != null || !text.isEmpty()) {
            out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
