package dev.android.player.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field.
 */
public class EditText extends AppCompatEditText {

    /** Marks the app's callbacks that listen to one of these fields. */
    public interface Listener {
        /** The back key was released while this field had focus (before the IME closes). */
        void onBackKey(EditText view);
    }

    private Listener backKeyListener;

    public void setBackKeyListener(Listener listener) {
        backKeyListener = listener;
    }

    public Listener getBackKeyListener() {
        return backKeyListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP
                && backKeyListener != null) {
            backKeyListener.onBackKey(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
