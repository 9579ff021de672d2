/*
 * A keyboard key type that extends Keyboard.Key with an added enabled flag.
 */
package engine.frame.ui.keyboard;

import android.inputmethodservice.Keyboard;

public class CKey extends Keyboard.Key {
	CKey(Keyboard.Row row) {
		super(row);
	}
	
	boolean enabled;
	
}
