package com.zalraro.slot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * A drawable uploaded as a GL texture. The texture name is 0 while it is not loaded.
 */
public class GlTexture 
{
	final int drawableId;
	int textureName;
	
	public GlTexture(int drawableId)
	{
		this.drawableId = drawableId;
	}
	
	public void loadGLTexture(GL10 gl, Context context)
	{
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
		upload(gl, bitmap);
		bitmap.recycle();
	}
	
	/**
	 * Uploads the bitmap into this texture, taking a texture name first if it has none.
	 */
	void upload(GL10 gl, Bitmap bitmap)
	{
		if(textureName == 0)
		{
			int[] names = new int[1];
			gl.glGenTextures(1, names, 0);
			textureName = names[0];
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureName);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
	}
	
	void release(GL10 gl)
	{
		if(textureName != 0)
		{
			gl.glDeleteTextures(1, new int[] { textureName }, 0);
			textureName = 0;
		}
	}
}
