/*
 * Finds the classes in a fixed list of packages on the test classpath and inflates every view
 * binding among them. Failures are collected and reported together instead of stopping at the
 * first one. A class counts as a binding when it has a public static inflate taking a
 * LayoutInflater, or else one taking an inflater, a parent and an attach flag; other classes are
 * skipped. The inflater comes from a running IntroActivity, so layouts inflate with that
 * activity's context. Finally two bindings are checked not to contain another row's button.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ButtonRowBinding2;
import app.databinding.ButtonRowBinding3;
import app.res.ViewIds;
import com.bellalor.android.ui.activity.IntroActivity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every view binding inflates its own layout and finds there each view it binds, of the class it casts to. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Package paths are written with slashes, as class loader resources are named; one path may
     * exist in more than one classpath root.
     */
    private static final String[] PACKAGES = {"app/databinding", "app/ui/binding", "app/ui/binding2",
            "app/ui/binding3", "app/chat/ui", "ui/splash", "databinding", "com/bellalor/android/databinding"};

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void everyBindingInflates() throws Exception {
        LayoutInflater inflater = Robolectric.buildActivity(IntroActivity.class).setup().get().getLayoutInflater();
        List<String> failures = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        int inflated = 0;
        for (String pkg : PACKAGES) {
            // getResources returns every classpath root that holds the package, so each directory
            // copy is scanned.
            for (URL url : Collections.list(getClass().getClassLoader().getResources(pkg))) {
                String[] names = new File(url.toURI()).list();
                // list() gives null when the path is not a readable directory; that root is then
                // treated as empty.
                for (String name : names == null ? new String[0] : names) {
                    // Skips files other than classes, and nested or anonymous classes, whose names
                    // contain "$".
                    if (!name.endsWith(".class") || name.contains("$")) {
                        continue;
                    }
                    // Drops the six characters of ".class": "app/databinding" with
                    // "XBinding.class" becomes "app.databinding.XBinding".
                    String className = pkg.replace('/', '.') + "." + name.substring(0, name.length() - 6);
                    // A class found under two roots is inflated only once.
                    if (!seen.add(className)) {
                        continue;
                    }
                    Class<?> type = Class.forName(className);
                    Method inflate = staticInflate(type, LayoutInflater.class);
                    Object[] args = {inflater};
                    if (inflate == null) {
                        inflate = staticInflate(type, LayoutInflater.class, ViewGroup.class, boolean.class);
                        // The fallback passes a null parent and false, so the view is inflated
                        // without being attached anywhere.
                        args = new Object[] {inflater, null, false};
                    }
                    if (inflate == null) {
                        continue;
                    }
                    try {
                        // The receiver is null because only static methods are kept.
                        inflate.invoke(null, args);
                        inflated++;
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        // Walks down to the root cause, and the failure line keeps both the direct
                        // cause's message and that root.
                        while (cause.getCause() != null) {
                            cause = cause.getCause();
                        }
                        failures.add(type.getName() + ": " + e.getCause().getMessage() + ": " + cause);
                    }
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // With a count above 150 the test fails if the scan finds too few bindings, which would
        // otherwise pass with an empty failure list.
        assertTrue(inflated > 150);
        // the VK connect sheet and the action row each show only their own buttons
        assertNull(ButtonRowBinding3.inflate(inflater).getRootLayout().findViewById(ViewIds.rowButton));
        assertNull(ButtonRowBinding2.inflate(inflater, null, false).getRoot().findViewById(ViewIds.actionButton));
    }

    private static Method staticInflate(Class<?> type, Class<?>... parameters) {
        try {
            Method inflate = type.getMethod("inflate", parameters);
            // getMethod finds only public methods, and an inflate that is not static is not
            // treated as a binding.
            return Modifier.isStatic(inflate.getModifiers()) ? inflate : null;
        } catch (NoSuchMethodException notABinding) {
            return null;
        }
    }
}
