// Stand-in for ATOSj, the host test tool.
package atosj.component;

import java.util.Vector;

public interface ICommandCreator
{
	Vector getTestCommands();
}
