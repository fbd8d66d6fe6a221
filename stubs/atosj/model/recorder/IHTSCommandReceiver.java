// Stand-in for ATOSj, the host test tool.
package atosj.model.recorder;

public interface IHTSCommandReceiver
{
	void receiveCommand(String command);
}
