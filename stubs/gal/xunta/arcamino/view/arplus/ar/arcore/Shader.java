// Stand-in for the AR sample renderer's Shader (a GL program read from asset files); it builds no program.
package gal.xunta.arcamino.view.arplus.ar.arcore;

import java.io.IOException;

public class Shader {

    private Shader() {
    }

    /** A missing asset throws IOException. */
    public static Shader createFromAssets(Render render, String vertexShaderFileName,
                                          String fragmentShaderFileName) throws IOException {
        render.openAsset(vertexShaderFileName);
        render.openAsset(fragmentShaderFileName);
        return new Shader();
    }

    public Shader setTexture(String name, Texture texture) {
        return this;
    }

    public Shader setMat4(String name, float[] values) {
        return this;
    }
}
