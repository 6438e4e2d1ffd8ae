package com.zalraro.slot;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A texture drawn over the unit square.
 */
public class GlSprite 
{
	// Quads are drawn on the GL thread only, so one pair of buffers serves them all.
	private static final FloatBuffer vertices = floatBuffer();
	private static final FloatBuffer texCoords = floatBuffer();
	
	final GlTexture texture;
	
	public GlSprite(GlTexture texture)
	{
		this.texture = texture;
	}
	
	public void draw(GL10 gl)
	{
		drawQuad(gl, texture, 0, 0, 1, 1, 0, 1, 0, 1);
	}
	
	/**
	 * Draws the texture region left..right, top..bottom (texture units, top is 0) over the
	 * rectangle whose lower-left corner is x, y. A texture that is not loaded draws nothing.
	 */
	static void drawQuad(GL10 gl, GlTexture texture, float x, float y, float w, float h,
			float left, float right, float top, float bottom)
	{
		if(texture.textureName == 0) return;
		
		vertices.put(0, x).put(1, y).put(2, x + w).put(3, y).put(4, x).put(5, y + h).put(6, x + w).put(7, y + h);
		texCoords.put(0, left).put(1, bottom).put(2, right).put(3, bottom).put(4, left).put(5, top).put(6, right).put(7, top);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.textureName);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	private static FloatBuffer floatBuffer()
	{
		return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}
}
