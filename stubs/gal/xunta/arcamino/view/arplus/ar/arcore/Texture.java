// Stand-in for the AR sample renderer's Texture (an image read from an asset file).
package gal.xunta.arcamino.view.arplus.ar.arcore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

/** A 2D GL texture. */
public class Texture {

    private final int textureId;

    private Texture(Bitmap bitmap) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Reads an image asset (PNG, JPEG...); a missing or undecodable file throws IOException. */
    public static Texture createFromAsset(Render render, String assetFileName) throws IOException {
        Bitmap bitmap;
        try (InputStream input = render.getAssets().open(assetFileName)) {
            bitmap = BitmapFactory.decodeStream(input);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image asset " + assetFileName);
        }
        Texture texture = new Texture(bitmap);
        bitmap.recycle();
        return texture;
    }

    int getTextureId() {
        return textureId;
    }
}
