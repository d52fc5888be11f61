/*
 * Plain class with no fields whose methods each stand alone. They return a new Date for the
 * current time, print which way the wall clock moved between readings, print a greeting, throw a
 * RuntimeException wrapping a checked one, or run an empty ten-step loop. Nothing is shared
 * between calls, so the order of use does not matter.
 */
package com.alriza.wjgg.clockdemo;

import java.util.Date;

public class ClockProbe {

    void throwWrapped() {
        try {
            // Caught by the surrounding catch at once, so every call ends in the RuntimeException
            // below rather than returning.
            throw new Exception("Failed");
        } catch (Exception error) {
            // The checked Exception becomes the cause, so its "Failed" message is reachable
            // through getCause(); throwWrapped2 to throwWrapped4 behave identically.
            throw new RuntimeException(error);
        }
    }

    void checkClockDrift() {
        // Three separate clock reads: the first is kept and the next two feed the two comparisons,
        // so for start 1000 with later reads 1000 and 1000 it prints "Time stood still!";
        // checkClockDrift2 repeats this.
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDrift2() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped2() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    Date currentDate() {
        // A fresh Date per call, set to the current time; currentDate2 to currentDate6 are the
        // same.
        return new Date();
    }

    public static void sayHello(String[] args) {
        // Output is fixed whatever args holds; sayHello2 and sayHello3 match it.
        System.out.println("Hello");
    }

    Date currentDate2() {
        return new Date();
    }

    Date currentDate3() {
        return new Date();
    }

    void throwWrapped3() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    Date currentDate4() {
        return new Date();
    }

    void throwWrapped4() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    Date currentDate5() {
        return new Date();
    }

    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate6() {
        return new Date();
    }

    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    void idleLoop() {
        // Counts i from 0 to 9 with an empty body; idleLoop2 to idleLoop5 repeat it.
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

    void idleLoop4() {
        for (int i = 0; i < 10; i++) {
            // Do nothing.
        }
    }

    void idleLoop5() {
        for (int i = 0; i < 10; i++) {
            // Do nothing.
        }
    }

}
