/*
 * An Android activity that shows one layout when created and also holds small standalone helpers.
 * The helpers return the current time as a Date, print a three-way comparison of wall-clock
 * readings to standard output, print a greeting, throw a wrapped exception, or run an empty
 * ten-step loop. The class has no fields and no method calls another, so the helpers share no
 * state and can be called in any order, any number of times.
 */
package com.alriza.wjgg.clockdemo;

import android.app.Activity;
import android.os.Bundle;

import com.lansadex.baseproject.R;

import java.util.Date;

public class ClockDemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first in onCreate; Android throws if an Activity subclass
        // skips it, and it restores saved state when savedInstanceState is non-null.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource and makes it this activity's whole content view, replacing
        // any view set before.
        setContentView(R.layout.comleyouwwjggcom_alriza_wjgg_awsejc2_activity_autzta0);
    }

    /**
     * Each call builds a new Date holding the wall-clock time in milliseconds at the moment of
     * construction; currentDate2 and currentDate3 do the same.
     */
    Date currentDate() {
        return new Date();
    }

    void checkClockDrift() {
        // startMillis is the first wall-clock reading; each comparison below takes a fresh
        // reading, so the branch chosen depends on two later reads, not one.
        final long startMillis = System.currentTimeMillis();
        // Wall-clock time can step backwards when the system clock is adjusted, which is how this
        // branch can run, e.g. start 1000 and next read 990.
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == startMillis) {
            // Reached when the second read was not earlier and the third lands in the same
            // millisecond as startMillis, e.g. start 1000 with reads 1000 and 1000; consecutive
            // reads are often well under a millisecond apart.
            System.out.println("Time stood still!");

        } else {
            // Any third reading other than startMillis lands here once the second was not earlier,
            // e.g. start 1000 with reads 1001 then 1002.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints a fixed greeting whatever args holds; sayHello2 through sayHello6 behave the same.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    void checkClockDrift2() {
        // Same three-way comparison as checkClockDrift, with its own fresh startMillis;
        // checkClockDrift3 to checkClockDrift5 repeat it.
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");

        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDrift3() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");

        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDrift4() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");

        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDrift5() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");

        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    void throwWrapped() {
        try {
            // The checked Exception is thrown and caught right away, so the catch always runs and
            // the method always ends by throwing.
            throw new Exception("Failed");
        } catch (Exception error) {
            // Wrapping in RuntimeException keeps the original as its cause while letting the
            // method declare no throws clause; callers see a RuntimeException whose getCause() is
            // the Exception with message "Failed".
            throw new RuntimeException(error);
        }
    }

    Date currentDate2() {
        return new Date();
    }

    void idleLoop() {
        // Ten empty iterations with no side effects; idleLoop2 to idleLoop4 are identical.
        for (int i = 0; i < 10; i++) {
            // Do nothing.
        }
    }

    void idleLoop2() {
        for (int i = 0; i < 10; i++) {
            // Do nothing.
        }
    }

    void idleLoop3() {
        for (int i = 0; i < 10; i++) {
            // Do nothing.
        }
    }

    Date currentDate3() {
        return new Date();
    }

    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }

    void throwWrapped2() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello6(String[] args) {
        System.out.println("Hello");
    }

    void idleLoop4() {
        for (int i = 0; i < 10; i++) {
            // Do nothing.
        }
    }
}
