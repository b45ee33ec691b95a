/*
 * Gives the Robolectric job tests one way to reach the test shop server and to wait for its
 * replies. startServer resets the server and, when the application has changed, replaces
 * RemoteClient's static Volley queue by reflection. signIn builds on startServer and signOut to
 * log the seeded customer in through the real login screen. settle drives the main looper in real
 * time so Volley's answers are delivered, and next, seen, scrolledTo and seenText rely on it or on
 * the view tree to assert what a user would see.
 */
package app.zalletix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.view.login.LoginByAccountsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.zalletix.stub.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the job tests: the backend stand-in, and waiting for its answers on the main looper. */
public final class AppTestSupport {
  private AppTestSupport() {
  }

  /**
   * Holds the application that the current server and request queue belong to; a different one
   * marks the start of a new test.
   */
  private static Object serverApp;

  /** Starts the backend stand-in, with fresh state from its seed for each test (each test has its own application). */
  public static void startServer() {
    // Only the first call within a test stops the server and swaps the queue; later calls in the
    // same test skip the reset and go straight to start.
    if (serverApp != RuntimeEnvironment.getApplication()) {
      ShopServer.stop();
      serverApp = RuntimeEnvironment.getApplication();
      freshRequestQueue();
    }
    ShopServer.start();
  }

  /**
   * A test's end drops the answers still waiting on the main looper. Volley then keeps their requests in flight, and as every
   * request of the app is a POST to the one server URL (one cache key), it stages each later request behind them: the next
   * tests would get no answers. So each test starts with a new request queue, made by RemoteClient itself.
   */
  private static void freshRequestQueue() {
    try {
      java.lang.reflect.Field f = com.sylarix.module.base.RemoteClient.class.getDeclaredField("requestQueue");
      f.setAccessible(true);
      com.android.volley.RequestQueue q = (com.android.volley.RequestQueue) f.get(null);
      // If no queue has been made yet, there is nothing stale to replace.
      if (q == null) return;
      q.stop();
      // The static field is cleared before the constructor below runs, so the stopped queue is not
      // what RemoteClient finds.
      f.set(null, null);
      new com.sylarix.module.base.RemoteClient(RuntimeEnvironment.getApplication(), ""); // makes and starts the queue anew
    } catch (ReflectiveOperationException e) {
      // A missing or renamed field fails the test at once instead of leaving the stale queue in
      // place.
      throw new AssertionError(e);
    }
  }

  /** Signs the seeded customer in through the account login screen; returns the screen it opened next. */
  public static Activity signIn() throws InterruptedException {
    startServer();
    signOut(); // a customer left by an earlier test would pass the check below without an answer
    LoginByAccountsActivity login = Robolectric.buildActivity(LoginByAccountsActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.et_phone)).setText(MOBILE);
    ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
    login.findViewById(R.id.bt_login).performClick();
    // The 1.5 s of looper time gives the login reply room to arrive before the session check.
    settle(1500);
    if (!Constants.hasLogined()) throw new AssertionError("sign-in failed");
    return login;
  }

  /** Clears a session that an earlier test in this sandbox left, as the app's logout does. */
  public static void signOut() {
    SqliteUtils.getInstance(RuntimeEnvironment.getApplication()).getDb().execSQL("delete from customerinfo ");
    // Both the stored row and the in-memory Constants.cust are cleared, so no copy of the earlier
    // customer remains.
    Constants.cust = null;
  }

  public static final String MOBILE = "13800000000";
  public static final String PASSWORD = "123456";

  /** The next screen started by a, waited for in 100 ms steps. */
  public static Intent next(Activity a) throws InterruptedException {
    Intent i = null;
    // Polls at most 50 times at about 100 ms each, so the wait gives up after roughly 5 s.
    for (int n = 0; n < 50 && i == null; n++) {
      settle(100);
      i = shadowOf(a).getNextStartedActivity();
    }
    if (i == null) throw new AssertionError("no next screen");
    return i;
  }

  public static void type(Activity a, int id, String s) {
    ((EditText) a.findViewById(id)).setText(s);
  }

  /** The first ListView in v's tree, or null. */
  public static ListView listIn(View v) {
    // Searches depth-first with children in index order, so a ListView in an earlier branch wins
    // over one in a later sibling.
    if (v instanceof ListView) return (ListView) v;
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
      ListView l = listIn(((ViewGroup) v).getChildAt(i));
      if (l != null) return l;
    }
    return null;
  }

  /** Asserts that a user sees v: it is shown and part of it lies inside its window. */
  public static <V extends View> V seen(V v) {
    android.graphics.Rect r = new android.graphics.Rect();
    // Fails when the view or an ancestor is not shown, or when it lies wholly outside its window
    // (empty visible rectangle).
    if (!v.isShown() || !v.getGlobalVisibleRect(r) || r.isEmpty())
      throw new AssertionError("not on screen: " + (v.getId() == View.NO_ID ? v : v.getResources().getResourceEntryName(v.getId())) + " " + r);
    return v;
  }

  /** Scrolls v's scrolling parent until v is on screen, then asserts that it is (see seen). */
  public static <V extends View> V scrolledTo(V v) {
    // The rectangle is in v's own coordinates and covers all of it; true asks for an immediate
    // scroll without animation.
    v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
    return seen(v);
  }

  /** A TextView under root whose text contains s and that a user sees (see seen). */
  public static TextView seenText(View root, String s) {
    java.util.List<TextView> all = new java.util.ArrayList<>();
    withText(root, s, all);
    if (all.isEmpty()) throw new AssertionError("no text \"" + s + "\"");
    // Returns the first match that is on screen; if none is, seen on the first match raises the
    // error with its name and rectangle.
    for (TextView t : all) {
      android.graphics.Rect r = new android.graphics.Rect();
      if (t.isShown() && t.getGlobalVisibleRect(r) && !r.isEmpty()) return t;
    }
    return seen(all.get(0));
  }

  private static void withText(View v, String s, java.util.List<TextView> out) {
    // Matches by substring and collects every match in tree order, so seenText can fall back to
    // the first one.
    if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) out.add((TextView) v);
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withText(((ViewGroup) v).getChildAt(i), s, out);
  }

  /** Runs the main looper (and its delayed tasks) for up to ms of real time, so that Volley's answers arrive. */
  public static void settle(long ms) throws InterruptedException {
    // Bounded by wall-clock time, because Volley's replies come from its own threads and only
    // reach the looper as real time passes.
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      // Each round advances the looper clock by 100 ms, running delayed tasks that fall due, then
      // sleeps 20 ms so background threads can post their results.
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      Thread.sleep(20);
    }
  }
}
