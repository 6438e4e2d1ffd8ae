/*
 * Stand-in for the device's GL renderer, which is not rebuilt here: a GL10 that a run or test
 * hands the engine's renderer so that frames can be drawn without a device. It hands out and
 * takes back texture names and counts the quads drawn; every other call is accepted and draws
 * nothing.
 */
package gl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public final class GlStandIn implements InvocationHandler
{
	/** The texture names handed out and not deleted. */
	public final Set<Integer> textures = new HashSet<>();
	public int quadsDrawn;
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	private int nextName = 1;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
	{
		switch (method.getName())
		{
		case "glGenTextures":
			for (int i = 0; i < (Integer) args[0]; i++)
			{
				((int[]) args[1])[(Integer) args[2] + i] = nextName;
				textures.add(nextName++);
			}
			break;
		case "glDeleteTextures":
			for (int i = 0; i < (Integer) args[0]; i++) textures.remove(((int[]) args[1])[(Integer) args[2] + i]);
			break;
		case "glDrawArrays":
			quadsDrawn++;
			break;
		}
		return null;
	}
}
