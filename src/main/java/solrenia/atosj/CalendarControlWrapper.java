/*
 * Wraps a calendar control so the test framework can drive it and record what the user does with
 * it. setProperty and getProperty read and write three properties: "activ", "open" and "date". Any
 * other property name is passed on to the SWT base wrapper. Each access to the control itself runs
 * through SWTThreadSafeAction. The inner command creator listens to the control and publishes
 * PROPERTY commands in the same name/value form, using the same date format, so recorded steps can
 * be replayed through setProperty.
 */
package solrenia.atosj;

import atosj.component.ComponentId;
import atosj.component.ICommandCreator;
import atosj.component.swt.SWTButton;
import atosj.component.swt.SWTControl;
import atosj.component.swt.SWTControl.ControlCommandCreator;
import atosj.component.swt.SWTThreadSafeAction;
import atosj.exception.ComponentException;
import atosj.model.recorder.IHTSCommandReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import solrenia.gui.util.CalendarControl;
import solrenia.gui.util.CalendarControl.SWTCalendarEvent;
import solrenia.gui.util.CalendarControl.SWTCalendarListener;
import solrenia.gui.util.CalendarControl.SWTCalendarPopupListener;

public class CalendarControlWrapper extends SWTControl
{
	/**
	 * One static format is shared by setProperty, getProperty and the recorded commands, so dates
	 * read or recorded can be fed back in unchanged.
	 */
	private static SimpleDateFormat formatter = new SimpleDateFormat("dd. MM. yyyy");

	
	
	public CalendarControlWrapper(CalendarControl component, ComponentId id)
	{
		super(component, id);
	}
	
	
	private CalendarControl getCalendarControl()
	{
		return (CalendarControl) getComponent();
	}


	/**
	 * Property names are matched case-insensitively; names other than activ, open and date are
	 * delegated to the superclass.
	 */
	public void setProperty(String property, String value) throws ComponentException
	{
		if (property.equalsIgnoreCase("activ"))
		{
			// The activation state may only be changed while the popup is closed.
			if (getCalendarControl().isPopupOpen())
			{
				throw new ComponentException("Das angegebene CalenderPopup ist bereits geöffnet, daher kann das Property \"activ\" nicht gesetzt werden.");
			}
			
			final boolean boolVal;
			
			// Only "true" or "false" are accepted, in any case; any other value throws before
			// anything is scheduled on the UI.
			if (value.equalsIgnoreCase("true"))
			{
				boolVal = true;
			}
			else if (value.equalsIgnoreCase("false"))
			{
				boolVal = false;
			}
			else
			{
				throw new ComponentException("Der angegebene Wert muss true oder false sein.");
			}
			
			new SWTThreadSafeAction()
			{
				protected Object performAction() throws Throwable
				{
					getCalendarControl().setActivated(boolVal);
					return null;
				}
			}.go();
		}
		else if (property.equalsIgnoreCase("open"))
		{
			if (value.equalsIgnoreCase("true"))
			{
				if (getCalendarControl().isPopupOpen())
				{
					throw new ComponentException("Das angegebene CalenderPopup ist bereits geöffnet.");
				}
				
				// Opening is done by selecting the control's open-popup button through an
				// SWTButton wrapper, built with an id named "openButton" in this component's
				// window.
				SWTButton button = new SWTButton(getCalendarControl().getOpenPopupButton(), new ComponentId("openButton", "BUTTON", getComponentId().getWindowName()));
				button.select();
			}
			else if (value.equalsIgnoreCase("false"))
			{
				// Closing is refused unless the popup is open, mirroring the check for opening.
				if (!getCalendarControl().isPopupOpen())
				{
					throw new ComponentException("Das angegebene CalenderPopup ist nicht geöffnet.");
				}
				
				new SWTThreadSafeAction()
				{
					protected Object performAction() throws Throwable
					{
						getCalendarControl().closePopup();
						return null;
					}
				}.go();
			}
			else
			{
				throw new ComponentException("Der angegebene Wert muss true oder false sein.");
			}
		}
		else if (property.equalsIgnoreCase("date"))
		{
			try
			{
				// The value is parsed before any UI work is queued, so a ParseException surfaces
				// as a ComponentException and the date is left unchanged.
				final Date date = formatter.parse(value);
				
				new SWTThreadSafeAction()
				{
					protected Object performAction() throws Throwable
					{
						getCalendarControl().setDate(date);
						return null;
					}
				}.go();
			}
			catch (ParseException e)
			{
				throw new ComponentException("Das angegebene Datum muss das Format \"dd. MM. yyyy\" haben.");
			}
		}
		else
		{
			super.setProperty(property, value);
		}
	}
	
	
	public String getProperty(String property) throws ComponentException
	{
		// CHECKSTATE and activ are both answered by whether the control currently holds a date,
		// not by a separate flag.
		if (property.equalsIgnoreCase("CHECKSTATE") || property.equalsIgnoreCase("activ"))
		{
			// Checked means a date is set
			SWTThreadSafeAction action = new SWTThreadSafeAction()
			{
				protected Object performAction() throws Throwable
				{
					return getCalendarControl().getDate();
				}
			};
			
			if (action.go() != null)
			{
				return "TRUE";
			}
			else
			{
                return "FALSE";
			}
		}
		else if (property.equalsIgnoreCase("OPENSTATE") || property.equalsIgnoreCase("open"))
		{
			SWTThreadSafeAction action = new SWTThreadSafeAction()
			{
				protected Object performAction() throws Throwable
				{
					// The result is boxed because performAction returns Object; it is unboxed
					// again after go().
					return new Boolean(getCalendarControl().isPopupOpen());
				}
			};
			
			if (((Boolean) action.go()).booleanValue())
			{
				return "TRUE";
			}
			else
			{
                return "FALSE";
			}
		}
		else if (property.equalsIgnoreCase("DATE"))
		{
			SWTThreadSafeAction action = new SWTThreadSafeAction()
			{
				protected Object performAction() throws Throwable
				{
					return getCalendarControl().getDate();
				}
			};
			
			// A missing date is reported as an empty string rather than null.
			Date date = (Date) action.go();
			
			if (date != null)
			{
				return formatter.format(date);
			}
			else
			{
				return "";
			}
		}
		else
		{
			return super.getProperty(property);
		}
	}


	/**
	 * Records user interaction as PROPERTY commands; the constructor registers the creator as both
	 * a date listener and a popup listener on the wrapped control.
	 */
	protected class CalendarControlCommandCreator extends ControlCommandCreator implements SWTCalendarListener, SWTCalendarPopupListener
	{
		/**
		 * Konstruktor der Klasse CalendarControlCommandCreator
		 * @param comp
		 * @param receiver
		 */
		public CalendarControlCommandCreator(CalendarControlWrapper comp, IHTSCommandReceiver receiver)
		{
			super(CalendarControlWrapper.this, comp, receiver);
			
			comp.getCalendarControl().addSWTCalendarlistener(this);
			comp.getCalendarControl().addSWTCalendarPopuplistener(this);
		}


		/**
		 * @see atosj.component.swt.SWTControl.ControlCommandCreator#getTestCommands()
		 */
		public Vector getTestCommands()
		{
			Vector commands = super.getTestCommands();
			
			// The current date, open and activ values are added to the base test commands as one
			// PROPERTY command of quoted name/value pairs; if any read throws, that command is
			// left out and only the base commands are returned.
			try
			{
				Vector values = new Vector();
				String val;
								
				val = ((CalendarControlWrapper) getMComponent()).getProperty("date");
				values.add("\"date\"");
				values.add("\"" + val + "\"");
				val = ((CalendarControlWrapper) getMComponent()).getProperty("open");
				values.add("\"open\"");
				values.add("\"" + val + "\"");
				val = ((CalendarControlWrapper) getMComponent()).getProperty("activ");
				values.add("\"activ\"");
				values.add("\"" + val + "\"");
								
				commands.add(createTestCommand("PROPERTY", values, null));
			}
			catch (ComponentException e)
			{
			}
			
			return commands;
		}
		
		
		/**
		 * A set date is recorded as a date pair in the shared format; a cleared date is recorded
		 * as activ set to false.
		 */
		public void dateChanged(SWTCalendarEvent event)
		{
			Vector vec = new Vector();
			
			Date date = getCalendarControl().getDate();
			
			if (date != null)
			{
				String valueString = formatter.format(date);
				
				vec.add("\"date\"");
				vec.add("\"" + valueString + "\"");
			}
			else
			{
				vec.add("\"activ\"");
				vec.add("\"false\"");
			}
			
			publishActionCommand("PROPERTY", vec, null);
		}
		
		
		/**
		 * Each popup transition is published as an open property with the matching boolean, so
		 * replay goes through setProperty's open handling.
		 */
		public void popupOpened(SWTCalendarEvent event)
		{
			Vector vec = new Vector();
						
			vec.add("\"open\"");
			vec.add("\"true\"");
			
			publishActionCommand("PROPERTY", vec, null);
		}
		
		
		public void popupClosed(SWTCalendarEvent event)
		{
			Vector vec = new Vector();
			
			vec.add("\"open\"");
			vec.add("\"false\"");
			
			publishActionCommand("PROPERTY", vec, null);
		}
	}


	/**
	 * Erzeugt den CommandCreator und gibt ihn zurück.
	 * 
	 * @param commandReceiver Attribut von {@link CalendarControlCommandCreator}
	 */
	public ICommandCreator initCommandCreator(IHTSCommandReceiver commandReceiver)
	{
		// Each call builds a new creator, which registers itself again as a listener on the
		// control.
		return new CalendarControlCommandCreator(this, commandReceiver);
	}
}
