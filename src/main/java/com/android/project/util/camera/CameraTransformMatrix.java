/*
 * Draws the camera's external OES texture over the current viewport with one shader pair. The
 * vertex shader passes positions through and multiplies the texture coordinates by the
 * SurfaceTexture transform matrix; the fragment shader samples the external texture. The
 * constructor compiles the program and looks up its handles, so it must run on a thread with a
 * current GL context. Each setTransformMatrix call then draws one frame using the quad data in
 * PointsMatrix.
 */
package com.android.project.util.camera;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * 把相机的外部纹理按 SurfaceTexture 的变换矩阵画满当前画面。
 */
public class CameraTransformMatrix {

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "uniform mat4 uTexMatrix;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = aPosition;\n" +
            "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
            "}\n";

    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    /**
     * The texture name passed in by the caller; this class neither creates nor deletes it.
     */
    private final int textureId;
    private final int program;
    private final int positionHandle;
    private final int textureCoordHandle;
    private final int texMatrixHandle;
    private final PointsMatrix points = new PointsMatrix();

    public CameraTransformMatrix(int textureId) {
        this.textureId = textureId;
        program = GlTextureUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        texMatrixHandle = GLES20.glGetUniformLocation(program, "uTexMatrix");
    }

    /**
     * 设置纹理变换矩阵并画出当前帧。
     */
    public void setTransformMatrix(float[] matrix) {
        // The program, texture unit 0 and the binding are set again on every call because other
        // drawing may change GL state between frames.
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, matrix, 0);

        GLES20.glEnableVertexAttribArray(positionHandle);
        // Two floats per vertex give the 8-byte stride, so PointsMatrix buffers must hold
        // two-component positions and texture coordinates.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, points.vertexBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 8, points.textureBuffer);

        // The vertices are drawn as a triangle strip, so the vertex order in PointsMatrix must
        // suit a strip.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, points.vertexCount);

        // Both attributes are disabled afterwards so they are not left enabled for other programs.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
    }
}
