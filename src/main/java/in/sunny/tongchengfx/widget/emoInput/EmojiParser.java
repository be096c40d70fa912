/*
 * Turns a string into a Spannable with emoji images. It copies the input, then lets the hex parser
 * and then the face-code parser attach ImageSpans of the given size and alignment over the matches
 * each one finds. The single instance is created on the first getInstance call.
 */
package in.sunny.tongchengfx.widget.emoInput;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public final class EmojiParser {
    private static EmojiParser instance;

    private HexEmojiParser hexParser = new HexEmojiParser();
    /**
     * Package-private so that EmojiPages can read its code list.
     */
    FaceCodeParser faceParser = new FaceCodeParser();

    public static EmojiParser getInstance() {
        if (instance == null) {
            instance = new EmojiParser();
        }
        return instance;
    }

    public final Spannable buildSpannable(Context context, String input, int size, int verticalAlignment) {
        SpannableString spannableString = new SpannableString(input);
        this.hexParser.setEmojiSpan(context, spannableString, input, size, verticalAlignment);
        this.faceParser.setEmojiSpan(context, spannableString, input, size, verticalAlignment);
        return spannableString;
    }
}
