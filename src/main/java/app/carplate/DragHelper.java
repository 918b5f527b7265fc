/*
 * Makes a view draggable within the screen and, on release after a drag, snaps it to the left or
 * right edge. The touch listener keeps the finger's down position and the view's starting x in
 * static fields shared by every view made draggable, then on each move shifts the view by the
 * finger's offset, clamped to the screen width and to the height less 100 pixels. A release with
 * no change in x returns false so the event still reaches the view's own handling.
 */
package app.carplate;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class DragHelper {

    //用户拖动时手按下时的坐标
    private static float downX = 0;
    private static float downY = 0;

    /**
     * 按下时View的X坐标
     */
    static float startX;

    public static void makeDraggable(Activity act, final View view) {

        //获取手机屏幕分辨率
        WindowManager wm = (WindowManager) act.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        final int screenWidth = outMetrics.widthPixels;
        // The bottom limit stops 100 pixels short of the full screen height.
        final int screenHeight = outMetrics.heightPixels - 100;


        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();

                        startX = view.getX();
                        // Returning false leaves the press unconsumed so the view's own touch
                        // handling still processes it.
                        return false;

                    case MotionEvent.ACTION_MOVE:
                        // 当手移动时，根据手移动的坐标不断去设置控件的位置

                        //拖动后view的偏移量
                        float poorX = event.getX() - downX;
                        float poorY = event.getY() - downY;

                        if (poorX == 0 && poorY == 0) {
                            return false;
                        }

                        //获取拖动前view的x,y坐标
                        float x = view.getX();
                        float y = view.getY();

                        //限制控件不超出屏幕边界
                        int width = view.getWidth();
                        int height = view.getHeight();
                        // Example: screen width 1080, view width 200, x 900 and offset 15 give
                        // 1115 > 1080, so x is pinned at 880.
                        if (x + poorX + width > screenWidth) {
                            view.setX(screenWidth - width);
                        } else if (x + poorX <= 0) {
                            view.setX(0);
                        } else {
                            view.setX(x + poorX);
                        }
                        if (y + poorY + height > screenHeight) {
                            view.setY(screenHeight - height);
                        } else if (y + poorY <= 0) {
                            view.setY(0);
                        } else {
                            view.setY(y + poorY);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        //用户是否点击后离开，view是否有移动
                        float endX = view.getX();
                        if (startX == endX) {//点击事件
                            return false;
                        }
                        // The snap side is chosen from the view's left edge, not its centre,
                        // against half the screen width.
                        if (view.getX() > screenWidth / 2) {//松开手后悬浮在屏幕右侧
                            view.setX(screenWidth - view.getWidth());
                        } else {//松开手后悬浮在屏幕左侧
                            view.setX(0);
                        }
                        if (startX != endX) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }
}
