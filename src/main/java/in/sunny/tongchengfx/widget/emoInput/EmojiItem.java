package in.sunny.tongchengfx.widget.emoInput;

public final class EmojiItem {
    public EmojiType type;
    // R.raw 表情图片 (TYPE_EMOJI)
    public int resourceId;
    // 插入输入框的表情代码，如 [微笑] (TYPE_EMOJI)；动画表情的名称 (TYPE_GIF)
    public String text;
    // 动画表情的静态图
    public String thumb;
    // 动画表情的地址
    public String url;
}
