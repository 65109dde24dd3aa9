// Stand-in for the AR sample renderer's Render (the GL surface of the AR view); it draws nothing.
package gal.xunta.arcamino.view.arplus.ar.arcore;

import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Forwards an OpenGL ES 2 surface's callbacks to a {@link Renderer}. */
public class Render {

    /** What the app draws on the surface; called on the GL thread. */
    public interface Renderer {
        void onSurfaceCreated(Render render);

        void onSurfaceChanged(Render render, int width, int height);

        void onDrawFrame(Render render);
    }

    private final AssetManager assetManager;

    public Render(GLSurfaceView glSurfaceView, Renderer renderer, AssetManager assetManager) {
        this.assetManager = assetManager;
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                renderer.onSurfaceCreated(Render.this);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                renderer.onSurfaceChanged(Render.this, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                renderer.onDrawFrame(Render.this);
            }
        });
    }

    public void draw(Mesh mesh, Shader shader) {
    }

    /** Opens and closes an asset file; a missing one throws IOException. */
    void openAsset(String assetFileName) throws IOException {
        assetManager.open(assetFileName).close();
    }
}
