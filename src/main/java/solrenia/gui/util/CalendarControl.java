/*
 * A date picker widget made of a check box, a label that shows the chosen date, and a "..." button
 * that opens a modal calendar popup just below the control. The date field holds the state, and
 * setDate keeps the check box and label in step with it: null means no date, an unticked box and
 * an empty label. Ticking the box or picking a day in the popup goes through setActivated or
 * setDate and then notifies every date listener. Popup listeners hear when the popup opens and
 * when it is disposed.
 */
package solrenia.gui.util;

import java.text.SimpleDateFormat;
import java.util.*;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.*;
import org.eclipse.swt.widgets.*;

public class CalendarControl extends Composite
{
	/**
	 * One formatter is shared by all instances and prints day, month and year with dots and
	 * spaces, so 24 December 2026 becomes "24. 12. 2026".
	 */
	private static SimpleDateFormat formatter = new SimpleDateFormat("dd. MM. yyyy");

	private Vector<SWTCalendarListener> calendarListeners = new Vector<>();
	private Vector<SWTCalendarPopupListener> popupListeners = new Vector<>();
	private Button check;
	private Label label;
	private Button openButton;
	private Shell popup;
	private Date date;

	public CalendarControl(Composite parent, int style)
	{
		super(parent, style);
		setLayout(new GridLayout(3, false));
		check = new Button(this, SWT.CHECK);
		label = new Label(this, SWT.NONE);
		// The label is measured with a full-length sample text and given that width, so the column
		// keeps room for a whole date while the label is still empty.
		label.setText("00. 00. 0000");
		label.setLayoutData(new GridData(label.computeSize(SWT.DEFAULT, SWT.DEFAULT).x, SWT.DEFAULT));
		label.setText("");
		openButton = new Button(this, SWT.PUSH);
		openButton.setText("...");
		check.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				// Ticking keeps an existing date or sets the current time, and unticking clears
				// the date; date listeners are notified in either case.
				setActivated(check.getSelection());
				fireDateChanged();
			}
		});
		openButton.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				openPopup();
			}
		});
	}

	private void openPopup()
	{
		// A primary modal shell blocks input to the parent while it is open, and the popup field
		// being non-null is what isPopupOpen reports.
		popup = new Shell(getShell(), SWT.NO_TRIM | SWT.PRIMARY_MODAL);
		popup.setLayout(new FillLayout());
		final DateTime calendar = new DateTime(popup, SWT.CALENDAR);
		Calendar day = Calendar.getInstance();
		if (date != null)
		{
			day.setTime(date);
		}
		// Both Calendar and DateTime count months from zero, so the month passes through
		// unchanged: December is 11.
		calendar.setDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		calendar.addListener(SWT.Selection, new Listener()
		{
			public void handleEvent(Event event)
			{
				// Each selection stores the chosen day at midnight and notifies listeners, but the
				// popup stays open; only a default selection closes it.
				setDate(new GregorianCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay()).getTime());
				fireDateChanged();
			}
		});
		calendar.addListener(SWT.DefaultSelection, new Listener()
		{
			public void handleEvent(Event event)
			{
				closePopup();
			}
		});
		// The dispose handler runs however the popup is closed, so popup is cleared and
		// popupClosed is sent even when the parent shell disposes it.
		popup.addListener(SWT.Dispose, new Listener()
		{
			public void handleEvent(Event event)
			{
				popup = null;
				for (SWTCalendarPopupListener listener : popupListeners)
				{
					listener.popupClosed(new SWTCalendarEvent(CalendarControl.this));
				}
			}
		});
		popup.pack();
		// Places the popup's top-left corner at the control's bottom-left corner, in display
		// coordinates.
		popup.setLocation(toDisplay(0, getSize().y));
		popup.open();
		for (SWTCalendarPopupListener listener : popupListeners)
		{
			listener.popupOpened(new SWTCalendarEvent(this));
		}
	}

	private void fireDateChanged()
	{
		for (SWTCalendarListener listener : calendarListeners)
		{
			listener.dateChanged(new SWTCalendarEvent(this));
		}
	}

	public Date getDate()
	{
		return date;
	}

	/**
	 * setDate notifies no listeners itself; callers that need events call fireDateChanged
	 * afterwards.
	 */
	public void setDate(Date date)
	{
		this.date = date;
		check.setSelection(date != null);
		label.setText(date != null ? formatter.format(date) : "");
	}

	public void setActivated(boolean activated)
	{
		// true with a date already set changes nothing; true with no date sets the current time;
		// false always clears the date.
		if (!activated || date == null)
		{
			setDate(activated ? new Date() : null);
		}
	}

	public Button getOpenPopupButton()
	{
		return openButton;
	}

	public boolean isPopupOpen()
	{
		return popup != null;
	}

	/**
	 * Only valid while the popup is open; otherwise popup is null.
	 */
	public void closePopup()
	{
		popup.dispose();
	}

	/**
	 * Listeners are kept in insertion order, and one added twice is notified twice.
	 */
	public void addSWTCalendarlistener(SWTCalendarListener listener)
	{
		calendarListeners.add(listener);
	}

	public void addSWTCalendarPopuplistener(SWTCalendarPopupListener listener)
	{
		popupListeners.add(listener);
	}

	public static class SWTCalendarEvent extends EventObject
	{
		public SWTCalendarEvent(CalendarControl source)
		{
			super(source);
		}
	}

	public interface SWTCalendarListener
	{
		void dateChanged(SWTCalendarEvent event);
	}

	public interface SWTCalendarPopupListener
	{
		void popupOpened(SWTCalendarEvent event);

		void popupClosed(SWTCalendarEvent event);
	}
}
