/*
 * Stand-in for the device's screen-capture service (the system's media projection service, its
 * consent screen and the display service's feed of a projection's virtual displays), which the
 * host (Robolectric) has none of. grant() is what the consent screen hands back when the user
 * allows the capture: a result Intent whose projection MediaProjectionManager.getMediaProjection
 * takes. Like the device's display service it then fills each virtual display made with that
 * projection: a frame (a grey screen with a white bar moving across it) is drawn on the display's
 * Surface every 100 ms, until the display is released or the projection stopped. To see those
 * displays, grant() puts a pass-through in front of this process's display service
 * (DisplayManagerGlobal's IDisplayManager); other calls and displays go through untouched.
 */
package standin.device;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.display.DisplayManagerGlobal;
import android.hardware.display.IDisplayManager;
import android.hardware.display.VirtualDisplayConfig;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.view.Surface;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public final class ScreenCapture implements InvocationHandler {

    private final Binder binder = new Binder();
    private IMediaProjectionCallback callback;

    /** The consent screen's answer when the user allows the capture (with RESULT_OK). */
    public static Intent grant() throws ReflectiveOperationException {
        Displays.install();
        ScreenCapture capture = new ScreenCapture();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[] {IMediaProjection.class}, capture);
        capture.binder.attachInterface(projection, IMediaProjection.Stub.DESCRIPTOR);
        Intent data = new Intent();
        data.putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, (IBinder) capture.binder);
        return data;
    }

    // The projection: valid and allowed everything; stop ends its displays.
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "asBinder":
                return binder;
            case "start":
                callback = (IMediaProjectionCallback) args[0];
                return null;
            case "stop":
                Displays.stopAll(binder);
                if (callback != null) callback.onStop();
                return null;
            case "applyVirtualDisplayFlags":
                return args[0];
            default:
                Class<?> r = method.getReturnType();
                return r == boolean.class ? Boolean.TRUE : r == int.class ? 0 : null;
        }
    }

    /** The display service seen by this process, with the projection's displays fed. */
    private static final class Displays implements InvocationHandler {
        private final IDisplayManager target;
        private static final Map<IBinder, Feed> feeds = new ConcurrentHashMap<>();

        private Displays(IDisplayManager target) {
            this.target = target;
        }

        static void install() throws ReflectiveOperationException {
            Object global = DisplayManagerGlobal.getInstance();
            Field dm = DisplayManagerGlobal.class.getDeclaredField("mDm");
            dm.setAccessible(true);
            Object current = dm.get(global);
            if (Proxy.isProxyClass(current.getClass()) && Proxy.getInvocationHandler(current) instanceof Displays) return;
            dm.set(global, Proxy.newProxyInstance(IDisplayManager.class.getClassLoader(),
                    new Class<?>[] {IDisplayManager.class}, new Displays((IDisplayManager) current)));
        }

        static void stopAll(IBinder projection) {
            for (Map.Entry<IBinder, Feed> e : feeds.entrySet()) {
                if (e.getValue().projection != projection) continue;
                Feed feed = feeds.remove(e.getKey());
                if (feed != null) feed.cancel();
            }
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String name = method.getName();
            if (name.equals("createVirtualDisplay") && args.length == 4 && args[2] instanceof IMediaProjection
                    && Proxy.isProxyClass(args[2].getClass())
                    && Proxy.getInvocationHandler(args[2]) instanceof ScreenCapture) {
                VirtualDisplayConfig config = (VirtualDisplayConfig) args[0];
                Feed feed = new Feed(((IMediaProjection) args[2]).asBinder(), config.getSurface(), config.getWidth(), config.getHeight());
                feeds.put(((IInterface) args[1]).asBinder(), feed);
            } else if (name.equals("releaseVirtualDisplay")) {
                Feed feed = feeds.remove(((IInterface) args[0]).asBinder());
                if (feed != null) feed.cancel();
            }
            return result;
        }
    }

    /** Draws the frames of one virtual display. */
    private static final class Feed extends TimerTask {
        final IBinder projection;
        final int width, height;
        final Surface surface;
        private final Paint paint = new Paint();
        private final Timer timer = new Timer("ScreenCapture", true);
        private int frame;

        Feed(IBinder projection, Surface surface, int width, int height) {
            this.projection = projection;
            this.surface = surface;
            this.width = width;
            this.height = height;
            paint.setColor(Color.WHITE);
            timer.schedule(this, 100, 100);
        }

        @Override
        public void run() {
            Surface s = surface;
            if (s == null) return;
            Canvas canvas = s.lockCanvas(null);
            canvas.drawColor(Color.DKGRAY);
            int x = (frame++ * 8) % Math.max(1, width);
            canvas.drawRect(x, 0, x + 16, height, paint);
            s.unlockCanvasAndPost(canvas);
        }

        @Override
        public boolean cancel() {
            timer.cancel();
            return super.cancel();
        }
    }
}
