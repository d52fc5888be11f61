// Replacement for the unserved com.aijianji.lib_photoedit library, written from its callers
// (the tongkuan template editors); not the library's own source.
package com.aijianji.lib_photoedit.entity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * A text layer: the lines of {@code text} (split at '\n'), centred, drawn with textColor,
 * textSize (px) and typeface, then scaled as one block to fit the box.
 */
public class PvsTextLayer extends PvsLayer {
    private String text = "";
    private int textColor = Color.BLACK;
    private float textSize = 40f;
    private Typeface typeface;

    @Override
    public int type() {
        return TYPE_TEXT;
    }

    @Override
    public PvsLayer copy() {
        PvsTextLayer copy = copyBaseTo(new PvsTextLayer());
        copy.text = text;
        copy.textColor = textColor;
        copy.textSize = textSize;
        copy.typeface = typeface;
        return copy;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (text == null || text.isEmpty()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        String[] lines = text.split("\n", -1);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float blockWidth = 1f;
        for (String line : lines) {
            blockWidth = Math.max(blockWidth, paint.measureText(line));
        }
        float blockHeight = lineHeight * lines.length;
        RectF pos = getPos();
        float scale = Math.min(pos.width() / blockWidth, pos.height() / blockHeight);
        canvas.save();
        canvas.translate(pos.centerX(), pos.centerY());
        canvas.scale(scale, scale);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0, -blockHeight / 2 + i * lineHeight - fm.ascent, paint);
        }
        canvas.restore();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
