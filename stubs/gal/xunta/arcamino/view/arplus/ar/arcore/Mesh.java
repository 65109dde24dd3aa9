// Stand-in for the AR sample renderer's Mesh (a 3D model read from an asset file).
package gal.xunta.arcamino.view.arplus.ar.arcore;

import android.opengl.GLES20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Triangles with a position and a texture coordinate per corner, held in a GL vertex buffer. */
public class Mesh {

    private static final int FLOATS_PER_VERTEX = 5;

    private final int vertexCount;
    private final int bufferId;

    private Mesh(float[] vertices) {
        vertexCount = vertices.length / FLOATS_PER_VERTEX;
        FloatBuffer data = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        data.put(vertices).position(0);
        int[] ids = new int[1];
        GLES20.glGenBuffers(1, ids, 0);
        bufferId = ids[0];
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertices.length * 4, data, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /**
     * Reads a Wavefront OBJ asset: its vertices (v), texture coordinates (vt) and faces (f, split
     * into triangles). A missing or malformed file throws IOException.
     */
    public static Mesh createFromAsset(Render render, String assetFileName) throws IOException {
        List<float[]> positions = new ArrayList<>();
        List<float[]> texCoords = new ArrayList<>();
        List<Float> vertices = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(render.getAssets().open(assetFileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts[0].equals("v")) {
                    positions.add(new float[]{Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])});
                } else if (parts[0].equals("vt")) {
                    texCoords.add(new float[]{Float.parseFloat(parts[1]), Float.parseFloat(parts[2])});
                } else if (parts[0].equals("f")) {
                    for (int i = 2; i + 1 < parts.length; i++) {
                        for (String corner : new String[]{parts[1], parts[i], parts[i + 1]}) {
                            String[] indices = corner.split("/");
                            float[] position = positions.get(index(indices[0], positions.size()));
                            float[] texCoord = indices.length > 1 && !indices[1].isEmpty()
                                    ? texCoords.get(index(indices[1], texCoords.size())) : new float[2];
                            vertices.add(position[0]);
                            vertices.add(position[1]);
                            vertices.add(position[2]);
                            vertices.add(texCoord[0]);
                            // OBJ counts v up from the image's bottom; the GL texture's rows start at its top.
                            vertices.add(1 - texCoord[1]);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new IOException("Malformed OBJ asset " + assetFileName, e);
        }
        float[] data = new float[vertices.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = vertices.get(i);
        }
        return new Mesh(data);
    }

    /** An OBJ index: 1-based, or negative counting back from the last element read. */
    private static int index(String value, int count) {
        int index = Integer.parseInt(value);
        return index < 0 ? count + index : index - 1;
    }

    /** Feeds the corners to the program's a_Position and a_TexCoord attributes and draws them. */
    void draw(int programId) {
        int position = GLES20.glGetAttribLocation(programId, "a_Position");
        int texCoord = GLES20.glGetAttribLocation(programId, "a_TexCoord");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, FLOATS_PER_VERTEX * 4, 0);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, FLOATS_PER_VERTEX * 4, 3 * 4);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }
}
