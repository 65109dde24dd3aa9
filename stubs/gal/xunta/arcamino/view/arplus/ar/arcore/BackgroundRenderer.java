// Stand-in for the AR sample renderer's background renderer (draws the camera image behind the models);
// it draws nothing.
package gal.xunta.arcamino.view.arplus.ar.arcore;

/** Holds the texture that ARCore fills with the camera image. */
public class BackgroundRenderer {

    private final Texture cameraTexture = new Texture();

    public BackgroundRenderer(Render render) {
    }

    public Texture getCameraTexture() {
        return cameraTexture;
    }

    public void draw(Render render) {
    }
}
