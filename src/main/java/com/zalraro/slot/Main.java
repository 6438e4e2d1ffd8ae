package com.zalraro.slot;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The activity that hosts a slot game: a GLSurfaceView that it renders, and presses handed to
 * the game off the UI and GL threads, since the game sleeps on its caller's thread.
 */
public abstract class Main extends Activity implements GLSurfaceView.Renderer 
{
	protected Slot slotGame;
	protected DataAdapter dataAdapter;
	private GLSurfaceView view;
	
	/**
	 * Sets slotGame.
	 */
	protected abstract void createSlotGame();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		dataAdapter = new DataAdapter(this);
		createSlotGame();
		slotGame.initSounds();
		
		view = new GLSurfaceView(this);
		view.setRenderer(this);
		setContentView(view);
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		slotGame.initGl(gl, this);
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		slotGame.onSurfaceChanged(gl, width, height);
	}
	
	@Override
	public void onDrawFrame(GL10 gl)
	{
		slotGame.drawFrame(gl);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if(event.getAction() != MotionEvent.ACTION_DOWN) return false;
		
		float x = event.getX();
		float y = event.getY();
		new Thread(() -> slotGame.handleTouchEvent(x, y), "touch").start();
		return true;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		view.onPause();
		slotGame.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		view.onResume();
		slotGame.onResume();
	}
}
