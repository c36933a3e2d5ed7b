/*
 * Shared harness for Robolectric tests of the app. Each test instance starts a fresh
 * BackendStandIn, and activities started through start() are recorded so they can be torn down
 * after the test. Helpers drive the main looper in two ways: in real time with waitFor while the
 * backend answers, or by advancing its clock with pass so delayed tasks run. Taps go through
 * nextTap so the app's real-time and looper-time guards let each click through. Other helpers read
 * back dialogs, started intents, toasts, logged EventBus failures, the backend's request log and
 * the visible texts of a view tree.
 */
package com.zenvafen.colorfruit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.zenvafen.colorfruit.ui.BaseApplication;
import com.zenvafen.colorfruit.ui.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend stand-in, the app's preferences, and waiting on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static so that the static helpers can reach it; the constructor replaces it for every test.
     */
    protected static BackendStandIn backend;
    /**
     * Every activity started through start(), in start order, so closeScreens can tear them all
     * down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** The main screen that home() or openTab() started. */
    protected MainActivity main;

    protected AppTest() {
        // JUnit builds a new instance for each test method, so this stops the previous test's
        // backend and starts a new one, giving each test its own backend state.
        try {
            if (backend != null) {
                backend.stop();
            }
            backend = new BackendStandIn();
        } catch (IOException e) {
            // An IOException while creating the backend fails the test rather than leaving backend
            // null.
            throw new IllegalStateException(e);
        }
    }

    @After
    public void closeScreens() {
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debouncing reset between tests
        // Drives each activity through pause, stop and destroy, so the next test starts with no
        // live screens left over.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void saveToken(String token) {
        // commit() writes synchronously, so the token is stored before any activity started next
        // can look for it.
        context().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("token", token).commit();
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass pins the target, so the caller's intent needs no component. setup() takes the
        // activity through create, start and resume and into a visible window.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent.setClass(context(), cls)).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen is followed
        // only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            // Screens started from the application context are recorded on the application, not on
            // the activity.
            next = shadowOf((android.app.Application) context()).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        try {
            return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, in real time, until the condition holds (at most 30 s). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline uses real time, not looper time, because the backend answers on other
        // threads. Each round first runs whatever is due on the main looper, so responses posted
        // back are handled before the check. For example, a condition that first holds on the
        // third round returns after two 20 ms sleeps, about 40 ms.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 30 s");
            }
            sleep(20);
        }
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app's delayed tasks run as if the time had passed. */
    protected static void pass(long millis) {
        // Advances the main looper's clock by the given time and runs each posted task as it falls
        // due, without waiting in real time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Logs in as the login does, starts the main screen and waits for its home data. */
    protected void home() {
        // myData is cleared first, so the wait below ends only when this start has loaded fresh
        // home data, not data left from earlier.
        saveToken("t");
        ((BaseApplication) context()).myData = null;
        main = start(MainActivity.class);
        waitFor(() -> ((BaseApplication) context()).myData != null);
    }

    /** Starts the main screen logged in with its requests held back, as before its home data comes. */
    protected void homeBeforeData() {
        saveToken("t");
        // Stopping the static queue holds back every request on that queue, not only the home
        // ones.
        BaseApplication.requestQueue.stop();
        main = start(MainActivity.class);
    }

    /** Starts the main screen unless it runs, checks the tab's radio button as the user does and returns the tab's view. */
    protected View openTab(int radioButtonId, Class<? extends Fragment> fragment) {
        // A main screen that is already running is reused, so one test can open several tabs in
        // the same session.
        if (main == null) {
            home();
        }
        ((RadioButton) main.findViewById(radioButtonId)).performClick();
        main.findViewById(R.id.viewpager).computeScroll(); // the pager scrolls as it draws, which Robolectric leaves out
        return tab(fragment).getView();
    }

    /** Lets the pager's scroll to the checked tab end, as its frames would: tabs two or more away then lose their views. */
    protected void endTabScroll() {
        // The first pass lets the scroll run its course in looper time. computeScroll then applies
        // the final position, and the last pass runs what that posts.
        pass(1000);
        main.findViewById(R.id.viewpager).computeScroll();
        pass(100);
    }

    /** The main screen's tab fragment of the class. */
    protected <T extends Fragment> T tab(Class<T> cls) {
        // Returns the first fragment of the class among the activity's fragments. Asking for a tab
        // that has not been created fails with its simple name.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    /** Lets the app's 500 ms double-tap guards (real time) and ButterKnife's click debouncer pass. */
    protected static void nextTap() {
        // 510 ms of real sleep clears the 500 ms wall-clock guard with a margin, and 600 ms of
        // looper time lets the debouncer reset on the main looper.
        sleep(510);
        pass(600);
    }

    /** Taps the view once the guards let it through, and runs what the tap posted. */
    protected static void tap(View view) {
        nextTap();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger press and release inside the view: AnimationButton and the share layout click once their grow-back animation ends. */
    protected static void press(View view) {
        nextTap(); // also lays out a window that has just opened
        // The centre of the view in its own coordinates. A view that is not yet laid out would
        // have size 0 and get its touch at 0,0.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share one down time, with UP 50 ms later, so the view sees a single short
        // press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // 300 ms of looper time lets the grow-back animation finish; the click fires only after it
        // ends.
        pass(300);
    }

    /** The last shown dialog of the class, or null (the main screen's start-up ad may show after it). */
    protected static <T extends Dialog> T lastDialog(Class<T> cls) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest, so a later dialog of the same class wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (cls.isInstance(shown.get(i))) {
                return cls.cast(shown.get(i));
            }
        }
        return null;
    }

    /** Waits until a dialog of the class shows, and returns it. */
    protected static <T extends Dialog> T shown(Class<T> cls) {
        // isShowing is checked as well, because a dismissed dialog stays in the shown list.
        waitFor(() -> lastDialog(cls) != null && lastDialog(cls).isShowing());
        return lastDialog(cls);
    }

    /** Waits for the next screen the activity starts and returns its intent. */
    protected static Intent started(Activity from) {
        // peek leaves the intent in place while waiting; getNext then takes it, so a second call
        // waits for a further start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The class name of the next screen the activity starts. */
    protected static String opened(Activity from) {
        return started(from).getComponent().getClassName();
    }

    /** How many requests had the text (a resource name, say) in their query. */
    protected static int requestsFor(String text) {
        int n = 0;
        for (URI uri : backend.requests()) {
            // Counts substring matches on the raw query, values included, so "sms_send" also
            // matches any longer name that contains it. Requests without a query are skipped.
            if (uri.getQuery() != null && uri.getQuery().contains(text)) {
                n++;
            }
        }
        return n;
    }

    /** Calls the layout's refresh listener, as its spinner does when a pull ends. */
    protected static void refresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // mListener is a private field of SwipeRefreshLayout. Reading it by reflection calls the
        // app's listener directly, without the spinner change a real pull makes.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Pulls the layout the way a user does: spinner on, then its listener. */
    protected static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // The spinner is turned on first, so the listener finds the layout already refreshing, as
        // after a real pull.
        layout.setRefreshing(true);
        refresh(layout);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The recycler of the screen's list. */
    protected static RecyclerView list(Activity activity) {
        // mRecyclerView is the inner RecyclerView of UltimateRecyclerView; it holds the adapter
        // and the item views.
        return ((UltimateRecyclerView) activity.findViewById(R.id.ultimaterecyclerview)).mRecyclerView;
    }

    /** Items 1 to n as the function writes them, joined by commas: the inside of a JSON array or object. */
    protected static String joined(int n, IntFunction<String> item) {
        // For example, joined(3, i -> "{\"n\":" + i + "}") gives {"n":1},{"n":2},{"n":3}. An n of
        // 0 gives the empty string.
        return IntStream.rangeClosed(1, n).mapToObj(item).collect(Collectors.joining(","));
    }

    /** The events whose delivery to the class failed: EventBus logs a handler's exception and goes on. */
    protected static List<String> failedEvents(Class<?> subscriber) {
        List<String> out = new ArrayList<>();
        // Matches on the end of each message logged under the tag "Event", so the message must
        // close with the subscriber's fully qualified name.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Event")) {
            if (item.msg.endsWith(subscriber.getName())) {
                out.add(item.msg);
            }
        }
        return out;
    }

    protected static String lastToast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible TextViews under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is GONE or INVISIBLE stops the walk here, so none of its children are
        // collected, whatever their own visibility.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and typed text count; hints and
        // empty texts do not.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first, each parent before its children and the children in child order. This
        // matches the on-screen order only as far as the layout follows the tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
