/*
 * Shadows SupportMapFragment so that getMapAsync hands the app a GoogleMap backed by a reflection
 * proxy. The proxy records the camera target, the zoom, the markers and every listener the app
 * sets. Camera updates built through CameraUpdateFactory come back as pairs of a method name and
 * its arguments. apply turns each pair into a moveTo, which fires the app's camera listeners in
 * the order started, move, change, idle. Every map handed out is kept in the shared static list,
 * and the static tapMarker and pan drive whichever of them is newest and resumed.
 */
package com.ixravel.launcher;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * A plain stand-in for the device's map (a renderer; Robolectric has no Google Play services to draw one): a map
 * fragment's getMapAsync answers with a map that keeps its camera and markers and hands camera moves and clicks to the
 * app's listeners; its tiles stay blank. The launcher's {@code marker n} taps the n-th marker of the map on top and
 * {@code pan lat lng} drags that map's camera there.
 */
@Implements(SupportMapFragment.class)
public class DeviceMap {
    /**
     * The fragment this shadow belongs to; shown() asks it whether the map's screen is resumed.
     */
    @RealObject private SupportMapFragment fragment;
    /** The maps handed out, the newest last. */
    static final List<DeviceMap> maps = new ArrayList<>();

    /**
     * The camera starts at (0, 0) and zoom 2. getCameraPosition reports it, and only moveTo
     * changes it.
     */
    LatLng target = new LatLng(0, 0);
    float zoom = 2f;
    /**
     * Each marker is a map keyed by the suffix of its getters and setters ("Title", "Position",
     * "Visible", "Tag"), so the delegate's set and get calls meet in the same entry. List order is
     * the index tapMarker uses.
     */
    final List<Map<String, Object>> markers = new ArrayList<>();
    /**
     * Keyed by setter name, each value is an Object[] holding the listener and the setter's
     * declared parameter type, which fire reflects over.
     */
    final Map<String, Object> listeners = new HashMap<>();
    /**
     * Maps each marker's data to the delegate proxy returned by addMarker, so a tap hands the app
     * that same object.
     */
    private final Map<Map<String, Object>, Object> markerDelegates = new HashMap<>();

    /** Blank tiles: the map's view is an empty frame. */
    @Implementation
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle state) {
        return new android.widget.FrameLayout(inflater.getContext());
    }

    @Implementation
    public void getMapAsync(OnMapReadyCallback callback) {
        // The factories are installed before the map exists, so camera updates built in onMapReady
        // already unwrap to the pairs apply expects.
        install();
        maps.add(this);
        GoogleMap map = new GoogleMap((IGoogleMapDelegate) proxy(IGoogleMapDelegate.class, this::map));
        // Posted to the main looper, so onMapReady runs only once that looper is idled, never
        // inside getMapAsync itself.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** The factories the app's code calls before or beside a map (camera updates, marker icons). */
    static void install() {
        // Every camera-update factory call becomes a wrapped Object[]{method name, its arguments},
        // which map() unwraps on moveCamera. Descriptor factory calls wrap only their method name.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) proxy(ICameraUpdateFactoryDelegate.class,
                (m, a) -> ObjectWrapper.wrap(new Object[]{m.getName(), a})));
        BitmapDescriptorFactory.zza((com.google.android.gms.internal.maps.zze) proxy(com.google.android.gms.internal.maps.zze.class,
                (m, a) -> ObjectWrapper.wrap(m.getName())));
    }

    /** The newest map whose screen is showing. */
    static DeviceMap shown() {
        // Scans newest first and skips maps whose fragment is not resumed. If none is resumed,
        // this is an error rather than a null.
        for (int i = maps.size() - 1; i >= 0; i--) if (maps.get(i).fragment.isResumed()) return maps.get(i);
        throw new IllegalStateException("no map is showing");
    }

    /** A finger on the n-th marker: the app's marker click listener gets it. */
    public static void tapMarker(int n) {
        DeviceMap map = shown();
        // n counts markers in the order they were added, less any removed; an n out of range
        // throws IndexOutOfBoundsException.
        Map<String, Object> marker = map.markers.get(n);
        System.out.println("[launcher] [marker] " + marker.get("Title") + " at " + marker.get("Position"));
        // The click listener gets the marker's delegate proxy as its single event argument. With
        // no listener set, nothing happens.
        map.fire("setOnMarkerClickListener", map.markerDelegates.get(marker));
    }

    /** A finger drags the map: the camera moves there and settles. */
    static void pan(double lat, double lng) {
        DeviceMap map = shown();
        // Zoom is kept, and reason 1 marks the move as a gesture. A pan from (0, 0) at zoom 2 to
        // (10, 20) leaves zoom at 2.
        map.moveTo(new LatLng(lat, lng), map.zoom, 1);
    }

    private Object map(Method m, Object[] a) {
        String name = m.getName();
        // Any setOn...Listener call, including one passed null, replaces the stored pair; fire
        // skips a null listener.
        if (name.startsWith("setOn") && name.endsWith("Listener")) listeners.put(name, new Object[]{a[0], m.getParameterTypes()[0]});
        else if (name.equals("addMarker")) return marker((MarkerOptions) a[0]);
        else if (name.equals("clear")) markers.clear();
        else if (name.equals("getCameraPosition")) return new CameraPosition(target, zoom, 0, 0);
        else if (name.equals("getUiSettings")) return proxy(m.getReturnType(), (u, b) -> answer(u.getReturnType()));
        else if (name.equals("moveCamera") || name.startsWith("animateCamera")) {
            // The payload is the name-and-arguments pair that install's factory proxy wrapped.
            Object[] update = (Object[]) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
            apply((String) update[0], (Object[]) update[1]);
            // When an animation callback is the last argument, its onFinish runs right after the
            // move, because the animation takes no time here.
            Class<?> last = m.getParameterTypes()[a.length - 1];
            if (a.length > 1 && a[a.length - 1] != null) call(last, a[a.length - 1], "onFinish");
        }
        // Every other call, setters included, returns the default for the method's return type.
        return answer(m.getReturnType());
    }

    private void apply(String update, Object[] a) {
        // All moves the app asks for report reason 3. From zoom 2, zoomIn lands at 3 and zoomOut
        // at 1. Bounds updates centre on the bounds and keep the zoom. Any other name fires the
        // full listener sequence without moving.
        switch (update) {
            case "newLatLng": moveTo((LatLng) a[0], zoom, 3); break;
            case "newLatLngZoom": moveTo((LatLng) a[0], (Float) a[1], 3); break;
            case "newCameraPosition": moveTo(((CameraPosition) a[0]).target, ((CameraPosition) a[0]).zoom, 3); break;
            case "newLatLngBounds": case "newLatLngBoundsWithSize": moveTo(((LatLngBounds) a[0]).getCenter(), zoom, 3); break;
            case "zoomTo": moveTo(target, (Float) a[0], 3); break;
            case "zoomIn": moveTo(target, zoom + 1, 3); break;
            case "zoomOut": moveTo(target, zoom - 1, 3); break;
            default: moveTo(target, zoom, 3);
        }
    }

    /** The camera moves (reason 1: a gesture, 3: the app's own move) and the app's camera listeners are told. */
    private void moveTo(LatLng to, float z, int reason) {
        // State is updated before the listeners run, so a listener that reads getCameraPosition
        // sees the new camera.
        target = to;
        zoom = z;
        // Only the started listener gets the reason, and the change listener gets the new
        // CameraPosition. The move and idle listeners get no arguments.
        fire("setOnCameraMoveStartedListener", reason);
        fire("setOnCameraMoveListener");
        fire("setOnCameraChangeListener", new CameraPosition(target, zoom, 0, 0));
        fire("setOnCameraIdleListener");
    }

    private Object marker(MarkerOptions options) {
        Map<String, Object> marker = new HashMap<>();
        marker.put("Position", options.getPosition());
        marker.put("Title", options.getTitle());
        marker.put("Snippet", options.getSnippet());
        marker.put("Visible", options.isVisible());
        markers.add(marker);
        // The branches are tried in order. remove drops the marker, which shifts the indices
        // tapMarker counts by. zzj with an argument answers whether that argument is this marker's
        // own delegate; without one it answers the marker's identity hash. One-argument set calls
        // store their value under the name minus "set". zze writes the tag and zzk reads it.
        Object delegate = proxy(com.google.android.gms.internal.maps.zzt.class, (m, a) -> {
            String name = m.getName();
            if (name.equals("remove")) markers.remove(marker);
            else if (name.equals("getId")) return "m" + System.identityHashCode(marker);
            else if (name.equals("zzj") && a != null) return a[0] == markerDelegates.get(marker);
            else if (name.equals("zzj")) return System.identityHashCode(marker);
            else if (name.startsWith("set") && a != null && a.length == 1) marker.put(name.substring(3), a[0]);
            else if (name.equals("zze")) marker.put("Tag", a[0]);
            else if (name.equals("zzk")) return marker.get("Tag");
            else if (name.startsWith("get") || name.startsWith("is")) {
                // getTitle reads "Title" and isVisible reads "Visible"; a missing or null entry
                // falls through to the type default.
                Object v = marker.get(name.substring(name.startsWith("get") ? 3 : 2));
                if (v != null) return v;
            }
            return answer(m.getReturnType());
        });
        markerDelegates.put(marker, delegate);
        return delegate;
    }

    /** The app's listener set under that setter, called with the event's arguments. */
    private void fire(String setter, Object... args) {
        Object[] set = (Object[]) listeners.get(setter);
        // If no listener is registered, or it was cleared with null, the event is dropped.
        if (set == null || set[0] == null) return;
        Object listener = set[0];
        // The first public method of the listener's interface, other than asBinder, whose
        // parameter count matches the event's arguments is invoked, and only that one. If none
        // matches, nothing is called.
        for (Method m : ((Class<?>) set[1]).getMethods())
                if (!m.getName().equals("asBinder") && m.getParameterCount() == args.length) {
                    try {
                        m.invoke(listener, args);
                    } catch (Exception e) {
                        // Reflection failures, including an exception thrown by the listener,
                        // reach the caller of the tap, pan or camera call unchecked.
                        throw new RuntimeException(e);
                    }
                    return;
                }
    }

    private static void call(Class<?> type, Object target, String method) {
        try {
            // Every public method with that name is invoked with no arguments.
            for (Method m : type.getMethods()) if (m.getName().equals(method)) m.invoke(target);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private interface Answer {
        Object call(Method m, Object[] a) throws Throwable;
    }

    private static Object proxy(Class<?> type, Answer answer) {
        // Object's own methods are answered by identity, so a proxy works as a map key and equals
        // only itself. All interface calls go to the Answer.
        return Proxy.newProxyInstance(DeviceMap.class.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                if (m.getName().equals("equals")) return p == a[0];
                if (m.getName().equals("hashCode")) return System.identityHashCode(p);
                return type.getSimpleName() + "@" + System.identityHashCode(p);
            }
            return answer.call(m, a);
        });
    }

    /**
     * Defaults for the primitive return types the proxies meet; reference types and void get null.
     */
    private static Object answer(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }
}
