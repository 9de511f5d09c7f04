package currentaffairs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Highlights a piece of text: draws it in the given text colour over a rounded rectangle of the
 * given background colour. The span keeps the text's own width, so highlighted words stay where
 * the same text lies underneath.
 */
public class SkillApi extends ReplacementSpan {

    private static final float CORNER_RADIUS_DP = 4f;

    private final int textColor;
    private final int backgroundColor;
    private final float cornerRadius;

    public SkillApi(Context context, int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        float width = paint.measureText(text, start, end);
        int originalColor = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), cornerRadius, cornerRadius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);
        paint.setColor(originalColor);
    }
}
