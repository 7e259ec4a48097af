package cn.garlavik.aq.clock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.Layout;
import android.transition.TransitionManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toolbar;
import cn.garlavik.aq.clock.database.ChessClockDatabase;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Not a test: the host's part only. Starts the manifest's launcher activity under Robolectric and
 * plays a script of actions, printing the texts on screen (dialogs included) and writing a PNG
 * after each one. Run (see README):
 *   mvn -q test -Dtest=AppDriver -Ddriver.script="tap:agree;tap:clock2;back"
 * Actions, separated by ';' or newlines (or read from -Ddriver.scriptFile=FILE):
 *   tap:ID|TEXT (a view, or words inside a text)   longpress:ID|TEXT   type:ID|TEXT=words (a number picker takes a number)   menu:TITLE (toolbar menu)   back   wait:SECONDS
 * Each other action also lets half a second of clock time pass; wait:N lets N seconds pass. Time passes a
 * frame at a time, as on a phone, and each action starts once the app's database work is done.
 * Toasts, sounds and vibrations are printed after the step in which they happen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {
  /**
   * About one frame at 60 Hz.
   */
  private static final long FRAME_MILLIS = 16;
  /**
   * The top of the stack is the activity on screen. Started activities are pushed and finished
   * ones popped.
   */
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final List<String> happened = new ArrayList<>();
  private File outDir;
  private int step;
  private int toasts;
  /**
   * The vibrator state at the last frame, so each vibration is noted once, when it starts.
   */
  private boolean vibrating;

  @Test
  public void drive() throws Exception {
    String script = System.getProperty("driver.script", "");
    String scriptFile = System.getProperty("driver.scriptFile");
    // When both are given, the script file replaces driver.script.
    if (scriptFile != null) script = new String(Files.readAllBytes(Paths.get(scriptFile)), "UTF-8");
    outDir = new File(System.getProperty("driver.out", "target/driver"));
    outDir.mkdirs();
    // the host plays the app's sounds: every raw/ sound lasts 100 ms, and its start is noted
    Map<DataSource, String> sounds = new HashMap<>();
    for (Field raw : R.raw.class.getFields()) {
      // Each raw sound is keyed by its android.resource URI, so a player's data source maps back
      // to the sound's name.
      sounds.put(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw.getInt(null)), raw.getName());
    }
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(100, 0);
      // Noted 1 ms into playback, so the sound shows in the report of the step that played it.
      info.scheduleEventAtOffset(1, (player, shadow) -> happened.add("(sound) " + sounds.get(source)));
      return info;
    });
    // frames come as the clock moves, instead of each animation frame moving the clock on
    ShadowChoreographer.setPaused(true);

    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    start(launch);
    settle("launch");

    // Actions split on ';' or a newline, and blank ones are skipped.
    for (String raw : script.split("[;\n]")) {
      String cmd = raw.trim();
      if (cmd.isEmpty()) continue;
      // Never empty here, because settle returns false and ends the script once the stack is
      // empty.
      Activity top = stack.peek().get();
      // Takes everything after the first colon, so a TEXT may itself hold colons.
      String arg = cmd.contains(":") ? cmd.substring(cmd.indexOf(':') + 1).trim() : "";
      if (cmd.equals("back")) {
        Dialog d = dialog();
        // A showing dialog of the top activity gets back first, as on a phone.
        if (d != null) d.onBackPressed(); else top.onBackPressed();
      } else if (cmd.startsWith("wait:")) {
        // Fractions are allowed: wait:1.5 lets 1500 ms pass.
        pass((long) (Double.parseDouble(arg) * 1000));
      } else if (cmd.startsWith("tap:")) {
        tap(find(arg), arg);
      } else if (cmd.startsWith("menu:")) {
        MenuItem item = menuItem(top.getWindow().getDecorView(), arg);
        if (item == null) throw new AssertionError("no menu item '" + arg + "'");
        toolbar(top.getWindow().getDecorView()).getMenu().performIdentifierAction(item.getItemId(), 0);
      } else if (cmd.startsWith("longpress:")) {
        View v = find(arg); // a finger held on it: the nearest long-clickable view takes it
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // If no ancestor is long-clickable, the top view of the window gets the long click.
        v.performLongClick();
      } else if (cmd.startsWith("type:")) {
        // Split at the first '=', so the words may hold '=' but the key may not. Without an '=',
        // substring throws StringIndexOutOfBoundsException.
        int eq = arg.indexOf('=');
        View field = find(arg.substring(0, eq));
        if (field instanceof NumberPicker) ((NumberPicker) field).setValue(Integer.parseInt(arg.substring(eq + 1)));
        else ((TextView) field).setText(arg.substring(eq + 1));
      } else {
        throw new IllegalArgumentException("unknown action: " + cmd);
      }
      // Stops the script once the app has finished.
      if (!settle(cmd)) return;
    }
  }

  /** Lets the main looper run, follows started and finished activities, then reports. */
  private boolean settle(String label) throws Exception {
    drain(label.startsWith("wait:") ? 0 : 500); // wait:N has let its own time pass
    Intent next;
    while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
      // An intent without a component leaves the app; it is logged and skipped.
      if (next.getComponent() == null) {
        System.out.println("[driver] handed to the system: " + next);
        continue;
      }
      // The covered activity is paused and stopped, as when a new one comes on top.
      stack.peek().pause().stop();
      start(next);
      drain(500);
    }
    // Finished activities are destroyed and the one beneath them restarted, several in a row if
    // need be.
    while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
      stack.pop().pause().stop().destroy();
      if (stack.isEmpty()) {
        System.out.println("[driver] after '" + label + "': app finished");
        return false;
      }
      stack.peek().restart().resume();
    }
    report(label);
    return true;
  }

  private void drain(long millis) throws Exception {
    awaitDatabase(); // the action's answers first, so the frames below lay them out
    pass(millis);
    // a person looks once the screen's transition is over (the clock's runs 0.75 s)
    for (int frames = 0; millis > 0 && frames < 60 && transitionRunning(); frames++) pass(FRAME_MILLIS);
    // Runs again because the frames may have queued more database work.
    awaitDatabase();
  }

  private static boolean transitionRunning() throws Exception {
    // The method isn't public, so it is found by reflection. If the platform renames it, this
    // throws NoSuchMethodException.
    Method running = TransitionManager.class.getDeclaredMethod("getRunningTransitions");
    running.setAccessible(true);
    for (Object transitions : ((Map<?, ?>) running.invoke(null)).values()) {
      if (!((List<?>) transitions).isEmpty()) return true;
    }
    return false;
  }

  /** Lets clock time pass a frame at a time, noting each vibration that starts. */
  private void pass(long millis) {
    Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
    for (long done = 0; done < millis; done += FRAME_MILLIS) {
      // The last step is short when millis isn't a multiple of 16. For example, 500 ms is 31
      // frames of 16 ms and one of 4 ms.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME_MILLIS, millis - done)));
      if (shadowOf(vibrator).isVibrating() && !vibrating) happened.add("(vibrate) " + shadowOf(vibrator).getMilliseconds() + " ms");
      vibrating = shadowOf(vibrator).isVibrating();
    }
  }

  /**
   * The app's database work runs on one thread: a query queued behind it returns after it. Repeats
   * while the answers give the main thread more to do.
   */
  private static void awaitDatabase() throws Exception {
    Field opened = ChessClockDatabase.class.getDeclaredField("instance");
    opened.setAccessible(true);
    ChessClockDatabase database = (ChessClockDatabase) opened.get(null);
    if (database == null) return; // the app has not opened it yet
    // Answers may post new queries, so this repeats until the looper stays idle after one.
    do {
      shadowOf(Looper.getMainLooper()).idle();
      // getCount is a suspend function called from Java, so its continuation is passed in by hand.
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> database.chessClockDao().getCount(done));
    } while (!shadowOf(Looper.getMainLooper()).isIdle());
  }

  @SuppressWarnings("unchecked")
  private void start(Intent intent) throws ClassNotFoundException {
    // Only explicit intents get here, because settle skips those without a component.
    Class<? extends Activity> cls =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    stack.push(Robolectric.buildActivity(cls, intent).setup());
  }

  /** The showing dialog of the top activity, if any. */
  private Dialog dialog() {
    // The latest dialog may have closed since, so only a showing one counts.
    Dialog d = ShadowDialog.getLatestDialog();
    if (d == null || !d.isShowing()) return null;
    // A dialog's context may be wrapped, so it is unwrapped down to an Activity or the innermost
    // context.
    Context c = d.getContext();
    while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
    // A dialog of another activity is ignored. One whose context is no Activity is taken as the
    // top's.
    return c instanceof Activity && c != stack.peek().get() ? null : d;
  }

  /** Touches the window where the view (or the given words inside a text) is, as a finger does. */
  private static void tap(View v, String words) {
    // Scrolls the view into sight first, so the point touched lies on screen.
    v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
    int[] at = new int[2];
    v.getLocationInWindow(at);
    // The default point is the view's centre in window coordinates.
    float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
    // When the words are found in the text, the touch goes to their first character, so a link
    // inside a longer text is hit.
    int start = v instanceof TextView ? ((TextView) v).getText().toString().indexOf(words) : -1;
    if (start >= 0 && ((TextView) v).getLayout() != null) {
      Layout layout = ((TextView) v).getLayout();
      int line = layout.getLineForOffset(start);
      // Adding 2 px lands inside the first glyph rather than on its left edge.
      x = at[0] + ((TextView) v).getTotalPaddingLeft() + layout.getPrimaryHorizontal(start) + 2;
      y = at[1] + ((TextView) v).getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
    }
    long t = SystemClock.uptimeMillis();
    View root = v.getRootView();
    root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    // DOWN and UP at the same point are sent from the root, so the hierarchy routes them as it
    // would a real touch.
    root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
  }

  private View find(String key) {
    Activity a = stack.peek().get();
    Dialog d = dialog();
    // 0 when no id has that name, and text matching is tried instead.
    int id = a.getResources().getIdentifier(key, "id", a.getPackageName());
    // A showing dialog is searched before the activity beneath it.
    for (View root : new View[] {d == null ? null : d.getWindow().getDecorView(), a.getWindow().getDecorView()}) {
      if (root == null) continue;
      View hit = id != 0 ? root.findViewById(id) : null;
      // An exact text (case ignored) is tried before containment, so an exact short label wins
      // over a longer text holding it.
      if (hit == null) hit = findByText(root, key, true);
      if (hit == null) hit = findByText(root, key, false);
      if (hit != null) return hit;
    }
    throw new AssertionError("no view for '" + key + "'");
  }

  /** A view whose whole text is the given one, or else (whole false) one whose text holds it. */
  private static View findByText(View v, String text, boolean whole) {
    // Hidden views never match. Containment is case-sensitive and only applies to keys longer than
    // 3 characters, so a short key can't match inside just any text.
    if (v instanceof TextView && v.isShown()
        && (((TextView) v).getText().toString().equalsIgnoreCase(text)
            || !whole && text.length() > 3 && ((TextView) v).getText().toString().contains(text))) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View hit = findByText(((ViewGroup) v).getChildAt(i), text, whole);
        if (hit != null) return hit;
      }
    }
    return null;
  }

  private static Toolbar toolbar(View v) {
    if (v instanceof Toolbar && v.isShown()) return (Toolbar) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        Toolbar hit = toolbar(((ViewGroup) v).getChildAt(i));
        if (hit != null) return hit;
      }
    }
    return null;
  }

  private static MenuItem menuItem(View root, String title) {
    Toolbar bar = toolbar(root);
    for (int i = 0; bar != null && i < bar.getMenu().size(); i++) {
      MenuItem item = bar.getMenu().getItem(i);
      if (String.valueOf(item.getTitle()).equalsIgnoreCase(title)) return item;
    }
    return null;
  }

  private static void texts(View v, List<String> out) {
    // A hidden view and everything in it are skipped.
    if (!v.isShown()) return;
    if (v instanceof Toolbar) {
      StringBuilder menu = new StringBuilder("Toolbar menu:");
      for (int i = 0; i < ((Toolbar) v).getMenu().size(); i++) menu.append(" [").append(((Toolbar) v).getMenu().getItem(i).getTitle()).append("]");
      out.add(menu.toString());
    }
    // Checkable views are listed even with no text, so their on/off state shows.
    if (v instanceof TextView && (((TextView) v).getText().length() > 0 || v instanceof Checkable)) {
      // Views without an id are listed without a name.
      String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) + " " : "";
      String state = v instanceof Checkable ? (((Checkable) v).isChecked() ? "[on] " : "[off] ") : "";
      out.add(v.getClass().getSimpleName() + " " + id + ": " + state + ((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
  }

  private void report(String label) throws Exception {
    Activity a = stack.peek().get();
    View decor = a.getWindow().getDecorView();
    List<String> lines = new ArrayList<>();
    texts(decor, lines);
    // At least 1×1, because createBitmap rejects a zero size before the first layout.
    Bitmap bmp = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmp);
    decor.draw(canvas);
    Dialog d = dialog();
    if (d != null) {
      View dv = d.getWindow().getDecorView();
      lines.add("-- dialog --");
      texts(dv, lines);
      // Dims the activity, then draws the dialog centred over it.
      canvas.drawARGB(120, 0, 0, 0);
      canvas.translate((bmp.getWidth() - dv.getWidth()) / 2f, (bmp.getHeight() - dv.getHeight()) / 2f);
      dv.draw(canvas);
    }
    // The step number comes first so the files sort in order, and the label keeps only letters,
    // digits and '_'. For example, 'tap:agree' as step 1 gives 01-tap_agree.png.
    File png = new File(outDir, String.format("%02d-%s.png", step++, label.replaceAll("[^A-Za-z0-9_]+", "_")));
    try (FileOutputStream fos = new FileOutputStream(png)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
    System.out.println("[driver] after '" + label + "' on " + a.getClass().getSimpleName() + " -> " + png);
    for (String l : lines) System.out.println("[driver]   " + l);
    // Only the latest toast's text is noted, even when several came in one step.
    if (ShadowToast.shownToastCount() > toasts) happened.add("(toast) " + ShadowToast.getTextOfLatestToast());
    toasts = ShadowToast.shownToastCount();
    for (String h : happened) System.out.println("[driver]   " + h);
    happened.clear();
  }
}
