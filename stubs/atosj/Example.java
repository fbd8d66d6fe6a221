// Stand-in for ATOSj, the host test tool: joins the wrapper to a CalendarControl in a window.
package atosj;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import atosj.component.ComponentId;
import atosj.component.ICommandCreator;
import atosj.exception.ComponentException;
import atosj.model.recorder.IHTSCommandReceiver;
import solrenia.atosj.CalendarControlWrapper;
import solrenia.gui.util.CalendarControl;

public class Example
{
	public static void main(String[] args) throws ComponentException
	{
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		shell.setLayout(new FillLayout());
		CalendarControlWrapper wrapper = new CalendarControlWrapper(new CalendarControl(shell, SWT.NONE), new ComponentId("calendar", "CALENDAR", "window"));
		shell.pack();
		shell.open();
		ICommandCreator creator = wrapper.initCommandCreator(new IHTSCommandReceiver()
		{
			public void receiveCommand(String command)
			{
				System.out.println(command);
			}
		});
		for (int i = 0; i + 1 < args.length; i += 2)
		{
			try
			{
				wrapper.setProperty(args[i], args[i + 1]);
			}
			catch (ComponentException e)
			{
				System.out.println(e.getMessage());
			}
		}
		for (String property : new String[] {"DATE", "CHECKSTATE", "OPENSTATE"})
		{
			System.out.println(property + ": " + wrapper.getProperty(property));
		}
		System.out.println(creator.getTestCommands());
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
			{
				display.sleep();
			}
		}
	}
}
