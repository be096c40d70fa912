/*
 * A CheckedTextView that draws with a bundled asset font and switches text color and size between
 * a checked and an unchecked pair read from four custom attributes. setChecked applies the pair
 * for the new state, and setTypeface falls back to the default font when the loaded one measures
 * implausibly small.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import in.sunny.tongchengfx.R;

public class CheckedTextView extends android.widget.CheckedTextView {
	
	/**
	 * This order fixes the TypedArray indices read below: checked color 0, default color 1,
	 * checked size 2, default size 3.
	 */
	private int[] styleAttrs={R.attr.colorChecked,R.attr.colorDefault,R.attr.textSizeChecked,R.attr.textSizeDefault};
	
	private int colorChecked; 
	private int colorDefault;
	private int textSizeChecked;
	private int textSizeDefault;
	
	public CheckedTextView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	public CheckedTextView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public CheckedTextView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}
	
	private void initAttributes(Context context, AttributeSet attrs){
		setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/custom.ttf"));
		
		TypedArray ta=context.obtainStyledAttributes(attrs, styleAttrs);
		colorChecked=ta.getColor(styleAttrs.length-4, 0);
		colorDefault=ta.getColor(styleAttrs.length-3, 0);
		textSizeChecked=ta.getDimensionPixelSize(styleAttrs.length-2, 0);
		textSizeDefault=ta.getDimensionPixelSize(styleAttrs.length-1, 0);
		
		ta.recycle();
		
		// Reapplies the current state once the fields are filled; a setChecked call from the
		// superclass constructor runs while they are still zero and so changes nothing.
		setChecked(isChecked());
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		
		// Zero means unset: a zero color or a non-positive size leaves the current color or size
		// alone.
		if (checked) {
			if(colorChecked!=0)
				setTextColor(colorChecked);
			if(textSizeChecked>0)
				setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeChecked);
		} else {
			if(colorDefault!=0)
				setTextColor(colorDefault);
			if(textSizeDefault>0)
				setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeDefault);
		}
	}

	public void setTextAppearance (Context context, int resid) {
		super.setTextAppearance(context, resid);
		
		Typeface typeface=Typeface.createFromAsset(context.getAssets(), "fonts/custom.ttf");
		// Applying a text appearance can replace the typeface, so the asset font is put back when
		// it differs.
		if (typeface != null && !typeface.equals(getTypeface())) {
			setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/custom.ttf"));
		}
	}
	
	@Override
	public void setTypeface(Typeface tf) {
		// A null typeface is ignored and the current one kept.
		if (tf != null) {
			super.setTypeface(tf);
			Paint.FontMetrics fm = getPaint().getFontMetrics();
			int fontHeight = (int) Math.ceil(fm.descent - fm.ascent);
			if (fontHeight < 5) { //the font is likely not loaded correctly
				super.setTypeface(null);	//use default font
			}
		}
	}
}
