// Stand-in for ATOSj, the host test tool.
package atosj.component.swt;

import java.util.Vector;

import org.eclipse.swt.widgets.Control;

import atosj.component.ComponentId;
import atosj.component.ICommandCreator;
import atosj.exception.ComponentException;
import atosj.model.recorder.IHTSCommandReceiver;

public class SWTControl
{
	private Control component;
	private ComponentId id;

	public SWTControl(Control component, ComponentId id)
	{
		this.component = component;
		this.id = id;
	}

	public Control getComponent()
	{
		return component;
	}

	public ComponentId getComponentId()
	{
		return id;
	}

	public void setProperty(String property, String value) throws ComponentException
	{
		throw new ComponentException("Unbekanntes Property \"" + property + "\".");
	}

	public String getProperty(String property) throws ComponentException
	{
		throw new ComponentException("Unbekanntes Property \"" + property + "\".");
	}

	public static class ControlCommandCreator implements ICommandCreator
	{
		private SWTControl component;
		private IHTSCommandReceiver receiver;

		public ControlCommandCreator(SWTControl control, SWTControl component, IHTSCommandReceiver receiver)
		{
			this.component = component;
			this.receiver = receiver;
		}

		public SWTControl getMComponent()
		{
			return component;
		}

		public Vector getTestCommands()
		{
			return new Vector();
		}

		protected String createTestCommand(String command, Vector values, String comment)
		{
			String text = command + " " + component.getComponentId();
			for (Object value : values)
			{
				text += " " + value;
			}
			return text;
		}

		protected void publishActionCommand(String command, Vector values, String comment)
		{
			receiver.receiveCommand(createTestCommand(command, values, comment));
		}
	}
}
