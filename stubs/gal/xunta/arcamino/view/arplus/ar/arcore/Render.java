// Stand-in for the AR sample renderer's Render (the GL surface and draw calls of the AR view).
package gal.xunta.arcamino.view.arplus.ar.arcore;

import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Sets up an OpenGL ES 2 surface whose frames are drawn continuously, forwarding its surface and
 * frame callbacks to a {@link Renderer}, and draws meshes with shaders on it.
 */
public class Render {

    /** What the app draws on the surface; called on the GL thread. */
    public interface Renderer {
        void onSurfaceCreated(Render render);

        void onSurfaceChanged(Render render, int width, int height);

        void onDrawFrame(Render render);
    }

    private final AssetManager assetManager;
    private int viewportWidth = 1;
    private int viewportHeight = 1;

    public Render(GLSurfaceView glSurfaceView, Renderer renderer, AssetManager assetManager) {
        this.assetManager = assetManager;
        glSurfaceView.setPreserveEGLContextOnPause(true);
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glSurfaceView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                GLES20.glEnable(GLES20.GL_DEPTH_TEST);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                renderer.onSurfaceCreated(Render.this);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                viewportWidth = width;
                viewportHeight = height;
                renderer.onSurfaceChanged(Render.this, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
                GLES20.glClearColor(0f, 0f, 0f, 1f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                renderer.onDrawFrame(Render.this);
            }
        });
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    /** Draws the mesh's triangles with the shader's program, uniforms and textures. */
    public void draw(Mesh mesh, Shader shader) {
        shader.use();
        mesh.draw(shader.getProgramId());
    }

    AssetManager getAssets() {
        return assetManager;
    }
}
