package solrenia.atosj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Test;

import atosj.component.ComponentId;
import atosj.exception.ComponentException;
import solrenia.gui.util.CalendarControl;

public class CalendarControlWrapperTest
{
	private Shell shell = new Shell(Display.getDefault());
	private CalendarControlWrapper wrapper = new CalendarControlWrapper(new CalendarControl(shell, SWT.NONE), new ComponentId("calendar", "CALENDAR", "window"));


	@After
	public void dispose()
	{
		shell.dispose();
	}


	private void assertRefused(String property, String value)
	{
		try
		{
			wrapper.setProperty(property, value);
			fail(property + " " + value);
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
		assertEquals("TRUE", wrapper.getProperty("CHECKSTATE"));
		assertRefused("date", "2026-12-24");
		assertRefused("farbe", "rot");
	}


	@Test
	public void activ() throws Exception
	{
		wrapper.setProperty("activ", "true");
		assertEquals(new SimpleDateFormat("dd. MM. yyyy").format(new Date()), wrapper.getProperty("DATE"));
		wrapper.setProperty("activ", "false");
		assertEquals("", wrapper.getProperty("DATE"));
		assertEquals("FALSE", wrapper.getProperty("CHECKSTATE"));
		assertRefused("activ", "maybe");
		wrapper.setProperty("open", "true");
		assertRefused("activ", "true");
	}


	@Test
	public void open() throws Exception
	{
		wrapper.setProperty("open", "true");
		assertEquals("TRUE", wrapper.getProperty("OPENSTATE"));
		assertRefused("open", "true");
		wrapper.setProperty("open", "false");
		assertEquals("FALSE", wrapper.getProperty("OPENSTATE"));
		assertRefused("open", "false");
		assertRefused("open", "maybe");
	}
}
