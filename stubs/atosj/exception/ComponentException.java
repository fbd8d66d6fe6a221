// Stand-in for ATOSj, the host test tool.
package atosj.exception;

public class ComponentException extends Exception
{
	public ComponentException(String message)
	{
		super(message);
	}
}
