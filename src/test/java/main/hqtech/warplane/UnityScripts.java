/*
 * Reads commands line by line from standard input, each an AndroidAPI static method name followed
 * by its arguments, invokes the matching method and prints what came of it: the return value, any
 * new toast and every started activity. Log lines, including the stubs' Unity messages and SDK
 * logs, go to standard output as they happen.
 */
package main.hqtech.warplane;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/** The start (see README.md): launches the game, then makes the calls of its Unity scripts read from standard input. */
@RunWith(RobolectricTestRunner.class)
public class UnityScripts {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+");
            // A blank line splits into a single empty word and is skipped.
            if (words[0].isEmpty()) {
                continue;
            }
            // Matched by exact name and word count, so GetPackageName and getPackageName are told
            // apart by case.
            Method method = find(words[0], words.length - 1);
            if (method == null) {
                System.out.println("> " + line + ": AndroidAPI has no " + words[0] + " with " + (words.length - 1) + " arguments");
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // A non-number for an int parameter throws NumberFormatException and ends the run;
                // other parameters get the word as a String, so no argument can hold spaces.
                args[i] = types[i] == int.class ? (Object) Integer.parseInt(words[i + 1]) : words[i + 1];
            }
            System.out.println("> " + line);
            // Counting toasts first means only a toast shown by this call gets printed.
            int toasts = ShadowToast.shownToastCount();
            Object result = method.invoke(null, args);
            shadowOf(Looper.getMainLooper()).idle();
            if (method.getReturnType() != void.class) {
                System.out.println("returned: " + result);
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent started;
            // Drains every intent started since the last check, printing each as a URI.
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                System.out.println("started: " + started.toUri(0));
            }
        }
    }

    private static Method find(String name, int argumentCount) {
        // getMethods has no fixed order, so when overloads share a name and count, which one is
        // used is not defined.
        return Arrays.stream(AndroidAPI.class.getMethods())
                .filter(m -> Modifier.isStatic(m.getModifiers()) && m.getName().equals(name) && m.getParameterCount() == argumentCount)
                .findFirst().orElse(null);
    }
}
