/*
 * Stateless class of independent helpers. Its methods return the current time as a new Date, print
 * a verdict on the wall clock after three reads, print a greeting, throw a RuntimeException
 * wrapping a checked Exception, or loop ten times doing nothing. There are no fields and no method
 * calls another, so calls need no order and cannot affect each other.
 */
package com.alriza.wjgg.clockdemo;

import java.util.Date;

public class TimeReporter {

    Date currentDate() {
        // New Date per call, stamped at construction; currentDate2 and currentDate3 match.
        return new Date();
    }

    void throwWrapped() {
        try {
            // The try block throws at once into its own catch, so this method can never return
            // normally.
            throw new Exception("Failed");
        } catch (Exception error) {
            // The RuntimeException carries the Exception as its cause; throwWrapped2 does the
            // same.
            throw new RuntimeException(error);
        }
    }

    void checkClockDrift() {
        // Keeps the first read and each condition takes another, so reads of 1000, 1001 and 1001
        // print the forward-moving message, since neither later read is below or equal to 1000.
        final long startMillis = System.currentTimeMillis();
        // Only a wall-clock step backwards between reads makes this true.
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            // Needs the third read to match the baseline exactly, to the millisecond.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHello(String[] args) {
        // Fixed output whatever args holds; sayHello2 and sayHello3 print the same.
        System.out.println("Hello");
    }

    void checkClockDrift2() {
        // Repeats checkClockDrift's three-read comparison; checkClockDrift3 through
        // checkClockDrift6 are the same.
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

    Date currentDate2() {
        return new Date();
    }

    public static void sayHello2(String[] args) {
        System.out.println("Hello");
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

    Date currentDate3() {
        return new Date();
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

    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    void checkClockDrift6() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleLoop() {
        // Empty body run ten times; idleLoop2 through idleLoop6 are identical.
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

    void idleLoop6() {
        for (int i = 0; i < 10; i++) {
            // Do nothing.
        }
    }
}
