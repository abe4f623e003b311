/*
 * Checks that the Exit command ends the running MainMidlet by watching the emulator's current
 * MIDlet change to a different object.
 */
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitEndsTheProgram() throws Exception {
		Emulator.start();
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		assertSame(MainMidlet.class, midlet.getClass());
		Emulator.command("Exit");
		// Polls up to 100 times at 20 ms, about two seconds, because the MIDlet is not gone as
		// soon as the command returns.
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
			Thread.sleep(20);
		}
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
