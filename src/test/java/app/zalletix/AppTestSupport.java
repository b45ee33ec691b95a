package app.zalletix;

import android.os.Looper;

import app.zalletix.stub.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the job tests: the backend stand-in, and waiting for its answers on the main looper. */
public final class AppTestSupport {
  private AppTestSupport() {
  }

  public static void startServer() {
    ShopServer.start();
  }

  /** Runs the main looper (and its delayed tasks) for up to ms of real time, so that Volley's answers arrive. */
  public static void settle(long ms) throws InterruptedException {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      Thread.sleep(20);
    }
  }
}
