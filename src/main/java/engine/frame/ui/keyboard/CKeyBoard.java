/*
 * A KeyboardView with a black background that registers itself as its own key action listener, so
 * key presses, text and swipes all come to its own callbacks. setKeys stores the given characters
 * and asks for a new layout. onMeasure records the latest measure specs in widSpec and heiSpec,
 * then does the normal measurement.
 */
package engine.frame.ui.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

public class CKeyBoard extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
	
	public int widSpec = 0;
	public int heiSpec = 0;
    
    LatinKeyboard kbAZERTY;
    LatinKeyboard kbQWERTZ;
    LatinKeyboard kbQWERTY;
	
	CharSequence lastKeys = "";
	
	public CKeyBoard(Context context) {
		this(context, null);
	}
	
    public CKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Because the view listens to itself, every keyboard event reaches the callbacks below and
        // no outside listener.
        setOnKeyboardActionListener(this);
    }
    
    public void setKeys(CharSequence keys, boolean landscape) {
        lastKeys = keys;
        requestLayout();
    }
    
    @Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// The specs are saved before the call to super, so widSpec and heiSpec always hold the
    	// values from the latest measure pass.
    	widSpec = widthMeasureSpec;
    	heiSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    public void setMyKeyBoard() {
    }
	@Override
	public void swipeUp() {
		
	}

	@Override
	public void swipeDown() {
		
	}

	@Override
	public void swipeLeft() {
		
	}

	@Override
	public void swipeRight() {
	
	}

	@Override
	public void onPress(int primaryCode) {
		
	}

	@Override
	public void onRelease(int primaryCode) {
		
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		
	}

	@Override
	public void onText(CharSequence text) {

	}
}
