/*
 * Field-free class of independent helpers. Several return a new Date for the current time. Many
 * copies of one check take three wall-clock readings and print whether time went backwards, stood
 * still or moved on. The rest print a greeting, always throw a wrapped exception, or run empty
 * ten-step loops. No method calls another and none keeps state, so each can be used on its own in
 * any order.
 */
package com.alriza.wjgg.clockdemo;

import java.util.Date;

public class DateSampler {

    Date currentDate() {
        // Each call constructs a new Date at the current millisecond, so two calls give distinct
        // objects even when their times are equal; currentDate2, currentDate3 and currentDate7
        // work the same way.
        return new Date();
    }

    void checkClockDrift() {
        // Baseline reading; the conditions below read the clock again each time rather than
        // reusing one second sample.
        final long startMillis = System.currentTimeMillis();
        // True only if the clock reads earlier than the baseline, as after a backwards system-time
        // change, e.g. start 5000 and next read 4990.
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == startMillis) {
            // Chosen when the second read was not earlier and the third equals the baseline, e.g.
            // start 5000 with reads 5000 and 5000.
            System.out.println("Time stood still!");

        } else {
            // Covers every remaining case, e.g. start 5000 with reads 5000 then 5001.
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDrift2() {
        // Same logic as checkClockDrift; checkClockDrift3, 4, 5, 7 and 8 repeat it unchanged.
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

    void checkClockDrift8() {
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

    public static void sayHello(String[] args) {
        // The output is the same whatever args holds.
        System.out.println("Hello");
    }

    void checkClockDrift7() {
        final long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");

        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");

        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped() {
        try {
            // Thrown and caught in the same try, so control always reaches the catch.
            throw new Exception("Failed");
        } catch (Exception error) {
            // Callers receive a RuntimeException whose cause is the "Failed" Exception, and the
            // method needs no throws declaration.
            throw new RuntimeException(error);
        }
    }

    Date currentDate7() {
        return new Date();
    }

    void idleLoop8() {
        // Ten iterations of an empty body with no effect on any state; idleLoop2 through idleLoop7
        // are the same.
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

    void idleLoop7() {
        for (int i = 0; i < 10; i++) {
            // Do nothing.
        }
    }
}
