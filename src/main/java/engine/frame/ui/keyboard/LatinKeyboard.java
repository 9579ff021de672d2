package engine.frame.ui.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * A keyboard layout for CKeyBoard, read from an xml resource.
 */
public class LatinKeyboard extends Keyboard {

	public LatinKeyboard(Context context, int xmlLayoutResId) {
		// The resource must be a keyboard layout xml, which Keyboard parses itself.
		super(context, xmlLayoutResId);
	}
}
