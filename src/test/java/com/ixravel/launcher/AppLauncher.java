/*
 * Drives the app under Robolectric from a script of steps and keeps its own model of the activity
 * back stack. run() starts the chosen activity, then for each line performs one step and calls
 * settle. settle advances the main looper in real time, opens every activity the app started (open
 * for the app's own, device for other apps), passes results down to their callers, drops finished
 * screens and resumes the one back on top; print then reports the top screen. The stack list and
 * the paused and stopped sets record each controller's lifecycle, so pause, stop and destroy each
 * run once. root prefers a showing dialog's window over the top activity, so lookups, touches and
 * shots act on what is in front.
 */
package com.ixravel.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import com.ixravel.testing.KeyStoreStandIn;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program under Robolectric, its Android host: the application of the manifest, then
 * the launcher activity (or -Dactivity=class), following every activity the app starts, and applies
 * the steps of -Dsteps=file, one a line: tap id-name, press id-name, swipe id-name n, scroll id-name n, type id-name text,
 * digits id-name text, start class [uri] [key=value ...], marker n, pan lat lng, location lat lng, paid, push title|body|link, notification n, alarm, home,
 * account [email name], back, wait ms, shot name (an id-name#n is the n-th view of that id).
 * After each step it prints the resumed activity and its visible texts; shot writes target/name.png.
 * The backend replacement (stubs/) is started by the app's server setting in the test JVM.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = {DeviceGeocoder.class, DevicePdfRenderer.class, DevicePdfRenderer.Page.class,
    DeviceSignIn.CredentialProvider.class, DeviceSignIn.FacebookLogin.class, DeviceSignIn.Graph.class, DeviceMap.class})
public class AppLauncher {
  // The app's screens in start order, with the last one on top; top() reads the last element, so
  // every caller needs a non-empty stack.
  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  // Controllers already paused or already stopped. Adding to or removing from these sets guards
  // each lifecycle call, so a controller is never paused or stopped twice.
  private final java.util.Set<ActivityController<? extends Activity>> paused = new java.util.HashSet<>();
  private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
  /** The app has been left (the home key) until it starts a screen again. */
  private boolean away;

  @BeforeClass
  public static void keyStore() {
    KeyStoreStandIn.install();
    com.ixravel.stub.backend.BackendServer.ensureStarted();
  }

  @Test
  public void run() throws Exception {
    String start = System.getProperty("activity", "com.ixravel.splash.SplashActivity");
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(start);
    startProviders();
    // The device lets the app set exact alarms (its manifest asks for SCHEDULE_EXACT_ALARM; "Alarms & reminders" allowed).
    org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
    // setup() takes the first screen through create, start and resume, and its controller becomes
    // the bottom of the stack.
    stack.add(Robolectric.buildActivity(cls).setup());
    settle(500);
    print("start");
    String steps = System.getProperty("steps", "");
    // Without -Dsteps, the run ends after printing the first screen.
    if (steps.isEmpty()) return;
    for (String line : Files.readAllLines(Paths.get(steps))) {
      // Once the app has no screen left, the remaining lines are not read.
      if (stack.isEmpty()) break;
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      // The line splits into at most 3 parts: the step, its first argument, and the rest kept
      // whole, so type's text and start's extras may contain spaces.
      String[] p = line.split("\\s+", 3);
      switch (p[0]) {
        // A disabled view takes no finger on a device: nothing is clicked.
        case "tap": { View v = view(p[1]); if (v.isEnabled()) v.performClick(); else System.out.println("[launcher] [disabled] " + p[1]); break; }
        // A finger's tap at the view's centre, through the window (touch listeners see it).
        case "press": {
          View v = view(p[1]);
          float[] c = centre(v);
          // The centre's y is checked against the front window's height; a view scrolled outside
          // it gets no touch.
          if (c[1] < 0 || c[1] > root().getHeight()) System.out.println("[launcher] [off screen] " + p[1]);
          else touch(c[0], c[1], c[0], c[1]);
          break;
        }
        // A finger drawn right to left across the n-th row of a list.
        case "swipe": {
          // The row must be bound in the list (on screen); for any other position the lookup gives
          // no holder.
          View row = ((androidx.recyclerview.widget.RecyclerView) view(p[1])).findViewHolderForAdapterPosition(Integer.parseInt(p[2])).itemView;
          float[] c = centre(row);
          // The finger moves from 40% of the row's width right of its centre to 40% left of it; on
          // a 1000 px row centred at 500, that is from 900 to 100.
          touch(c[0] + row.getWidth() * 0.4f, c[1], c[0] - row.getWidth() * 0.4f, c[1]);
          break;
        }
        // A finger on the n-th marker of the map on top; a finger dragging that map to a point (DeviceMap).
        case "marker": DeviceMap.tapMarker(Integer.parseInt(p[1])); break;
        case "pan": DeviceMap.pan(Double.parseDouble(p[1]), Double.parseDouble(p[2])); break;
        // The device has a GPS fix there, with the location permission granted.
        case "location": {
          // The permissions are granted and GPS is enabled before the fix is simulated, so the app
          // can receive it.
          Shadows.shadowOf(top().getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
          android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
          fix.setLatitude(Double.parseDouble(p[1]));
          fix.setLongitude(Double.parseDouble(p[2]));
          fix.setAccuracy(5f);
          fix.setTime(System.currentTimeMillis());
          // Both the wall time and the elapsed-realtime time of the fix are set to now.
          fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
          org.robolectric.shadows.ShadowLocationManager gps = Shadows.shadowOf((android.location.LocationManager) top().getSystemService(android.content.Context.LOCATION_SERVICE));
          gps.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
          gps.simulateLocation(fix);
          break;
        }
        // The test's own call (as PaymentJobsTest's): the order of the payment screen reads paid at the backend replacement.
        case "paid": {
          // On the bank points' OTP screen, that number's points only (kept apart from the payments).
          if (top() instanceof com.ixravel.mukafaa_otp.MukafaaOTPActivity) { com.ixravel.stub.backend.BackendServer.setPointsPaid(top().getIntent().getStringExtra("number")); break; }
          // (Tap and the payment sheet answer at once: the screen's order is one they already answered, not theirs to pay.)
          for (ActivityController<? extends Activity> c : stack)
            if (c.get() instanceof com.ixravel.payment.views.PaymentActivity && !java.util.Arrays.asList("tap", "beldedor").contains(app.core.AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway()))
              com.ixravel.stub.backend.BackendServer.setPaid(((com.ixravel.payment.views.PaymentActivity) c.get()).presenter.orderId);
          // The gateway stand-ins (the payment sheet, tap) answer the next payment paid, read paid at the backend, then unpaid again.
          com.beldedor.android.sdk.PaymentSheet.setPaid(true);
          // This callback marks that order paid at BackendServer and sets the sheet back to
          // unpaid, so only the next payment is answered as paid.
          com.beldedor.android.sdk.PaymentSheet.setOnPaid(r -> { com.ixravel.stub.backend.BackendServer.setPaid(r); com.beldedor.android.sdk.PaymentSheet.setPaid(false); });
          com.ixravel.stub.gateways.TapCheckout.setPaid(true);
          com.ixravel.stub.gateways.TapCheckout.onPaid = r -> { com.ixravel.stub.backend.BackendServer.setPaid(r); com.ixravel.stub.gateways.TapCheckout.setPaid(false); };
          // On the payment SDK's page, the page returns as the gateway's does once paid (its address with status=done).
          android.webkit.WebView web = webView(top().getWindow().getDecorView());
          // The page's start is replayed with "&status=done" added to the last loaded URL, so that
          // URL needs a query already for the added parameter to follow it.
          if (web != null) Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, Shadows.shadowOf(web).getLastLoadedUrl() + "&status=done", null);
          break;
        }
        // The run's own call to the backend replacement: the brand's card gateway (read at the app's start), unpaid until `paid`.
        case "gateway": {
          // A new gateway starts unpaid on both payment paths until a later paid step.
          com.ixravel.stub.backend.BackendServer.setGateway(p[1]);
          com.beldedor.android.sdk.PaymentSheet.setPaid(false);
          com.ixravel.stub.gateways.TapCheckout.setPaid(false);
          break;
        }
        // A push message handed to the app's messaging service as FCM hands it: title|body|deep-link.
        case "push": {
          // substring(5) drops "push "; the rest splits on "|", and the body and the link are
          // optional.
          String[] m = line.substring(5).split("\\|");
          android.os.Bundle data = new android.os.Bundle();
          data.putString("gcm.n.e", "1");
          data.putString("gcm.n.title", m[0]);
          if (m.length > 1) data.putString("gcm.n.body", m[1]);
          if (m.length > 2) data.putString("deep-link", m[2]);
          // setupService creates the messaging service through its lifecycle, and the bundle
          // arrives as a RemoteMessage.
          Robolectric.setupService(com.ixravel.firebase.FirebaseService.class).onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
          break;
        }
        // The n-th notification the app posted is tapped: its content intent is sent.
        case "notification": notifications().get(Integer.parseInt(p[1])).contentIntent.send(); break;
        // The next alarm the app set goes off: its intent is sent.
        case "alarm": {
          // Takes the next scheduled alarm from the shadow AlarmManager and sends its
          // PendingIntent, after printing the target component's short class name.
          org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf((android.app.AlarmManager) top().getSystemService(android.content.Context.ALARM_SERVICE)).getNextScheduledAlarm();
          if (alarm == null) System.out.println("[launcher] no alarm set");
          else {
            System.out.println("[launcher] [alarm] " + Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName());
            alarm.operation.send();
          }
          break;
        }
        // "@sms:<mobile>" types the code the backend replacement last sent to that number.
        case "type": ((TextView) view(p[1])).setText(p.length < 3 ? "" : text(p[2])); break;
        // One character into each view of that id in turn (a code typed box by box).
        case "digits": {
          List<View> boxes = new ArrayList<>();
          // Boxes are collected depth-first in view order, and only min(text length, box count)
          // characters are typed; "1234" into 6 boxes fills the first four.
          collect(root(), top().getResources().getIdentifier(p[1], "id", top().getPackageName()), boxes);
          String s = text(p[2]);
          for (int i = 0; i < Math.min(s.length(), boxes.size()); i++) ((TextView) boxes.get(i)).setText(s.substring(i, i + 1));
          break;
        }
        // Another screen started inside the running app, with a link when one is given (a deep link) and extras
        // key=value or key="a text" (true/false a boolean, else a string).
        case "start": {
          Intent i = new Intent(top(), Class.forName(p[1]));
          // Each match is key=value, key="quoted text" or a bare token, and a bare token becomes
          // the intent's data with ACTION_VIEW. For example, id=7 gift=true note="a b" gives the
          // string id "7", the boolean gift true and the string note "a b".
          java.util.regex.Matcher a = java.util.regex.Pattern.compile("([A-Za-z_][\\w.]*)=(?:\"([^\"]*)\"|(\\S*))|(\\S+)").matcher(p.length > 2 ? p[2] : "");
          while (a.find()) {
            String v = a.group(2) != null ? a.group(2) : a.group(3);
            if (a.group(4) != null) i.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(a.group(4)));
            else if (v.equals("true") || v.equals("false")) i.putExtra(a.group(1), Boolean.parseBoolean(v));
            else i.putExtra(a.group(1), v);
          }
          // startActivity only records the intent under Robolectric; settle after the step opens
          // it.
          top().startActivity(i);
          break;
        }
        // The account on the device that Google's and Facebook's sign-in answer with (none without arguments).
        case "account": {
          // One argument sets both the email and the name to it; with two, the name is the rest of
          // the line; "account" alone sets both to null.
          String[] a = line.split("\\s+", 3);
          DeviceSignIn.email = a.length > 1 ? a[1] : null;
          DeviceSignIn.name = a.length > 2 ? a[2] : a.length > 1 ? a[1] : null;
          break;
        }
        // A list brought to its n-th row, or another scrolling view to n pixels down (rows below the screen).
        case "scroll": {
          View v = view(p[1]);
          int n = Integer.parseInt(p[2]);
          // A RecyclerView goes to adapter position n; any other view is scrolled to y = n pixels.
          if (v instanceof androidx.recyclerview.widget.RecyclerView) ((androidx.recyclerview.widget.RecyclerView) v).scrollToPosition(n);
          else v.scrollTo(0, n);
          break;
        }
        case "back": back(); break;
        // The home key: the screen on top is paused and stopped, and the app's process is in the background.
        case "home": leave(); break;
        case "wait": settle(Long.parseLong(p[1])); break;
        case "shot": shot(p[1]); break;
        default: throw new IllegalArgumentException("unknown step: " + line);
      }
      // Every step is followed by 300 ms of looper time and the opening of started screens, before
      // the state is printed.
      settle(300);
      if (stack.isEmpty()) System.out.println("[launcher] " + line + " -> the app left the screen: the run ends");
      else print(line);
    }
  }

  /** Robolectric starts no manifest providers by itself; a device starts them with the application. */
  @SuppressWarnings("unchecked")
  private static void startProviders() throws Exception {
    android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
    android.content.pm.PackageInfo info = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
    // providers is null when the manifest declares none; otherwise each provider class is loaded
    // by name and registered under its authority.
    if (info.providers == null) return;
    for (android.content.pm.ProviderInfo p : info.providers)
      Robolectric.setupContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(p.name), p.authority);
  }

  /** Runs the main looper for the given time and starts each activity the app asked for. */
  private void settle(long ms) throws InterruptedException {
    run(ms);
    // Opens at most 20 started activities per call, running the looper after each, so a screen
    // that starts another as it opens cannot keep this loop going forever.
    for (int i = 0; i < 20 && !stack.isEmpty(); i++) {
      Intent next = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next == null) break;
      try {
        // Started for a result: the new screen knows its caller (getCallingActivity), as on a device.
        boolean forResult = false;
        org.robolectric.shadows.ShadowActivity.IntentForResult r;
        while (!forResult && (r = Shadows.shadowOf(top()).getNextStartedActivityForResult()) != null) forResult = r.intent.filterEquals(next);
        // An intent with no component is meant for another app on the device and goes to device().
        if (next.getComponent() == null) device(next);
        else open(next, forResult);
      } catch (Exception e) {
        // A start that fails is printed, and the loop goes on to the next intent.
        System.out.println("[launcher] can't start " + next + ": " + e);
        e.printStackTrace(System.out);
      }
      run(ms);
    }
    // A finished screen started for a result hands it to the screen below, as on a device.
    for (int i = stack.size() - 1; i > 0; i--) {
      Activity done = stack.get(i).get();
      if (!done.isFinishing() && !done.isDestroyed()) continue;
      org.robolectric.shadows.ShadowActivity result = Shadows.shadowOf(done);
      try {
        Shadows.shadowOf(stack.get(i - 1).get()).receiveResult(done.getIntent(), result.getResultCode(), result.getResultIntent());
      } catch (RuntimeException notForResult) {
        // started without startActivityForResult
      }
    }
    // Finished screens are removed only after their results have been passed down.
    stack.removeIf(c -> c.get().isFinishing() || c.get().isDestroyed());
    if (stack.isEmpty()) return;
    // The screen back on top resumes, as on a device.
    ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
    // The new top resumes only if it was paused and the app is in front, and a stopped one
    // restarts first. After home it stays paused until open brings the app back.
    if (!away && paused.remove(back)) { if (stopped.remove(back)) back.restart(); back.resume(); run(ms); }
  }

  /** An activity of the app started, its intent's flags acting on the stack as on a device. */
  private void open(Intent next, boolean caller) throws Exception {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
    android.content.ComponentName from = top().getComponentName();
    // Play Services' sign-in screen is never opened. DeviceSignIn's answer goes straight to the
    // top screen: RESULT_OK when it carries an account extra, RESULT_CANCELED otherwise.
    if (c.getName().equals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity")) {
      android.content.Intent answer = DeviceSignIn.playServicesAnswer();
      System.out.println("[launcher] [google sign-in] " + (DeviceSignIn.email == null ? "no account on the device" : DeviceSignIn.email));
      Shadows.shadowOf(top()).receiveResult(next, answer.hasExtra("googleSignInAccount") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
      return;
    }
    // Opening a screen brings the process back to the foreground and clears away.
    front(true);
    int flags = next.getFlags(), at = -1;
    // at is the highest index of an unfinished screen of the same class, or -1 if there is none.
    for (int k = 0; k < stack.size(); k++) if (stack.get(k).get().getClass() == c && !stack.get(k).get().isFinishing()) at = k;
    // CLEAR_TASK counts only together with NEW_TASK: every screen is closed from the top down, and
    // the new one is the only one left.
    if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
      System.out.println("[launcher] clears the task");
      while (!stack.isEmpty()) close(stack.remove(stack.size() - 1));
    } else if (at >= 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
      System.out.println("[launcher] clears the screens above " + c.getName());
      while (stack.size() > at + 1) close(stack.remove(stack.size() - 1));
      if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) { stack.get(at).newIntent(next); return; }
      close(stack.remove(at));
    } else if (at >= 0 && (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
      System.out.println("[launcher] brings " + c.getName() + " to the front");
      pauseTop();
      ActivityController<? extends Activity> again = stack.remove(at);
      stack.add(again);
      again.newIntent(next);
      return;
    }
    // In every other case, the top is paused and a new controller is built with the intent and set
    // up.
    pauseTop();
    System.out.println("[launcher] opens " + c.getName());
    ActivityController<? extends Activity> started = Robolectric.buildActivity(c, next);
    // The caller is set before setup, so getCallingActivity already answers in onCreate.
    if (caller) Shadows.shadowOf(started.get()).setCallingActivity(from);
    stack.add(started.setup());
  }

  private void pauseTop() {
    if (stack.isEmpty()) return;
    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
    // add returns false when the screen is already paused, so pause runs once; a finishing screen
    // is not paused.
    if (!below.get().isFinishing() && paused.add(below)) below.pause();
  }

  /** The home screen in front: the screen on top is paused and stopped, the app's process in the background. */
  private void leave() {
    ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
    if (paused.add(c)) c.pause();
    if (stopped.add(c)) c.stop();
    front(false);
  }

  /** A screen that is gone: paused, stopped and destroyed as a device does. */
  private void close(ActivityController<? extends Activity> c) {
    if (c.get().isDestroyed()) return;
    // remove returns true when that step was already done, so pause and stop run only if they
    // hadn't, before destroy; the controller also leaves both sets.
    if (!paused.remove(c)) c.pause();
    if (!stopped.remove(c)) c.stop();
    c.destroy();
  }

  /** An intent for another app on the device: the home screen, the gallery; no other app is installed. */
  private void device(Intent next) throws Exception {
    if (next.hasCategory(Intent.CATEGORY_HOME)) {
      System.out.println("[launcher] the app left the screen (home)");
      leave();
    } else if ((Intent.ACTION_PICK.equals(next.getAction()) || Intent.ACTION_GET_CONTENT.equals(next.getAction()))
        && String.valueOf(next.getType()).startsWith("image/")) {
      // The gallery: the user picks a small picture (a file of the device's pictures).
      File picture = new File(top().getExternalFilesDir(null), "gallery.png");
      // A 40×30 PNG is written into the app's external files directory, and its file URI comes
      // back with RESULT_OK.
      Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
      b.eraseColor(android.graphics.Color.rgb(200, 60, 40));
      try (FileOutputStream out = new FileOutputStream(picture)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
      System.out.println("[launcher] [gallery] picks " + picture.getName());
      Shadows.shadowOf(top()).receiveResult(next, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
    } else System.out.println("[launcher] no app on the device for " + next);
  }

  /** The looper's clock and the real one advance together, so the server's answers come in while it runs. */
  private static void run(long ms) throws InterruptedException {
    // Time passes in 50 ms slices: each slice idles the main looper for 50 ms, then sleeps 50 ms
    // so that other threads, such as calls to BackendServer, can answer. 300 ms is six slices, and
    // 120 ms rounds up to three.
    for (long t = 0; t < ms; t += 50) {
      ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
      Thread.sleep(50);
    }
  }

  private static String text(String arg) {
    // The five characters of "@sms:" are stripped, and the rest is the number passed to smsCode.
    return arg.startsWith("@sms:") ? com.ixravel.stub.backend.BackendServer.smsCode(arg.substring(5)) : arg;
  }

  private static void collect(View v, int id, List<View> found) {
    // The parent is checked before its children, depth-first, which fixes the order that id#n and
    // digits count in.
    if (v.getId() == id) found.add(v);
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
  }

  /** The app's process in the foreground, or cached in the background once it has been left. */
  private void front(boolean front) {
    // ActivityManager's process list becomes just this process, marked either foreground or
    // cached, so code that reads the running processes sees the app in front or in the background.
    away = !front;
    android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
    android.app.ActivityManager.RunningAppProcessInfo me = new android.app.ActivityManager.RunningAppProcessInfo(
        app.getPackageName(), android.os.Process.myPid(), null);
    me.importance = front ? android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        : android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
    Shadows.shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setProcesses(List.of(me));
  }

  private static float[] centre(View v) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    // These are window coordinates, which the decor view's touch dispatch expects; a 300×80 view
    // at (100, 200) gives (250, 240).
    return new float[] {at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
  }

  /** A finger put down at (x0, y0), moved in steps to (x1, y1) and lifted, through the window on top; one that doesn't
   *  move is lifted at once (a tap: held the steps' 500 ms, it is a long press, a tab's tooltip). */
  private void touch(float x0, float y0, float x1, float y1) throws InterruptedException {
    View target = root();
    long down = android.os.SystemClock.uptimeMillis();
    // Every event shares the down time as its gesture start.
    target.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
    // Ten moves, 20 ms apart, each go a tenth of the way; a swipe of 800 px moves 80 px each time.
    // For a tap the loop is skipped, and the lift follows the press at once.
    for (int i = 1; i <= 10 && (x0 != x1 || y0 != y1); i++) {
      run(20);
      target.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
    }
    target.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x1, y1, 0));
  }

  private List<android.app.Notification> notifications() {
    return Shadows.shadowOf((android.app.NotificationManager) top().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }

  private Activity top() {
    return stack.get(stack.size() - 1).get();
  }

  /** The last dialog still showing over the screen on top (an older one shows again once a newer one is closed). */
  private Dialog shownDialog() {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    // Searches from the newest dialog back, so the most recent dialog still showing over the top
    // activity wins.
    for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && ownedByTop(shown.get(i))) return shown.get(i);
    return null;
  }

  private static android.webkit.WebView webView(View v) {
    // Depth-first; the first WebView found is returned, or null if the tree has none.
    if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
    for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
      android.webkit.WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
      if (w != null) return w;
    }
    return null;
  }

  private View root() {
    Dialog d = shownDialog();
    if (d != null) return d.getWindow().getDecorView();
    return top().getWindow().getDecorView();
  }

  private View view(String name) {
    String[] q = name.split("#");
    // getIdentifier returns 0 for a name the app doesn't define; the platform's ids are tried
    // next.
    int id = top().getResources().getIdentifier(q[0], "id", top().getPackageName());
    // An id of the platform (an alert dialog's button1 = its positive button; a tab's text1).
    if (id == 0) id = top().getResources().getIdentifier(q[0], "id", "android");
    // id#n: the n-th view (from 0) with that id, e.g. the second row of a list.
    if (q.length > 1) {
      List<View> all = new ArrayList<>();
      collect(root(), id, all);
      // n counts from 0 in collect's order and throws past the last match.
      return all.get(Integer.parseInt(q[1]));
    }
    // The front window is searched first, then the activity's own, so a view behind a dialog can
    // still be found; a view in neither makes the step fail with the screen's name.
    View v = root().findViewById(id);
    if (v == null) v = top().getWindow().getDecorView().findViewById(id);
    if (v == null) throw new IllegalStateException("no view @id/" + name + " on " + top().getClass().getName());
    return v;
  }

  /** A dialog left showing by a finished screen is not the one on top. */
  private boolean ownedByTop(Dialog d) {
    android.content.Context c = d.getContext();
    // Unwraps wrapper contexts until it reaches an Activity or a plain context, then compares that
    // with the top screen by identity.
    while (c instanceof android.content.ContextWrapper && !(c instanceof Activity))
      c = ((android.content.ContextWrapper) c).getBaseContext();
    return c == top();
  }

  private void back() {
    Dialog d = shownDialog();
    // A showing dialog takes the back key. Otherwise the key goes down and up to the top activity,
    // and if that finishes it, the screen is closed at once instead of waiting for settle.
    if (d != null) { d.onBackPressed(); return; }
    Activity a = top();
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    if (a.isFinishing()) close(stack.get(stack.size() - 1));
  }

  private void shot(String name) throws Exception {
    View v = root();
    // Uses 1080×1920 when the view has not been laid out; the file goes under target/, relative to
    // the working directory.
    int w = v.getWidth() > 0 ? v.getWidth() : 1080, h = v.getHeight() > 0 ? v.getHeight() : 1920;
    Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(b));
    File f = new File("target/" + name + ".png");
    try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    System.out.println("[launcher] wrote " + f.getAbsolutePath());
  }

  // lastToast holds the latest toast already printed, so it is not printed again after later
  // steps; notified holds posted notifications by identity, so each is printed once.
  private android.widget.Toast lastToast;
  private final java.util.Set<android.app.Notification> notified = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

  private void print(String step) {
    StringBuilder sb = new StringBuilder();
    // A toast shown since the last step (a refusal the screen shows that way).
    android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
    if (toast != null && toast != lastToast) sb.append("  [toast] ").append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append('\n');
    lastToast = toast;
    // Notifications posted since the last step.
    List<android.app.Notification> posted = notifications();
    for (int i = 0; i < posted.size(); i++)
      if (notified.add(posted.get(i)))
        sb.append("  [notification ").append(i).append("] ").append(posted.get(i).extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
            .append(": ").append(posted.get(i).extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('\n');
    texts(root(), sb);
    System.out.println("[launcher] " + step + " -> " + top().getClass().getName() + dialogName() + "\n" + sb);
  }

  private String dialogName() {
    if (top() instanceof FragmentActivity) {
      for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments())
        if (f instanceof DialogFragment && f.isVisible()) return " + " + f.getClass().getName();
    }
    return "";
  }

  private static void texts(View v, StringBuilder sb) {
    // A view that is not visible hides its whole subtree from the printout.
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      // The entry name is printed only for the app's own ids, whose package byte is 0x7f; platform
      // ids and generated ids print empty brackets.
      String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
      // Empty text views are skipped, except EditText fields, so empty inputs still show.
      if (t.length() > 0 || v instanceof EditText) sb.append("  [").append(id).append("] ").append(t).append('\n');
    }
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
  }
}
