// Stand-in for ARCore's com.google.ar.core.Config.
package com.google.ar.core;

/** A session's settings. */
public class Config {

    public enum GeospatialMode {
        DISABLED,
        ENABLED
    }

    private GeospatialMode geospatialMode = GeospatialMode.DISABLED;

    /**
     * This stub ignores the session, unlike ARCore, whose config is created for that session.
     */
    public Config(Session session) {
    }

    Config(Config other) {
        geospatialMode = other.geospatialMode;
    }

    public GeospatialMode getGeospatialMode() {
        return geospatialMode;
    }

    public void setGeospatialMode(GeospatialMode geospatialMode) {
        this.geospatialMode = geospatialMode;
    }
}
