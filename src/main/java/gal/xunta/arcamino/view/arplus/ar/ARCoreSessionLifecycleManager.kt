/*
 * Ties one ARCore Session to a lifecycle owner's resume, pause and destroy events. On resume the
 * session is created lazily, only once permissions are granted and ARCore is installed, and is
 * then resumed. Pause keeps it for reuse, and destroy closes and drops it. Three callbacks let the
 * host report errors, set up the session before each resume, and start AR after a successful one.
 * They take effect only if they are set before the resume that needs them.
 */
package gal.xunta.arcamino.view.arplus.ar

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.ar.core.ArCoreApk
import com.google.ar.core.ArCoreApk.InstallStatus
import com.google.ar.core.Session
import com.google.ar.core.exceptions.CameraNotAvailableException
import gal.xunta.arcamino.common.AR_PERMISSIONS
import gal.xunta.arcamino.common.PermissionsHelper
import gal.xunta.arcamino.view.arplus.ar.exceptions.PermissionException

class ARCoreSessionLifecycleManager(
    val activity: Activity,
    private val features: Set<Session.Feature> = setOf()
) :
    DefaultLifecycleObserver {
    var session: Session? = null
        private set
    /**
     * It is passed inverted to requestInstall, so only calls made before an install is requested
     * pass true.
     */
    var installRequested = false

    var exceptionCallback: ((Exception) -> Unit)? = null

    var beforeSessionResume: ((Session) -> Unit)? = null

    var initAr: (() -> Unit)? = null

    private fun tryCreateSession(): Session? {
        // Each resume without these permissions reports a PermissionException again and creates no
        // session.
        if (!PermissionsHelper.hasPermissions(activity, AR_PERMISSIONS)) {
            exceptionCallback?.invoke(PermissionException())
            return null
        }

        try {
            when (ArCoreApk.getInstance().requestInstall(activity, !installRequested)) {
                // This resume then gets no session, and a later onResume asks again whether ARCore
                // is installed.
                InstallStatus.INSTALL_REQUESTED -> {
                    installRequested = true
                    return null
                }

                InstallStatus.INSTALLED -> {}
                null -> {}
            }

            return Session(activity, features)
        } catch (e: Exception) {
            exceptionCallback?.invoke(e)
        }

        return null
    }

    override fun onResume(owner: LifecycleOwner) {
        val session = this.session ?: tryCreateSession()
        if (session != null) {
            try {
                // This runs on every resume, for a reused session as well as a new one.
                beforeSessionResume?.invoke(session)
                session.resume()
                // Stored only after resume succeeds; a new session whose resume fails is closed and
                // not kept, so the next onResume creates another.
                this.session = session
                initAr?.invoke()
            } catch (e: CameraNotAvailableException) {
                if (this.session == null) session.close()
                exceptionCallback?.invoke(e)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        session?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        session?.close()
        // It is cleared so that an onResume after this would create a new session.
        session = null
    }
}
