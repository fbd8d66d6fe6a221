// Stand-in for ATOSj, the host test tool.
package atosj.component;

public class ComponentId
{
	private String name;
	private String windowName;

	public ComponentId(String name, String type, String windowName)
	{
		this.name = name;
		this.windowName = windowName;
	}

	public String getWindowName()
	{
		return windowName;
	}

	public String toString()
	{
		return windowName + "." + name;
	}
}
