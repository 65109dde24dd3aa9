// Stand-in for ARCore's com.google.ar.core.Anchor.
package com.google.ar.core;

import java.util.Collection;

/** A fixed pose in the world that the session keeps until it is detached. */
public class Anchor {

    private final Pose pose;
    private final Collection<Anchor> sessionAnchors;

    Anchor(Pose pose, Collection<Anchor> sessionAnchors) {
        this.pose = pose;
        this.sessionAnchors = sessionAnchors;
        sessionAnchors.add(this);
    }

    public Pose getPose() {
        return pose;
    }

    public void detach() {
        sessionAnchors.remove(this);
    }
}
