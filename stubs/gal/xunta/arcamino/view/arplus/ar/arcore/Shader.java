// Stand-in for the AR sample renderer's Shader (a GL program read from asset files).
package gal.xunta.arcamino.view.arplus.ar.arcore;

import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A GLSL program with the textures and 4x4 matrices to give its uniforms when drawing. */
public class Shader {

    private final int programId;
    private final Map<String, Texture> textures = new LinkedHashMap<>();
    private final Map<String, float[]> matrices = new HashMap<>();

    private Shader(String vertexSource, String fragmentSource) {
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, compile(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(programId, compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(programId);
        int[] status = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == GLES20.GL_FALSE) {
            throw new IllegalStateException("Shader link failed: " + GLES20.glGetProgramInfoLog(programId));
        }
    }

    /** Reads and builds the vertex and fragment shader assets; a missing file throws IOException. */
    public static Shader createFromAssets(Render render, String vertexShaderFileName,
                                          String fragmentShaderFileName) throws IOException {
        return new Shader(read(render, vertexShaderFileName), read(render, fragmentShaderFileName));
    }

    private static String read(Render render, String assetFileName) throws IOException {
        try (InputStream input = render.getAssets().open(assetFileName)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int count; (count = input.read(buffer)) != -1; ) {
                output.write(buffer, 0, count);
            }
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static int compile(int type, String source) {
        int shaderId = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shaderId, source);
        GLES20.glCompileShader(shaderId);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == GLES20.GL_FALSE) {
            throw new IllegalStateException("Shader compile failed: " + GLES20.glGetShaderInfoLog(shaderId));
        }
        return shaderId;
    }

    public Shader setTexture(String name, Texture texture) {
        textures.put(name, texture);
        return this;
    }

    public Shader setMat4(String name, float[] values) {
        matrices.put(name, values.clone());
        return this;
    }

    void use() {
        GLES20.glUseProgram(programId);
        int unit = 0;
        for (Map.Entry<String, Texture> texture : textures.entrySet()) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getValue().getTextureId());
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, texture.getKey()), unit++);
        }
        for (Map.Entry<String, float[]> matrix : matrices.entrySet()) {
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(programId, matrix.getKey()), 1, false,
                    matrix.getValue(), 0);
        }
    }

    int getProgramId() {
        return programId;
    }
}
