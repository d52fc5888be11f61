/*
 * Starts ClockDemoActivity under Robolectric through the full create-to-resume lifecycle. It
 * checks that the layout's tv_text_depmty text view sits directly inside a LinearLayout.
 */
package com.alriza.wjgg.clockdemo;

import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansadex.baseproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockDemoActivityTest {

    @Test
    public void showsItsLayout() {
        ClockDemoActivity activity = Robolectric.buildActivity(ClockDemoActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.tv_text_depmty);
        // If the id is not in the inflated layout, text is null and the test fails with a
        // NullPointerException instead of this assertion.
        assertTrue(text.getParent() instanceof LinearLayout);
    }
}
