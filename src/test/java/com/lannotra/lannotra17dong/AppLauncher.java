package com.lannotra.lannotra17dong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.d;

import com.lannotra.backend.BackendServer;
import com.lannotra.lannotra17dong.toosl.ClickGuard;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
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
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: does the host's part and no more. It starts the backend stand-in, boots the app in
 * Robolectric from its manifest (the application, then the launcher activity), runs the main looper
 * and the background tasks until they are idle, follows each activity the app starts, and prints
 * the screen (what of it is in sight). Then it reads commands from standard input, one a line, for
 * the user's finger and the phone's gallery, push service and position ({@link #USAGE}); a view
 * out of sight is scrolled to first, as a finger would. Run it with {@code mvn -q -DskipTests
 * test-compile exec:java}; tests drive it through {@link #step}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Runs this class through JUnit so that Robolectric's runner sets up the Android environment
     * first. The exit status is 0 only when run passes.
     */
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The activities in start order, newest first; its head is what top() returns.
     */
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * One request code per entry of stack, pushed and popped with it; -1 means the starter wants
     * no result.
     */
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    /**
     * Background tasks started and not yet ended; settle waits while this is above 0.
     */
    private final AtomicInteger running = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    /**
     * How many of the shown toasts are already printed, so that each toast is printed once.
     */
    private int toasts;
    /** The app's pick of a picture, which the gallery (here `pick FILE`) answers, and who asked. */
    private ShadowActivity.IntentForResult pick;
    /**
     * The activity that asked, which gets the gallery's answer even when another is on top by
     * then.
     */
    private Activity picker;
    public PrintStream out = System.out;

    private static final String USAGE = "commands: tap X, longtap X, type ID TEXT, scroll up|down X,"
            + " swipe up|down|left|right X, pick FILE, push KEY=VALUE..., locate LAT,LNG, back, quit";

    @Test
    public void run() throws Exception {
        boot();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // Reading stops at the end of input or at quit; blank lines run nothing and print nothing.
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
        // This gives null when the manifest has no launcher activity, and the next line then
        // throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        start(main.setClassName(pkg, launcher.activityInfo.name));
    }

    /**
     * Starts the stand-in (its data seeded anew) and the activity that the intent names, as its
     * starter would, and runs the app until it is idle. Tests start a screen with it.
     */
    public void start(Intent intent) throws Exception {
        // The backend starts with its data seeded anew, so every start begins from the same
        // records.
        BackendServer.start();
        // A new start is a new process: the tap guard remembers no tap of an earlier run.
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", -500L);
        // Each AsyncTask runs on a pool thread instead of waiting in Robolectric's paused
        // executor. running counts it until it ends, even when it throws.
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
        // A phone's windows are in touch mode, as a finger leaves them; Robolectric's are not, and
        // there a list keeps a row selected and brings it back at its next layout.
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
        // -1: the first activity hands back no result.
        open(intent, -1);
        settle();
    }

    /** Carries out one command and runs the app until it is idle again. */
    public void step(String command) throws Exception {
        // A second passes between the user's steps, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The command is split into at most three words, so the text of type keeps its spaces:
        // "type note a b" types "a b". rest is everything after the command, one key for tap.
        String[] words = command.split(" ", 3);
        String rest = command.substring(words[0].length()).trim();
        // way is 0 for up, 1 down, 2 left, 3 right, and -1 with fewer than three words or any
        // other word.
        int way = words.length < 3 ? -1 : Arrays.asList("up", "down", "left", "right").indexOf(words[1]);
        View view;
        // scroll goes up or down, swipe also left or right; without one of those ways, or locate
        // without a position, the usage.
        switch (way < 0 && words[0].matches("scroll|swipe") || way > 1 && words[0].equals("scroll")
                || words[0].equals("locate") && !rest.matches("-?\\d+(\\.\\d+)?,-?\\d+(\\.\\d+)?") ? "" : words[0]) {
            case "tap":
            case "longtap":
                view = target(rest);
                if (view instanceof ViewPager) {
                    // A pager takes no tap of its own: the page in sight does.
                    view = pageInSight((ViewPager) view);
                }
                if (view != null) {
                    tap(view, words[0].equals("longtap"));
                }
                break;
            case "type":
                // The id must name an EditText, or the cast throws; "type ID" alone clears the
                // field.
                view = target(words.length > 1 ? words[1] : "");
                if (view != null) {
                    ((EditText) view).setText(words.length > 2 ? words[2] : "");
                }
                break;
            case "scroll":
                // The list or the scroll view that the view is, holds or is in goes a screenful that way.
                for (view = target(words[2]); view != null && !scroll(view, way * 2 - 1); ) {
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                break;
            case "swipe":
                view = target(words[2]);
                if (view != null) {
                    swipe(view, way);
                }
                break;
            case "pick":
                if (pick == null) {
                    out.println("nothing asks for a picture");
                } else {
                    // The gallery's answer: the picture the user picked.
                    Intent picked = new Intent().setData(Uri.fromFile(new File(rest)));
                    shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, picked);
                    pick = null;
                }
                break;
            case "push":
                // The push service's broadcast for a notification the user opened, with the extras given.
                Intent push = new Intent(d.h_2).setPackage(RuntimeEnvironment.getApplication().getPackageName());
                // A word without = is dropped; a value keeps any = after the first.
                for (String extra : rest.split(" ")) {
                    String[] pair = extra.split("=", 2);
                    if (pair.length == 2) {
                        push.putExtra(pair[0], pair[1]);
                    }
                }
                RuntimeEnvironment.getApplication().sendBroadcast(push);
                break;
            case "locate":
                // The phone's position: its GPS on, with this fix.
                LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
                Location here = new Location(LocationManager.GPS_PROVIDER);
                // The pattern checked above makes sure there are two numbers, one on each side of
                // the comma.
                here.setLatitude(Double.parseDouble(rest.split(",")[0]));
                here.setLongitude(Double.parseDouble(rest.split(",")[1]));
                here.setTime(System.currentTimeMillis());
                shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                shadowOf(manager).simulateLocation(here);
                break;
            case "back":
                back();
                break;
            default:
                out.println(USAGE);
        }
        settle();
    }

    /** The view that a command names, or null, said so. */
    private View target(String key) {
        View view = key.isEmpty() ? null : find(key);
        if (view == null) {
            out.println("no such view: " + key);
        }
        return view;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void open(Intent intent, int requestCode) throws Exception {
        // Pushed together with the activity, so that the two stacks stay the same length.
        requestCodes.push(requestCode);
        if (!stack.isEmpty()) {
            // The activity underneath is paused as a new screen covers it; it is resumed when the
            // new one finishes.
            stack.peek().pause();
        }
        // Only an explicit intent opens: its component must name the class.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the looper and the background tasks until nothing is left to do, following the activities. */
    public void settle() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 500 rounds; a screen that never goes idle returns after them without an error.
        for (int round = 0; round < 500; round++) {
            looper.idle();
            // What the app started, from an activity or (a push's receiver) from itself.
            Instrumentation host = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
            // The next activity the app started, taken off Robolectric's record so that each one
            // is opened once.
            ShadowActivity.IntentForResult started = ReflectionHelpers.callInstanceMethod(shadowOf(host), "getNextStartedActivityForResult");
            // An explicit start opens at once and the loop goes on. An implicit pick waits for the
            // gallery, and any other implicit start is dropped.
            if (started != null && started.intent.getComponent() != null) {
                open(started.intent, started.requestCode);
                continue;
            }
            if (started != null && Intent.ACTION_PICK.equals(started.intent.getAction())) {
                pick = started;
                picker = top();
            }
            Activity tab = top() instanceof ActivityGroup ? ((ActivityGroup) top()).getCurrentActivity() : null;
            if (tab != null && tab.isFinishing() && !top().isFinishing()) {
                // A tab activity that finishes finishes its parent, as the framework does.
                top().finishFromChild(tab);
            }
            // The finishing top is taken off along with its request code, then paused, stopped and
            // destroyed in that order.
            if (top() != null && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                int requestCode = requestCodes.pop();
                ShadowActivity finished = shadowOf(done.get());
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    if (requestCode >= 0) {
                        // Only a start for a result (a code of 0 or more) hands back the code and
                        // the intent that the finished activity set.
                        shadowOf(top()).receiveResult(done.getIntent(), finished.getResultCode(), finished.getResultIntent());
                    }
                    // One that is finishing under it is not resumed: the next round pops it too.
                    if (!top().isFinishing()) {
                        stack.peek().restart().resume();
                    }
                }
                continue;
            }
            // While a task runs, its result may still reach the looper, so wait and look again.
            if (running.get() > 0) {
                Thread.sleep(10);
                continue;
            }
            // The frame comes only after the tasks are done, so that a scroll they start goes on.
            frame(window());
            // next is the milliseconds until the next task on the looper. Being idle with nothing
            // due, or with the next task more than 3 s away, ends the wait. For example, a 300 ms
            // animation step is run, but a 5 s timer is left.
            long next = looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            if (looper.isIdle() && (next <= 0 || next > 3000)) {
                return;
            }
            // A frame's time at least, so that a scroll under way ends in a few rounds.
            looper.idleFor(java.time.Duration.ofMillis(Math.max(next, 16)));
        }
    }

    /**
     * A frame, as the display draws one (Robolectric draws none): each view shown goes on with a
     * scroll under way (a page turning, a list or a scroll view gliding to a row).
     */
    private static void frame(View view) {
        // Hidden views, and everything they hold, are skipped.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.computeScroll();
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                frame(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The window on top: a popup, a dialog, or the top activity. */
    private View window() {
        // A showing popup comes before a dialog, and a dialog before the activity.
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

    /**
     * The view in sight with this id name or text, one that takes a tap before one that doesn't. When
     * none is, the lists and scroll views in sight are scrolled down, then up, until it comes in sight.
     */
    public View find(String key) {
        View found = seek(key);
        // Scrolling goes down first, at most 100 screenfuls, then up; the lists stay where the
        // view was found.
        for (int direction = 1; direction >= -1; direction -= 2) {
            for (int page = 0; found == null && page < 100 && scroll(window(), direction); page++) {
                found = seek(key);
            }
        }
        return found;
    }

    private View seek(String key) {
        // A tappable match comes first, so a button wins over a label with the same text.
        View tappable = find(window(), key, true);
        return tappable != null ? tappable : find(window(), key, false);
    }

    private View find(View view, String key, boolean tappable) {
        // A view out of sight, with everything it holds, is never matched.
        if (inSight(view) == null) {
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

    /**
     * A click (or a long press) where the view or a parent takes it; in a list, the item click of its
     * row (a row's long press reaches its list's item long click).
     */
    private void tap(View view, boolean longPress) {
        // The touch goes from the view up through its parents, and the first that takes it gets
        // it.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            boolean row = v.getParent() instanceof AdapterView;
            if (longPress && (row || v.isLongClickable())) {
                v.performLongClick();
                return;
            }
            // A clickable row with no listener of its own is left to its list's item click.
            if (v.hasOnClickListeners() || v.isClickable() && !row) {
                // The view takes the touch: it does nothing when disabled, nor on a long press it doesn't take.
                if (!longPress && v.isEnabled()) {
                    v.performClick();
                }
                return;
            }
            if (row) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                // The row's adapter position and id, as the list's own touch handling passes them.
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /**
     * What a finger on the middle of the pager's page in sight meets: the top view there, from which
     * the tap goes up to the view that takes it; the pager when no page is in sight.
     */
    private static View pageInSight(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page off screen has no rect in sight, so the first one in sight is the page shown.
            Rect rect = inSight(pager.getChildAt(i));
            if (rect != null) {
                return topAt(pager.getChildAt(i), rect.centerX(), rect.centerY());
            }
        }
        return pager;
    }

    /** The top view in sight at that point of the window: the view or one in it. */
    private static View topAt(View view, int x, int y) {
        // The last child is tried first, since later children draw on top.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) view).getChildAt(i);
            Rect rect = inSight(child);
            if (rect != null && rect.contains(x, y)) {
                return topAt(child, x, y);
            }
        }
        return view;
    }

    /**
     * Scrolls the first list or scroll view in sight, the view or one under it, that can go that way
     * (1 down, -1 up), by as much of it as is in sight.
     */
    private static boolean scroll(View view, int direction) {
        Rect rect = inSight(view);
        if (rect != null && view.canScrollVertically(direction)) {
            // scrollListBy moves the rows of a list; a plain scrollBy on it would shift only its
            // content offset.
            if (view instanceof AbsListView) {
                ((AbsListView) view).scrollListBy(direction * rect.height());
            } else {
                view.scrollBy(0, direction * rect.height());
            }
            return true;
        }
        // Only a view in sight is searched, so a hidden list is never scrolled.
        for (int i = 0; rect != null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (scroll(((ViewGroup) view).getChildAt(i), direction)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A finger's drag from the middle of the view, three quarters of the screen up, down, left or
     * right. A view with no height here, which no touch from the window finds, takes the drag
     * itself from the middle of its top edge.
     */
    private void swipe(View view, int way) {
        Rect rect = inSight(view);
        boolean flat = view.getHeight() == 0;
        View root = flat ? view : view.getRootView();
        // Left (2) is -0.75 of the root's width: on a window 1080 pixels wide, -810 pixels.
        float dx = way < 2 ? 0 : (way == 2 ? -0.75f : 0.75f) * view.getRootView().getWidth();
        float dy = way > 1 ? 0 : (way == 0 ? -0.75f : 0.75f) * view.getRootView().getHeight();
        // A flat view takes the touch in its own coordinates, from the middle of its top edge.
        float x0 = flat ? view.getWidth() / 2f : rect.exactCenterX();
        float y0 = flat ? 0 : rect.exactCenterY();
        long time = SystemClock.uptimeMillis();
        // Eleven events 20 ms apart: a down, nine moves of a tenth each, and an up at 200 ms.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, action, x0 + dx * i / 10, y0 + dy * i / 10, 0));
        }
    }

    private void back() {
        // An open gallery takes the back press before any window.
        if (pick != null) {
            // The gallery is left without a picture.
            shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
            pick = null;
            return;
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        } else if (top() != null) {
            // In a tab group the current tab gets the key; the group itself gets it when it has no
            // tab.
            Activity target = top() instanceof ActivityGroup ? ((ActivityGroup) top()).getCurrentActivity() : top();
            target = target == null ? top() : target;
            // The up follows the down, except when the down was taken and has already finished the
            // activity.
            if (!target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                    || !target.isFinishing()) {
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        }
    }

    /** Where the view shows on its window, or null when it is hidden or none of it is in sight. */
    private static Rect inSight(View view) {
        Rect rect = new Rect();
        if (view != null && view.isShown() && view.getHeight() == 0) {
            // A view with no height here (a web view is never laid out, nor what holds only one) is in
            // sight when the middle of its top edge is in sight in the nearest parent with a height.
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View parent = view;
            while (parent.getHeight() == 0 && parent.getParent() instanceof View) {
                parent = (View) parent.getParent();
            }
            // A view with no parent that has a height is out of sight.
            Rect shown = parent == view ? null : inSight(parent);
            return shown != null && shown.contains(at[0] + view.getWidth() / 2, at[1]) ? shown : null;
        }
        return view != null && view.isShown() && view.getGlobalVisibleRect(rect) ? rect : null;
    }

    private static String idName(View view) {
        try {
            // Only an id from the app's own package has a name here; framework ids and ids with no
            // name give null.
            boolean own = view.getId() > 0 && view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName());
            return own ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (RuntimeException noName) {
            return null;
        }
    }

    /**
     * Prints the top activity's name, then the id and text (and checked state) of each view in sight,
     * and the toasts shown since.
     */
    public void print() {
        Activity tab = top() instanceof ActivityGroup ? ((ActivityGroup) top()).getCurrentActivity() : null;
        out.println("== " + (top() == null ? "(no activity)" : top().getClass().getSimpleName())
                + (tab == null ? "" : " / " + tab.getClass().getSimpleName()));
        print(window(), "  ");
        if (pick != null) {
            out.println("  (the gallery: pick FILE)");
        }
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Only the toasts shown since the last print are printed, from index toasts on.
        for (; toasts < shown.size(); toasts++) {
            out.println("  toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        }
    }

    /** What a web view was given: the address to load, or the text of the page given as data, cut to a line. */
    private static String page(WebView web) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
        ShadowWebView.LoadData plain = shadowOf(web).getLastLoadData();
        String html = data != null ? data.data : plain != null ? plain.data : "";
        // Tags and &nbsp; become spaces and runs of white space become one space, so the page
        // prints on one line.
        String text = html.replaceAll("<[^>]*>", " ").replaceAll("&nbsp;|\\s+", " ").trim();
        // A loaded address wins over page data; text longer than 60 characters is cut and ends
        // with an ellipsis.
        return shadowOf(web).getLastLoadedUrl() != null ? shadowOf(web).getLastLoadedUrl()
                : text.length() > 60 ? text.substring(0, 60) + "…" : text;
    }

    private void print(View view, String indent) {
        if (inSight(view) == null) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim()
                : view instanceof WebView ? page((WebView) view) : "";
        // A view with neither an id nor text prints nothing itself, yet its children are still
        // walked.
        if (id != null || !text.isEmpty()) {
            // A check box, a radio button or a switch tells its state, as it does to a screen reader.
            AccessibilityNodeInfo state = view.createAccessibilityNodeInfo();
            out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\"")
                    + (state.isCheckable() ? state.isChecked() ? " [x]" : " [ ]" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
