/*
 * A TextView that turns emoji codes in plain text into inline images through EmojiParser, sizing
 * them either at a fixed 22 dp or at the text size.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.widget.emoInput.EmojiParser;

public class EmojiTextView extends TextView {  
	  
    public EmojiTextView(Context context) {  
        super(context);  
    }  
      
    public EmojiTextView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
      
    public EmojiTextView(Context context, AttributeSet attrs, int defFontStyle) {  
        super(context, attrs, defFontStyle);  
    }  
      
    /** 
     * 设置表情文本内容 
     * */  
    public void setEmojiText(String content) {  
    	// Icons here are bottom-aligned and independent of the text size.
    	int iconSize = CommonUtils.dpToPx(getContext(), 22); 
        super.setText(EmojiParser.getInstance().buildSpannable(getContext(), content, iconSize, DynamicDrawableSpan.ALIGN_BOTTOM));  
    }

    /**
     * Overloads rather than overrides TextView.setText(CharSequence), so only calls typed as
     * String come here. Null shows empty text; otherwise icons take the text size in pixels, sit
     * on the baseline, and a space is appended before parsing.
     */
    public void setText(String content) {  
        if (content != null) {  
            //默认表情尺寸为文本尺寸  
            float iconSize = getTextSize();  
            super.setText(EmojiParser.getInstance().buildSpannable(getContext(), content + " ", (int)iconSize, DynamicDrawableSpan.ALIGN_BASELINE));  
        } else {
            super.setText("");
        }  
    }  

}
