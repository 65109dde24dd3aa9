// Stand-in for the AR sample renderer's Mesh (a 3D model read from an asset file); it holds no vertices.
package gal.xunta.arcamino.view.arplus.ar.arcore;

import java.io.IOException;

public class Mesh {

    private Mesh() {
    }

    /** A missing asset throws IOException. */
    public static Mesh createFromAsset(Render render, String assetFileName) throws IOException {
        render.openAsset(assetFileName);
        return new Mesh();
    }
}
