/*
 * Tests CalendarControlWrapper against a real CalendarControl inside a shell. It covers setting
 * and reading properties by name, refusing unknown names and bad values, and the commands recorded
 * when the control is used. JUnit builds the fields anew for each test, so every test starts with
 * a fresh shell, control, wrapper and list of recorded commands, and @After disposes the shell.
 * Properties are set under the lower-case names date, activ and open, and read under DATE,
 * CHECKSTATE and OPENSTATE.
 */
package solrenia.atosj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.junit.After;
import org.junit.Test;

import atosj.component.ComponentId;
import atosj.component.ICommandCreator;
import atosj.exception.ComponentException;
import atosj.model.recorder.IHTSCommandReceiver;
import solrenia.gui.util.CalendarControl;

public class CalendarControlWrapperTest
{
	private Shell shell = new Shell(Display.getDefault());
	private CalendarControl control = new CalendarControl(shell, SWT.NONE);
	private CalendarControlWrapper wrapper = new CalendarControlWrapper(control, new ComponentId("calendar", "CALENDAR", "window"));
	private Vector<String> recorded = new Vector<>();
	/**
	 * Every command the wrapper publishes arrives here and is appended to recorded in order.
	 */
	private ICommandCreator creator = wrapper.initCommandCreator(new IHTSCommandReceiver()
	{
		public void receiveCommand(String command)
		{
			recorded.add(command);
		}
	});

	@After
	public void dispose()
	{
		shell.dispose();
	}

	/**
	 * Passes only when setProperty throws ComponentException; a call that succeeds fails the test.
	 */
	private void assertRefused(String property, String value)
	{
		try
		{
			wrapper.setProperty(property, value);
			fail();
		}
		catch (ComponentException e)
		{
		}
	}

	@Test
	public void date() throws Exception
	{
		wrapper.setProperty("date", "24. 12. 2026");
		assertEquals("24. 12. 2026", wrapper.getProperty("DATE"));
		// Only the control's own "dd. MM. yyyy" text is accepted, so an ISO date is refused.
		assertRefused("date", "2026-12-24");
		// The test commands are a single PROPERTY line that holds the current date together with
		// the open and activ states.
		assertEquals("[PROPERTY window.calendar \"date\" \"24. 12. 2026\" \"open\" \"FALSE\" \"activ\" \"TRUE\"]", creator.getTestCommands().toString());
		assertRefused("farbe", "rot");
	}

	@Test
	public void activ() throws Exception
	{
		wrapper.setProperty("activ", "true");
		assertEquals("TRUE", wrapper.getProperty("CHECKSTATE"));
		wrapper.setProperty("activ", "false");
		assertEquals("", wrapper.getProperty("DATE"));
		assertEquals("FALSE", wrapper.getProperty("CHECKSTATE"));
		assertRefused("activ", "maybe");
		wrapper.setProperty("open", "true");
		// While the popup is open, activ is refused even with a valid value.
		assertRefused("activ", "true");
	}

	@Test
	public void open() throws Exception
	{
		wrapper.setProperty("open", "true");
		assertEquals("TRUE", wrapper.getProperty("OPENSTATE"));
		// A second open while already open is refused, and so is closing a popup that is already
		// closed.
		assertRefused("open", "true");
		wrapper.setProperty("open", "false");
		assertRefused("open", "false");
		assertRefused("open", "maybe");
	}

	@Test
	public void recording() throws Exception
	{
		wrapper.setProperty("open", "true");
		// The popup is the shell's first child shell, and its only child is the DateTime; month 11
		// is December, so the date becomes "24. 12. 2026".
		DateTime calendar = (DateTime) shell.getShells()[0].getChildren()[0];
		calendar.setDate(2026, 11, 24);
		calendar.notifyListeners(SWT.Selection, new Event());
		wrapper.setProperty("open", "false");
		// The check box is the control's first child because the constructor creates it first.
		Button check = (Button) control.getChildren()[0];
		check.setSelection(false);
		check.notifyListeners(SWT.Selection, new Event());
		// Opening and closing through setProperty are recorded as well, in the order they happen,
		// between the picked date and the unticking.
		assertEquals("[PROPERTY window.calendar \"open\" \"true\", PROPERTY window.calendar \"date\" \"24. 12. 2026\", PROPERTY window.calendar \"open\" \"false\", PROPERTY window.calendar \"activ\" \"false\"]", recorded.toString());
	}
}
