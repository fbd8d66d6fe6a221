// Stand-in for ATOSj, the host test tool.
package atosj.component.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;

import atosj.component.ComponentId;
import atosj.exception.ComponentException;

public class SWTButton extends SWTControl
{
	public SWTButton(Button button, ComponentId id)
	{
		super(button, id);
	}

	public void select() throws ComponentException
	{
		new SWTThreadSafeAction()
		{
			protected Object performAction() throws Throwable
			{
				getComponent().notifyListeners(SWT.Selection, new Event());
				return null;
			}
		}.go();
	}
}
