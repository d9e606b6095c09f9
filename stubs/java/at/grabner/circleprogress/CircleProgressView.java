// Small replacement for at.grabner.circleprogress.CircleProgressView (a circular progress view
// library): draws a ring filled in proportion to value / max value, with a text in its middle.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();

    private float value;
    private float maxValue = 100;
    private String text = "";
    private boolean autoTextSize = true;
    private boolean showTextWhileSpinning;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(4 * density);
        rimPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(4 * density);
        barPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setValue(float value) {
        this.value = Math.max(0, Math.min(value, maxValue));
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** When on, the text is sized to the circle; when off, it keeps its fixed size. */
    public void setAutoTextSize(boolean autoTextSize) {
        this.autoTextSize = autoTextSize;
        invalidate();
    }

    public void setShowTextWhileSpinning(boolean showTextWhileSpinning) {
        // The flag is only stored and never read in this stub, whose onDraw always shows the text.
        // In the library it decides whether the text is shown while the view is spinning.
        this.showTextWhileSpinning = showTextWhileSpinning;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = rimPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        circleBounds.set(left, top, left + size, top + size);
        canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
        if (maxValue > 0) {
            canvas.drawArc(circleBounds, -90, 360 * value / maxValue, false, barPaint);
        }
        if (autoTextSize) {
            textPaint.setTextSize(size / 3);
        }
        float baseline = circleBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, circleBounds.centerX(), baseline, textPaint);
    }
}
