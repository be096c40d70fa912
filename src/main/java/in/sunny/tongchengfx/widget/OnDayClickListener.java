package in.sunny.tongchengfx.widget;

public interface OnDayClickListener {
}
