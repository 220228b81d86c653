package com.ixravel.stub.attribution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the install-attribution (ad) service that the tracker's jobs report to: that
 * service can't be had here, so this plain replacement accepts each job it is handed and keeps the
 * job ids in the order they came. It sends nothing anywhere.
 */
public final class AttributionStandIn {
    public static final AttributionStandIn INSTANCE = new AttributionStandIn();

    private final List<String> received = Collections.synchronizedList(new ArrayList<>());

    public void receive(String jobId) {
        received.add(jobId);
    }

    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }
}
