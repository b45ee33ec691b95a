/*
 * Runs the app's launch path under Robolectric against the test shop server and records what each
 * screen shows. start resolves the launcher intent, builds that activity, lets it settle for 6 s,
 * then hands it to show. show prints every visible non-empty text and writes a PNG of the decor
 * view. The intent that screen started becomes the next screen, and native graphics mode lets
 * decor.draw render into the bitmap.
 */
package app.zalletix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Starts" the app under Robolectric against the backend stand-in: launches the manifest's
 * MAIN/LAUNCHER activity, then follows each screen it opens, printing the texts of each and saving
 * it as target/screenshots/NN-Name.png. Not named *Test, so a plain `mvn test` skips it; run it
 * through Start.main() (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    AppTestSupport.startServer();
    Context app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Stops after four screens, or as soon as a screen starts no other activity, so a launch that
    // keeps opening screens cannot loop forever.
    for (int n = 1; intent != null && n <= 4; n++) {
      Class<? extends Activity> cls =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
      AppTestSupport.settle(6000);
      show(app, activity, n);
      intent = shadowOf(activity).getNextStartedActivity();
    }
  }

  private static void show(Context app, Activity activity, int n) throws Exception {
    View decor = activity.getWindow().getDecorView();
    System.out.println("Screen " + n + ": " + activity.getClass().getName()
        + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    printTexts(decor, "  ");
    // Relies on the decor view having been laid out, since a zero width or height makes
    // createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // Names the file by screen number and simple class name, so screen 2 of class X becomes
    // 2-X.png; a rerun overwrites it.
    File png = new File("target/screenshots/" + n + "-" + activity.getClass().getSimpleName() + ".png");
    // The path is relative to the working directory, and mkdirs creates target/screenshots when it
    // is missing.
    png.getAbsoluteFile().getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("  Screenshot: " + png.getAbsolutePath());
  }

  private static void printTexts(View v, String indent) {
    // Hidden views and their whole subtrees are skipped, matching what a user could read.
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.length() > 0) {
        // Views without an id print with the class name alone; those with one add #entryName.
        String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id) + ": " + t);
      }
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent);
    }
  }
}
