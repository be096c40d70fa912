package in.sunny.tongchengfx.api.chat.db;

import java.util.Comparator;

final class RecentOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return (int) (((RecentContact) obj2).orderId - ((RecentContact) obj).orderId);
    }
}
