/*
 * A button that draws its text in a font loaded from the app assets. The font is applied on
 * creation and again whenever a text appearance is set. If the loaded font measures implausibly
 * small, the button falls back to the default typeface.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class Button extends android.widget.Button {

	public Button(Context context) {
		super(context);
		initTypeface(context);
	}

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTypeface(context);
	}

	public Button(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initTypeface(context);
	}

	/**
	 * Every constructor calls this after super, so each creation path ends up with the asset font
	 * or the default fallback.
	 */
	private void initTypeface(Context context) {
		Typeface typeface=Typeface.createFromAsset(context.getAssets(), "fonts/custom.ttf");
		setTypeface(typeface);
	}
	
	public void setTextAppearance (Context context, int resid) {
		super.setTextAppearance(context, resid);
		
		// The superclass call above can replace the typeface, so the asset font is loaded again
		// and set only when it differs from the current one.
		Typeface typeface=Typeface.createFromAsset(context.getAssets(), "fonts/custom.ttf");
		if (typeface != null && !typeface.equals(getTypeface())) {
			setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/custom.ttf"));
		}
	}
	
	@Override
	public void setTypeface(Typeface tf) {
		// A null typeface is ignored, so the current typeface stays.
		if (tf != null) {
			super.setTypeface(tf);
			Paint.FontMetrics fm = getPaint().getFontMetrics();
			// For example, ascent -12.3 and descent 3.1 give ceil(15.4) = 16, which is kept;
			// anything under 5 falls back.
			int fontHeight = (int) Math.ceil(fm.descent - fm.ascent);
			if (fontHeight < 5) { //the font is likely not loaded correctly
				super.setTypeface(Typeface.DEFAULT);	//use default font
			}
		}
	}
}
