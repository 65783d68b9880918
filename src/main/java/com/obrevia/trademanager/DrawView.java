/*
 * A white drawing surface for finger strokes. onTouch records a point for each move event and
 * appends one extra point when the finger lifts, and onDraw joins neighbouring points with 3-pixel
 * black lines. Any point whose x and y are both zero breaks the line, so no segment is drawn to or
 * from it. clearScreen empties the list and redraws.
 */
package com.obrevia.trademanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.obrevia.trademanager.data.DrawPoint;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends View implements View.OnTouchListener {

    private List<DrawPoint> drawPoints;
    private Paint paint;

    public DrawView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);

		setBackgroundColor(Color.WHITE);

		this.setOnTouchListener(this);

		drawPoints = new ArrayList<DrawPoint>();

		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3);
	}

    @Override
    public void onDraw(Canvas canvas) {
        int drawPointsSize = drawPoints.size();
        // For each index i up to size - 2, draws i to i+1 only when neither point sits at exactly
        // (0,0). A real touch at that corner is therefore never joined either.
        for (int i = 0; i < drawPointsSize; i++) {
            if (drawPointsSize > 1 && i <= drawPointsSize - 2) {
                if ((drawPoints.get(i).getX() != 0) || (drawPoints.get(i).getY() != 0)) {
                    if ((drawPoints.get(i + 1).getX() != 0) || (drawPoints.get(i + 1).getY() != 0)) {
                        canvas.drawLine(drawPoints.get(i).getX(), drawPoints.get(i).getY(),
                            drawPoints.get(i + 1).getX(), drawPoints.get(i + 1).getY(), paint);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Appends a point without set coordinates after each stroke. Down events are not
            // recorded, so a stroke starts at its first move.
            case MotionEvent.ACTION_UP:
                // A stroke has finished
                drawPoints.add(new DrawPoint());
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger moved on the drawing view
                DrawPoint drawPoint = new DrawPoint();
                drawPoint.set(motionEvent.getX(), motionEvent.getY());
                drawPoints.add(drawPoint);
                invalidate();
                break;
            default:
                break;
        }
        // Consumes every event, so the view keeps receiving the move and up events that follow a
        // down.
        return true;
    }

    public void clearScreen() {
        drawPoints.clear();
        invalidate();
    }
}
