// Stand-in for ATOSj, the host test tool.
package atosj.component.swt;

import org.eclipse.swt.widgets.Display;

import atosj.exception.ComponentException;

public abstract class SWTThreadSafeAction implements Runnable
{
	private Object result;
	private Throwable error;

	protected abstract Object performAction() throws Throwable;

	public void run()
	{
		try
		{
			result = performAction();
		}
		catch (Throwable t)
		{
			error = t;
		}
	}

	public Object go() throws ComponentException
	{
		Display.getDefault().syncExec(this);
		if (error != null)
		{
			throw new ComponentException(error.toString());
		}
		return result;
	}
}
