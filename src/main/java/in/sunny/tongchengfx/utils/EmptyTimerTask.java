/*
 * A TimerTask whose run method does nothing when scheduled.
 */
package in.sunny.tongchengfx.utils;

import java.util.TimerTask;

final class EmptyTimerTask extends TimerTask
{
  @Override
  public final void run()
  {
  }
}
