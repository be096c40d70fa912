/*
 * Finds characters whose byte encodings appear as numeric keys in EmojiResourceTable and covers
 * each one with an image span. The constructor writes each key as hex digits, decodes them to
 * bytes, and turns the bytes into a String. It stores that string in codeNames and adds it to one
 * regex alternation. setEmojiSpan reverses this for each match: it encodes the text as UTF-8,
 * reads the hex as a long, and looks that number up in the table for a drawable id. hexCodes,
 * exposed as codeList, gives an order of codes separate from the table's.
 */
package in.sunny.tongchengfx.widget.emoInput;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import in.sunny.tongchengfx.utils.TimeFormatter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HexEmojiParser {
    private static final Map resourceTable = new EmojiResourceTable();
    private static final Long[] hexCodes = {4036991108L, 4036991114L, 4036991107L, 14850234L, 4036991113L, 4036991117L, 4036991128L, 4036991130L, 4036991155L, 4036991124L, 4036991105L, 4036991132L, 4036991133L, 4036991122L, 4036991119L, 4036991123L, 4036991124L, 4036991134L, 4036991126L, 4036991141L, 4036991152L, 4036991144L, 4036991139L, 4036991138L, 4036991149L, 4036991106L, 4036991154L, 4036991153L, 4036991136L, 4036991137L, 4036991146L, 4036991159L, 4036989375L, 4036989373L, 4036989595L, 4036989593L, 4036989596L, 4036989591L, 4036989594L, 14851492L, 4036989588L, 4036989587L, 4036989592L, 14851240L, 4036988063L, 4036989602L, 14851477L, 14851476L, 4036989604L, 4036989608L, 4036989606L, 4036988598L, 4036988597L, 4036990117L, 4036989609L, 4036989325L, 4036989326L, 4036989324L, 4036989322L, 14851210L, 14851212L, 4036989323L, 14851211L};

    private Map codeNames = new HashMap();
    private String patternSource = "(";
    private Pattern pattern = null;

    public HexEmojiParser() {
        String codeName = null;
        Iterator iterator = resourceTable.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                long hex = (Long)((Map.Entry) iterator.next()).getKey();
                String hexString = String.format(Locale.getDefault(), "%x", new Object[]{Long.valueOf(hex)});
                // new String(bytes) uses the default charset, which on Android is UTF-8, the same
                // charset setEmojiSpan uses to encode matches, so both directions produce the same
                // number.
                codeName = new String(TimeFormatter.decodeHex(hexString.toCharArray()));
                this.codeNames.put(hex, codeName);
                this.patternSource = new StringBuilder().append(this.patternSource).append(codeName).append("|").toString();
            }
            this.patternSource = new StringBuilder().append(this.patternSource).append(codeName).append(")").toString();
            this.pattern = Pattern.compile(this.patternSource);
            codeList = Arrays.asList(hexCodes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run before the constructor body, so this null assignment does not
     * overwrite the list set there.
     */
    List codeList = null;

    public final void setEmojiSpan(Context context, Spannable spannable, String displayString, final int size, int verticalAlignment) {
        Matcher matcher = this.pattern.matcher(displayString);
        while (matcher.find()) {
            try {
                // The bytes are turned into hex text and read in base 16. For example, bytes 0x12
                // 0x34 give "1234", which is 4660.
                long hex = Long.parseLong(TimeFormatter.encodeHex(matcher.group(1).getBytes("utf-8")), 16);
                // A number missing from the table makes get return null, and unboxing it throws
                // inside the try, so that match is logged and skipped.
                Drawable drawable = context.getResources().getDrawable(((Integer) resourceTable.get(Long.valueOf(hex))).intValue());
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                    spannable.setSpan(new ImageSpan(drawable, verticalAlignment), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
