// Stand-in for ARCore's com.google.ar.core.ArCoreApk.
package com.google.ar.core;

import android.app.Activity;

/** The ARCore services install check; the stand-in's services count as installed. */
public class ArCoreApk {

    public enum InstallStatus {
        INSTALLED,
        INSTALL_REQUESTED
    }

    private static final ArCoreApk INSTANCE = new ArCoreApk();

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall) {
        return InstallStatus.INSTALLED;
    }
}
