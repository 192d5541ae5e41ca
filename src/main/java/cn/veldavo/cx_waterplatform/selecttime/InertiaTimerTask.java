/*
 * Runs as a repeating TimerTask that animates a fling on a WheelView by shifting its totalScrollY
 * on each tick. The first tick clamps the velocity to the range -2000 to 2000. Each tick moves the
 * scroll by speed/100, lowers the speed by 20 toward zero, and posts MSG_INVALIDATE so the redraw
 * happens on the wheel's handler. On a non-looping wheel, reaching either end pins the scroll and
 * sets the speed to 40 or -40 for a brief bounce.
 */
package cn.veldavo.cx_waterplatform.selecttime;

import java.util.TimerTask;

/**
 * Use timer to simulate the wheelView inertia sliding
 *
 */
final class InertiaTimerTask extends TimerTask {
    final float velocityY;
    final WheelView loopView;
    float currentSpeed;

    InertiaTimerTask(WheelView loopview, float velocityY) {
        super();
        this.loopView = loopview;
        this.velocityY = velocityY;
        // Integer.MAX_VALUE marks that the first run has not yet picked a starting speed.
        currentSpeed = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {

        if (currentSpeed == Integer.MAX_VALUE) {
            if (Math.abs(velocityY) > 2000F) {
                if (velocityY > 0.0F) {
                    currentSpeed = 2000F;
                } else {
                    currentSpeed = -2000F;
                }
            } else {
                currentSpeed = velocityY;
            }
        }

        // At |speed| ≤ 20 the task stops itself and sends MSG_SETTLE.
        if (Math.abs(currentSpeed )>= 0.0F && Math.abs(currentSpeed) <= 20F) {
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(WheelView.MSG_SETTLE);
            return;
        }
        // Integer truncation sets the step. A speed of 2000 moves 20 units, 150 moves 1, and 99
        // moves 0.
        int i = (int) ((currentSpeed * 10F) / 1000F);
        loopView.totalScrollY = loopView.totalScrollY - i;
        if (!loopView.isLoop) {
            float itemHeight = loopView.itemHeight;
            float top = (-loopView.initPosition) * itemHeight;
            float bottom = (loopView.getItemsCount() - 1 - loopView.initPosition) * itemHeight;
            // Within 0.3 of an item height of an end, that bound is reset to the scroll value from
            // before this tick's step, so the pin below lands where the previous tick left off.
            if (loopView.totalScrollY - itemHeight * 0.3<top){
                top=loopView.totalScrollY + i;
            }else if(loopView.totalScrollY + itemHeight * 0.3>bottom){
                bottom=loopView.totalScrollY + i;
            }

            // Hitting a bound pins the scroll there and sets the speed to 40 or -40. After the 20
            // decay below this leaves 20 or -20, so the next run settles.
            if (loopView.totalScrollY <= top) {
                currentSpeed = 40F;
                loopView.totalScrollY = (int) top;
            } else if (loopView.totalScrollY >= bottom) {
                loopView.totalScrollY = (int) bottom;
                currentSpeed = -40F;
            }
        }
        // Decays by 20 per tick. Starting from 2000, the speed reaches 20 after 99 decays, and the
        // following run settles.
        if (currentSpeed < 0.0F) {
            currentSpeed = currentSpeed + 20F;
        } else {
            currentSpeed = currentSpeed - 20F;
        }
        loopView.handler.sendEmptyMessage(WheelView.MSG_INVALIDATE);
    }
}
