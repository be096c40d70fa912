package in.sunny.tongchengfx.api.chat.db;

import java.util.Comparator;

final class RecentOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return (int) (((RecentContact) second).orderId - ((RecentContact) first).orderId);
    }
}
