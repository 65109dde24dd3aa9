// Stand-in for the AR sample renderer's Texture (a GL texture, from an asset file or for the camera image);
// it uploads no image.
package gal.xunta.arcamino.view.arplus.ar.arcore;

import android.opengl.GLES20;

import java.io.IOException;

/** A GL texture name. */
public class Texture {

    private final int textureId;

    Texture() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
    }

    /** A missing asset throws IOException. */
    public static Texture createFromAsset(Render render, String assetFileName) throws IOException {
        render.openAsset(assetFileName);
        return new Texture();
    }

    public int getTextureId() {
        return textureId;
    }
}
