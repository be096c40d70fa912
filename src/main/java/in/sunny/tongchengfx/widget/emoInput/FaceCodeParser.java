/*
 * Finds bracketed face codes in text and covers each one with an image span. The constructor
 * builds one regex alternation from the keys of EmojiResourceMap with square brackets escaped. It
 * keeps the codes in the fixed order of emojiCodes for pickers, and setEmojiSpan maps each match
 * back to its drawable through the same map.
 */
package in.sunny.tongchengfx.widget.emoInput;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FaceCodeParser {
    private static final Map resourceMap = new EmojiResourceMap();
    /**
     * The order of this array sets the order that getEmojiCodes returns, whatever order the map
     * iterates in.
     */
    private static final String[] emojiCodes = {"[微笑]", "[哈哈]", "[嘻嘻]", "[偷笑]", "[得意]", "[吐舌头]", "[飞吻]", "[挖鼻孔]", "[无聊]", "[惊讶]", "[惊恐]", "[疑问]", "[委屈]", "[害羞]", "[汗]", "[尴尬]", "[抓狂]", "[衰]", "[泪]", "[拜拜]", "[怒]", "[纠结]", "[鄙视]", "[严重鄙视]", "[鼓掌]", "[恶魔]", "[酷]", "[摊手]", "[砸死你]", "[囧]", "[花心]", "[财迷]", "[奋斗]", "[NO]", "[瞌睡]", "[咆哮]", "[闭嘴]", "[晕]", "[呕吐]", "[悲剧]", "[中指]", "[饿]", "[GOOD]", "[BAD]", "[勾引]", "[OK]", "[握手]", "[拉勾]", "[猪头]", "[咖啡]", "[蛋糕]", "[食物]", "[啤酒]", "[碰杯]", "[礼物]", "[路过]", "[大便]", "[心]", "[心碎]", "[花]", "[车]", "[晚安]", "[太阳]", "[可怜]", "[怀疑]", "[想想]", "[YY]", "[加油]", "[嘘]", "[脸红]", "[憨笑]", "[扇巴掌]", "[星星眼]", "[牙掉了]", "[状态不好]", "[眨眼]", "[红唇]", "[藐视]", "[送花]"};

    /**
     * An unknown name gives 0, which is not a valid resource id.
     */
    public static int getResourceId(String codeName) {
        if (resourceMap.containsKey(codeName)) {
            return ((Integer) resourceMap.get(codeName)).intValue();
        }
        return 0;
    }

    private Pattern pattern = null;
    private String patternSource = "(";
    private List codeList;

    public final List getEmojiCodes() {
        return this.codeList;
    }

    public FaceCodeParser() {
        String codeName = null;
        for (Map.Entry entry : (Set<Map.Entry>) resourceMap.entrySet()) {
            // Only [ and ] are escaped, so a key matches literally only if it contains no other
            // regex metacharacters.
            codeName = ((String) entry.getKey()).replace("[", "\\[").replace("]", "\\]");
            this.patternSource = new StringBuilder().append(this.patternSource).append(codeName).append("|").toString();
        }
        this.patternSource = new StringBuilder().append(this.patternSource).append(codeName).append(")").toString();
        this.pattern = Pattern.compile(this.patternSource);
        this.codeList = Arrays.asList(emojiCodes);
    }

    public final void setEmojiSpan(Context context, Spannable spannable, String displayString, final int size, int verticalAlignment) {
        Matcher matcher = this.pattern.matcher(displayString);
        while (matcher.find()) {
            try {
                // Group 1 spans the whole alternation, so it holds the full matched code including
                // the brackets.
                String codeName = matcher.group(1);
                // getDrawable throws Resources.NotFoundException for an invalid id such as 0. The
                // catch logs it and the loop goes on to the next match.
                Drawable drawable = context.getResources().getDrawable(getResourceId(codeName));
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                    // EXCLUSIVE_EXCLUSIVE keeps text typed right at either end of the match
                    // outside the span.
                    spannable.setSpan(new ImageSpan(drawable, verticalAlignment), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
