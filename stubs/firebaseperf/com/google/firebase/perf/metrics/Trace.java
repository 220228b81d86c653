// Stand-in for com.google.firebase:firebase-perf, which no registry serves here: a named trace
// that keeps its attributes and its start and stop times on the device; nothing is uploaded.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startNanos = -1;
    private long stopNanos = -1;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        stopNanos = System.nanoTime();
    }

    public void putAttribute(String attribute, String value) {
        // Any pair is kept here, while Firebase drops attributes beyond its limits of five per
        // trace and capped name and value lengths.
        attributes.put(attribute, value);
    }
}
