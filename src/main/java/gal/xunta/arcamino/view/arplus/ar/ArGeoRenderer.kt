/*
 * Renders geospatial AR content frame by frame on the GL thread. Volatile fields carry the models,
 * the range and the viewport flag to that thread from outside it. onSurfaceCreated has to run
 * before any frame, because it builds the background renderer and the meshes and shaders that
 * drawModels looks up by resource id. Each model keeps one anchor across frames until it leaves
 * range or the lifecycle owner is destroyed.
 */
package gal.xunta.arcamino.view.arplus.ar

import android.app.Activity
import android.location.Location
import android.opengl.Matrix
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.ar.core.Anchor
import com.google.ar.core.Camera
import com.google.ar.core.Earth
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.google.ar.core.exceptions.CameraNotAvailableException
import gal.xunta.arcamino.common.isLocationEnabled
import gal.xunta.arcamino.view.arplus.ArPlusFragment
import gal.xunta.arcamino.view.arplus.ar.arcore.BackgroundRenderer
import gal.xunta.arcamino.view.arplus.ar.arcore.Mesh
import gal.xunta.arcamino.view.arplus.ar.arcore.Render
import gal.xunta.arcamino.view.arplus.ar.arcore.Shader
import gal.xunta.arcamino.view.arplus.ar.arcore.Texture
import gal.xunta.arcamino.view.arplus.ar.models.RenderModel
import gal.xunta.arcamino.view.arplus.ar.models.RenderResource
import gal.xunta.arcamino.view.arplus.ar.models.ResourceManager
import gal.xunta.arcamino.view.common.models.Action
import java.io.IOException

/**
 * Draws the camera image and, over it, the [RenderModel]s that lie within the far max drawn
 * distance of the camera, each anchored through the Earth of the session that [fragment]'s
 * ARCoreSessionLifecycleManager runs. It is called on the GL thread; failures go to [listener],
 * each once until the Earth tracks again.
 */
class ArGeoRenderer(
    private val fragment: ArPlusFragment,
    private val activity: Activity,
    private val listener: ((Action) -> Unit)? = null
) : Render.Renderer, DefaultLifecycleObserver {

    /**
     * Keyed by resource id and filled in onSurfaceCreated; an id that failed to load is simply
     * absent.
     */
    private val resources = mutableMapOf<Int, RenderResource>()
    /**
     * Keys compare by RenderModel equality, and a model that is equal to one already present
     * reuses that model's anchor.
     */
    private val anchors = mutableMapOf<RenderModel, Anchor>()
    private lateinit var backgroundRenderer: BackgroundRenderer

    /** The session that was last given the camera texture's name. */
    private var cameraTextureSession: Session? = null

    @Volatile
    private var models: List<RenderModel> = listOf()

    @Volatile
    private var farMaxDrawnDistance = 0f

    @Volatile
    private var viewportChanged = false
    private var viewportWidth = 1
    private var viewportHeight = 1
    /**
     * The last failure sent to the listener. It is cleared on a tracking frame and on resume, so a
     * failure that repeats on every frame is sent only once.
     */
    private var reportedAction: RenderAction? = null

    /**
     * Scratch matrices reused on every frame rather than allocated; only onDrawFrame's path writes
     * them.
     */
    private val viewMatrix = FloatArray(16)
    private val projectionMatrix = FloatArray(16)
    private val modelMatrix = FloatArray(16)
    private val modelViewMatrix = FloatArray(16)
    private val modelViewProjectionMatrix = FloatArray(16)

    fun updateModels(renderModels: List<RenderModel>) {
        models = renderModels
    }

    /** In metres. */
    fun setFarMaxDrawnDistance(distance: Float) {
        farMaxDrawnDistance = distance
    }

    /** A session resumed here may be a new one, so it is given the display geometry again. */
    override fun onResume(owner: LifecycleOwner) {
        viewportChanged = true
        // Cleared so that failures still present after resume are reported again.
        reportedAction = null
    }

    /** The session closes on destroy and its anchors go with it. */
    override fun onDestroy(owner: LifecycleOwner) {
        anchors.clear()
    }

    override fun onSurfaceCreated(render: Render) {
        backgroundRenderer = BackgroundRenderer(render)
        // The new background renderer owns a new camera texture, so clearing this makes the next
        // frame hand its name to the session.
        cameraTextureSession = null
        try {
            // An IOException ends the loop, so the resources after the failing one stay missing
            // and their models are never drawn.
            ResourceManager.getResources().forEach {
                val texture = Texture.createFromAsset(render, it.arTexture)
                val shader = Shader.createFromAssets(render, VERTEX_SHADER, FRAGMENT_SHADER)
                    .setTexture("u_Texture", texture)
                resources[it.id] = RenderResource(it.id, Mesh.createFromAsset(render, it.arMeshObject), shader)
            }
        } catch (e: IOException) {
            Log.e(TAG, "Failed to read an asset file", e)
            listener?.invoke(RenderAction.ReadAssetsFailure)
        }
    }

    override fun onSurfaceChanged(render: Render, width: Int, height: Int) {
        viewportWidth = width
        viewportHeight = height
        viewportChanged = true
    }

    override fun onDrawFrame(render: Render) {
        // With no session there is nothing to draw this frame, not even the camera image.
        val session = fragment.arCoreSessionManager.session ?: return
        // Applied before session.update so this frame's image and projection use the new size and
        // rotation; onSurfaceChanged and onResume set the flag.
        if (viewportChanged) {
            @Suppress("DEPRECATION")
            session.setDisplayGeometry(activity.windowManager.defaultDisplay.rotation, viewportWidth, viewportHeight)
            viewportChanged = false
        }
        // Compared by reference: a resumed session may be a different object, and it needs the
        // texture name before update or the background gets no camera image.
        if (session !== cameraTextureSession) {
            session.setCameraTextureName(backgroundRenderer.cameraTexture.textureId)
            cameraTextureSession = session
        }
        val frame = try {
            session.update()
        } catch (e: CameraNotAvailableException) {
            Log.e(TAG, "Camera not available during onDrawFrame", e)
            report(RenderAction.CameraNotAvailableFailure)
            return
        }
        backgroundRenderer.draw(render)

        // ARCore returns a null Earth when geospatial mode is disabled. Each failure branch below
        // draws only the camera image.
        val earth = session.earth
        fragment.view.updateStatusText(earth)
        when {
            earth == null -> report(RenderAction.DisabledArFailure)
            earth.earthState != Earth.EarthState.ENABLED -> report(RenderAction.NetworkFailure)
            // While the Earth is not yet tracking, only a disabled location setting is reported.
            // Otherwise the renderer waits and keeps the earlier reported action.
            earth.trackingState != TrackingState.TRACKING -> {
                if (!activity.isLocationEnabled()) report(RenderAction.LocationFailure)
            }
            else -> {
                // Tracking again, so any later failure is reported anew.
                reportedAction = null
                drawModels(render, frame.camera, earth)
            }
        }
    }

    /**
     * Anchors each model within the far max drawn distance of the camera's geospatial pose (at the
     * ground below the camera) and draws it; anchors of models out of range are detached.
     */
    private fun drawModels(render: Render, camera: Camera, earth: Earth) {
        val cameraPose = earth.cameraGeospatialPose
        val distance = FloatArray(1)
        // distanceBetween writes metres into distance[0]. With a range of 500, a model 320 m away
        // is kept and one 610 m away is dropped, while a range of 0 keeps only models at the
        // camera's exact position. A dropped model's anchor is detached, so if the model returns
        // it is anchored afresh at that later frame's altitude.
        val inRange = models.filter {
            Location.distanceBetween(
                cameraPose.latitude, cameraPose.longitude, it.latLng.latitude, it.latLng.longitude, distance
            )
            distance[0] <= farMaxDrawnDistance
        }
        (anchors.keys - inRange.toSet()).forEach { anchors.remove(it)?.detach() }

        camera.getViewMatrix(viewMatrix, 0)
        camera.getProjectionMatrix(projectionMatrix, 0, Z_NEAR, Z_FAR)
        for (model in inRange) {
            // Created the first time a model is in range, with identity rotation and an altitude
            // CAMERA_HEIGHT below the camera's. For example, a camera at 260.0 m gives an anchor
            // at 258.5 m, which stays fixed afterwards.
            val anchor = anchors.getOrPut(model) {
                earth.createAnchor(
                    model.latLng.latitude, model.latLng.longitude, cameraPose.altitude - CAMERA_HEIGHT,
                    0f, 0f, 0f, 1f
                )
            }
            // A model whose resource failed to load is skipped, but it keeps its anchor.
            val resource = resources[ResourceManager.getResource(model.resourceTypeId).id] ?: continue
            anchor.pose.toMatrix(modelMatrix, 0)
            // Builds projection × view × model, in that order, from OpenGL's column-major
            // matrices.
            Matrix.multiplyMM(modelViewMatrix, 0, viewMatrix, 0, modelMatrix, 0)
            Matrix.multiplyMM(modelViewProjectionMatrix, 0, projectionMatrix, 0, modelViewMatrix, 0)
            resource.shader.setMat4("u_ModelViewProjection", modelViewProjectionMatrix)
            render.draw(resource.mesh, resource.shader)
        }
    }

    /**
     * The listener hears an action only when it differs from the last one reported.
     */
    private fun report(action: RenderAction) {
        if (action != reportedAction) {
            reportedAction = action
            listener?.invoke(action)
        }
    }

    companion object {
        private const val TAG = "ArGeoRenderer"
        private const val VERTEX_SHADER = "shaders/model.vert"
        private const val FRAGMENT_SHADER = "shaders/model.frag"
        /**
         * Clip planes in metres, so models beyond 1000 m are clipped even if the drawn distance is
         * larger.
         */
        private const val Z_NEAR = 0.1f
        private const val Z_FAR = 1000f

        /** Metres from the ground to a phone held up in front of the user. */
        private const val CAMERA_HEIGHT = 1.5
    }
}
