/*
 * Checks every view binding class found in the compiled classes. Each must inflate a root holding
 * its TextView, and bind on a view without that id must fail with a message naming the id. The
 * classes are listed from target/classes, so the expected count of 25 changes whenever a binding
 * is added or removed.
 */
package com.lansadex.baseproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Each binding inflates its layout and binds its TextView; bind() on a view without that id names the id. */
    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // Resolved from the working directory, so the test must run from the module folder after
        // compiling.
        String[] names = new File("target/classes/com/lansadex/baseproject/databinding").list();
        assertEquals(25, names.length);
        for (String name : names) {
            Class<?> cls = Class.forName("com.lansadex.baseproject.databinding." + name.replace(".class", ""));
            Object binding = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), null, false);
            View root = (View) cls.getMethod("getRoot").invoke(binding);
            // The first public field is taken as the bound TextView, so each binding's TextView
            // must be its first public field.
            Field field = cls.getFields()[0];
            TextView text = (TextView) field.get(binding);
            assertSame(name, root, text.getParent());
            try {
                cls.getMethod("bind", View.class).invoke(null, new LinearLayout(context));
                fail(name);
            } catch (InvocationTargetException e) {
                // Reflection wraps the thrown exception, so the message is read from its cause; it
                // must name the id's full resource name.
                assertEquals("Missing required view with ID: " + context.getResources().getResourceName(text.getId()),
                        e.getCause().getMessage());
            }
        }
    }
}
