/*
 * Holds a lazily built, single shared list of emoji pages, where each page is an EmojiItem array.
 * Loading puts every face code from the shared EmojiParser into one page, in the order
 * FaceCodeParser.getEmojiCodes returns, and looks up each item's drawable id by its code name.
 */
package in.sunny.tongchengfx.widget.emoInput;

import java.util.ArrayList;
import java.util.List;

public final class EmojiPages extends ArrayList {
    private static EmojiPages instance;

    private EmojiPages() {
        loadPages();
    }

    public static EmojiPages getInstance() {
        if (instance == null) {
            instance = new EmojiPages();
        }
        return instance;
    }

    private void loadPages() {
        List codeList = EmojiParser.getInstance().faceParser.getEmojiCodes();
        if (codeList != null) {
            int totalItems = codeList.size();

            EmojiItem[] page = new EmojiItem[codeList.size()];
            for (int i = 0; i < totalItems; i++) {
                page[i] = new EmojiItem();
                page[i].type = EmojiType.TYPE_EMOJI;
                String codeName = (String) codeList.get(i);
                // A code that is missing from the resource map gets id 0.
                page[i].resourceId = FaceCodeParser.getResourceId(codeName);
                page[i].text = codeName;
            }
            // An empty code list adds no page, so the list stays empty.
            if (page.length > 0) {
                add(page);
            }
        }
    }
}
