package com.obtato.mjxy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.igg.sdk.account.IGGSession;
import com.obtato.utils.Loading;
import com.obtato.utils.ToolKits;
import com.obtato.utils.UnityBackGround;
import com.obtato.utils.UpdateHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Each test starts as a fresh app start: the process-wide singletons are dropped. */
public abstract class AppTest {

    @Before
    public void freshProcess() throws Exception {
        for (Class<?> type : new Class<?>[] {SdkWarpper.class, UnityBackGround.class, ToolKits.class, Loading.class, UpdateHelper.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        IGGSession.currentSession = null;
    }

    /** What Unity received, as "SDKCallback.Method(text)" lines. */
    protected static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** The texts Unity received through SDKCallback's method, oldest first. */
    protected static List<String> received(String method) {
        String prefix = "SDKCallback." + method + "(";
        return unity().stream().filter(line -> line.startsWith(prefix))
                .map(line -> line.substring(prefix.length(), line.length() - 1)).collect(Collectors.toList());
    }

    protected static String last(String method) {
        List<String> texts = received(method);
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    /** MainActivity as the launcher opens it, with the SDK ready. */
    protected static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(10);
        return main;
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Runs the main looper until the condition holds (work on other threads may take a moment). */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
